/*
 * Adapts HttpData's Rx callbacks to the listener: each emitted list of home blocks goes to
 * onSuccess, any error to onFailure.
 */
package com.solrodex.seller.user.ui.home.model;

import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.DataBean;

import java.util.List;

import rx.Observer;

/**
 * Loads the home blocks (act=index) and hands them, or the failure, to the listener.
 */
public class MainModel implements IMainModel {

    @Override
    public void loadData(final OnLoadDataListener listener) {
        HttpData.getInstance().getList(new Observer<List<DataBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(List<DataBean> data) {
                listener.onSuccess(data);
            }
        });
    }
}
