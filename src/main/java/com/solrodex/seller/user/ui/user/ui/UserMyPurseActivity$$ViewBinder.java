/*
 * Binds UserMyPurseActivity's toolbar and text view fields to their views, and routes clicks on
 * tv_title_right to the activity's onClick. Each click goes through a DebouncingOnClickListener,
 * so a second click that arrives right after the first is dropped. unbind sets the two fields to
 * null.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

public class UserMyPurseActivity$$ViewBinder<T extends UserMyPurseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_accont, "field 'mTvAccont'");
    target.mTvAccont = finder.castView(view, R.id.tv_accont, "field 'mTvAccont'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvAccont = null;
  }
}
