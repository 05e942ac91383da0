/*
 * Binds the bonus screen's toolbar and loading layout into its activity's fields. findRequiredView
 * fails if either id is missing from the layout, and unbind nulls both fields, so the activity
 * keeps no view references afterwards.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.LoadingLayout;

// Generated code from Butter Knife. Do not modify!
public class UserMyBonusActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.UserMyBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Neither bound view gets a listener, so the screen has no click handling here.
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mLoading = null;
  }
}
