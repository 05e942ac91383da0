package com.solrodex.seller.user.pay;

/**
 * A way to pay. The result comes to the registered listener on the main thread.
 */
public interface PayEntry {

    int TYPE_WEIXIN = 1;

    void registerListener(OnPayListener listener);

    void pay();

    interface OnPayListener {
        /**
         * @param type    TYPE_WEIXIN
         * @param errCode 0 paid, -1 failed, -2 cancelled
         */
        void onPayResult(int type, int errCode, String info);
    }
}
