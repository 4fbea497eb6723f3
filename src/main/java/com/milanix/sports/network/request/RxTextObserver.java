/*
 * Wraps an RxJava Observer so that each request can be tracked by tag in RxActionManagerImpl.
 * onSubscribe registers the Disposable under the tag, onNext or onError removes it, and cancel
 * cancels it. Subclasses get onStart, onSuccess and an onError that always receives an
 * ApiException.
 */
package com.milanix.sports.network.request;

import android.text.TextUtils;

import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.exception.ExceptionEngine;
import com.milanix.sports.network.service.HttpRequestListener;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * DES: 订阅响应(文本)
 * The text twin of RxFileObserver: onSuccess gets the JSON String that ResultTextFunction makes.
 */
public abstract class RxTextObserver<T> implements Observer<T>, HttpRequestListener {

    /**
     * A null or empty tag skips registration in onSubscribe and removal in onNext.
     */
    private String mTag;

    protected abstract void onStart(Disposable d);

    protected abstract void onSuccess(T t);

    protected abstract void onError(ApiException e);

    public RxTextObserver(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onError(Throwable e) {
        // Removes the tag before the subclass hears of the failure.
        RxActionManagerImpl.getInstance().remove(mTag);
        // An ApiException passes through as it is; any other Throwable is wrapped with
        // ExceptionEngine.UN_KNOWN_ERROR as its code.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(new ApiException(e, ExceptionEngine.UN_KNOWN_ERROR));
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        // The tag is removed before onSuccess runs.
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().remove(mTag);
        }
        onSuccess(t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registered before onStart, so a cancel made from onStart already finds the Disposable.
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().add(mTag, d);
        }
        onStart(d);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void cancel() {
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().cancel(mTag);
        }
    }

    /**
     * Without a tag nothing is tracked, so the request reports as disposed.
     */
    public boolean isDisposed() {
        if (TextUtils.isEmpty(mTag)) {
            return true;
        }
        return RxActionManagerImpl.getInstance().isDisposed(mTag);
    }
}
