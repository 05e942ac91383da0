/*
 * Drives the login screen through five cases: password login, a login after opening the image tab,
 * SMS code login, phone checks before a code is sent, a refused code, and registration. Each case
 * opens a fresh LoginActivity and checks the toast and the screen started next. Requests answer
 * asynchronously, so the SMS cases wait on toasts. They also read the code the local server last
 * issued for the phone instead of knowing it in advance.
 */
package com.solrodex.seller.user;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * The server's lastSmsCode is looked up under this exact string, so it must match what is
     * typed into the phone field.
     */
    private static final String MEMBER = "13800000001";

    @Test
    public void memberLogsInWithPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Switching the login type turns medt_code into the password field, which is why the
        // password below is typed into the code field.
        click(login, R.id.tv_login_type);
        // The password field masks what is typed.
        assertTrue(((TextView) login.findViewById(R.id.medt_code)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login, R.id.medt_phone, "xinghe");
        type(login, R.id.medt_code, "123456");
        click(login, R.id.tv_login);
        next(login, HomeTabActivity.class);
        assertEquals("登录成功", lastToast());
    }

    /** The 斗图 page builds the image host's client; a login after it still asks the shop. */
    @Test
    public void loginAfterTheImagePageStillReachesTheShop() throws Exception {
        // The rb_stack tab is selected on the home screen returned by the first login, so the
        // image page is built before the second login runs.
        tab(login("xinghe", 0, HomeTabActivity.class), R.id.rb_stack);
        login("xinghe", 0, HomeTabActivity.class);
    }

    @Test
    public void memberLogsInWithSmsCode() throws Exception {
        final LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.medt_phone, MEMBER);
        click(login, R.id.tv_sms_btn);
        // The code request answers asynchronously; the button text and the issued code are only
        // read after its toast.
        waitFor("the code", () -> "获取短信成功".equals(lastToast()));
        assertEquals("60秒后重发", text(login, R.id.tv_sms_btn));
        assertFalse(login.findViewById(R.id.tv_sms_btn).isEnabled());
        // Advancing the main looper one second moves the countdown from 60 to 59, so the countdown
        // runs on delayed work posted to that looper.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", text(login, R.id.tv_sms_btn));

        // Must follow the toast wait above, since the server has issued no code for this phone
        // before then.
        type(login, R.id.medt_code, server.lastSmsCode(MEMBER));
        click(login, R.id.tv_login);
        next(login, HomeTabActivity.class);
        assertEquals("登录成功", lastToast());
    }

    @Test
    public void phoneIsCheckedBeforeAskingCode() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_sms_btn);
        assertEquals("手机号码不能为空", lastToast());
        // Ten digits are not empty, so this fails the format check instead, and the button stays
        // enabled with its retry text.
        type(login, R.id.medt_phone, "1380000000");
        click(login, R.id.tv_sms_btn);
        assertEquals("手机号输入错误", lastToast());
        assertEquals("重新获取验证码", text(login, R.id.tv_sms_btn));
        assertTrue(login.findViewById(R.id.tv_sms_btn).isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        final LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.medt_phone, MEMBER);
        click(login, R.id.tv_sms_btn);
        waitFor("the code", () -> "获取短信成功".equals(lastToast()));
        // The typed code has the right length but a different first digit.
        type(login, R.id.medt_code, wrong(server.lastSmsCode(MEMBER)));
        click(login, R.id.tv_login);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void newPhoneRegisters() throws Exception {
        final String phone = "13900000009";
        final LoginActivity login = start(LoginActivity.class, null);
        // Register mode relabels tv_login, and the same button then submits the registration.
        click(login, R.id.tv_to_register);
        assertEquals("注  册", text(login, R.id.tv_login));
        type(login, R.id.medt_phone, phone);
        click(login, R.id.tv_sms_btn);
        waitFor("the code", () -> "获取短信成功".equals(lastToast()));
        type(login, R.id.medt_code, server.lastSmsCode(phone));
        type(login, R.id.medt_pwd, "abc123");
        // The mismatched confirmation must be refused first; the retry below corrects only the
        // confirmation and keeps the code already typed.
        type(login, R.id.medt_pwd_confirm, "abc124");
        click(login, R.id.tv_login);
        waitFor("the refusal", () -> "两次密码不一致".equals(lastToast()));

        type(login, R.id.medt_pwd_confirm, "abc123");
        click(login, R.id.tv_login);
        next(login, HomeTabActivity.class);
        assertEquals("注册成功", lastToast());
    }

    /** The code with its first digit changed. */
    private static String wrong(String code) {
        // Adds one to the first digit modulo 10, e.g. "7352" becomes "8352" and "9352" becomes
        // "0352". The code must be non-empty and start with a decimal digit.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }
}
