package com.solrodex.seller.user.ui.home.model;

import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.ZBBean;

import java.util.List;

import rx.Observer;

/**
 * Asks the image search host for the images matching query (the search words) and hands them, or
 * the failure, to the listener.
 */
public class ZBModel implements IZBModel {

    @Override
    public void loadData(final OnLoadDataListener listener, String query) {
        HttpData.getInstance().getZhuangBiList(query, new Observer<List<ZBBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(List<ZBBean> data) {
                listener.onSuccess(data);
            }
        });
    }
}
