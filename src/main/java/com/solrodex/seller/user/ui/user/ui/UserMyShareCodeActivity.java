/*
 * Shows the activity_user_my_invite_code layout with its toolbar title set; it loads no data, and
 * reloadData does nothing.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.view.View;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;

/**
 * 邀请码
 */
@LayoutResource(R.layout.activity_user_my_invite_code)
public class UserMyShareCodeActivity extends BaseActivity {
    @Override
    protected void initView(View view) {
        toolbar.setTitle("个人中心-邀请码");
    }

    @Override
    protected void reloadData() {

    }
}
