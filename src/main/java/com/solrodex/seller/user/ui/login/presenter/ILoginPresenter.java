/*
 * Login screen actions, each sending a string map of request parameters onward.
 */
package com.solrodex.seller.user.ui.login.presenter;

import java.util.Map;

public interface ILoginPresenter {
    void register(Map<String, String> params);

    void login(Map<String, String> params);

    void getSmsCode(Map<String, String> params);
}
