/*
 * Builds shared views, currently an inflated empty-page view carrying a caller-supplied message.
 */
package com.solrodex.seller.user.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrodex.seller.user.R;

/**
 * 通用视图工具类
 */

public class ViewUtils {

    /**
     * The inflated layout needs a TextView with id empty_text, since its text is set directly.
     */
    public static View getCommonEmptyView(Context context, String text) {
        View view = View.inflate(context, R.layout.widget_empty_page, null);
        TextView tvText = view.findViewById(R.id.empty_text);
        tvText.setText(text);
        return view;
    }
}
