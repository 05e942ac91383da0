/*
 * Request fields for login: phone, client, captcha, password and its confirmation, all public
 * strings.
 */
package com.solrodex.seller.user.ui.login.bean;

public class LoginReq {
    public String phone;
    public String client;
    public String captcha;
    public String password;
    public String password_confirm;
}
