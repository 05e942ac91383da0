/*
 * Binds the review screen's toolbar and state text into fields, and wires two buttons to handlers
 * without storing the buttons: tv_state_btn calls onclick and tv_back_btn calls logout. unbind
 * clears only the two stored fields.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class StoreJoinStateActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.seller.ui.StoreJoinStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // The description names only a method, so the view is neither cast nor stored.
    view = finder.findRequiredView(source, R.id.tv_state_btn, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_btn, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  /**
   * The two button listeners stay on their views; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvState = null;
  }
}
