/*
 * Runs the member login screen, which switches between SMS-code login, account-password login and
 * phone registration by flipping two flags and reworking the same input fields. Each click builds
 * a parameter map from the trimmed inputs and hands it to LoginPresenter, which answers through
 * the ILoginView callbacks. A successful login or registration stores the account through
 * AccountManager and opens a screen chosen by store join state. A successful SMS request starts a
 * 60-second TimeCount that disables the code button and shows the seconds left.
 */
package com.solrodex.seller.user.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;
import com.solrodex.seller.user.ui.login.presenter.LoginPresenter;
import com.solrodex.seller.user.ui.seller.ui.CompleteSellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.StoreJoinStateActivity;
import com.solrodex.seller.user.utils.Global;
import com.solrodex.seller.user.utils.ValidateUtil;
import com.solrodex.seller.user.widget.spinner.MaterialSpinner;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 登录界面
 */

@LayoutResource(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements ILoginView {
    /**
     * 60 000 ms; with the 1000 ms interval given in initView, the button label changes once per
     * second.
     */
    private static final long SMS_TIME = 60 * 1000;
    /**
     * Spinner entries; the selected position goes straight to AccountManager.setRole, so the order
     * of these labels fixes the role numbers.
     */
    private static final String[] LOGIN_TYPES = {"消费会员", "商家", "加盟商"};

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.medt_phone)
    MaterialEditText mMedtPhone;
    @Bind(R.id.tv_sms_btn)
    TextView mTvSmsBtn;
    @Bind(R.id.medt_code)
    MaterialEditText mMedtCode;
    @Bind(R.id.medt_pwd)
    MaterialEditText mMedtPwd;
    @Bind(R.id.medt_pwd_confirm)
    MaterialEditText mMedtPwdConfirm;
    @Bind(R.id.ll_pwd_layout)
    LinearLayout mLlPwdLayout;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_to_register)
    TextView mTvToRegister;
    @Bind(R.id.tv_login_type)
    TextView mTvLoginType;

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.spinner)
    MaterialSpinner mSpinner;
    private TimeCount timeCount;

    /**
     * True for login mode, false for registration mode; only the register link flips it.
     */
    private boolean isLogin = true;
    /**
     * Chooses SMS-code login over account-password login. It is left untouched in registration
     * mode, so switching back restores the last login style.
     */
    private boolean isSmsLogin = true;
    private LoginPresenter mPresenter;

    /**
     * The annotated view fields are bound right after the base class creation step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        // The role is reset to 0, the index of the first entry in LOGIN_TYPES, before any
        // selection is made.
        AccountManager.getInstance().setRole(0);
        mPresenter = new LoginPresenter(this);
        toolbar.setTitle("登录 | 星河商城会员中心");
        // Created once and reused for every countdown, and cancelled when the screen is destroyed.
        timeCount = new TimeCount(SMS_TIME, 1000);

        if (Global.isAllian()) {
        }

        mSpinner.setItems(LOGIN_TYPES);
        mSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                AccountManager.getInstance().setRole(position);
            }
        });
        mSpinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });
    }

    /**
     * Handles the four clickable views; the view binder also routes their clicks here.
     */
    @OnClick({R.id.tv_sms_btn, R.id.tv_login, R.id.tv_to_register, R.id.tv_login_type})
    public void onClick(View view) {
        // All four fields are read on every click, even those the chosen branch does not use.
        String phone = mMedtPhone.getText().toString().trim();
        String code = mMedtCode.getText().toString().trim();
        String pwd = mMedtPwd.getText().toString().trim();
        String pwdConfirm = mMedtPwdConfirm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_sms_btn:
                // On an empty or malformed number validatePhone returns false and no request is
                // sent.
                if (validatePhone(phone)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("act", "login");
                    params.put("op", "sms_captcha");
                    params.put("phone", phone);
                    // 1 asks a code for registering, 2 for logging in.
                    params.put("type", isLogin ? "2" : "1");
                    mPresenter.getSmsCode(params);
                }
                break;
            case R.id.tv_login:
                // In password mode the phone field carries the account name and the code field
                // carries the password, because toggleSmsOrPasswordLogin turns those same fields
                // into account and password inputs.
                if (isLogin) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("client", "android");
                    if (isSmsLogin) {
                        params.put("op", "sms_login");
                        params.put("phone", phone);
                        params.put("captcha", code);
                    } else {
                        params.put("op", "");
                        params.put("username", phone);
                        params.put("password", code);
                    }
                    mPresenter.login(params);
                } else {
                    //phone code pwd pwdconfirm
                    HashMap<String, String> params = new HashMap<>();
                    // The password pair comes from the fields in mLlPwdLayout, which toggleLayout
                    // shows only in registration mode.
                    params.put("phone", phone);
                    params.put("captcha", code);
                    params.put("password", pwd);
                    params.put("password_confirm", pwdConfirm);
                    params.put("client", "Android");
                    mPresenter.register(params);
                }
                break;
            case R.id.tv_to_register:
                // Each tap flips between login and registration, and toggleLayout then redraws the
                // fields to match.
                isLogin = !isLogin;
                toggleLayout();
                break;
            case R.id.tv_login_type:
                // Each tap flips between SMS and password login, then reconfigures the shared
                // fields.
                isSmsLogin = !isSmsLogin;
                toggleSmsOrPasswordLogin();
                break;
        }
    }

    /**
     * Reconfigures the shared phone and code fields for the current isSmsLogin value. SMS mode
     * shows the code button and caps input at 11 characters for the phone and 6 for the code.
     * Password mode hides the button, switches both fields to text and sets both caps to 0.
     */
    private void toggleSmsOrPasswordLogin() {
        if (isSmsLogin) {
            setViewVisible(mTvSmsBtn);
            mTitleText.setText("手机号登录");
            mMedtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMedtCode.setHint("请输入验证码");
            mMedtCode.setFloatingLabelText("请输入验证码");
            mTvLoginType.setText("账号密码登录＞");
            //maxinputlength
            mMedtPhone.setMaxCharacters(11);
            mMedtCode.setMaxCharacters(6);
            mMedtPhone.setHint("请输入手机号");
            mMedtPhone.setFloatingLabelText("请输入手机号");
            mMedtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            setViewGone(mTvSmsBtn);
            mTitleText.setText("账号登录");
            // In this mode the code field becomes a masked password entry.
            mMedtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mMedtCode.setHint("请输入密码");
            mMedtCode.setFloatingLabelText("请输入密码");
            mTvLoginType.setText("手机号登录＞");
            mMedtPhone.setMaxCharacters(0);
            mMedtCode.setMaxCharacters(0);
            mMedtPhone.setHint("请输入账号");
            mMedtPhone.setFloatingLabelText("请输入账号");
            mMedtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Switches labels, titles and field setup between login and registration. Returning to login
     * calls toggleSmsOrPasswordLogin, so the code field gets back the setup of the remembered
     * login style instead of keeping the registration one.
     */
    private void toggleLayout() {
        if (isLogin) {
            setViewGone(mLlPwdLayout);
            mTvLogin.setText("登  录");
            mTvToRegister.setText("没有账号, 去注册＞");
            toolbar.setTitle("登录 | 星河商城会员中心");
            setViewVisible(mTvLoginType);
            toggleSmsOrPasswordLogin();
        } else {
            // Registration always uses an SMS code, whatever isSmsLogin holds, so the code button
            // is shown and the login-type switch is hidden.
            setViewVisible(mLlPwdLayout);
            mTvLogin.setText("注  册");
            mTitleText.setText("手机号注册");
            mTvToRegister.setText("已有账号, 去登录＞");
            toolbar.setTitle("会员注册 | 星河商城会员中心");
            setViewGone(mTvLoginType);
            setViewVisible(mTvSmsBtn);
            mMedtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMedtCode.setHint("请输入验证码");
            mMedtCode.setFloatingLabelText("请输入验证码");
            mMedtPhone.setMaxCharacters(11);
            mMedtCode.setMaxCharacters(6);
            mMedtPhone.setHint("请输入手机号");
            mMedtPhone.setFloatingLabelText("请输入手机号");
        }
    }

    @Override
    public void onLogin(LoginRsp rsp) {
        // Login and registration both end in persistUserInfoAndtoMain, and the toast is shown
        // right after the store join state lookup starts.
        persistUserInfoAndtoMain(rsp);
        toast("登录成功");
    }

    @Override
    public void onSmsCode() {
        toast("获取短信成功");
        // The timer starts only after the server accepts the request, so a failed request never
        // locks the button.
        timeCount.start();
    }

    @Override
    public void onRegister(LoginRsp rsp) {
        persistUserInfoAndtoMain(rsp);
        toast("注册成功");
    }

    @Override
    public void onError(Throwable e) {
        // Re-enables the code button so the user can ask for another code after a failure.
        mTvSmsBtn.setEnabled(true);
        toast(e.getMessage());
    }

    /**
     * Credentials are stored first, then the store join state asked for them picks the next
     * screen: "40" opens the home tabs, "0" opens the seller info form, and anything else opens the
     * join state page.
     */
    private void persistUserInfoAndtoMain(LoginRsp rsp) {
        AccountManager.getInstance().setUserName(rsp.username);
        AccountManager.getInstance().setUserId(rsp.userId);
        AccountManager.getInstance().setTokenKey(rsp.key);
        AccountManager.getInstance().getStoreJoinStateCode(new Action1<String>() {
            @Override
            public void call(String code) {
                Intent intent = new Intent();
                if (TextUtils.equals(code, "40")) {
                    intent.setClass(mContext, HomeTabActivity.class);
                } else if (TextUtils.equals(code, "0")) {
                    intent.setClass(mContext, CompleteSellerInfoActivity.class);
                } else {
                    intent.setClass(mContext, StoreJoinStateActivity.class);
                }
                // The callback may run after the activity has begun finishing; in that case no
                // screen is opened.
                if (!isFinishing()) {
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * The empty check runs first, and && skips the format check when the number is empty.
     */
    protected boolean validatePhone(String phone) {
        return ValidateUtil.checkPhoneNotEmpty(this, true, phone) && ValidateUtil.checkPhoneFormat(this, true, phone);
    }

    @Override
    protected void reloadData() {
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick reaches the views of a
        // destroyed screen.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Drives the SMS button countdown; onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // An IllegalStateException from the update is caught and dropped, so it does not
            // escape the timer callback. The null check covers the field being cleared by the view
            // binder's unbind while the timer is still running.
            try {
                if (mTvSmsBtn != null) {
                    mTvSmsBtn.setEnabled(false);
                    // Integer division truncates the remaining time: 59 400 ms left shows 59.
                    mTvSmsBtn.setText(getString(R.string.toast_sms_s, millisUntilFinished / 1000 + ""));
                }
            } catch (IllegalStateException e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                if (mTvSmsBtn != null) {
                    // The button is re-enabled and its hint restored once the full countdown has
                    // elapsed.
                    mTvSmsBtn.setEnabled(true);
                    mTvSmsBtn.setText(R.string.login_sms_hint2);
                }
            } catch (IllegalStateException e) {
            }
        }
    }
}
