package com.solrodex.seller.user.ui.user.bean;

import com.google.gson.annotations.SerializedName;
import com.solrodex.seller.user.bean.BaseRsp;

/**
 * A signed WeChat prepay order (act=recharge_app, op=recharge_wxpay). The JSON key "package" is a
 * Java keyword, so it is read into packageX.
 */
public class PayModel extends BaseRsp {

    private String appid;
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private long timestamp;
    private String prepayid;
    private String sign;
    private String noncestr;

    public String getAppid() {
        return appid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * PayActivity shows this text before it starts the payment.
     */
    @Override
    public String toString() {
        return "PayModel{appid=" + appid + ", package=" + packageX + ", partnerid=" + partnerid
                + ", timestamp=" + timestamp + ", prepayid=" + prepayid + ", sign=" + sign
                + ", noncestr=" + noncestr + "}";
    }
}
