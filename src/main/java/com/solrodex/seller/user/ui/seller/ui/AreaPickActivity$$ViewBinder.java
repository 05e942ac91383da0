/*
 * Binds the views of AreaPickActivity for ButterKnife. bind looks up each required view by id in
 * source and casts it into the matching activity field. It also routes taps on the confirm text
 * through a debouncing listener to the activity's onclick method. unbind clears the same five
 * fields, so the two methods must be kept in step whenever a bound field is added or removed.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class AreaPickActivity$$ViewBinder<T extends AreaPickActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that ButterKnife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onclick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // The listener goes on the tv_confirm view found just above, before view is reassigned to the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_pro, "field 'mRecyclerViewPro'");
    target.mRecyclerViewPro = finder.castView(view, R.id.recycler_view_pro, "field 'mRecyclerViewPro'");
    view = finder.findRequiredView(source, R.id.recycler_view_city, "field 'mRecyclerViewCity'");
    target.mRecyclerViewCity = finder.castView(view, R.id.recycler_view_city, "field 'mRecyclerViewCity'");
    view = finder.findRequiredView(source, R.id.recycler_view_county, "field 'mRecyclerViewCounty'");
    target.mRecyclerViewCounty = finder.castView(view, R.id.recycler_view_county, "field 'mRecyclerViewCounty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views once the binding ends.
    target.mToolbar = null;
    target.mTvConfirm = null;
    target.mRecyclerViewPro = null;
    target.mRecyclerViewCity = null;
    target.mRecyclerViewCounty = null;
  }
}
