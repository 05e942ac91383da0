package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

/**
 * Links the toolbar and web view fields; a missing id in the layout makes binding fail.
 */
public class UserGuidActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.UserGuidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (WebView) finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mWebview = null;
  }
}
