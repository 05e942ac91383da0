/*
 * Callbacks SwipePresenter sends: failure, new data as an Object, and progress.
 */
package com.solrodex.seller.user.ui.home.view;

public interface ISwipeView {
    void onError();
    void onNewData(Object data);
    void onProgress();
}
