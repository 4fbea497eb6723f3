/*
 * Lets each request proceed, then rebuilds its response with the body wrapped in
 * ProgressResponseBody, leaving status and headers as they were.
 */
package com.milanix.sports.network.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * DES: 下载拦截器, wraps each response body in a ProgressResponseBody.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }
}
