/*
 * Shows a seller's store details and lets the user edit them one field at a time. initView sets
 * the title, and in the isAllian case relabels the address row and hides the store name. It then
 * calls initData, which requests store_info; refresh writes the reply into the rows and caches it
 * in mStore_info. Tapping a row opens EditInfoActivity with that row's current value and a request
 * code. onActivityResult maps the code to a parameter name in the shared updateParams map and
 * posts store_edit through updateStoreInfo, whose success reloads the data. Change password and
 * logout work before any data has loaded.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.base.BaseApplication;
import com.solrodex.seller.user.ui.common.ChangePwdActivity;
import com.solrodex.seller.user.ui.common.EditInfoActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.StoreInfo;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.Global;
import com.solrodex.seller.user.widget.SuperTextView;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_seller_info)
public class SellerInfoActivity extends BaseActivity {
    /**
     * Each code marks which row opened the editor, so onActivityResult knows which server field
     * the returned text belongs to.
     */
    private static final int REQ_CODE_TRADE = 101;
    private static final int REQ_CODE_STORE_ADDR = 102;
    private static final int REQ_CODE_CONTACT = 103;
    private static final int REQ_CODE_CONTACT_PHONE = 104;
    private static final int REQ_CODE_STORE_NAME = 105;


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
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

    /**
     * Stays null until the first store_info response arrives, and is replaced on every reload.
     */
    private StoreInfo.StoreInfoBean mStore_info;
    /**
     * Entries are added and never removed, so edited fields build up. For example, editing the
     * trade and then the contact sends act, op and trade the first time, and act, op, trade and
     * contact the second time.
     */
    Map<String, String> updateParams = new HashMap<>();


    private void initData() {
        // initData runs again after each successful update, and these puts just overwrite the same
        // two keys.
        updateParams.put("act", "seller_store");
        updateParams.put("op", "store_edit");
        Map<String, String> params = new HashMap<>();
        params.put("act", "seller_store");
        params.put("op", "store_info");
        // A reply goes to refresh through onNext. An error only shows its message, leaving the
        // rows and mStore_info as they were.
        HttpData.getInstance().getSellerStoreInfo(new Observer<StoreInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(StoreInfo storeInfo) {
                refresh(storeInfo);
            }
        }, params);
    }


    private void refresh(StoreInfo info) {
        // Caches the bean so the click handler can pass each field's current value to the editor.
        mStore_info = info.getStore_info();

        mStvTrade.setRightString(mStore_info.getTrade());
        mStvStoreAddr.setRightString(mStore_info.getStore_address());

        mStvContact.setRightString(mStore_info.getContact());
        mStvContactPhone.setRightString(mStore_info.getContact_phone());
        mStvStoreName.setRightString(mStore_info.getStore_name());
    }


    /**
     * The edit rows read mStore_info, which is only set once the first store_info response has
     * arrived, so until then they open nothing.
     */
    @OnClick({R.id.stv_trade, R.id.stv_store_addr, R.id.stv_contact,
            R.id.stv_contact_phone, R.id.stv_store_name, R.id.stv_change_pwd, R.id.tv_logout})
    public void onclick(View view) {
        if (mStore_info == null && view.getId() != R.id.stv_change_pwd && view.getId() != R.id.tv_logout) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_trade:
                toEditActivity("所属行业", mStore_info.getTrade(), REQ_CODE_TRADE);
                break;
            case R.id.stv_store_addr:
                toEditActivity("店铺地址", mStore_info.getStore_address(), REQ_CODE_STORE_ADDR);
                break;
            case R.id.stv_contact:
                toEditActivity("联系人", mStore_info.getContact(), REQ_CODE_CONTACT);
                break;
            case R.id.stv_contact_phone:
                toEditActivity("联系电话", mStore_info.getContact_phone(), REQ_CODE_CONTACT_PHONE);
                break;
            case R.id.stv_store_name:
                toEditActivity("店铺名称", mStore_info.getStore_name(), REQ_CODE_STORE_NAME);
                break;
            case R.id.stv_change_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }

    }

    /**
     * The title and current content go to the editor as extras. The editor's reply is expected
     * under the same "content" key, which onActivityResult reads back.
     */
    private void toEditActivity(String title, String content, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, EditInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, reqCode);
    }


    /**
     * Clears the account first, then closes every open activity, and only then starts the login
     * screen, so the login screen is not among the activities that get closed.
     */
    private void logout() {
        Intent intent = new Intent();
        // Needed because the login activity is started from the application context rather than an
        // activity, which Android refuses without a new task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, LoginActivity.class);
        //退出登录
        AccountManager.getInstance().logout();
        //关闭所有已经打开的activity
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);
        CustomToast.makeAndShowSuccess("退出成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns a result other than RESULT_OK, so nothing is stored or sent.
        if (resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            if (requestCode == REQ_CODE_TRADE) {
                updateParams.put("trade", content);
            } else if (requestCode == REQ_CODE_STORE_ADDR) {
                updateParams.put("store_address", content);

            } else if (requestCode == REQ_CODE_CONTACT) {
                updateParams.put("contact", content);

            } else if (requestCode == REQ_CODE_CONTACT_PHONE) {
                updateParams.put("contact_phone", content);

            } else if (requestCode == REQ_CODE_STORE_NAME) {
                updateParams.put("store_name", content);
            }
            // Sends the whole accumulated updateParams map, not just the field that was just
            // edited.
            updateStoreInfo();
        }
    }

    @Override
    protected void initView(View view) {
        // Sets the title on the base class's toolbar field, not on mToolbar.
        toolbar.setTitle("商家信息");
        if (Global.isAllian()) {
            mStvStoreAddr.setLeftString("加盟区域");
            mStvStoreName.setVisibility(View.GONE);
            toolbar.setTitle("加盟商信息");
        }

        // Runs after the rows are configured, so refresh can fill the rows that are still visible.
        initData();
    }

    @Override
    protected void reloadData() {

    }

    public void updateStoreInfo() {
        HttpData.getInstance().updateUserInfo(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                // initData reloads store_info, so the rows show what the server now holds rather
                // than the locally edited text.
                CustomToast.makeAndShowSuccess("更新成功");
                initData();
            }
        }, updateParams);
    }
}
