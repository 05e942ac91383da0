/*
 * Binds the seller info screen's views from a layout source into SellerInfoActivity's fields, and
 * sends clicks on seven of them to the activity's single onclick handler. bind looks up each view
 * by id with findRequiredView, so a missing id makes binding fail instead of leaving a null field.
 * It then casts the view to the field's type and, for every row except the toolbar, attaches a
 * debouncing click listener. unbind clears the same eight fields. bind must run before the
 * activity touches these fields, and unbind runs once the views are no longer used.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.widget.SuperTextView;

/**
 * Generated binder for one activity type. The bound fields must be non-private in
 * SellerInfoActivity because they are assigned directly here.
 */
public class SellerInfoActivity$$ViewBinder<T extends SellerInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar is bound as a field only and gets no click listener.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The description string only appears in the error raised when the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.stv_trade, "field 'mStvTrade' and method 'onclick'");
        target.mStvTrade = finder.castView(view, R.id.stv_trade, "field 'mStvTrade'");
        // ButterKnife's DebouncingOnClickListener ignores a click while an earlier one is still
        // pending, so a fast double tap opens the editor only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same onclick, which tells the rows apart by p0's id.
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stv_store_addr, "field 'mStvStoreAddr' and method 'onclick'");
        target.mStvStoreAddr = finder.castView(view, R.id.stv_store_addr, "field 'mStvStoreAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stv_contact, "field 'mStvContact' and method 'onclick'");
        target.mStvContact = finder.castView(view, R.id.stv_contact, "field 'mStvContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stv_contact_phone, "field 'mStvContactPhone' and method 'onclick'");
        target.mStvContactPhone = finder.castView(view, R.id.stv_contact_phone, "field 'mStvContactPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stv_store_name, "field 'mStvStoreName' and method 'onclick'");
        target.mStvStoreName = finder.castView(view, R.id.stv_store_name, "field 'mStvStoreName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stv_change_pwd, "field 'mStvChangePwd' and method 'onclick'");
        target.mStvChangePwd = finder.castView(view, R.id.stv_change_pwd, "field 'mStvChangePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The logout entry is bound as a plain TextView, not a SuperTextView like the other rows.
        view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onclick'");
        target.mTvLogout = finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mToolbar = null;
        target.mStvTrade = null;
        target.mStvStoreAddr = null;
        target.mStvContact = null;
        target.mStvContactPhone = null;
        target.mStvStoreName = null;
        target.mStvChangePwd = null;
        target.mTvLogout = null;
    }
}
