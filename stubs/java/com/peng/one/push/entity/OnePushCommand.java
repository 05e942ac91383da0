// Stand-in for OnePush's OnePushCommand, written from this app's callers: the result of a push command (register...).
package com.peng.one.push.entity;

public class OnePushCommand {

    private final String type;
    private final int resultCode;
    private final String token;

    public OnePushCommand(String type, int resultCode, String token) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
    }

    @Override
    public String toString() {
        return "OnePushCommand{type='" + type + "', resultCode=" + resultCode + ", token='" + token + "'}";
    }
}
