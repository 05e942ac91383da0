/*
 * Share type codes plus one static listener slot held for the whole process.
 */
package com.solrodex.seller.user.share;

public class ShareHelper {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_USERINFO = 2;
    public static IShareListener listener;
    public static final int SHARE = 3;
}
