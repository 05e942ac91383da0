/*
 * A horizontally scrolling tab row bound to a ViewPager: one text tab per page title, with the
 * current tab tinted and underlined. A tap on a tab moves the pager, and the pager's page-change
 * callback recolours the tabs, scrolls the chosen one to the centre and redraws, so both sides
 * stay in step. The underline is painted in onDraw from the pager's current item, not from a
 * stored selection.
 */
package com.solrodex.seller.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏: 每页一个标签, 选中的标签变色并加下划线
 */
public class PagerSlidingTabStripExtend extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFF44336;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;

    public PagerSlidingTabStripExtend(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weighted tabs stretch across the full width when they are fewer
        // than the strip can hold.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips its own onDraw by default; without this the underline would never be
        // painted.
        setWillNotDraw(false);
        mPaint.setColor(COLOR_SELECTED);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per page title of the pager's adapter, which must be set first.
     */
    public void setViewPager(final ViewPager pager) {
        mPager = pager;
        // Old tabs are cleared, so a second call builds the row again from the adapter.
        mTabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = dp(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Weight 1 on wrap-content tabs shares any leftover width equally among them when they
            // fit.
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the tab of the page already showing, since no page change has fired yet.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 500, 100 wide, in a strip 400 wide gives 500 - (400 -
            // 100) / 2 = 350. smoothScrollTo clamps the value to the scroll range, so tabs at the
            // ends stop at the edge.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mPager == null ? null : mTabs.getChildAt(mPager.getCurrentItem());
        if (tab != null) {
            // A bar 2dp high along the bottom edge under the current tab. It is drawn in content
            // coordinates, so it scrolls with the tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), mPaint);
        }
    }

    /**
     * Converts dp to pixels by truncation, e.g. 12dp at density 1.5 gives 18px.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
