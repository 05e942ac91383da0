/*
 * Connects BaseListFragment's four public view fields to the views with ids recycler_view,
 * loading, bottom_btn and refreshLayout, finding each view in the source and casting it to the
 * field's type.
 */
package com.solrodex.seller.user.base;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class BaseListFragment$$ViewBinder<T extends com.solrodex.seller.user.base.BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // the fragment's layout must contain all four views.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls the same four fields so the fragment no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLoading = null;
    target.mBottomBtn = null;
    target.mRefreshLayout = null;
  }
}
