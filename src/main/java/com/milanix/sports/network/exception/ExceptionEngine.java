/*
 * Turns any throwable from a request into an ApiException. An ApiException passes through
 * unchanged. Other errors are checked in order against HTTP, JSON-parsing, connection and timeout
 * failures, and each gets its own code and a fixed message; anything else falls to code 1000.
 */
package com.milanix.sports.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * DES: 异常处理, maps a request error to an ApiException with its own code and message.
 * An HTTP error keeps its HTTP status as the code.
 */
public class ExceptionEngine {

    /**
     * These codes start at 1000, so they stay apart from HTTP statuses such as 404, which an
     * HttpException keeps as its code.
     */
    public static final int UN_KNOWN_ERROR = 1000;
    public static final int ANALYTIC_SERVER_DATA_ERROR = 1001;
    public static final int CONNECT_ERROR = 1002;
    public static final int TIME_OUT_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        // Returning the same instance keeps the code and message of an error that is already
        // mapped, so mapping it twice changes nothing.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setMsg("网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("连接失败");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, TIME_OUT_ERROR);
            ex.setMsg("网络连接超时");
        } else {
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("未知错误");
        }
        return ex;
    }
}
