/*
 * Binds the address form activity's seven view fields to views found by id in the source, and
 * sends clicks on the region field, the default switch and the bottom button to the activity's
 * single onclick method. bind must run before the activity reads any of these fields, since they
 * are only set here. findRequiredView fails with a message naming the field when an id is missing
 * from the layout. unbind sets every field back to null so the views are not kept after the target
 * is done with them.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import com.solrodex.seller.user.R;

public class AddOrEditAddressActivity$$ViewBinder<T extends com.solrodex.seller.user.ui.user.ui.AddOrEditAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    // One lookup serves both the field and the click handler, so the listener is set on the same
    // view that was stored in mEdtPcc.
    view = finder.findRequiredView(source, R.id.edt_pcc, "field 'mEdtPcc' and method 'onclick'");
    target.mEdtPcc = finder.castView(view, R.id.edt_pcc, "field 'mEdtPcc'");
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // does not open the area picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_detail, "field 'mEdtDetail'");
    target.mEdtDetail = finder.castView(view, R.id.edt_detail, "field 'mEdtDetail'");
    view = finder.findRequiredView(source, R.id.stv_default, "field 'mStvDefault' and method 'onclick'");
    target.mStvDefault = finder.castView(view, R.id.stv_default, "field 'mStvDefault'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // A debounced bottom button means a fast double tap sends only one add or update request.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onclick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtPcc = null;
    target.mEdtDetail = null;
    target.mStvDefault = null;
    target.mBottomBtn = null;
  }
}
