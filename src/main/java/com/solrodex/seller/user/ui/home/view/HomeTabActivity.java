/*
 * Hosts the main tabbed screen: a toolbar title, a content frame whose fragment FragmentController
 * swaps, and a radio group of tabs. initView starts location, hooks up the radio group, shows page
 * 0, sets the bottom bar by role and fetches a user guide address into AccountManager. Checking a
 * tab sets the title and shows the page index for that tab, from 0 to 4. Back is intercepted for a
 * two-press exit, and onDestroy calls FragmentController's static onDestroy.
 */
package com.solrodex.seller.user.ui.home.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.app.AMapLBSEngine;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.utils.Global;

import rx.Observer;

@LayoutResource(R.layout.activity_home_tab_ba)
public class HomeTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.hometab_toolbar_textview_title)
    TextView mHometabToolbarTextviewTitle;
    @Bind(R.id.hometab_context)
    FrameLayout mHometabContext;
    @Bind(R.id.rb_recommend)
    RadioButton mRbRecommend;
    @Bind(R.id.rb_stack)
    RadioButton mRbStack;
    @Bind(R.id.rb_search)
    RadioButton mRbSearch;
    @Bind(R.id.rb_download)
    RadioButton mRbDownload;
    @Bind(R.id.hometab_radio)
    RadioGroup mHometabRadio;
    /**
     * Obtained in initView for the content frame; onCheckedChanged and setCurItem use it, so
     * initView must have run first.
     */
    private FragmentController mController;
    /**
     * Time of the last back press that showed the exit hint; it is 0 until the first press.
     */
    private long mExitTime;
    @Bind(R.id.rb_my)
    RadioButton mRbMy;
    @Bind(R.id.ll_bottom_tab)
    LinearLayout mLlBottomTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentController.onDestroy();
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView(View contentView) {
        //进入系统的时候就开启地图定位
        AMapLBSEngine.getInstance().startLocation();
        mHometabRadio.setOnCheckedChangeListener(this);
        mController = FragmentController.getInstance(this, R.id.hometab_context);
        mController.showFragment(0);
        //角色是买家时显示底部TAB并隐藏搜索，其他角色隐藏底部TAB
        if (Global.isUser()) {
            mLlBottomTab.setVisibility(View.VISIBLE);
            mRbSearch.setVisibility(View.GONE);
        } else {
            mLlBottomTab.setVisibility(View.GONE);
        }
        //保存接口返回的用户指南地址
        HttpData.getInstance().getUserGuide(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {

            }

            // A failed fetch is ignored, and setUserGuideUrl is not called.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                AccountManager.getInstance().setUserGuideUrl(commonRsp.getDatas());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to a fixed page index: recommend 0, stack 1, search 2, download 3, my
        // 4. Any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_recommend:
                mHometabToolbarTextviewTitle.setText("美女");
                mController.showFragment(0);
                break;
            case R.id.rb_stack:
                mHometabToolbarTextviewTitle.setText("装逼");
                mController.showFragment(1);
                break;
            case R.id.rb_search:
                mHometabToolbarTextviewTitle.setText("美女");
                mController.showFragment(2);
                break;
            case R.id.rb_download:
                mHometabToolbarTextviewTitle.setText("美女");
                mController.showFragment(3);
                break;
            case R.id.rb_my:
                mHometabToolbarTextviewTitle.setText("美女");
                mController.showFragment(4);
                break;
        }
    }

    /**
     * 按2次退出应用，优化体验
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken here; every other key goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            performDoubleClickExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void performDoubleClickExit() {
        // Trace: the first press at time t finds mExitTime 0, shows the hint and stores t. A press
        // at t+1500 finishes the activity, while a press at t+2500 shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 显示指定页面并选中推荐tab
     *
     * @param itemIndex
     */
    public void setCurItem(int itemIndex) {
        // If recommend was not already checked, checking it fires onCheckedChanged, which shows
        // page 0. showFragment(itemIndex) then runs, so the requested page is the one left
        // showing.
        mRbRecommend.setChecked(true);
        mController.showFragment(itemIndex);
    }
}
