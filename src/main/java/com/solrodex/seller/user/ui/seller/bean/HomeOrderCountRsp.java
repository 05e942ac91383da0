/*
 * Holds three string values (order, av_amount and inviter) on top of the fields inherited from
 * BaseRsp, each with a getter and a setter.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

public class HomeOrderCountRsp extends BaseRsp {

    /**
     * All three values are kept as strings, so any caller that needs a number must parse it.
     */
    private String order;
    private String av_amount;
    private String inviter;

    /**
     * The constructor takes no arguments, so the fields stay null until a setter fills them.
     */
    public  HomeOrderCountRsp(){}

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getAv_amount() {
        return av_amount;
    }

    public void setAv_amount(String av_amount) {
        this.av_amount = av_amount;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }
}
