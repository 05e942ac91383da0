/*
 * Holds one constant: the WeChat application id string.
 */
package com.solrodex.seller.user.pay;

public class WeixinShare {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

}
