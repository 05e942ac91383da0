/*
 * A banner that pages through views the caller supplies, hosted in a ViewPager, and passes a tap
 * on any page to one Delegate along with the page's position. Each call to setData sets click
 * listeners on the views and installs a new adapter over the same list. The delegate may be set
 * before or after the data.
 */
package com.solrodex.seller.user.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 轮播图: 每页一个传入的 View, 点击交给 Delegate
 */
public class BGABanner extends FrameLayout {

    private final ViewPager mPager;
    private Delegate mDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The views become the pages, in order. They carry no model, so the delegate gets null for it.
     */
    public void setData(final List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            // Replaces each view's click listener, so any listener the caller set on it earlier no
            // longer fires.
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, v, null, position);
                    }
                }
            });
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object comes back each time, so destroyItem must remove it before
                // the pager adds it again; adding a view that still has a parent throws.
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }
}
