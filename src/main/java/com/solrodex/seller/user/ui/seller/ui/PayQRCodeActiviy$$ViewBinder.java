/*
 * Connects a PayQRCodeActiviy's toolbar, QR image and bottom text fields to the views of its
 * layout. bind finds each required view by id and casts it to the field's type. unbind sets all
 * three fields back to null. No click is wired here, because the activity sets its own listener on
 * the bottom text.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrodex.seller.user.R;

public class PayQRCodeActiviy$$ViewBinder<T extends PayQRCodeActiviy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'mTvBottom'");
    target.mTvBottom = finder.castView(view, R.id.tv_bottom, "field 'mTvBottom'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mIvQrcode = null;
    target.mTvBottom = null;
  }
}
