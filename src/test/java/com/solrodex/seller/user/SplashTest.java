/*
 * Checks where the splash screen leads for each kind of stored login. Logged out, it counts down
 * and then opens login. A member skips straight home and the label stops changing. Sellers are
 * routed by join state to the home screen, the join form or the join-state screen.
 */
package com.solrodex.seller.user;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.solrodex.seller.user.ui.home.SplashActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.ui.CompleteSellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.StoreJoinStateActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTestBase {

    @Test
    public void loggedOutCountsDownToLogin() throws Exception {
        final SplashActivity splash = start(SplashActivity.class, null);
        final List<String> labels = new ArrayList<>();
        // The wait polls many times per label, so a label is recorded only when it differs from
        // the last one, giving each step of the countdown once.
        waitFor("the countdown to end", () -> {
            String label = text(splash, R.id.tv_skip);
            if (labels.isEmpty() || !labels.get(labels.size() - 1).equals(label)) {
                labels.add(label);
            }
            return splash.isFinishing();
        });
        // The plain label first, then three counted steps before the screen finishes.
        assertEquals(Arrays.asList("跳过", "3 跳过", "2 跳过", "1 跳过"), labels);
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("登录 | 星河商城会员中心", ((Toolbar) login.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void memberSkipsToHome() throws Exception {
        // Account type 0, a member rather than a seller.
        login("xinghe", 0, HomeTabActivity.class);
        SplashActivity splash = start(SplashActivity.class, null);
        String count = text(splash, R.id.tv_skip);
        click(splash, R.id.tv_skip);
        next(splash, HomeTabActivity.class);
        // The label read before the skip must be unchanged after it, so the countdown stopped.
        assertEquals("left before the countdown went on", count, text(splash, R.id.tv_skip));
    }

    @Test
    public void sellerWithOpenStoreGoesHome() throws Exception {
        reopenAsSeller("13800000004", HomeTabActivity.class);
    }

    @Test
    public void sellerNotJoinedGoesToJoinForm() throws Exception {
        reopenAsSeller("13800000002", CompleteSellerInfoActivity.class);
    }

    @Test
    public void sellerPendingGoesToJoinState() throws Exception {
        reopenAsSeller("13800000003", StoreJoinStateActivity.class);
    }

    /**
     * A seller's login, then the app reopened: each routes by the join state it asks for the
     * seller's own key.
     */
    private void reopenAsSeller(String phone, Class<? extends Activity> expected) throws Exception {
        // Login must reach the expected screen first, then the splash screen must route to the
        // same one.
        login(phone, 1, expected);
        SplashActivity splash = start(SplashActivity.class, null);
        next(splash, expected);
    }
}
