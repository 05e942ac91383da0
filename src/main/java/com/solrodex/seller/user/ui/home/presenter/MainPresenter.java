/*
 * Links an IMainView to a MainModel. loadData passes this presenter to the model as its listener,
 * success sends the list straight to onNewData, and failure reaches onError without the throwable.
 */
package com.solrodex.seller.user.ui.home.presenter;

import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.DataBean;
import com.solrodex.seller.user.ui.home.model.MainModel;
import com.solrodex.seller.user.ui.home.view.IMainView;

import java.util.List;

public class MainPresenter implements IMainPresenter, OnLoadDataListener<List<DataBean>> {

    private final IMainView mView;
    private final MainModel mModel;

    public MainPresenter(IMainView view){
        mView = view;
        mModel = new MainModel();
    }

    @Override
    public void loadData(){
        mModel.loadData(this);
        // Progress is shown after the model call, so a model that answers at once would deliver
        // data before onProgress.
        mView.onProgress();
    }

    @Override
    public void onSuccess(List<DataBean> data) {
        mView.onNewData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        mView.onError();
    }
}
