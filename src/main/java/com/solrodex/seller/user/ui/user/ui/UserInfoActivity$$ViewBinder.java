/*
 * Connects the user-info screen's layout to its activity. bind looks up each view by id and casts
 * it into the matching field of the target. It then attaches a click listener to every view except
 * the toolbar, and all of these call the same target.onclick. A single local view is reused for
 * each lookup, so each listener goes on the view just found. unbind nulls all eight fields, so the
 * target holds no views until bind runs again.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.SuperTextView;

// Generated code from Butter Knife. Do not modify!
public class UserInfoActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Generated binding. findRequiredView throws if an id is missing from the layout. Each of the
   * eight views gets its field set; the seven besides the toolbar send their clicks to onclick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView; otherwise a listener would land on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.stv_avatar, "field 'mStvAvatar' and method 'onclick'");
    target.mStvAvatar = finder.castView(view, R.id.stv_avatar, "field 'mStvAvatar'");
    // Butter Knife's DebouncingOnClickListener drops clicks that follow one another too closely,
    // so a quick double tap on a row triggers its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row shares this one handler, and onclick tells the rows apart by view id.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_nick, "field 'mStvNick' and method 'onclick'");
    target.mStvNick = finder.castView(view, R.id.stv_nick, "field 'mStvNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_name, "field 'mStvName' and method 'onclick'");
    target.mStvName = finder.castView(view, R.id.stv_name, "field 'mStvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_gender, "field 'mStvGender' and method 'onclick'");
    target.mStvGender = finder.castView(view, R.id.stv_gender, "field 'mStvGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_birth, "field 'mStvBirth' and method 'onclick'");
    target.mStvBirth = finder.castView(view, R.id.stv_birth, "field 'mStvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_change_pwd, "field 'mStvChangePwd' and method 'onclick'");
    target.mStvChangePwd = finder.castView(view, R.id.stv_change_pwd, "field 'mStvChangePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onclick'");
    target.mTvLogout = finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the activity's references are cleared; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mStvAvatar = null;
    target.mStvNick = null;
    target.mStvName = null;
    target.mStvGender = null;
    target.mStvBirth = null;
    target.mStvChangePwd = null;
    target.mTvLogout = null;
  }
}
