/*
 * Checks member centre pages reached by tapping grid items. The invite QR URL is stored in
 * preferences, and its image is shown again with the server stopped. The shopping guide loads the
 * guide URL the account keeps. The bonus, partner and discover pages show their empty states.
 * fromCentre() selects the centre tab and idles the main looper so the fragment is attached. It
 * then waits for the grid row with the title, clicks it and returns the activity started next.
 */
package com.solrodex.seller.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.server.ShopServer;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.user.ui.ShareQRCodeActiviy;
import com.solrodex.seller.user.ui.user.ui.UserGuidActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyBonusActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyFragment;
import com.solrodex.seller.user.ui.user.ui.UserMyPartnerActivity;
import com.solrodex.seller.user.utils.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite code, the shopping guide, the pages with nothing to load. */
public class MemberPagesTest extends AppTestBase {

    @Test
    public void inviteCodeIsKeptAfterTheFirstLoad() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        ShareQRCodeActiviy first = fromCentre(home, "邀请码", ShareQRCodeActiviy.class);
        ImageView qr = first.findViewById(R.id.iv_qrcode);
        // The image loads asynchronously; a non-null drawable means it was set.
        waitFor("the QR image", () -> qr.getDrawable() != null);
        String kept = SharePrefUtil.getString("url_share", "");
        // Only the path suffix is checked, because the host and port come from the running server.
        assertTrue(kept, kept.endsWith("/qrcode/invite_1001.png"));

        // Opened again with the server gone, the kept image is shown and nothing is asked.
        int port = server.port();
        server.stop();
        try {
            ShareQRCodeActiviy again = start(ShareQRCodeActiviy.class, null);
            ImageView qr2 = again.findViewById(R.id.iv_qrcode);
            waitFor("the kept QR image", () -> qr2.getDrawable() != null);
            // The last toast is still the one from login, so reopening the page raised no new
            // message.
            assertEquals("登录成功", lastToast());
        } finally {
            server = ShopServer.start(port);
        }
    }

    @Test
    public void guideLoadsTheKeptAddress() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        // Built from the running server's port, as the URL the account receives after login is.
        String guide = "http://127.0.0.1:" + server.port() + "/user-guide";
        // The account gets the guide URL asynchronously after login, so the wait comes before
        // opening the page that reads it.
        waitFor("the guide address", () -> guide.equals(AccountManager.getInstance().getUserGuideUrl()));
        UserGuidActivity page = fromCentre(home, "购物指南", UserGuidActivity.class);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(guide, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void pagesWithNothingToLoadShowTheirEmptyState() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        Activity bonus = fromCentre(home, "利润分成", UserMyBonusActivity.class);
        // The loading area itself must be visible and show the empty text.
        assertTrue(AddressTest.withText(bonus.findViewById(R.id.loading), "暂无数据").isShown());
        Activity partner = fromCentre(home, "合伙人", UserMyPartnerActivity.class);
        assertTrue(AddressTest.withText(partner.findViewById(R.id.loading), "暂无数据").isShown());
        // The discover page stands behind the search tab, which members do not see.
        ((RadioButton) home.findViewById(R.id.rb_search)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.empty_text).isShown());
    }

    /** Opens the member centre tab and taps its grid item with that title. */
    private static <T extends Activity> T fromCentre(HomeTabActivity home, String title, Class<T> expected) throws Exception {
        ((RadioButton) home.findViewById(R.id.rb_my)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserMyFragment) {
                grid = page.getView().findViewById(R.id.recycler_view);
            }
        }
        // The lambda needs an effectively final variable, so the grid found above is copied here.
        // If no UserMyFragment was attached it is null and the wait below fails.
        RecyclerView centre = grid;
        // The grid rows are filled after the tab shows, so the wait holds until the titled row
        // exists.
        waitFor(title, () -> AddressTest.row(centre, title) != null);
        assertTrue(AddressTest.row(centre, title).performClick());
        return next(home, expected);
    }
}
