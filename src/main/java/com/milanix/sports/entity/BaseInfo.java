package com.milanix.sports.entity;

/**
 * A reply whose data is a plain value (a token, a number); Gson reads a JSON number into the
 * String field as its text.
 */
public class BaseInfo {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
