// Stand-in for the WeChat SDK's WXAPIFactory, written from this app's callers: WeChat is not here, so no pay completes.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String TAG = "WXAPI";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * The api answers each pay request, on the main thread, as a user who left WeChat's pay page
     * without paying: ERR_USER_CANCEL.
     */
    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered = appId;
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String appId) {
                registered = appId;
                Log.d(TAG, "registerApp " + appId);
                return true;
            }

            @Override
            public boolean sendReq(final PayReq req) {
                Log.d(TAG, "sendReq " + req.prepayId + " from " + registered);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            PayResp resp = new PayResp();
                            resp.errCode = PayResp.ERR_USER_CANCEL;
                            resp.errStr = "用户取消";
                            handler.onResp(resp);
                        }
                    }
                });
                return true;
            }

            @Override
            public void setEventHandler(IWXAPIEventHandler handler) {
                this.handler = handler;
            }
        };
    }
}
