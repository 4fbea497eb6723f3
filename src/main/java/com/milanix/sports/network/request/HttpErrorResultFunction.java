/*
 * Error handler for onErrorResumeNext that logs the failure and re-emits it as the Throwable
 * produced by ExceptionEngine.
 */
package com.milanix.sports.network.request;

import com.milanix.sports.network.exception.ExceptionEngine;
import com.milanix.sports.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * DES: 错误处理函数
 */

public class HttpErrorResultFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // The stream ends with this converted error in place of the original one.
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
