/*
 * Finds the view with id loading in the layout, casts it and stores it in UserMyPartnerActivity's
 * mLoading field; bind fails with the field description if that view is missing. unbind sets the
 * field back to null.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class UserMyPartnerActivity$$ViewBinder<T extends UserMyPartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override public void unbind(T target) {
    target.mLoading = null;
  }
}
