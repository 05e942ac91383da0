/*
 * Finds recycler_view in the given source and assigns it to mRecyclerView; the lookup is required,
 * so a missing view throws an error naming the field.
 */
package com.solrodex.seller.user.ui.allian;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class AllianHomeFragment$$ViewBinder<T extends AllianHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment no longer holds the view.
    target.mRecyclerView = null;
  }
}
