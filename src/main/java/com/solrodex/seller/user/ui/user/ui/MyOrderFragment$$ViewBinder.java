/*
 * Binds the order list fragment's recycler view and loading layout to the views with matching ids.
 * The fields are set in bind and set back to null in unbind.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import com.solrodex.seller.user.R;

/**
 * The recycler view and loading layout are both required views.
 */
public class MyOrderFragment$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.MyOrderFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Clearing both fields lets the fragment's views be released while the fragment object itself
   * may still exist.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLoading = null;
  }
}
