/*
 * Robolectric tests that drive the address screens against a local HTTP server: the address list,
 * the add/edit form, and the area picker the form opens. Each test logs in, starts the list, and
 * moves between activities with inherited helpers and the ones here. The picker's result is handed
 * to the form by hand through the shadow's receiveResult, and the list is paused and resumed to
 * bring it back to the front. Rows are found by the text they show, so assertions name address
 * details rather than positions.
 */
package com.solrodex.seller.user;

import android.app.Activity;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.AreaPickActivity;
import com.solrodex.seller.user.ui.user.ui.AddOrEditAddressActivity;
import com.solrodex.seller.user.ui.user.ui.AddrListActivity;

import org.junit.Test;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, adding and editing with the three-level area picker. */
public class AddressTest extends AppTestBase {

    @Test
    public void addAndEditShowInTheList() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        final AddrListActivity list = start(AddrListActivity.class, null);
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until rows for both expected recipients are bound in the list.
        waitFor("the two addresses", () -> row(rows, "李华") != null && row(rows, "李明") != null);

        click(list, R.id.bottom_btn);
        AddOrEditAddressActivity add = next(list, AddOrEditAddressActivity.class);
        type(add, R.id.edt_name, "王五");
        type(add, R.id.edt_phone, "13700000007");
        type(add, R.id.edt_detail, "中山路 1 号");
        click(add, R.id.edt_pcc);
        pickArea(add, "浙江省", "宁波市", "海曙区");
        click(add, R.id.bottom_btn);
        // isFinishing turns true once the form closes after a successful save.
        waitFor("the saved address", () -> add.isFinishing());
        assertEquals("保存成功", lastToast());
        backTo(list);
        // The new one is the last, below the screen's end: scrolled to.
        waitFor("the new address in the list", () -> {
            // Scrolls inside the condition so each poll brings the last row into a bound view;
            // row() only searches children that exist on screen.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return row(rows, "中山路 1 号") != null;
        });
        rows.scrollToPosition(0);
        // Idling the main looper runs the layout, so the first rows are bound again before row()
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();

        // performClick returns true only if a click listener handled the tap, so this also checks
        // that the update control is wired.
        assertTrue(row(rows, "李明").findViewById(R.id.item_addr_update).performClick());
        AddOrEditAddressActivity edit = next(list, AddOrEditAddressActivity.class);
        assertEquals("广东省 广州市 天河区", text(edit, R.id.edt_pcc));
        type(edit, R.id.edt_detail, "天河路 385 号 1802");
        click(edit, R.id.bottom_btn);
        waitFor("the edited address", () -> edit.isFinishing());
        backTo(list);
        waitFor("the edit in the list", () -> row(rows, "天河路 385 号 1802") != null);
        // The old detail must be gone, so the edit changed the existing address rather than adding
        // a new one.
        assertEquals(null, row(rows, "天河路 385 号 1201"));
    }

    @Test
    public void failedRefreshLetsTheListBePulledAgain() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        AddrListActivity list = start(AddrListActivity.class, null);
        waitFor("the addresses", () -> row(list.findViewById(R.id.recycler_view), "李华") != null);
        View page = list.findViewById(android.R.id.content);
        // With the server stopped, the next refresh fails.
        server.stop();
        pull(page, 1);
        // The first pull starts a refresh that fails; waitFor polls until a pull is accepted
        // again, which shows the failure cleared the refreshing state.
        waitFor("a pull once the refresh failed", () -> pull(page, 1));
    }

    @Test
    public void areaPickedThroughThreeLevelsReachesTheForm() throws Exception {
        login("xinghe", 0, HomeTabActivity.class);
        AddrListActivity list = start(AddrListActivity.class, null);
        click(list, R.id.bottom_btn);
        AddOrEditAddressActivity add = next(list, AddOrEditAddressActivity.class);
        click(add, R.id.edt_pcc);
        // A first province is left for another: the county picked is under the second.
        pickArea(add, "广东省", "北京市", "北京市", "海淀区");
        assertEquals("北京市 北京市 海淀区", text(add, R.id.edt_pcc));
        // Saved without a name, the server's refusal is shown and the form stays.
        click(add, R.id.bottom_btn);
        waitFor("the refusal", () -> "请填写收货人、手机号和详细地址".equals(lastToast()));
        type(add, R.id.edt_name, "王五");
        type(add, R.id.edt_phone, "13700000007");
        type(add, R.id.edt_detail, "中关村大街 1 号");
        click(add, R.id.bottom_btn);
        waitFor("the saved address", () -> add.isFinishing());
        // Reads the list straight from the server; index 2 is taken as the address just saved,
        // after the two the account already had.
        JsonObject saved = ask("act=member_address&op=address_list").getAsJsonObject("datas")
                .getAsJsonArray("address_list").get(2).getAsJsonObject();
        assertEquals("1101", saved.get("city_id").getAsString());
        assertEquals("110108", saved.get("area_id").getAsString());
        assertEquals("北京市 北京市 海淀区", saved.get("area_info").getAsString());
    }

    /** The stand-in's answer to this member's request. */
    static JsonObject ask(String query) throws Exception {
        // The logged-in account's token key is appended as the key parameter.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/mobile/index.php?" + query + "&key="
                + AccountManager.getInstance().getTokenKey());
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * In the picker the form opened, taps the rows named (province, city, county; an earlier
     * province may come first), confirms, and hands the result back to the form.
     */
    static void pickArea(Activity form, String... names) throws Exception {
        AreaPickActivity picker = next(form, AreaPickActivity.class);
        int[] columns = {R.id.recycler_view_pro, R.id.recycler_view_city, R.id.recycler_view_county};
        for (int i = 0; i < names.length; i++) {
            // Maps names to columns so the last three land in province, city and county. With 4
            // names, i = 0 and i = 1 both give column 0 (max(0, -1) and 0), i = 2 gives 1 and i =
            // 3 gives 2; with 3 names, column i.
            RecyclerView column = picker.findViewById(columns[Math.max(0, i - names.length + 3)]);
            String name = names[i];
            // A column's rows may appear only after the previous tap has loaded them, so each name
            // is waited for.
            waitFor(name, () -> row(column, name) != null);
            assertTrue(row(column, name).performClick());
        }
        click(picker, R.id.tv_confirm);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself: this feeds the picker's
        // result code and intent to the form's onActivityResult, matched by the intent that
        // started the picker.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The list's row that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        // Only bound children are searched, so rows scrolled off screen are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text view under root that shows this text, or null. */
    static View withText(View root, String text) {
        // Exact match on the whole text, searched depth first; the first match in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list comes to the front again once the form has closed. */
    private static void backTo(Activity list) {
        // Runs the list's onPause and then its onResume, as when it returns to the front after the
        // form closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
    }
}
