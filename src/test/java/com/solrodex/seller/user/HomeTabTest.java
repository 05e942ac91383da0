/*
 * Checks what HomeTabActivity shows for each login role. A member gets the bottom tab bar and five
 * pages switched by the tabs, while seller and alliance get only their own home page and the bar
 * is gone. shown returns the one visible BaseFragment and fails if two are visible. The member
 * test also waits for the user-guide address to be saved in preferences and read back through
 * AccountManager. It then presses back twice: the first press only shows a toast, the second
 * finishes the activity.
 */
package com.solrodex.seller.user;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.ui.allian.AllianHomeFragment;
import com.solrodex.seller.user.ui.home.view.DiscoverFragment;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.home.view.UserHomeFragment;
import com.solrodex.seller.user.ui.home.view.ZBFragment;
import com.solrodex.seller.user.ui.seller.ui.SellerHomeFragment;
import com.solrodex.seller.user.ui.user.ui.NearByShopFragment;
import com.solrodex.seller.user.ui.user.ui.UserMyFragment;
import com.solrodex.seller.user.utils.SharePrefUtil;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tabs by role, the guide address, back twice to leave. */
public class HomeTabTest extends AppTestBase {

    @Test
    public void memberSwitchesFivePagesKeepsGuideAndLeavesOnSecondBack() throws Exception {
        // Location starts in initView (AMapLBSEngine never gets a fix under Robolectric).
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom_tab).getVisibility());
        // The 发现 tab is GONE for members, yet tab() below still switches to it, because
        // performClick works on a hidden view.
        assertEquals(View.GONE, home.findViewById(R.id.rb_search).getVisibility());
        assertEquals(UserHomeFragment.class, shown(home));

        tab(home, R.id.rb_stack);
        assertEquals(ZBFragment.class, shown(home));
        // The toolbar title follows the page, so it is checked after each switch that sets one.
        assertEquals("装逼", text(home, R.id.hometab_toolbar_textview_title));
        // The 发现 tab is hidden from members; its page is still page 2.
        tab(home, R.id.rb_search);
        assertEquals(DiscoverFragment.class, shown(home));
        tab(home, R.id.rb_download);
        assertEquals(NearByShopFragment.class, shown(home));
        assertEquals("美女", text(home, R.id.hometab_toolbar_textview_title));
        tab(home, R.id.rb_my);
        assertEquals(UserMyFragment.class, shown(home));
        tab(home, R.id.rb_recommend);
        assertEquals(UserHomeFragment.class, shown(home));

        final String guide = "http://127.0.0.1:" + server.port() + "/user-guide";
        waitFor("the guide address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the stored preference, since the address arrives from the server after the
                // home screen starts.
                return guide.equals(SharePrefUtil.getString("user_guide_url", null));
            }
        });
        // AccountManager reads back the same address the preference holds.
        assertEquals(guide, AccountManager.getInstance().getUserGuideUrl());

        // Keys other than back go on to the system's handling.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back only warns with a toast and leaves the activity open.
        back(home);
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(home.isFinishing());
        // A second back right after the first finishes the activity.
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void sellerAndAllianceSeeTheirHomeAloneWithoutTabs() throws Exception {
        HomeTabActivity seller = login("13800000004", 1, HomeTabActivity.class);
        assertEquals(View.GONE, seller.findViewById(R.id.ll_bottom_tab).getVisibility());
        assertEquals(SellerHomeFragment.class, shown(seller));

        // Logs the seller out so the alliance login starts without the seller's account.
        // AccountManager is otherwise only reset between tests.
        AccountManager.getInstance().logout();
        HomeTabActivity allian = login("13800000005", 2, HomeTabActivity.class);
        assertEquals(View.GONE, allian.findViewById(R.id.ll_bottom_tab).getVisibility());
        assertEquals(AllianHomeFragment.class, shown(allian));
    }

    private static Class<?> shown(HomeTabActivity home) {
        Class<?> shown = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            // Glide adds a headless fragment of its own.
            if (page instanceof BaseFragment && !page.isHidden()) {
                // Fails as soon as a second visible BaseFragment appears, so the result is the
                // single shown page, or null if none is.
                assertEquals(null, shown);
                shown = page.getClass();
            }
        }
        return shown;
    }

    private static void back(HomeTabActivity home) {
        // Calls onKeyDown directly rather than dispatching the key, so only the toast and
        // isFinishing show the effect.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
