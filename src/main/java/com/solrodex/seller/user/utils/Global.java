package com.solrodex.seller.user.utils;

import android.content.pm.ApplicationInfo;

import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseApplication;

/**
 * Roles follow the order of LoginActivity's LOGIN_TYPES: 0 消费会员, 1 商家, 2 加盟商.
 */
public class Global {

    /**
     * True in a debuggable build.
     */
    public static boolean debug() {
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isUser() {
        return AccountManager.getInstance().getRole() == 0;
    }

    public static boolean isSeller() {
        return AccountManager.getInstance().getRole() == 1;
    }

    public static boolean isAllian() {
        return AccountManager.getInstance().getRole() == 2;
    }
}
