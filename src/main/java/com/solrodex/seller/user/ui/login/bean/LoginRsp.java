/*
 * Login response fields added to BaseRsp: username, userId, sms_time and key.
 */
package com.solrodex.seller.user.ui.login.bean;

import com.solrodex.seller.user.bean.BaseRsp;

public class LoginRsp extends BaseRsp {
    public String username;
    public String userId;
    public String sms_time;
    public String key;
}
