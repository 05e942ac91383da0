package com.solrodex.seller.user;

import android.app.Activity;

import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.ui.allian.AllianInfoActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerInfoActivity;
import com.solrodex.seller.user.ui.user.ui.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging out from each screen that offers it ends on the login screen with nothing behind it:
 * every open screen is finished and the token is gone.
 */
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutFromEachScreenLeavesOnlyTheLogin() throws Exception {
        // The approved seller after the member: its login routes by its own join state.
        String[] accounts = {"xinghe", "13800000004", "13800000005"};
        int[] roles = {0, 1, 2};
        Class<?>[] screens = {UserInfoActivity.class, SellerInfoActivity.class, AllianInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            HomeTabActivity home = login(accounts[i], roles[i], HomeTabActivity.class);
            assertTrue(AccountManager.getInstance().isLogined());
            Activity screen = start(screens[i].asSubclass(Activity.class), null);
            click(screen, R.id.tv_logout);
            assertTrue(screen.isFinishing());
            assertTrue(home.isFinishing());
            next(screen, LoginActivity.class);
            assertEquals("", AccountManager.getInstance().getTokenKey());
            assertFalse(AccountManager.getInstance().isLogined());
        }
    }
}
