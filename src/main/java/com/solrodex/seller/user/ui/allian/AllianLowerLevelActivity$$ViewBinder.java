/*
 * Finds the toolbar and loading views by id in the source and assigns them to mToolbar and
 * mLoading; both are required, so a missing one throws. unbind clears both fields.
 */
package com.solrodex.seller.user.ui.allian;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.LoadingLayout;

public class AllianLowerLevelActivity$$ViewBinder<T extends AllianLowerLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both lets the activity drop its view references.
    target.mToolbar = null;
    target.mLoading = null;
  }
}
