package com.solrodex.seller.user.api;

/**
 * The shop server's envelope: {"code":200,"datas":…}. A refusal comes as code 400 with the text
 * in datas.error; HttpData reads it by parsing datas again as an HttpResult, which is what error
 * is here for.
 */
public class HttpResult<T> {

    private int code;
    private T datas;
    private String error;

    public int getCode() {
        return code;
    }

    public T getDatas() {
        return datas;
    }

    public String getError() {
        return error;
    }
}
