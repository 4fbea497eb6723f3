/*
 * Wraps Retrofit observables into streams ready to subscribe to. Text responses are mapped to a
 * JSON string, and download bodies are wrapped in ProgressResponseBody. Errors go through
 * HttpErrorResultFunction, and the request runs on the io scheduler. Overloads that take a
 * LifecycleProvider bind the stream to an activity or fragment lifecycle, and a null provider
 * falls back to the unbound overload. Text streams deliver on the Android main thread, while
 * downloads keep delivering on io.
 */
package com.milanix.sports.network.request;

import com.google.gson.Gson;
import com.milanix.sports.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * DES: 生成被观察者
 */
public class HttpRxObservable {

    /**
     * 下载文件
     */
    public static Observable getObservableDownload(Observable<ResponseBody> observableResponse) {
        // Observing on io keeps RxFileObserver.save, which runs in onNext, writing to disk off the
        // main thread.
        return observableResponse.map(new ResultFileFunction())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new HttpErrorResultFunction())
                .observeOn(Schedulers.io());
    }

    /**
     * 生成被观察者
     */
    public static Observable getObservable(Observable<HttpResponse> observableResponse) {
        // The map sits before onErrorResumeNext, so an exception thrown while serializing also
        // reaches ExceptionEngine. Subscribers receive a String typed as Object.
        return observableResponse.map(new ResultTextFunction())
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成被观察者
     */
    public static Observable getSingleObservable(Observable<HttpSingleResponse> observableResponse) {
        return observableResponse.map(new ResultSingleTextFunction())
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成被观察者
     */
    public static Observable getSingleObservable(Observable<HttpSingleResponse> observableResponse, LifecycleProvider lifecycle) {
        // bindToLifecycle ends the stream at the lifecycle event that matches the one during which
        // it was bound. The error handler comes after the compose, so errors are still converted.
        return lifecycle != null ? observableResponse.map(new ResultSingleTextFunction())
                .compose(lifecycle.bindToLifecycle())
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getSingleObservable(observableResponse);
    }


    /**
     * 生成被观察者
     */
    public static Observable getObservable(Observable<HttpResponse> observableResponse, LifecycleProvider lifecycle) {
        // HttpResponse counterpart of the lifecycle-bound single variant, with the same null
        // fallback.
        return lifecycle != null ? observableResponse.map(new ResultTextFunction())
                .compose(lifecycle.bindToLifecycle())
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observableResponse);
    }

    /**
     * activity
     */
    public static Observable getObservable(Observable<HttpResponse> observableResponse, LifecycleProvider<ActivityEvent> lifecycle, ActivityEvent activityEvent) {
        // bindUntilEvent ends the stream when the given ActivityEvent is emitted, for example
        // DESTROY.
        return lifecycle != null ? observableResponse.map(new ResultTextFunction())
                .compose(lifecycle.bindUntilEvent(activityEvent))
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observableResponse);
    }

    /**
     * activity
     */
    public static Observable getSingleObservable(Observable<HttpSingleResponse> observableResponse, LifecycleProvider<ActivityEvent> lifecycle, ActivityEvent activityEvent) {
        // Single-response version of the activity binding.
        return lifecycle != null ? observableResponse.map(new ResultSingleTextFunction())
                .compose(lifecycle.bindUntilEvent(activityEvent))
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getSingleObservable(observableResponse);
    }


    /**
     * fragment
     */
    public static Observable getObservable(Observable<HttpResponse> observableResponse, LifecycleProvider<FragmentEvent> lifecycle, FragmentEvent fragmentEvent) {
        // Fragment binding exists only for HttpResponse here.
        return lifecycle != null ? observableResponse.map(new ResultTextFunction())
                .compose(lifecycle.bindUntilEvent(fragmentEvent))
                .onErrorResumeNext(new HttpErrorResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : getObservable(observableResponse);
    }

    /**
     * 打印日志
     */
    private static void showLog(Map<String, Object> params) {
        // For a null or empty map this logs the bare prefix and then still falls through. The
        // second line then follows, printing "null" or "{}".
        if (params == null || params.size() == 0) {
            LogUtils.e("[http request]:");
        }
        LogUtils.e("[http request]:" + new Gson().toJson(params));
    }
}
