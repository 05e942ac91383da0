/*
 * Drives the password change screen as a member. The first step sends an SMS code and checks it,
 * then a password step takes its place. The code comes from the test server through lastSmsCode
 * for the member's number, so it can be read only after the send has been answered with its toast.
 * One test changes the password from the profile and proves the new one logs in. The other walks
 * the refusals in order, each read as the latest toast.
 */
package com.solrodex.seller.user;

import android.view.View;

import com.solrodex.seller.user.ui.common.ChangePwdActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.user.ui.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePwdTest extends AppTestBase {

    /**
     * The number the sent codes are filed under for the account that logs in here. lastSmsCode is
     * looked up by it.
     */
    private static final String MEMBER = "13800000001";

    @Test
    public void memberChangesPasswordFromProfile() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        click(profile, R.id.stv_change_pwd);
        final ChangePwdActivity change = next(profile, ChangePwdActivity.class);
        checkCode(change);
        type(change, R.id.medt_pwd, "654321");
        type(change, R.id.medt_pwd_confirm, "654321");
        click(change, R.id.tv_login);
        // The screen finishes only once the change is accepted, so the toast is checked after
        // that.
        waitFor("the change", change::isFinishing);
        assertEquals("恭喜修改成功! 请重新登录", lastToast());

        // A fresh login with the new password proves the change reached the server. next fails the
        // test if the home screen never starts.
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_type);
        type(login, R.id.medt_phone, "xinghe");
        type(login, R.id.medt_code, "654321");
        click(login, R.id.tv_login);
        next(login, HomeTabActivity.class);
    }

    @Test
    public void codeAndPasswordsAreChecked() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        final ChangePwdActivity change = start(ChangePwdActivity.class, null);
        click(change, R.id.tv_login_next);
        // With no code typed, the check refuses at once with a toast, so no wait is needed.
        assertEquals("请输入验证码", lastToast());
        click(change, R.id.tv_sms_btn);
        waitFor("the code", () -> "验证码已发送".equals(lastToast()));
        // Sends a code that surely differs from the real one, so the server's refusal is what is
        // tested, not a missing code.
        type(change, R.id.medt_code, wrong(server.lastSmsCode(MEMBER)));
        click(change, R.id.tv_login_next);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // After a refused code the password step stays hidden.
        assertEquals(View.GONE, change.findViewById(R.id.ll_pwd_layout).getVisibility());

        checkCode(change);
        click(change, R.id.tv_login);
        // Each refusal from here is immediate: empty password, then empty confirmation, then a
        // mismatch, each with its own toast.
        assertEquals("请输入密码", lastToast());
        type(change, R.id.medt_pwd, "654321");
        click(change, R.id.tv_login);
        assertEquals("请输入确认密码", lastToast());
        type(change, R.id.medt_pwd_confirm, "654322");
        click(change, R.id.tv_login);
        assertEquals("两次密码不一致，请重新输入", lastToast());
        // None of these refusals finishes the screen.
        assertFalse(change.isFinishing());
    }

    /** Asks the code, types it and passes the check: the password step shows. */
    private static void checkCode(final ChangePwdActivity change) throws Exception {
        click(change, R.id.tv_sms_btn);
        waitFor("the code sent", () -> "验证码已发送".equals(lastToast()));
        type(change, R.id.medt_code, server.lastSmsCode(MEMBER));
        click(change, R.id.tv_login_next);
        waitFor("the password step", () -> change.findViewById(R.id.ll_pwd_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, change.findViewById(R.id.ll_code_layout).getVisibility());
    }

    /** The code with its first digit changed. */
    private static String wrong(String code) {
        // Adds one to the first digit modulo 10, so the result always differs. For example
        // "482913" becomes "582913", and a leading 9 wraps to 0. The code must start with a digit.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }
}
