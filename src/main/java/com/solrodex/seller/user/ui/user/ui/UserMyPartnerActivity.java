/*
 * Shows a titled screen and puts its loading layout into status 1 as soon as the view is built. No
 * data is requested, and reloadData does nothing.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.widget.LoadingLayout;

/**
 * 合伙人中心
 */
@LayoutResource(R.layout.activity_user_my_partner)
public class UserMyPartnerActivity extends BaseActivity {
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    @Override
    protected void initView(View view) {
        toolbar.setTitle("个人中心-合伙人");
        mLoading.setStatus(1);
    }

    @Override
    protected void reloadData() {

    }
}
