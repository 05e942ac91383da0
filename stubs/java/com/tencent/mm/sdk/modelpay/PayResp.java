// Stand-in for the WeChat SDK's PayResp, written from this app's callers: WeChat's answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

public class PayResp {

    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
}
