package com.solrodex.seller.user.pay;

import com.solrodex.seller.user.base.BaseApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the prepay order set by setModel to WeChat and passes WeChat's answer to the
 * listener. One instance for the app, so the listener registered last gets the result.
 */
public class WeixinPayEntry implements PayEntry, IWXAPIEventHandler {

    private static WeixinPayEntry sInstance;

    private final IWXAPI mApi;
    private OnPayListener mListener;
    private WeixinPayModel mModel;

    /**
     * The prepay order as the server signed it.
     */
    public static class WeixinPayModel {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }

    private WeixinPayEntry() {
        mApi = WXAPIFactory.createWXAPI(BaseApplication.getContext(), WeixinShare.WEIXIN_APP_ID);
        mApi.registerApp(WeixinShare.WEIXIN_APP_ID);
        mApi.setEventHandler(this);
    }

    public static synchronized WeixinPayEntry getInstance() {
        if (sInstance == null) {
            sInstance = new WeixinPayEntry();
        }
        return sInstance;
    }

    @Override
    public void registerListener(OnPayListener listener) {
        mListener = listener;
    }

    public void setModel(WeixinPayModel model) {
        mModel = model;
    }

    @Override
    public void pay() {
        PayReq req = new PayReq();
        req.appId = mModel.appid;
        req.partnerId = mModel.partnerid;
        req.prepayId = mModel.prepayid;
        req.packageValue = mModel.packageValue;
        req.nonceStr = mModel.noncestr;
        req.timeStamp = mModel.timestamp;
        req.sign = mModel.sign;
        // A request that does not reach WeChat fails at once.
        if (!mApi.sendReq(req)) {
            PayResp resp = new PayResp();
            resp.errCode = PayResp.ERR_COMM;
            resp.errStr = "微信支付请求未发出";
            onResp(resp);
        }
    }

    @Override
    public void onResp(PayResp resp) {
        if (mListener != null) {
            mListener.onPayResult(TYPE_WEIXIN, resp.errCode, resp.errStr);
        }
    }
}
