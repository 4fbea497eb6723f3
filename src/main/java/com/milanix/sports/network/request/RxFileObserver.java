/*
 * Base observer for file downloads, where subclasses supply onStart, onSuccess and
 * onError(ApiException). With a non-empty tag, the subscription is registered in
 * RxActionManagerImpl on subscribe and removed when a value or error arrives. That lets cancel()
 * and isDisposed() act on it by tag. Without a tag, cancel does nothing and isDisposed reports
 * true. The received body is written to destFileDir/destFileName.
 */
package com.milanix.sports.network.request;

import android.text.TextUtils;

import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.exception.ExceptionEngine;
import com.milanix.sports.network.service.HttpRequestListener;
import com.milanix.sports.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * DES: 订阅响应
 */

public abstract class RxFileObserver<T> implements Observer<T>, HttpRequestListener {

    private String mTag;
    private String destFileDir; // 存储目录
    private String destFileName; // 文件名

    protected abstract void onStart(Disposable d);

    protected abstract void onSuccess(T t);

    protected abstract void onError(ApiException e);

    public RxFileObserver() {
    }

    /**
     * Downloads rely on this constructor, because save reads the directory and file name fields.
     */
    public RxFileObserver(String tag, String destFileDir, String destFileName) {
        this.mTag = tag;
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onError(Throwable e) {
        //error
        RxActionManagerImpl.getInstance().remove(mTag);
        // Errors that are not ApiException are wrapped with UN_KNOWN_ERROR, so subclasses always
        // receive an ApiException.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(new ApiException(e, ExceptionEngine.UN_KNOWN_ERROR));
        }
    }

    /**
     * onSuccess runs once save has written the file; a failed save reaches onError instead. The
     * cast means this observer only works on streams from getObservableDownload.
     */
    @Override
    public void onNext(@NonNull T dataSource) {
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().remove(mTag);
        }
        if (save((ProgressResponseBody) dataSource)) {
            onSuccess(dataSource);
        }

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registration happens before onStart, so a subclass can already cancel by tag inside
        // onStart.
        if (!TextUtils.isEmpty(mTag)) {
            RxActionManagerImpl.getInstance().add(mTag, d);
        }
        onStart(d);
    }

    /**
     * Completion needs no handling, since success is reported from onNext after the file is saved.
     */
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
     * With no tag there is nothing registered, so the observer reports itself as disposed.
     */
    public boolean isDisposed() {
        if (TextUtils.isEmpty(mTag)) {
            return true;
        }
        return RxActionManagerImpl.getInstance().isDisposed(mTag);
    }

    /**
     * Copies the body in 2048-byte chunks into destFileDir/destFileName. It creates the directory
     * if needed and overwrites any existing file. I/O failures are printed and reach onError, and
     * save then returns false.
     */
    public boolean save(ResponseBody body) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            final File dir = new File(destFileDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked. If the directory still does not exist, the
                // FileOutputStream constructor throws FileNotFoundException, which is caught
                // below.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream. Only len bytes are written each pass, so a short
            // final chunk, say 700 bytes, is written without padding.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // This calls the observer's own onError(Throwable), which removes the tag and wraps
            // the exception as UN_KNOWN_ERROR.
            onError(e);
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        } finally {
            // Both streams are closed whatever the outcome. A failure to close is only logged and
            // does not change the returned value.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return false;
    }

}
