/*
 * Logs in with the alliance role, spinner position 2, and checks two of its screens. The info
 * screen fills its rows once the server answers. The lower-level screen, with no rows to show,
 * holds a single visible empty page inside its LoadingLayout.
 */
package com.solrodex.seller.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodex.seller.user.ui.allian.AllianInfoActivity;
import com.solrodex.seller.user.ui.allian.AllianLowerLevelActivity;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.widget.LoadingLayout;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The alliance's store, and AllianLowerLevelActivity. */
public class AllianTest extends AppTestBase {

    @Test
    public void allianceInfoShowsTheStore() throws Exception {
        login("13800000005", 2, HomeTabActivity.class);
        final AllianInfoActivity info = start(AllianInfoActivity.class, null);
        assertEquals("加盟商信息", ((Toolbar) info.findViewById(R.id.toolbar)).getTitle());
        // The rows are filled only after the server replies, so the store name is polled first.
        // The other rows are read only once it is there.
        waitFor("the store", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "天河区加盟中心".equals(right(info, R.id.stv_store_name));
            }
        });
        assertEquals("区域加盟", right(info, R.id.stv_trade));
        // The address row shows the area the alliance joined for.
        assertEquals("广东省 广州市 天河区", right(info, R.id.stv_store_addr));
        assertEquals("刘洋", right(info, R.id.stv_contact));
        assertEquals("13800000005", right(info, R.id.stv_contact_phone));
    }

    @Test
    public void lowerLevelShowsItsEmptyPage() throws Exception {
        login("13800000005", 2, HomeTabActivity.class);
        AllianLowerLevelActivity lower = start(AllianLowerLevelActivity.class, null);
        assertEquals("我的下级", ((Toolbar) lower.findViewById(R.id.toolbar)).getTitle());
        LoadingLayout loading = (LoadingLayout) lower.findViewById(R.id.loading);
        // Exactly one child, and it is the visible empty-state text, so nothing else was added
        // next to it.
        assertEquals(1, loading.getChildCount());
        View page = loading.getChildAt(0);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("暂无数据", ((TextView) page).getText().toString());
    }

    /**
     * Reads child 1 of the row's ViewGroup as the row's value. A row with fewer than two children,
     * or with a non-TextView there, throws and fails the test.
     */
    private static String right(AllianInfoActivity info, int row) {
        return ((TextView) ((ViewGroup) info.findViewById(row)).getChildAt(1)).getText().toString();
    }
}
