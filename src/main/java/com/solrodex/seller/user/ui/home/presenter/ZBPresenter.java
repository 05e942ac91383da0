/*
 * Forwards a caller's query to a ZBModel. Each loadData call builds its own anonymous listener, so
 * the presenter itself is not a listener. The ZBBean list goes unchanged to the view, and a
 * failure reaches IZBView with its throwable discarded.
 */
package com.solrodex.seller.user.ui.home.presenter;

import com.solrodex.seller.user.api.OnLoadDataListener;
import com.solrodex.seller.user.bean.ZBBean;
import com.solrodex.seller.user.ui.home.model.ZBModel;
import com.solrodex.seller.user.ui.home.view.IZBView;

import java.util.List;

/**
 * 和MainPresenter有稍微出入
 */
public class ZBPresenter {
    private final IZBView mView;
    private final ZBModel mModel;

    public ZBPresenter(IZBView view){
        mView = view;
        mModel = new ZBModel();
    }

    /**
     * Data goes to onNewData and a failure to onError; onProgress of IZBView is never called here.
     */
    public void loadData(String query){
        mModel.loadData(new OnLoadDataListener<List<ZBBean>>() {
            @Override
            public void onSuccess(List<ZBBean> data) {
                mView.onNewData(data);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.onError();
            }
        }, query);
    }
}
