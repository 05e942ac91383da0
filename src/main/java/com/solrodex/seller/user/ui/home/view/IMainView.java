/*
 * Callbacks a view receives from MainPresenter: failure, new data, or progress.
 */
package com.solrodex.seller.user.ui.home.view;

/**
 * 自定义错误信息，异常，重新开始请求数据，和加载结束，然后通过抽象出来即可了
 */

public interface IMainView {
     void onError() ;
     void onNewData(Object data);
     void onProgress();
}
