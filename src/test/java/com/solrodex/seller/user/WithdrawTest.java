/*
 * Withdraws to the account's saved card after changing its bank through the bank dialog and its
 * area through the area picker, then reopens the screen to see both kept. A second test has the
 * server refuse an amount over the balance and a wrong password, and the screen stays open with
 * the refusal shown.
 */
package com.solrodex.seller.user;

import android.view.View;

import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A withdrawal to the saved card, bank and area changed; the server's refusals shown. */
public class WithdrawTest extends AppTestBase {

    /**
     * The card loads after the screen starts, so the holder name field is waited on before
     * anything is read.
     */
    private WithdrawActivity openWithdraw() throws Exception {
        WithdrawActivity withdraw = start(WithdrawActivity.class, null);
        waitFor("the saved card", () -> "李明".equals(text(withdraw, R.id.edt_name)));
        return withdraw;
    }

    @Test
    public void withdrawToTheSavedCardWithAnotherBankAndArea() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("招商银行", text(withdraw, R.id.tv_bank));
        assertEquals("6225880112345678", text(withdraw, R.id.edt_card_num));
        // The saved area shows without spaces, a freshly picked one with them, and after the
        // reload below it shows without them again.
        assertEquals("广东省广州市天河区", text(withdraw, R.id.tv_city));

        click(withdraw, R.id.tv_bank);
        // The bank choices appear in the latest dialog; the entry is found by its text and tapped.
        View bank = AddressTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国建设银行");
        assertTrue(bank.performClick());
        assertEquals("中国建设银行", text(withdraw, R.id.tv_bank));
        click(withdraw, R.id.tv_city);
        AddressTest.pickArea(withdraw, "广东省", "深圳市", "南山区");
        assertEquals("广东省 深圳市 南山区", text(withdraw, R.id.tv_city));
        type(withdraw, R.id.withdraw_edt_count, "100");
        type(withdraw, R.id.edt_pwd, "123456");
        click(withdraw, R.id.tv_textbtn);
        // The screen finishes only on a successful withdrawal.
        waitFor("the withdrawal", () -> withdraw.isFinishing());
        assertEquals("提现成功!", lastToast());

        // The card is kept with the bank and area given.
        WithdrawActivity again = openWithdraw();
        assertEquals("中国建设银行", text(again, R.id.tv_bank));
        assertEquals("广东省深圳市南山区", text(again, R.id.tv_city));
    }

    @Test
    public void overTheBalanceOrWrongPasswordIsRefused() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        WithdrawActivity withdraw = openWithdraw();
        // An amount above what the account holds.
        type(withdraw, R.id.withdraw_edt_count, "5000");
        type(withdraw, R.id.edt_pwd, "123456");
        click(withdraw, R.id.tv_textbtn);
        waitFor("the refusal", () -> "余额不足".equals(lastToast()));

        type(withdraw, R.id.withdraw_edt_count, "100");
        // The amount is back within the balance, so only the password is wrong.
        type(withdraw, R.id.edt_pwd, "654321");
        click(withdraw, R.id.tv_textbtn);
        waitFor("the refusal", () -> "密码错误".equals(lastToast()));
        // Neither refusal closes the screen.
        assertFalse(withdraw.isFinishing());
    }
}
