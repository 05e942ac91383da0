/*
 * Relays login-screen requests from the view to LoginModel and sends the results back. Each method
 * wraps the view in an anonymous OnLoadDataListener and passes the caller's parameter map on
 * unchanged. Success goes to the view callback of the same name, and failure goes to onError.
 */
package com.solrodex.seller.user.ui.login.presenter;

import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;
import com.solrodex.seller.user.ui.login.model.LoginModel;
import com.solrodex.seller.user.ui.login.view.ILoginView;

import java.util.Map;

public class LoginPresenter implements ILoginPresenter {
    /**
     * Every callback reaches this view, which the presenter holds for its whole life.
     */
    private final ILoginView mView;
    private final LoginModel mModel;

    public LoginPresenter(ILoginView view) {
        this.mView = view;
        // Each presenter creates its own model instead of taking one as an argument.
        mModel = new LoginModel();
    }

    @Override
    public void register(Map<String, String> params) {
        mModel.register(new OnLoadDataListener<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {
                mView.onRegister(data);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.onError(e);
            }
        }, params);
    }

    @Override
    public void login(Map<String, String> params) {
        mModel.login(new OnLoadDataListener<LoginRsp>() {

            @Override
            public void onSuccess(LoginRsp data) {
                mView.onLogin(data);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.onError(e);
            }
        }, params);
    }

    @Override
    public void getSmsCode(Map<String, String> params) {
        mModel.getSmsCode(new OnLoadDataListener<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {
                // The returned LoginRsp is dropped; the view is only told that the code was sent.
                mView.onSmsCode();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.onError(e);
            }
        }, params);
    }
}
