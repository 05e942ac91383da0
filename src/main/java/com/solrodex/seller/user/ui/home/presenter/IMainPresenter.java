/*
 * Declares the single call that starts a data load.
 */
package com.solrodex.seller.user.ui.home.presenter;

/**
 * 可定义的请求数据方法
 */

public interface IMainPresenter{
    void loadData();
}
