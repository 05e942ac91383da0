/*
 * Callback pair for loading a T: onSuccess gets the result, onFailure the error.
 */
package com.solrodex.seller.user.api;

public interface OnLoadDataListener<T> {
    void onSuccess(T data);
    void onFailure(Throwable e);
}
