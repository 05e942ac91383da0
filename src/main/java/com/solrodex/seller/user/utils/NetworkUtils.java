/*
 * Asks the system connectivity service one question: whether the active network is connected.
 */
package com.solrodex.seller.user.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrodex.seller.user.base.BaseApplication;

public class NetworkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, for example in airplane mode; the next line turns that
        // into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means the link is up, not that any server can be reached.
        return info != null && info.isConnected();
    }
}
