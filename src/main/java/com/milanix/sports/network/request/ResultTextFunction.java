/*
 * Logs each HttpResponse through its toString and re-serializes it with Gson, so the stream emits
 * a JSON String typed as Object.
 */
package com.milanix.sports.network.request;

import com.google.gson.Gson;
import com.milanix.sports.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * DES: 解析文本
 */

public class ResultTextFunction implements Function<HttpResponse, Object> {

    @Override
    public Object apply(@NonNull HttpResponse httpResponse) throws Exception {
        LogUtils.i("response=" + httpResponse.toString());
        return new Gson().toJson(httpResponse);
    }

}
