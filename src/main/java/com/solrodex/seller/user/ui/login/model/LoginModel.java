/*
 * All three requests share one observer shape built by observer(), which only forwards results;
 * the parameter map goes to HttpData as given, with the observer first for login and register and
 * last for getSmsCode.
 */
package com.solrodex.seller.user.ui.login.model;

import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;

import java.util.Map;

import rx.Observer;

/**
 * The login screen's three requests, each reporting through the listener it is given.
 */
public class LoginModel implements ILoginModel {

    @Override
    public void login(OnLoadDataListener onLoadDataListener, Map<String, String> params) {
        // The listener is declared raw here, so it is passed on to observer() as
        // OnLoadDataListener<LoginRsp> without a type check.
        HttpData.getInstance().login(observer(onLoadDataListener), params);
    }

    @Override
    public void getSmsCode(OnLoadDataListener<LoginRsp> onLoadDataListener, Map<String, String> params) {
        HttpData.getInstance().getSmsCode(params, observer(onLoadDataListener));
    }

    @Override
    public void register(OnLoadDataListener onLoadDataListener, Map<String, String> params) {
        HttpData.getInstance().register(observer(onLoadDataListener), params);
    }

    /**
     * The answer goes to onSuccess, any error (a refusal arrives as an ApiException) to onFailure.
     */
    private static Observer<LoginRsp> observer(final OnLoadDataListener<LoginRsp> listener) {
        // A fresh observer per call, so each request reports only to the listener it was given.
        return new Observer<LoginRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(LoginRsp rsp) {
                listener.onSuccess(rsp);
            }
        };
    }
}
