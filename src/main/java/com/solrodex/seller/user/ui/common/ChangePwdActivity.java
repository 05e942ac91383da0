/*
 * Three-step password change. The SMS button requests a verification code (modify_password_step2),
 * and the next button sends the typed code (step3). On success it hides the code section and its
 * button and shows the password section and the submit button. The submit button checks both
 * password entries, sends them (step5) and then closes the screen. Each request goes through
 * HttpData with an act and op pair, and any failure only shows the error message as a toast.
 */
package com.solrodex.seller.user.ui.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseActivity;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.utils.CustomToast;

import java.util.HashMap;

import rx.Observer;

@LayoutResource(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.medt_code)
    MaterialEditText mMedtCode;
    @Bind(R.id.tv_sms_btn)
    TextView mTvSmsBtn;
    @Bind(R.id.ll_code_layout)
    LinearLayout mLlCodeLayout;
    @Bind(R.id.medt_pwd)
    MaterialEditText mMedtPwd;
    @Bind(R.id.medt_pwd_confirm)
    MaterialEditText mMedtPwdConfirm;
    @Bind(R.id.ll_pwd_layout)
    LinearLayout mLlPwdLayout;
    @Bind(R.id.tv_login_next)
    TextView mTvLoginNext;
    @Bind(R.id.tv_login)
    TextView mTvLogin;

    @Override
    protected void initView(View view) {
        toolbar.setTitle("修改密码");
    }

    @Override
    protected void reloadData() {

    }

    @OnClick({
            R.id.tv_sms_btn,
            R.id.tv_login_next,
            R.id.tv_login,
    })
    public void onClick(View view) {
        // A new map is built per click, so the clear calls in each case start from an already
        // empty map.
        HashMap<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_sms_btn:
                params.clear();
                params.put("act", "member_account");
                params.put("op", "modify_password_step2");
                // Only act and op are sent; the success toast is shown for any emitted LoginRsp
                // without inspecting it.
                HttpData.getInstance().getSmsCode(params, new Observer<LoginRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.makeAndShow(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginRsp loginRsp) {
                        CustomToast.makeAndShowSuccess("验证码已发送");
                    }
                });
                break;
            case R.id.tv_login_next:
                params.clear();
                params.put("act", "member_account");
                params.put("op", "modify_password_step3");
                // Trimmed first, so a code of only spaces counts as empty and no request is sent.
                String code = mMedtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    CustomToast.makeAndShow("请输入验证码");
                    return;
                }
                params.put("auth_code", code);
                HttpData.getInstance().commonCGI(new Observer<CommonRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.makeAndShow(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonRsp commonRsp) {
                        // In the shown code this is the only place that reveals tv_login and the
                        // password fields, so reaching step5 normally needs a successful step3
                        // response.
                        mTvLoginNext.setVisibility(View.GONE);
                        mTvLogin.setVisibility(View.VISIBLE);
                        mLlCodeLayout.setVisibility(View.GONE);
                        mLlPwdLayout.setVisibility(View.VISIBLE);
                    }
                }, params);
                break;
            case R.id.tv_login:
                params.clear();
                params.put("act", "member_account");
                params.put("op", "modify_password_step5");
                String pwd = mMedtPwd.getText().toString().trim();
                String pwdConfirm = mMedtPwdConfirm.getText().toString().trim();
                // Checks run in the order empty password, empty confirmation, mismatch, and the
                // first failure returns with its own toast.
                if (TextUtils.isEmpty(pwd)) {
                    CustomToast.makeAndShow("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    CustomToast.makeAndShow("请输入确认密码");
                    return;
                }
                // Comparison is on trimmed text, so "abc " and "abc" count as equal, while "abc"
                // and "abd" stop here.
                if (!TextUtils.equals(pwd, pwdConfirm)) {
                    CustomToast.makeAndShow("两次密码不一致，请重新输入");
                    return;
                }
                // Both values are sent, under password and password1, even though they are equal
                // by this point.
                params.put("password", pwd);
                params.put("password1", pwdConfirm);
                HttpData.getInstance().commonCGI(new Observer<CommonRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.makeAndShow(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonRsp commonRsp) {
                        CustomToast.makeAndShowSuccess("恭喜修改成功! 请重新登录");
                        // finish only closes this screen; nothing here clears the login state the
                        // toast refers to.
                        finish();
                    }
                }, params);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the finder needs this activity's views in place before
        // it looks them up.
        ButterKnife.bind(this);
    }
}
