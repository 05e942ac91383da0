package com.solrodex.seller.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrodex.seller.user.base.BaseApplication;

/**
 * The app's settings. The "persist" pair keeps its values in a file of its own, apart from the
 * account's, for what must outlive a logout (the last known place).
 */
public class SharePrefUtil {

    private static final String PREF_NAME = "config";
    private static final String PREF_NAME_PERSIST = "config_persist";

    private static SharedPreferences prefs(String name) {
        return BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs(PREF_NAME).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs(PREF_NAME).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs(PREF_NAME).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs(PREF_NAME).edit().putInt(key, value).apply();
    }

    public static String getStringPersist(String key, String defValue) {
        return prefs(PREF_NAME_PERSIST).getString(key, defValue);
    }

    public static void putStringPersist(String key, String value) {
        prefs(PREF_NAME_PERSIST).edit().putString(key, value).apply();
    }
}
