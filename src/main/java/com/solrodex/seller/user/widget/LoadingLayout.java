/*
 * A frame that shows either its own XML children as content, an empty page, or an error page that
 * reloads on a tap, switching between them by visibility rather than by removing views. Pages are
 * built on first use and attached once. setStatus does the switching, and setEmptyPage applies the
 * current status again.
 */
package com.solrodex.seller.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 加载状态布局: XML 里的子 View 是内容, 另有空页面和错误页面
 */
public class LoadingLayout extends FrameLayout {

    private View mEmptyPage;
    private View mErrorPage;
    /**
     * Last status passed to setStatus, starting at 0; setEmptyPage reapplies it.
     */
    private int mStatus;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the empty page; without one a centred "暂无数据" is used.
     */
    public void setEmptyPage(View view) {
        if (mEmptyPage != null) {
            removeView(mEmptyPage);
        }
        // The new view is attached right away only when the status is 1; otherwise it waits for
        // the next setStatus(1). A null view brings the default page back on that call.
        mEmptyPage = view;
        setStatus(mStatus);
    }

    /**
     * 0 shows the content, 1 the empty page, 2 the error page, which reloads on a tap.
     */
    public void setStatus(int status) {
        mStatus = status;
        if (status == 1 && mEmptyPage == null) {
            mEmptyPage = textPage("暂无数据");
        } else if (status == 2 && mErrorPage == null) {
            mErrorPage = textPage("加载失败，点击重试");
            mErrorPage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReloadListener != null) {
                        mOnReloadListener.onReload(v);
                    }
                }
            });
        }
        // Any status other than 1 or 2 selects no page, and so shows the content just as 0 does.
        View page = status == 1 ? mEmptyPage : status == 2 ? mErrorPage : null;
        // The parent check keeps a page from being added a second time when the same status is set
        // again.
        if (page != null && page.getParent() == null) {
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != mEmptyPage && child != mErrorPage;
            // Each child that is neither page counts as content. With status 2 only the error page
            // stays visible; with 0 every content child becomes visible and both pages are gone.
            child.setVisibility(child == page || (page == null && content) ? VISIBLE : GONE);
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    private View textPage(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
