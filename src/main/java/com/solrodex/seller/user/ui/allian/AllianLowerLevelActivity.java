/*
 * Screen titled 我的下级 that only sets its title and puts the loading layout into status 1; it sends
 * no request and reloadData does nothing.
 */
package com.solrodex.seller.user.ui.allian;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.widget.LoadingLayout;

@LayoutResource(R.layout.activity_allian_lower_level)
public class AllianLowerLevelActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    @Override
    protected void reloadData() {

    }
    @Override
    protected void initView(View view) {
        toolbar.setTitle("我的下级");
        // The status value 1 is passed as is; no other status is set anywhere in this class.
        mLoading.setStatus(1);
    }
}
