package com.solrodex.seller.user.bean;

/**
 * Base of the response beans. code is read from the answers the screens take raw; error holds the
 * refusal text, and a bean carried inside HttpResult keeps it so that HttpData can read it back
 * out of datas on a 400.
 */
public class BaseRsp {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
