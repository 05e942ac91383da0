/*
 * Links an ISwipeView to a SwipeModel, acting as the model's listener. loadData starts the load
 * and then shows progress; the HomeData list goes unchanged to onNewData, and a failure calls
 * onError with the throwable dropped.
 */
package com.solrodex.seller.user.ui.home.presenter;

import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.HomeData;
import com.solrodex.seller.user.ui.home.model.SwipeModel;
import com.solrodex.seller.user.ui.home.view.ISwipeView;

import java.util.List;

public class SwipePresenter implements OnLoadDataListener<List<HomeData>> {
    private final ISwipeView mView;
    private final SwipeModel mModel;

    public SwipePresenter(ISwipeView view) {
        this.mView = view;
        this.mModel = new SwipeModel();
    }

    public void loadData() {
        mModel.loadData(this);
        mView.onProgress();
    }

    @Override
    public void onSuccess(List<HomeData> data) {
        mView.onNewData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        mView.onError();
    }
}
