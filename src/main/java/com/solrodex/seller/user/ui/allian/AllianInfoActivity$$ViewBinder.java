/*
 * Connects AllianInfoActivity's fields to views found by id in the given source, and wires the
 * logout view's clicks to the activity's onclick method. Every lookup is required, so a layout
 * without any one of these ids makes bind throw, with the description string naming the field.
 * unbind sets each field back to null.
 */
package com.solrodex.seller.user.ui.allian;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.SuperTextView;

public class AllianInfoActivity$$ViewBinder<T extends AllianInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stv_trade, "field 'mStvTrade'");
    target.mStvTrade = finder.castView(view, R.id.stv_trade, "field 'mStvTrade'");
    view = finder.findRequiredView(source, R.id.stv_store_addr, "field 'mStvStoreAddr'");
    target.mStvStoreAddr = finder.castView(view, R.id.stv_store_addr, "field 'mStvStoreAddr'");
    view = finder.findRequiredView(source, R.id.stv_contact, "field 'mStvContact'");
    target.mStvContact = finder.castView(view, R.id.stv_contact, "field 'mStvContact'");
    view = finder.findRequiredView(source, R.id.stv_contact_phone, "field 'mStvContactPhone'");
    target.mStvContactPhone = finder.castView(view, R.id.stv_contact_phone, "field 'mStvContactPhone'");
    view = finder.findRequiredView(source, R.id.stv_store_name, "field 'mStvStoreName'");
    target.mStvStoreName = finder.castView(view, R.id.stv_store_name, "field 'mStvStoreName'");
    view = finder.findRequiredView(source, R.id.stv_change_pwd, "field 'mStvChangePwd'");
    target.mStvChangePwd = finder.castView(view, R.id.stv_change_pwd, "field 'mStvChangePwd'");
    // The description names both the field and the method, since this one view feeds a field and a
    // click handler.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onclick'");
    target.mTvLogout = finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
    // A debouncing listener drops repeated taps that arrive before the first is handled, so logout
    // is not triggered twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Seven fields are cleared, matching the seven bound above; the click listener stays on the
    // view.
    target.mStvTrade = null;
    target.mStvStoreAddr = null;
    target.mStvContact = null;
    target.mStvContactPhone = null;
    target.mStvStoreName = null;
    target.mStvChangePwd = null;
    target.mTvLogout = null;
  }
}
