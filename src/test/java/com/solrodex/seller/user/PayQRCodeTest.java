/*
 * Opens the payment QR screen with a flag extra and checks which preference keeps the fetched
 * image URL. With flag 1 a member's code is stored under "url_user" and the scan-pay link is
 * shown. With flag 0 a seller's code is stored under "url" and the link is hidden. A member asking
 * with flag 0 is refused, and the cached "url" value and its image stay. Each test logs in first,
 * so the account decides what the server returns.
 */
package com.solrodex.seller.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.PayQRCodeActiviy;
import com.solrodex.seller.user.ui.user.ui.UserScanPayActivity;
import com.solrodex.seller.user.utils.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The payment QR code, cached image first, then the fresh one kept under its flag's pref. */
public class PayQRCodeTest extends AppTestBase {

    @Test
    public void memberCodeIsFetchedAndKeptAndItsLinkOpensScanPay() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        final PayQRCodeActiviy qr = open(1);
        final String fresh = "http://127.0.0.1:" + server.port() + "/qrcode/sfm_1001.png";
        // The wait needs both the stored URL and a drawable on the image view.
        waitFor("the member's code", () -> fresh.equals(SharePrefUtil.getString("url_user", ""))
                && ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // The member's code leaves the seller's key untouched.
        assertEquals("", SharePrefUtil.getString("url", ""));

        assertEquals(View.VISIBLE, qr.findViewById(R.id.tv_bottom).getVisibility());
        // tv_bottom is the link; clicking it starts UserScanPayActivity.
        qr.findViewById(R.id.tv_bottom).performClick();
        UserScanPayActivity scan = next(qr, UserScanPayActivity.class);
        assertEquals("扫描支付", find(scan.findViewById(android.R.id.content), TextView.class).getText().toString());
    }

    @Test
    public void aRefusedCodeLeavesTheCachedImage() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        // A store's code asked by a member: the server refuses, the cached image stays.
        final String cached = "http://127.0.0.1:" + server.port() + "/images/3949ab.png";
        // The cache is seeded before opening, so the screen has an image to show from it.
        SharePrefUtil.putString("url", cached);
        final PayQRCodeActiviy qr = open(0);
        waitFor("the cached image", () -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // The refusal leaves the cached key unchanged.
        assertEquals(cached, SharePrefUtil.getString("url", ""));
    }

    @Test
    public void sellerCodeIsKeptUnderItsOwnPrefWithoutTheLink() throws Exception {
        login("13800000004", 1, HomeTabActivity.class);
        final String fresh = "http://127.0.0.1:" + server.port() + "/qrcode/pay_1004.png";
        PayQRCodeActiviy qr = open(0);
        waitFor("the store's code", () -> fresh.equals(SharePrefUtil.getString("url", "")));
        assertEquals("", SharePrefUtil.getString("url_user", ""));
        assertEquals(View.GONE, qr.findViewById(R.id.tv_bottom).getVisibility());
    }

    private static PayQRCodeActiviy open(int flag) {
        // The flag travels in the intent under Constants.FLAG and decides which code the screen
        // asks for.
        return start(PayQRCodeActiviy.class, new Intent().putExtra(Constants.FLAG, flag));
    }
}
