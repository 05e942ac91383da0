package com.solrodex.seller.user.ui.login.view;

import com.solrodex.seller.user.ui.login.bean.LoginRsp;

/**
 * 登录界面接口
 */
public interface ILoginView {

    /**
     * 登录成功
     * @param rsp
     */
    void onLogin(LoginRsp rsp);

    /**
     * 获取短信验证码成功
     */
    void onSmsCode();

    /**
     * 注册成功
     * @param rsp
     */
    void onRegister(LoginRsp rsp);

    /**
     * 出错
     * @param e
     */
    void onError(Throwable e);

}
