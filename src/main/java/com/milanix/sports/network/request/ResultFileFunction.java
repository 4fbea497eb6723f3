/*
 * Wraps each downloaded ResponseBody in a ProgressResponseBody, which is the type
 * RxFileObserver.onNext casts to.
 */
package com.milanix.sports.network.request;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * DES: 包装下载响应体
 */
public class ResultFileFunction implements Function<ResponseBody, Object> {
    @Override
    public Object apply(@NonNull ResponseBody responseBody) throws Exception {
        return new ProgressResponseBody(responseBody);
    }
}
