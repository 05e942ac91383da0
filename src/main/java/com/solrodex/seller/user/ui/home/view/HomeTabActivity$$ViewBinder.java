/*
 * Wires HomeTabActivity's toolbar title, content frame, radio group, five tab buttons and bottom
 * bar to their views. bind runs the same two steps for each of the nine fields: findRequiredView
 * looks the id up in source, and castView turns the result into the field's type, with the quoted
 * text naming the field in any error. unbind sets all nine fields back to null. No listeners are
 * set here; the activity sets the radio group's listener itself.
 */
package com.solrodex.seller.user.ui.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class HomeTabActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.home.view.HomeTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description if the view is missing.
    view = finder.findRequiredView(source, R.id.hometab_toolbar_textview_title, "field 'mHometabToolbarTextviewTitle'");
    target.mHometabToolbarTextviewTitle = finder.castView(view, R.id.hometab_toolbar_textview_title, "field 'mHometabToolbarTextviewTitle'");
    view = finder.findRequiredView(source, R.id.hometab_context, "field 'mHometabContext'");
    target.mHometabContext = finder.castView(view, R.id.hometab_context, "field 'mHometabContext'");
    view = finder.findRequiredView(source, R.id.rb_recommend, "field 'mRbRecommend'");
    target.mRbRecommend = finder.castView(view, R.id.rb_recommend, "field 'mRbRecommend'");
    view = finder.findRequiredView(source, R.id.rb_stack, "field 'mRbStack'");
    target.mRbStack = finder.castView(view, R.id.rb_stack, "field 'mRbStack'");
    view = finder.findRequiredView(source, R.id.rb_search, "field 'mRbSearch'");
    target.mRbSearch = finder.castView(view, R.id.rb_search, "field 'mRbSearch'");
    view = finder.findRequiredView(source, R.id.rb_download, "field 'mRbDownload'");
    target.mRbDownload = finder.castView(view, R.id.rb_download, "field 'mRbDownload'");
    // The radio group is bound so the activity can attach its checked-change listener in initView.
    view = finder.findRequiredView(source, R.id.hometab_radio, "field 'mHometabRadio'");
    target.mHometabRadio = finder.castView(view, R.id.hometab_radio, "field 'mHometabRadio'");
    view = finder.findRequiredView(source, R.id.rb_my, "field 'mRbMy'");
    target.mRbMy = finder.castView(view, R.id.rb_my, "field 'mRbMy'");
    // The bottom bar is bound so the activity can show or hide it by role.
    view = finder.findRequiredView(source, R.id.ll_bottom_tab, "field 'mLlBottomTab'");
    target.mLlBottomTab = finder.castView(view, R.id.ll_bottom_tab, "field 'mLlBottomTab'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, every bound field is null until bind is called again.
    target.mHometabToolbarTextviewTitle = null;
    target.mHometabContext = null;
    target.mRbRecommend = null;
    target.mRbStack = null;
    target.mRbSearch = null;
    target.mRbDownload = null;
    target.mHometabRadio = null;
    target.mRbMy = null;
    target.mLlBottomTab = null;
  }
}
