/*
 * Checks member and seller list screens: order tabs, drain orders, the shared and locked customer
 * tables, wallets and paged fund history. waitForRows polls the adapter count on the page's
 * RecyclerView. It then lays the page out tall and returns the visible texts joined with no
 * separators, which the asserts search with startsWith, contains and endsWith. Several tests stop
 * the server partway to see what a screen does when a refresh or a load more fails. The drain
 * order test restarts it on the same port in a finally block, so the logins that follow still
 * reach it.
 */
package com.solrodex.seller.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrodex.seller.user.server.ShopServer;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.PayActivity;
import com.solrodex.seller.user.ui.seller.ui.PurseHistoryActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerLockPersonActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerTradeRecordActivity;
import com.solrodex.seller.user.ui.seller.ui.WithdrawActivity;
import com.solrodex.seller.user.ui.user.ui.MyOrderFragment;
import com.solrodex.seller.user.ui.user.ui.UserMyDrainOrderActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyOrderActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyPurseActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyShareActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's orders, drain orders, shared and locked customers, wallet, fund history. */
public class ListsTest extends AppTestBase {

    @Test
    public void eachOrderTabShowsTheOrdersOfItsState() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        UserMyOrderActivity orders = start(UserMyOrderActivity.class, null);
        LinearLayout tabs = find(orders.findViewById(R.id.indicator), LinearLayout.class);
        // Expected text for each tab index. Tab 0 lists every order; tabs 1 to 4 each hold the one
        // order in their state.
        String[] shows = {"芒果千层￥32.00X2合计: ￥64.00", "天河小厨待付款", "甜心烘焙待收货", "一品烧腊到店自提", "大碗米粉待评价"};
        for (int i = 0; i < 5; i++) {
            assertTrue(tabs.getChildAt(i).performClick());
            View page = null;
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // A tab is matched to its fragment by the "args" int, which equals the tab index.
                // A fragment with no arguments would throw here.
                if (f instanceof MyOrderFragment && f.getArguments().getInt("args") == i) {
                    page = f.getView();
                }
            }
            // Tab 0 holds five orders; every other tab holds one.
            String shown = waitForRows(page, i == 0 ? 5 : 1);
            assertTrue(shown, shown.contains(shows[i]) && (i > 0 || shown.contains("花城花店已取消")));
        }
    }

    @Test
    public void drainOrdersAreCachedAndRefreshAsksTheServer() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        View table = content(start(UserMyDrainOrderActivity.class, null));
        BaseQuickAdapter rows = (BaseQuickAdapter) find(table, RecyclerView.class).getAdapter();
        waitFor("the table", () -> rows.getItemCount() > 0);
        // Keeps the row 0 object so the refresh is detected by the adapter holding a new object,
        // even if the text is unchanged.
        Object header = rows.getItem(0);
        pull(table, 1);
        waitFor("the refreshed table", () -> rows.getItem(0) != header);
        String shown = laidOut(table);
        assertTrue(shown, shown.endsWith("消费次数应得订单数已经获得订单数121244362"));
        // From here the server is down, so whatever a new screen shows must come from what the
        // first load kept.
        server.stop();
        try {
            View again = content(start(UserMyDrainOrderActivity.class, null));
            // The new screen shows the same four-row table as before the stop.
            assertEquals(shown, waitForRows(again, 4));
            pull(again, 1);
            waitFor("the failed refresh", () -> laidOut(again).endsWith("加载失败，点击重试"));
            // After a failed refresh the list still follows the next pull, so the failure does not
            // leave the refresh stuck.
            assertTrue(pull(again, 1));
        } finally {
            // Restarted on the same port, so the address in shop.host stays valid for the logins
            // below.
            server = ShopServer.start(server.port());
        }
        // Another account gets its own drain orders, not those kept for the first one.
        login("xinghe", 0, HomeTabActivity.class);
        waitForRows(content(start(UserMyDrainOrderActivity.class, null)), 4);
        login("tianheshop", 1, HomeTabActivity.class);
        // The seller account sees three rows ending in its own figures, so the kept table is not
        // shared between accounts.
        assertTrue(waitForRows(content(start(UserMyDrainOrderActivity.class, null)), 3).endsWith("133251"));
    }

    @Test
    public void sharedMembersTable() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        View table = content(start(UserMyShareActivity.class, null));
        String shown = waitForRows(table, 4);
        assertTrue(shown, shown.startsWith("个人中心-锁客人数分享人昵称分享人ID分享时间消费次数陈静1103"));
        assertTrue(shown, shown.indexOf("陈静") < shown.indexOf("赵强") && shown.indexOf("赵强") < shown.indexOf("王芳"));
        server.stop();
        pull(table, 1);
        // The wait pulls again on each poll until one is followed, so it passes once the failed
        // refresh has ended.
        waitFor("a pull once the refresh failed", () -> pull(table, 1));
    }

    @Test
    public void lockedCustomersTable() throws Exception {
        login("tianheshop", 1, HomeTabActivity.class);
        View table = content(start(SellerLockPersonActivity.class, null));
        String shown = waitForRows(table, 3);
        assertTrue(shown, shown.startsWith("锁客人数分享人昵称分享人ID分享时间消费次数王芳1101"));
        assertTrue(shown, shown.contains("李明1001"));
    }

    @Test
    public void memberWalletShowsBalanceHistoryAndRecharge() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        UserMyPurseActivity wallet = start(UserMyPurseActivity.class, null);
        waitForText(wallet, R.id.tv_accont, "1280.50");
        click(wallet, R.id.tv_title_right);
        next(wallet, PurseHistoryActivity.class);
        // The wallet that shows 充值 to a member.
        SellerPurseActivity purse = start(SellerPurseActivity.class, null);
        waitForText(purse, R.id.tv_accont, "1280.50");
        click(purse, R.id.tv_recharge);
        next(purse, PayActivity.class);
    }

    @Test
    public void sellerWalletShowsBalanceAndWithdraws() throws Exception {
        login("tianheshop", 1, HomeTabActivity.class);
        SellerPurseActivity purse = start(SellerPurseActivity.class, null);
        waitForText(purse, R.id.tv_accont, "5620.00");
        assertEquals(View.GONE, purse.findViewById(R.id.tv_recharge).getVisibility());
        click(purse, R.id.tv_withdraw);
        next(purse, WithdrawActivity.class);
    }

    @Test
    public void fundHistoryIsPaged() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        View history = content(start(PurseHistoryActivity.class, null));
        String shown = waitForRows(history, 10);
        assertTrue(shown, shown.startsWith("交易记录分享分成") && shown.contains("+3.00"));
        // Pulling up loads the next page.
        pull(history, -1);
        // 10 rows become 12. "+500.00" is 7 characters long, so its index equal to length minus 7
        // means it is found only at the very end.
        shown = waitForRows(history, 12);
        // The oldest entry comes last, once.
        assertTrue(shown, shown.endsWith("+500.00") && shown.indexOf("+500.00") == shown.length() - 7);
    }

    /** A load more that fails ends, so that the next pull loads again, and asks the same page. */
    @Test
    public void failedLoadMoreEndsAndIsAskedAgain() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        Activity history = start(PurseHistoryActivity.class, null);
        Activity lock = start(SellerLockPersonActivity.class, null);
        Activity trades = start(SellerTradeRecordActivity.class, null);
        waitForRows(content(history), 10);
        waitForRows(content(lock), 4);
        waitForRows(content(trades), 4);
        server.stop();
        // Two failed pulls on each screen. pull only reports the second as followed if the first
        // load more ended.
        for (Activity screen : new Activity[]{history, lock, trades}) {
            failedPull(screen);
            failedPull(screen);
        }
        // After two failures both screens still ask for page 2, so a failed load does not move the
        // page on. The history screen keeps its request map in params and the lock screen in
        // mParams.
        assertEquals("2", curpage(history, "params"));
        assertEquals("2", curpage(lock, "mParams"));
    }

    private static void failedPull(Activity screen) throws Exception {
        // Clears the toasts so lastToast stays null until this pull's failure shows one. An older
        // toast then cannot end the wait early.
        ShadowToast.reset();
        assertTrue(pull(content(screen), -1));
        waitFor("the failure", () -> lastToast() != null);
    }

    /** The page the screen's last request asked for. */
    private static String curpage(Activity screen, String field) throws Exception {
        // Reads the screen's private request map by reflection. The field name differs between
        // screens, hence the parameter.
        Field params = screen.getClass().getDeclaredField(field);
        params.setAccessible(true);
        return String.valueOf(((Map<?, ?>) params.get(screen)).get("curpage"));
    }

    private static View content(Activity activity) {
        // The content root includes the toolbar, so the texts gathered start with the screen's
        // title.
        return activity.findViewById(android.R.id.content);
    }

    private static void waitForText(Activity activity, int id, String text) throws Exception {
        // Polls the view's text, since balances arrive from the server after the screen starts.
        waitFor(text, () -> text.equals(text(activity, id)));
    }

    /** Waits for the page's list to hold that many rows; returns the texts the page shows. */
    private static String waitForRows(View page, int rows) throws Exception {
        // Waits for the exact count. A list that passes the count without ever matching it times
        // out.
        waitFor(rows + " rows", () -> find(page, RecyclerView.class).getAdapter().getItemCount() == rows);
        return laidOut(page);
    }
}
