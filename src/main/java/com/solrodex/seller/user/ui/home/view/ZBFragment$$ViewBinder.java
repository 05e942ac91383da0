/*
 * Binds the list's RecyclerView into ZBFragment by id and clears the field on unbind. The bind
 * throws if the id is missing from the layout.
 */
package com.solrodex.seller.user.ui.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class ZBFragment$$ViewBinder<T extends ZBFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
