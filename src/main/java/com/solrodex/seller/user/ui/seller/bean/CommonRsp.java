package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * Answer of the calls that return no data of their own. Inside HttpResult it carries url for the
 * QR calls; read raw it is the guide answer (datas is the guide address) or the withdraw answer
 * (success "1", datas the server's message).
 */
public class CommonRsp extends BaseRsp {

    private String url;
    private String success;
    private String datas;

    public String getUrl() {
        return url;
    }

    public String getSuccess() {
        return success;
    }

    public String getDatas() {
        return datas;
    }
}
