package com.milanix.sports.network.request;

import com.google.gson.JsonElement;

/**
 * DES: 响应实体 {code, msg, data, profit, personNumber}
 * Like HttpResponse, plus the top-level profit and personNumber of user/myER (ExtensionInfo).
 */
public class HttpSingleResponse {

    private int code;
    private String msg;
    private JsonElement data;
    private JsonElement profit;
    private JsonElement personNumber;

    @Override
    public String toString() {
        return "HttpSingleResponse{code=" + code + ", msg='" + msg + "', data=" + data
                + ", profit=" + profit + ", personNumber=" + personNumber + "}";
    }
}
