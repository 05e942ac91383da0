/*
 * Fills the guide screen's toolbar and web view fields with views looked up by resource id, and
 * clears both on unbind.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class UserGuidActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.UserGuidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // A missing view fails here, naming mWebview in the message.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be freed once the screen is gone.
    target.mToolbar = null;
    target.mWebview = null;
  }
}
