package com.solrodex.seller.user.api;

/**
 * A refused or failed server call, raised inside HttpData's result mapping so that it reaches the
 * observer's onError. The screens show its message.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    /**
     * For an answer whose code is neither 200 nor 400: the message names the code and any error
     * text the answer carries.
     */
    public ApiException(HttpResult result) {
        super(result.getError() == null ? "服务器错误(" + result.getCode() + ")"
                : result.getError() + "(" + result.getCode() + ")");
    }
}
