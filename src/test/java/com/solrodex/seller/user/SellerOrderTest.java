package com.solrodex.seller.user;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerOrderActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's order list; a pull down refreshes, a pull up loads more, and each closes again. */
public class SellerOrderTest extends AppTestBase {

    @Test
    public void refreshAndLoadMoreCloseAgain() throws Exception {
        login("13800000004", 1, HomeTabActivity.class);
        SellerOrderActivity orders = start(SellerOrderActivity.class, null);
        assertEquals("商家订单", ((Toolbar) orders.findViewById(R.id.toolbar)).getTitle());
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        SmartRefreshLayout layout = (SmartRefreshLayout) orders.findViewById(R.id.refreshLayout);

        assertTrue(drag(layout, 300) > 0);
        // While the refresh runs no other pull starts; it closes after its delay.
        assertEquals(0, drag(layout, 300), 0);
        assertEquals(0, drag(layout, -300), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertTrue(drag(layout, -300) < 0);
        assertEquals(0, drag(layout, -300), 0);
        assertEquals(0, drag(layout, 300), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(drag(layout, -300) < 0);
    }

    /** A finger pulling the list by dy pixels; returns how far the list followed it. */
    private static float drag(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        float followed = layout.getChildAt(0).getTranslationY();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        return followed;
    }
}
