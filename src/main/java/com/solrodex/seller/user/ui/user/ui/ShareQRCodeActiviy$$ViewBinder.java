/*
 * Fills the share screen's toolbar and QR image fields with views looked up by resource id, and
 * clears both fields on unbind.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class ShareQRCodeActiviy$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.ShareQRCodeActiviy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails the lookup, and the quoted field name tells which binding it was.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIvQrcode = null;
  }
}
