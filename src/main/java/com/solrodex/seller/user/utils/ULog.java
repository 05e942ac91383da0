package com.solrodex.seller.user.utils;

import android.util.Log;

/**
 * Logging over android.util.Log. Messages go through String.valueOf, since Log refuses a null
 * one and callers log server fields that may be missing.
 */
public class ULog {

    private static final String TAG = "ULog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
