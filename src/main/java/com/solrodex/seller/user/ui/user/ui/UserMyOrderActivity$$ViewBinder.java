/*
 * Connects UserMyOrderActivity's four view fields to the views with matching ids in its layout,
 * and clears them on unbind. bind looks up each id with findRequiredView, which fails with the
 * quoted field description when the view is missing, then casts the view to the field's type.
 * unbind sets the same four fields to null, so the activity no longer refers to those views.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class UserMyOrderActivity$$ViewBinder<T extends UserMyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSearchEdt = null;
    target.mIndicator = null;
    target.mViewpager = null;
  }
}
