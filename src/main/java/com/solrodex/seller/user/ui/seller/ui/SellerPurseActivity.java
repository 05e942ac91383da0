/*
 * Shows the account's balance and offers links to history, recharge and withdraw screens. initView
 * sets the title and the visibility of the action buttons, then starts a request through HttpData
 * with act, op and key entries. The observer writes the returned value into mTvAccont, or toasts
 * the error message. onClick maps the three bound ids to their activities. One params map is
 * reused by both request methods here.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.PurseRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.Global;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_seller_purse)
public class SellerPurseActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_accont)
    TextView mTvAccont;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;
    @Bind(R.id.tv_withdraw)
    TextView mTvWithdraw;

    /**
     * Entries persist across calls, so each put overwrites an earlier value with the same key.
     */
    Map<String, String> params = new HashMap<>();

    private void initData() {
        params.put("act", "member_index");
        params.put("op", "my_asset");
        // mTokenKey is not declared here and comes from the base class.
        params.put("key", mTokenKey);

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
                // The returned value is shown as it arrives, with no formatting.
                mTvAccont.setText(purseRsp.getPredepoit());
            }
        }, params);
    }

    @Override
    protected void initView(View view) {
        toolbar.setTitle("钱包");

        // Recharge is hidden first, so it stays hidden unless the Global.isUser() check below
        // shows it again.
        setViewGone(mTvRecharge);
        setViewVisible(mTvWithdraw);

        // The request only starts here; the balance arrives later through the observer, after the
        // visibility check has already run.
        initData();

        if(Global.isUser()){
            setViewVisible(mTvRecharge);
        }
    }

    @Override
    protected void reloadData() {

    }

    /**
     * One handler serves all three ids; an id outside the switch does nothing.
     */
    @OnClick({R.id.tv_title_right, R.id.tv_recharge, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                startActivity(PurseHistoryActivity.class);
                break;
            case R.id.tv_recharge:
                startActivity(PayActivity.class);
                break;
            case R.id.tv_withdraw:
                startActivity(WithdrawActivity.class);
                break;
        }
    }

    private void doWithdrawReq() {
        // Clearing removes the act, op and key entries that initData put in.
        params.clear();
        HttpData.getInstance().withdraw(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonRsp commonRsp) {

            }
        }, params);

    }


}
