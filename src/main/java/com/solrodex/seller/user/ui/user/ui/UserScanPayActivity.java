/*
 * Displays the activity_scan_pay layout and nothing more: initView and reloadData are both empty,
 * so this class sets no title and loads no data.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;

/**
 * 扫描支付
 */
@LayoutResource(R.layout.activity_scan_pay)
public class UserScanPayActivity extends BaseActivity {


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void reloadData() {

    }


}
