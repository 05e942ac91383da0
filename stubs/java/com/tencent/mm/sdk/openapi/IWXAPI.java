// Stand-in for the WeChat SDK's IWXAPI, written from this app's callers: registration and pay requests.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Hands the request to WeChat; true when it was sent. The answer comes to the event handler.
     */
    boolean sendReq(PayReq req);

    void setEventHandler(IWXAPIEventHandler handler);
}
