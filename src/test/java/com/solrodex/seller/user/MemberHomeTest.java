/*
 * Logs in as the member and checks three home tabs. On the home page it checks the search hint,
 * grid, banner and news, plus the title menu. On the image page it checks the searched images,
 * that a rebound row keeps no old text, and that the same results return from cache with the
 * server stopped. On the nearby tab it checks the shop list's paging and refresh from a place
 * written into preferences. page() finds a tab's fragment view by type, and waitForRows() blocks
 * until the list adapter holds an exact row count.
 */
package com.solrodex.seller.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solrodex.seller.user.app.AMapLBSEngine;
import com.solrodex.seller.user.bean.ZBBean;
import com.solrodex.seller.user.server.ShopServer;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.home.view.UserHomeFragment;
import com.solrodex.seller.user.ui.home.view.ZBFragment;
import com.solrodex.seller.user.ui.login.view.LoginActivity;
import com.solrodex.seller.user.ui.user.ui.NearByShopFragment;
import com.solrodex.seller.user.utils.SharePrefUtil;
import com.solrodex.seller.user.widget.banner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's home page, the 斗图 page and the nearby shops. */
public class MemberHomeTest extends AppTestBase {

    @Test
    public void homePageShowsGridBannerNewsAndItsMenu() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        View page = page(home, UserHomeFragment.class);
        assertEquals("  搜索", ((EditText) page.findViewById(R.id.edt_search)).getHint().toString());
        String shown = laidOut(page);
        assertTrue(shown, shown.contains("服饰") && shown.contains("全部分类") && shown.contains("头条"));
        ViewPager banner = find(find(page, BGABanner.class), ViewPager.class);
        // The banner's inner ViewPager adapter count is its number of pages, three here.
        assertEquals(3, banner.getAdapter().getCount());
        // The home blocks (act=index) reach the screen, which logs the first goods' name.
        waitFor("the home data", () -> ShadowLog.getLogsForTag("ULog").toString().contains("招牌牛肉面"));

        click(home, R.id.home_title_more);
        // Robolectric records the most recent popup on the application shadow, which is the menu
        // the click above opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // performClick returns true only when a click listener ran; that listener dismisses the
        // menu and starts the login screen.
        assertTrue(menu.getContentView().findViewById(R.id.btn_more_shop_login).performClick());
        assertFalse(menu.isShowing());
        next(home, LoginActivity.class);
    }

    @Test
    public void zbPageShowsTheSearchedImagesAlsoFromTheCacheWhenTheHostIsDown() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        tab(home, R.id.rb_stack);
        assertEquals("装逼", text(home, R.id.hometab_toolbar_textview_title));
        // The returned text is kept so the offline run below can be compared with it.
        String shown = waitForRows(page(home, ZBFragment.class), 3);
        assertTrue(shown, shown.contains("墨镜一戴谁都不爱") && shown.contains("低调低调") && !shown.contains("你瞅啥"));
        // A new answer whose first image has no description leaves no old text in its row.
        BaseQuickAdapter rows = (BaseQuickAdapter) list(page(home, ZBFragment.class)).getAdapter();
        String url = ((ZBBean) rows.getItem(0)).getImage_url();
        // Replaces the data with one item carrying only the first row's image URL. Row 0 is
        // rebound, and the check below shows the old description is cleared from the reused view.
        rows.setNewData(new ArrayList<>(Arrays.asList(new Gson().fromJson("{'image_url':'" + url + "'}", ZBBean.class))));
        assertFalse(waitForRows(page(home, ZBFragment.class), 1).contains("墨镜"));
        // With the server stopped, the second page can only show cached results. The finally block
        // restarts on the same port, so URLs already stored still reach it.
        server.stop();
        try {
            HomeTabActivity again = start(HomeTabActivity.class, null);
            tab(again, R.id.rb_stack);
            // The offline page must show exactly the same text as the online one.
            assertEquals(shown, waitForRows(page(again, ZBFragment.class), 3));
        } finally {
            server = ShopServer.start(server.port());
        }
    }

    @Test
    public void nearbyShopsByTheKeptPlacePagedToTheLastAndRefreshed() throws Exception {
        View page = page(nearbyInHangzhou(), NearByShopFragment.class);
        // Twenty rows is the first page.
        String shown = waitForRows(page, 20);
        // Nearest first from the kept place in Hangzhou.
        assertTrue(shown, shown.startsWith("附近商家西湖龙井茶庄茶叶"));
        // A pull up that the list follows loads page 2, bringing the count to 22.
        assertTrue(pull(page, -1));
        waitForRows(page, 22);
        // Page 2 said hasmore false: the list no longer follows a pull up, and nothing loads.
        assertFalse(pull(page, -1));
        // A pull the other way refreshes, replacing the 22 rows with the first page's 20.
        assertTrue(pull(page, 1));
        waitForRows(page, 20);
    }

    /** The member's home with the place AMapLBSEngine keeps set to Hangzhou, on the nearby tab. */
    private HomeTabActivity nearbyInHangzhou() throws Exception {
        // The coordinates are stored persistently before the engine is reset, so the new instance
        // finds them as its kept place.
        SharePrefUtil.putStringPersist("lbs_longitude", "120.1551");
        SharePrefUtil.putStringPersist("lbs_latitude", "30.2741");
        // Clearing the private static sInstance by reflection drops any instance left by an
        // earlier test, so the next use creates a new one that reads the prefs above.
        Field engine = AMapLBSEngine.class.getDeclaredField("sInstance");
        engine.setAccessible(true);
        engine.set(null, null);
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        tab(home, R.id.rb_download);
        return home;
    }

    /**
     * Returns the view of the first attached fragment of that type. If none is attached, for
     * example because its tab was never selected, it throws an AssertionError naming the type.
     */
    private static View page(HomeTabActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static RecyclerView list(View page) {
        // Each page holds its list under the same recycler_view id.
        return (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    /** Waits for the page's list to hold that many rows; returns the texts the page shows. */
    private static String waitForRows(View page, int rows) throws Exception {
        // The wait needs exact equality, so asking for 20 when the list has already grown to 22
        // never succeeds.
        waitFor(rows + " rows", () -> list(page).getAdapter().getItemCount() == rows);
        return laidOut(page);
    }
}
