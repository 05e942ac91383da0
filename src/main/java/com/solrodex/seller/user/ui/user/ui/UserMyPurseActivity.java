/*
 * Shows one value from the user's asset response and opens the account history screen. initView
 * sets the title and calls initData. initData sends the act, op and token key parameters to
 * HttpData.getUserPurpose. Its observer writes the response's getPredepoit value into mTvAccont,
 * or shows the error as a toast. A tap on tv_title_right, wired by the view binder, starts
 * PurseHistoryActivity.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.PurseRsp;
import com.solrodex.seller.user.ui.seller.ui.PurseHistoryActivity;
import com.solrodex.seller.user.utils.CustomToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 我的钱包
 */
@LayoutResource(R.layout.activity_user_my_purse)
public class UserMyPurseActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_accont)
    TextView mTvAccont;

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("act","member_index");
        params.put("op","my_asset");
        params.put("key",mTokenKey);
        // If the request fails, the text view keeps its earlier text, since onError only shows a
        // toast and onCompleted does nothing.
        HttpData.getInstance().getUserPurpose(new Observer<PurseRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(PurseRsp purseRsp) {
                mTvAccont.setText(purseRsp.getPredepoit());
            }
        },params);
    }

    @Override
    protected void initView(View view) {
        toolbar.setTitle("钱包");

        initData();

    }

    @Override
    protected void reloadData() {

    }

    @OnClick(R.id.tv_title_right)
    public void onClick(View view) {
        // The switch checks the id although only tv_title_right is bound to this method; any other
        // id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_title_right:
                //账户明细
                startActivity(PurseHistoryActivity.class);
                break;
            default:
                break;
        }
    }


}
