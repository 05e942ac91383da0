/*
 * Binds the purse screen's views into the activity's fields and sends taps on three of them to its
 * single onClick handler. bind needs a source whose layout already holds every id; each view is
 * looked up, cast, stored, and the clickable ones also get a listener that passes the tapped view
 * on. unbind clears the same five fields, so the activity no longer holds views after teardown.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class SellerPurseActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_accont, "field 'mTvAccont'");
    target.mTvAccont = finder.castView(view, R.id.tv_accont, "field 'mTvAccont'");
    // The description names both the field and the method, so an error for a missing
    // tv_title_right mentions both uses of it.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so onClick is not called
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvAccont = null;
    target.mTvTitleRight = null;
    target.mTvRecharge = null;
    target.mTvWithdraw = null;
  }
}
