/*
 * Shows a splash screen whose skip label counts down, then sends the user to the next page.
 * initView sets the logo and starts a one-thread scheduler; each tick posts to the UI thread,
 * lowers time and updates the label until time is 1, when loadMainNormal runs. Tapping skip shuts
 * the scheduler down and routes at once, and onDestroy also shuts it down. loadMainNormal reads
 * the login state from AccountManager and, when logged in, waits for a join state code before
 * picking the page.
 */
package com.solrodex.seller.user.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.ui.CompleteSellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.StoreJoinStateActivity;
import com.solrodex.seller.user.utils.Global;
import com.solrodex.seller.user.utils.ULog;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@LayoutResource(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
    @Bind(R.id.tv_skip)
    TextView mTvSkip;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    /**
     * Seconds left on the label. Starting from 4, the ticks show 3, 2 and 1, and the tick after
     * that routes onward.
     */
    private int time = 4;
    private String TAG = "SplashActivity";
    final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The scheduler runs on its own thread, so the label change and the navigation are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // Trace: ticks at 200, 1200 and 2200 ms set time to 3, 2 and 1, and the tick
                    // at 3200 ms finds 1 and calls loadMainNormal.
                    if (time == 1) {
                        //进入系统首页
                        loadMainNormal();
                        ULog.d(TAG, time + "");
                    } else if (time > 1) {
                        time = time - 1;
                        mTvSkip.setText(time + " 跳过");
                    }
                }
            });
        }
    };
    /**
     * One thread runs the countdown. Calling shutdown, as onClick and onDestroy do, cancels the
     * periodic task under the executor's default policy.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTvSkip and mIvLogo and sets the skip click through SplashActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Stops the timer before routing, so a later tick cannot route a second time.
     */
    @OnClick(R.id.tv_skip)
    public void onClick(View view) {
        //跳转到主界面
        scheduledExecutorService.shutdown();
        loadMainNormal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no further tick posts work to this activity after it is
        // destroyed.
        scheduledExecutorService.shutdown();
    }

    /**
     * 初始化页面样式
     *
     * @param contentView
     */
    @Override
    protected void initView(View contentView) {
        // The first tick comes 200 ms after this, then one every second at a fixed rate.
        mIvLogo.setImageResource(R.drawable.splash_user);
        //开启定时器，启动倒计时 延迟 间隔 单位
        scheduledExecutorService.scheduleAtFixedRate(timerTask, 200L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * 根据登录状态和商家入驻状态跳转到对应页面
     */
    private void loadMainNormal() {
        AccountManager accountManager = AccountManager.getInstance();
        boolean login = accountManager.isLogined();
        // Sellers go home only with code "40", or to the info form with "0", as answered for the
        // stored key. Any other code goes to the join state page. Other logged-in roles go home.
        if (login) {
            // The join code comes back through a callback, so the choice of page waits for
            // AccountManager's answer.
            accountManager.getStoreJoinStateCode(new Action1<String>() {
                @Override
                public void call(String code) {
                    Intent intent = new Intent();
                    if (Global.isSeller()) {
                        if (TextUtils.equals(code, "40")) {
                            intent.setClass(mContext, HomeTabActivity.class);
                        } else {
                            if (TextUtils.equals(code, "0")) {
                                intent.setClass(mContext, CompleteSellerInfoActivity.class);
                            } else {
                                intent.setClass(mContext, StoreJoinStateActivity.class);
                            }
                        }
                    } else {
                        intent.setClass(mContext, HomeTabActivity.class);
                    }
                    // Once the activity is finishing, this is skipped, so a second routing, such
                    // as timer and skip both firing, starts no second page.
                    if (!isFinishing()) {
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            // Without a login, the login page is opened through the base class helper.
            startActivityFinish(LoginActivity.class);
        }
    }
}
