package com.solrodex.seller.user.ui.home.model;

import com.solrodex.seller.user.api.OnLoadDataListener;

/**
 * Like IMainModel, but the caller supplies the search words.
 */
public interface IZBModel {
    void loadData(OnLoadDataListener listener , String query);
}
