/*
 * Shows the profit-sharing page titled 个人中心-利润分成. initView sets the title and puts the bound
 * LoadingLayout into status 1, and reloadData is left empty.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.widget.LoadingLayout;

@LayoutResource(R.layout.activity_user_my_bonus)
public class UserMyBonusActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar            mToolbar;
    @Bind(R.id.loading) LoadingLayout      mLoading;

    @Override protected void initView(View view) {
        toolbar.setTitle("个人中心-利润分成");
        mLoading.setStatus(1);
    }

    @Override protected void reloadData() {

    }
}
