/*
 * Same bridge as for the home blocks, but for the swipe entries: HttpData emits the list into
 * onNext, which passes it on unchanged, while errors go to onFailure.
 */
package com.solrodex.seller.user.ui.home.model;

import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.HomeData;

import java.util.List;

import rx.Observer;

/**
 * Loads the swipe list and hands it, or the failure, to the listener.
 */
public class SwipeModel implements IMainModel {

    @Override
    public void loadData(final OnLoadDataListener listener) {
        HttpData.getInstance().getSwipeList(new Observer<List<HomeData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(List<HomeData> data) {
                listener.onSuccess(data);
            }
        });
    }
}
