/*
 * Shows the review state of the store application and lets the user check it again or log out.
 * initView shows the note of the state that AccountManager already holds. The state button asks
 * AccountManager for the current code and acts on the answer. logout signs out, closes every open
 * activity, and then starts the login screen as a new task.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.base.BaseApplication;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.bean.StateRsp;
import com.solrodex.seller.user.utils.CustomToast;

@LayoutResource(R.layout.activity_store_join_state)
public class StoreJoinStateActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_state)
    TextView mTvState;

    @Override
    protected void initView(View view) {
        toolbar.setTitle("审核状态");

        // The answer the route here acted on, kept by AccountManager.
        StateRsp state = AccountManager.getInstance().getStoreJoinState();
        // The note is set only here; a later check that returns another code toasts but leaves
        // this text as it was.
        mTvState.setText(state.getNote());
    }

    @Override
    protected void reloadData() {

    }

    @OnClick({R.id.tv_state_btn})
    public void onclick(View view) {
        // Only state code "40", as answered to this tap, moves on to the home screen and closes
        // this one. Any other code keeps the user here and shows the toast.
        AccountManager.getInstance().getStoreJoinStateCode(new Action1<String>() {
            @Override
            public void call(String code) {
                if(code.equals("40")){
                    startActivityFinish(HomeTabActivity.class);
                }else{
                    CustomToast.makeAndShowSuccess("刷新成功!");
                }
            }
        });
    }
    @OnClick({R.id.tv_back_btn})
    public void logout(View view) {
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context, not from an activity.
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, LoginActivity.class);
        // Closing all activities comes before starting the login screen, so the new login screen
        // is not among those closed.
        AccountManager.getInstance().logout();
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);
    }
}
