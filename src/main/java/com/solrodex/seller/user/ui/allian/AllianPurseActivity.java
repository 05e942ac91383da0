/*
 * Wallet screen that shows the member's pre-deposit balance. initView titles the toolbar and calls
 * initData, which posts act, op and the session key through HttpData and writes the returned
 * pre-deposit value into the account text view. A failed request only shows the error message as a
 * toast. Tapping the title-bar right view opens PurseHistoryActivity.
 */
package com.solrodex.seller.user.ui.allian;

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

@LayoutResource(R.layout.activity_allian_purse)
public class AllianPurseActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_accont)
    TextView mTvAccont;

    /**
     * Empty, so in this class the balance is fetched only once, by the initData call in initView.
     */
    @Override
    protected void reloadData() {

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "member_index");
        params.put("op", "my_asset");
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
                // The text is replaced on each emission; on error the view keeps whatever the
                // layout gave it.
                mTvAccont.setText(purseRsp.getPredepoit());
            }
        }, params);
    }

    @Override
    protected void initView(View view) {
        toolbar.setTitle("钱包");
        initData();
    }


    @OnClick({
            R.id.tv_title_right
    })
    public void onClick(View view) {
        // Only tv_title_right is handled; any other id falls through without effect.
        switch (view.getId()) {
            case R.id.tv_title_right:
                startActivity(PurseHistoryActivity.class);
                break;
        }
    }
}
