package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import com.solrodex.seller.user.base.BaseActivity;

/**
 * 扫描支付
 */
public class UserScanPayActivity extends BaseActivity {


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void reloadData() {

    }


}
