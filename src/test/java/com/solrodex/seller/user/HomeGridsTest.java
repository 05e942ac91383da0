/*
 * Checks the three home grids reached after login by role: member 0, seller 1, alliance 2. Each
 * page is found among the home activity's fragments. Its RecyclerView is laid out on a 1080 by
 * 8000 frame so every row is bound, and row 0 carries the three header buttons. opens clicks a
 * header or cell, takes the intent the home recorded, starts that activity and checks its toolbar
 * title. The seller and alliance counts are compared with what the server's member_index center
 * call returns for the same token, fetched directly over HTTP.
 */
package com.solrodex.seller.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.allian.AllianHomeFragment;
import com.solrodex.seller.user.ui.allian.AllianInfoActivity;
import com.solrodex.seller.user.ui.allian.AllianLowerLevelActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.PayQRCodeActiviy;
import com.solrodex.seller.user.ui.seller.ui.PurseHistoryActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerHomeFragment;
import com.solrodex.seller.user.ui.seller.ui.SellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerLockPersonActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerOrderActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerTradeRecordActivity;
import com.solrodex.seller.user.ui.user.ui.AddrListActivity;
import com.solrodex.seller.user.ui.user.ui.ShareQRCodeActiviy;
import com.solrodex.seller.user.ui.user.ui.UserGuidActivity;
import com.solrodex.seller.user.ui.user.ui.UserInfoActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyBonusActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyDrainOrderActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyFragment;
import com.solrodex.seller.user.ui.user.ui.UserMyOrderActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyPartnerActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyPurseActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyShareActivity;
import com.solrodex.seller.user.utils.SharePrefUtil;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member centre, the seller home and the alliance home, each a grid whose
 * header and cells open their screens.
 */
public class HomeGridsTest extends AppTestBase {

    @Test
    public void memberCentreOpensEveryScreenAndShowsTheLatestTrades() throws Exception {
        HomeTabActivity home = login("xinghe", 0, HomeTabActivity.class);
        // The tab click only queues the fragment switch; page() idles the looper so it is applied
        // before the fragment is looked up.
        home.findViewById(R.id.rb_my).performClick();
        final Fragment page = page(home, UserMyFragment.class);
        // Page 1 of the member's records, newest first, under the 交易记录 row (position 11).
        waitFor("the member's trade records", () -> "分享分成 赵强".equals(text(row(page, 12), R.id.tv_desc)));
        // 16 rows: positions 0 to 11 are the header, the cells and the trade record row, and 12 to
        // 15 are the four trades.
        assertEquals(16, list(page).getAdapter().getItemCount());
        assertEquals("消费 天河小厨", text(row(page, 15), R.id.tv_desc));
        assertEquals("-48.00", text(row(page, 15), R.id.tv_count));
        // A trade row opens nothing.
        row(page, 12).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so null here means the
        // row click started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        opens(home, header(page, 0), UserInfoActivity.class, "用户信息");
        // The FLAG extra differs by home: 1 from the member centre, 0 from the seller home, 2 from
        // the alliance home.
        assertEquals(1, opens(home, header(page, 1), PayQRCodeActiviy.class, "收款码").getIntent().getIntExtra(Constants.FLAG, -1));
        opens(home, header(page, 2), SellerPurseActivity.class, "钱包");
        List<Class<? extends Activity>> screens = Arrays.asList(UserMyOrderActivity.class, UserMyDrainOrderActivity.class, UserMyShareActivity.class,
                UserMyPurseActivity.class, UserMyBonusActivity.class, UserMyPartnerActivity.class, AddrListActivity.class,
                ShareQRCodeActiviy.class, UserGuidActivity.class);
        String[] titles = {"我的订单", "个人中心-引流订单", "个人中心-锁客人数", "钱包", "个人中心-利润分成", "个人中心-合伙人",
                "我的地址", "我的分享码", "个人中心-购物指南"};
        // Rows 2 to 10 open these nine screens in order, paired with titles by index. Row 11 is
        // checked separately.
        for (int i = 0; i < screens.size(); i++) {
            opens(home, row(page, 2 + i), screens.get(i), titles[i]);
        }
        opens(home, row(page, 11), SellerTradeRecordActivity.class, "交易记录");
    }

