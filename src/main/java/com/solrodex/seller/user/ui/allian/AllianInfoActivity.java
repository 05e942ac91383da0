/*
 * Shows the current store's details for the alliance role and offers logout. initView sets the
 * toolbar title and sends a store_info request, and the reply fills five rows through refresh.
 * Tapping logout signs the account out, closes every open activity and starts the login screen as
 * a new task.
 */
package com.solrodex.seller.user.ui.allian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.base.BaseApplication;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.bean.StoreInfo;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.SuperTextView;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_allian_info)
public class AllianInfoActivity extends BaseActivity {

    @Bind(R.id.stv_trade)
    SuperTextView mStvTrade;
    @Bind(R.id.stv_store_addr)
    SuperTextView mStvStoreAddr;
    @Bind(R.id.stv_contact)
    SuperTextView mStvContact;
    @Bind(R.id.stv_contact_phone)
    SuperTextView mStvContactPhone;
    @Bind(R.id.stv_store_name)
    SuperTextView mStvStoreName;
    @Bind(R.id.stv_change_pwd)
    SuperTextView mStvChangePwd;
    @Bind(R.id.tv_logout)
    TextView mTvLogout;

    private void initData() {
        // act and op select the store info operation on the server.
        Map<String, String> params = new HashMap<String, String>();
        params.put("act", "seller_store");
        params.put("op", "store_info");

        HttpData.getInstance().getSellerStoreInfo(new Observer<StoreInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast with the message appears; the rows are not changed.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(StoreInfo storeInfo) {
                refresh(storeInfo);
            }
        }, params);
    }

    private void refresh(StoreInfo storeInfo) {
        // The reply wraps the values in a nested store_info object; each getter fills the
        // right-hand text of one row.
        StoreInfo.StoreInfoBean store_info = storeInfo.getStore_info();
        mStvTrade.setRightString(store_info.getTrade());
        mStvStoreAddr.setRightString(store_info.getJoinin_area());
        mStvContact.setRightString(store_info.getContact());
        mStvContactPhone.setRightString(store_info.getContact_phone());
        // mStvChangePwd is bound but not filled here.
        mStvStoreName.setRightString(store_info.getStore_name());
    }


    @OnClick({R.id.tv_logout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                Intent intent = new Intent();
                // Needed because the intent is started from the application context below rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mContext, LoginActivity.class);
                // The steps run in order: logout, close all activities, start the login screen,
                // then show the success toast.
                AccountManager.getInstance().logout();

                //关闭所有的activity，并重新打开LoginActivity。
                BaseApplication.getApplication().closeAllActivitys();
                BaseApplication.getContext().startActivity(intent);
                CustomToast.makeAndShowSuccess("退出成功");
                break;
                default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
        toolbar.setTitle("加盟商信息");
        // Loading starts once the view is set up; reloadData below is empty, so there is no other
        // refresh path.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again: BaseActivity.onCreate has already bound the views before initView ran.
        ButterKnife.bind(this);
    }

    @Override
    protected void reloadData() {

    }
}
