package com.solrodex.seller.user;

import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.PayActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recharge through the WeChat pay stand-in, which answers unpaid. */
public class PayTest extends AppTestBase {

    private PayActivity openRecharge() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        // The wallet shows 充值 to a member; it is the only way to the recharge screen.
        SellerPurseActivity purse = start(SellerPurseActivity.class, null);
        click(purse, R.id.tv_recharge);
        return next(purse, PayActivity.class);
    }

    @Test
    public void rechargeShowsTheUnpaidResult() throws Exception {
        final PayActivity pay = openRecharge();
        type(pay, R.id.edt_content, "50");
        click(pay, R.id.bottom_btn);
        waitFor("the pay result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付取消".equals(lastToast());
            }
        });
        // The signed prepay order came from the server before the payment started.
        assertTrue(text(pay, R.id.text), text(pay, R.id.text).contains("prepayid=wx"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        PayActivity pay = openRecharge();
        type(pay, R.id.edt_content, "  ");
        click(pay, R.id.bottom_btn);
        assertEquals("请输入金额!", lastToast());
        assertEquals("", text(pay, R.id.text));
    }
}
