/*
 * Resolves a colour resource to its ARGB value through the application-wide context from
 * BaseApplication, so callers need no Context.
 */
package com.solrodex.seller.user.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.solrodex.seller.user.base.BaseApplication;

public class UIUtil {

    /**
     * The colour value of a colour resource.
     */
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }
}
