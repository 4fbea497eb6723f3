package com.milanix.sports.network.exception;

/**
 * DES: 请求异常, an error code plus a message to show.
 */
public class ApiException extends Exception {

    private int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
