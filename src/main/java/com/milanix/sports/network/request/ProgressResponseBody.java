package com.milanix.sports.network.request;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * DES: 下载响应体, a ResponseBody over another. Nothing in the app reads a progress figure, so it
 * only hands the wrapped body through.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return responseBody.source();
    }
}