    @Test
    public void sellerHomeShowsTodaysCountsAndTradesAndOpensItsScreens() throws Exception {
        HomeTabActivity home = login("13800000004", 1, HomeTabActivity.class);
        final Fragment page = page(home, SellerHomeFragment.class);
        // Fetched once before the wait. The wait then polls until the grid shows these same
        // figures.
        final JsonObject counts = center();
        // Both conditions must hold before the other cells are compared: the takings in cell 2 and
        // the first trade in row 9.
        waitFor("the seller's counts and records", () -> counts.get("av_amount").getAsString().equals(cell(page, 2))
                && "收款 赵强".equals(text(row(page, 9), R.id.tv_desc)));
        assertEquals(counts.get("order").getAsString(), cell(page, 3));
        assertEquals(counts.get("inviter").getAsString(), cell(page, 4));
        // Row 9 is the first trade, so 14 rows means five trades at positions 9 to 13.
        assertEquals(14, list(page).getAdapter().getItemCount());
        // The header shows the store's payment code, fetched and kept without opening 收款码.
        final String qr = "http://127.0.0.1:" + server.port() + "/qrcode/pay_1004.png";
        // The wait covers both the address saved under QR_CODE_URL and an image actually set on
        // the header's iv_qrcode.
        waitFor("the header's code", () -> qr.equals(SharePrefUtil.getString(Constants.QR_CODE_URL, ""))
                && ((ImageView) row(page, 0).findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // 今日收款 opens nothing; 今日引流 opens the orders.
        row(page, 2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        opens(home, header(page, 0), SellerInfoActivity.class, "商家信息");
        // A zero here tells this home apart from the member centre's 1 and the alliance's 2.
        assertEquals(0, opens(home, header(page, 1), PayQRCodeActiviy.class, "收款码").getIntent().getIntExtra(Constants.FLAG, -1));
        opens(home, header(page, 2), SellerPurseActivity.class, "钱包");
        opens(home, row(page, 3), SellerOrderActivity.class, "商家订单");
        opens(home, row(page, 5), SellerTradeRecordActivity.class, "交易记录");
        opens(home, row(page, 6), UserMyDrainOrderActivity.class, "个人中心-引流订单");
        opens(home, row(page, 7), SellerLockPersonActivity.class, "锁客人数");
    }

    @Test
    public void allianceHomeShowsItsTakingsPrefetchesItsCodeAndOpensItsScreens() throws Exception {
        HomeTabActivity home = login("13800000005", 2, HomeTabActivity.class);
        final Fragment page = page(home, AllianHomeFragment.class);
        final JsonObject counts = center();
        // The alliance's code is kept under its own key, QR_CODE_URL_ALLIAN, apart from the
        // seller's.
        final String qr = "http://127.0.0.1:" + server.port() + "/qrcode/joinin_1005.png";
        waitFor("the takings and the QR address", () -> counts.get("av_amount").getAsString().equals(cell(page, 2))
                && SharePrefUtil.getString(Constants.QR_CODE_URL_ALLIAN, "").equals(qr));

        opens(home, header(page, 0), AllianInfoActivity.class, "加盟商信息");
        assertEquals(2, opens(home, header(page, 1), PayQRCodeActiviy.class, "收款码").getIntent().getIntExtra(Constants.FLAG, -1));
        opens(home, header(page, 2), SellerPurseActivity.class, "钱包");
        // Rows 3 to 7 open these five screens, paired with titles by index.
        List<Class<? extends Activity>> screens = Arrays.asList(SellerInfoActivity.class, AllianLowerLevelActivity.class, PurseHistoryActivity.class,
                UserMyDrainOrderActivity.class, SellerLockPersonActivity.class);
        String[] titles = {"加盟商信息", "我的下级", "交易记录", "个人中心-引流订单", "锁客人数"};
        for (int i = 0; i < screens.size(); i++) {
            opens(home, row(page, 3 + i), screens.get(i), titles[i]);
        }
    }

    private static Fragment page(HomeTabActivity home, Class<? extends Fragment> type) {
        // Commits any fragment change a click just queued. Without this the new page might not be
        // in the list yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns the first attached fragment of that type, hidden or not. The test fails if there
        // is none.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static RecyclerView list(Fragment page) {
        // getView is null until the fragment has created its view, so this is only called after
        // page() found it.
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    /** Lays the whole list out, tall enough for every row, and gives the row's view. */
    private static View row(Fragment page, int position) {
        RecyclerView list = list(page);
        // At 8000 pixels high every row gets a view holder, so any position in range is found. A
        // position past the last row gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View header(Fragment page, int n) {
        int[] ids = {R.id.tv_my_head_0, R.id.tv_my_head_1, R.id.tv_my_head_2};
        // n picks one of the three header buttons in row 0. Any n outside 0 to 2 throws.
        return row(page, 0).findViewById(ids[n]);
    }

    private static String text(View row, int id) {
        // A row not yet bound gives null, so the waits keep polling instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The count under a grid cell's label. */
    private static String cell(Fragment page, int position) {
        // row() lays the list out again on each call, so the value read is the current one.
        return text(row(page, position), R.id.item_type_grid_sub_text);
    }

    /** Clicks the view and starts the screen it asks for, which must set up and show its title. */
    private static <T extends Activity> T opens(HomeTabActivity home, View view, Class<T> expected, String title) {
        // performClick returns false when the view has no click listener, which fails here before
        // the intent is read.
        assertTrue(view.performClick());
        // If the click started nothing, started is null and the next line throws.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T screen = start(expected, started);
        // String.valueOf turns the title CharSequence into a String. Without it, equals fails
        // between a String and another CharSequence type even when the characters match.
        assertEquals(title, String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));
        return screen;
    }

    /** What the stand-in counts for today for the logged-in account. */
    private static JsonObject center() throws Exception {
        // Asks with the logged-in token, so the figures are for the same account the page shows.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/mobile/index.php?act=member_index&op=center&key="
                + AccountManager.getInstance().getTokenKey());
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The counts sit under the response's datas object. The stream is closed by
            // try-with-resources.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("datas");
        }
    }
}
