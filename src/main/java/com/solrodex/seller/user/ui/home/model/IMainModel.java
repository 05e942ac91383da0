/*
 * Loads data and reports it to the listener passed in.
 */
package com.solrodex.seller.user.ui.home.model;

import com.solrodex.seller.user.api.OnLoadDataListener;

public interface IMainModel {
    void loadData(OnLoadDataListener listener);
}
