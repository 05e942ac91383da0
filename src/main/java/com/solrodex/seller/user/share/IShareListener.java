/*
 * Callback for a share outcome: complete, error with message, or cancel.
 */
package com.solrodex.seller.user.share;

public interface IShareListener {

    void onComplete(String type,int flag);

    void onError(String type,int action,String msg);

    void onCancel(String type, int action);
}
