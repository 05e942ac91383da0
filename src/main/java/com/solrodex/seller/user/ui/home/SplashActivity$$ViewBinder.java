/*
 * Connects SplashActivity's skip label and logo to their views. bind looks up each required id in
 * source, casts the result into the activity's field, and routes skip clicks to onClick; unbind
 * clears both fields.
 */
package com.solrodex.seller.user.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;

/**
 * Binds the skip label and logo.
 */
public class SplashActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.home.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = finder.castView(view, R.id.tv_skip, "field 'mTvSkip'");
    // Clicks go through a debouncing listener, so a second tap in quick succession is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSkip = null;
    target.mIvLogo = null;
  }
}
