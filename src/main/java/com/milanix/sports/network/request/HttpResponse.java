package com.milanix.sports.network.request;

import com.google.gson.JsonElement;

/**
 * DES: 响应实体 {code, msg, data}
 * data is kept as a JsonElement so that ResultTextFunction writes it back exactly as the server
 * sent it (a String stays a String, 5 stays 5).
 */
public class HttpResponse {

    private int code;
    private String msg;
    private JsonElement data;

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
