package com.solrodex.seller.user.ui.login.model;

import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;

import java.util.Map;

/**
 * Login-screen requests. Each method returns nothing and reports its outcome through the listener
 * it is given.
 */
public interface ILoginModel {

    /**
     * 登录
     * @param onLoadDataListener
     * @param params
     */
    void login(OnLoadDataListener onLoadDataListener, Map<String, String> params);

    /**
     * 获取验证码
     * @param onLoadDataListener
     * @param params
     */
    void getSmsCode(OnLoadDataListener<LoginRsp> onLoadDataListener, Map<String, String> params);

    /**
     * 验证码注册
     * @param onLoadDataListener
     * @param params
     */
    void register(OnLoadDataListener onLoadDataListener, Map<String, String> params);
}
