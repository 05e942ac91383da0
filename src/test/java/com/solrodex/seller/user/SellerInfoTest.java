/*
 * Drives the store-info screen for a logged-in seller: it waits for the store to load, checks five
 * rows against their expected values, then edits each row in turn through the edit screen. For
 * each edit the result is handed back by hand, and the test waits until the row shows the new
 * value and a success toast appears. A second test taps a row before anything has loaded and
 * expects no screen to start.
 */
package com.solrodex.seller.user;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solrodex.seller.user.ui.common.EditInfoActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerInfoActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's fields, each edited through EditInfoActivity and shown after the reload. */
public class SellerInfoTest extends AppTestBase {

    @Test
    public void storeFieldsShowAndEachEditIsReloaded() throws Exception {
        login("13800000004", 1, HomeTabActivity.class);
        final SellerInfoActivity info = start(SellerInfoActivity.class, null);
        // Parallel arrays: index i gives a row, the edit screen's title for it, its loaded value
        // and its new value.
        int[] rows = {R.id.stv_trade, R.id.stv_store_addr, R.id.stv_contact, R.id.stv_contact_phone, R.id.stv_store_name};
        String[] titles = {"所属行业", "店铺地址", "联系人", "联系电话", "店铺名称"};
        String[] shown = {"餐饮", "天河区体育西路 88 号", "张伟", "13800000004", "天河小厨"};
        String[] edited = {"快餐", "天河区天河路 1 号", "张小伟", "13900000004", "天河大厨"};
        // The store loads asynchronously, so no row is read until the name row shows its value.
        waitFor("the store", shows(info, R.id.stv_store_name, "天河小厨"));
        for (int i = 0; i < rows.length; i++) {
            assertEquals(shown[i], right(info, rows[i]));
        }
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            EditInfoActivity edit = next(info, EditInfoActivity.class);
            assertEquals(titles[i], ((Toolbar) edit.findViewById(R.id.toolbar)).getTitle());
            assertEquals(shown[i], text(edit, R.id.edt_content));
            // Typed with spaces on both sides, yet the reload below expects the value without
            // them.
            type(edit, R.id.edt_content, " " + edited[i] + " ");
            // The edit screen hands its text back on the back key.
            edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(edit.isFinishing());
            // Robolectric does not route results between activities, so the edit screen's result
            // code and intent are passed to the info screen here.
            shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            waitFor("the reload of " + titles[i], shows(info, rows[i], edited[i]));
            assertEquals("更新成功", lastToast());
        }
    }

    /** An edit row tapped before the store has come opens nothing. */
    @Test
    public void editRowWaitsForTheStore() throws Exception {
        // No login and no wait, so the tap comes before any store data.
        SellerInfoActivity info = start(SellerInfoActivity.class, null);
        click(info, R.id.stv_trade);
        // Null means the tap started no activity.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    private static Callable<Boolean> shows(final SellerInfoActivity info, final int row, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(right(info, row));
            }
        };
    }

    /** The value a SuperTextView row shows on its right. */
    private static String right(SellerInfoActivity info, int row) {
        // Child 1 of the row's view group is taken as the right-hand text, so this depends on the
        // order SuperTextView adds its children.
        TextView right = (TextView) ((android.view.ViewGroup) info.findViewById(row)).getChildAt(1);
        return right.getText().toString();
    }
}
