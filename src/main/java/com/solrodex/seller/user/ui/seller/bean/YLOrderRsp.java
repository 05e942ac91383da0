package com.solrodex.seller.user.ui.seller.bean;

/**
 * One row of the drain orders (act=member_index, op=my_yinliu): purchases made, orders due and
 * orders already received.
 */
public class YLOrderRsp {

    private String buy;
    private String onum;
    private String num;

    public String getBuy() {
        return buy;
    }

    public String getOnum() {
        return onum;
    }

    public String getNum() {
        return num;
    }
}
