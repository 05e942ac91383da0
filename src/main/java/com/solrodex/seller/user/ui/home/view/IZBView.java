package com.solrodex.seller.user.ui.home.view;

/**
 * Same callbacks as IMainView. ZBPresenter calls onNewData and onError.
 */
public interface IZBView {
    void onError() ;
    void onNewData(Object data);
    void onProgress();
}
