/*
 * Binds SellerOrderActivity's toolbar, two radio buttons, radio group and refresh layout from the
 * layout source into its fields, after the base list binder has bound the inherited ones. unbind
 * clears the same five fields after the base has cleared its own. No click listeners are attached
 * here. findRequiredView makes binding fail if any of these ids is missing from the layout.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.base.BaseListActivity$$ViewBinder;

public class SellerOrderActivity$$ViewBinder<T extends SellerOrderActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are set before this subclass's own
        // fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'");
        target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
        view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'");
        target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first, then the five fields bound here.
        super.unbind(target);
        target.mToolbar = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRadioGroup = null;
        target.mRefreshLayout = null;
    }
}
