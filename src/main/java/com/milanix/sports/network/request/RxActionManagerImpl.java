/*
 * Process-wide registry that maps a tag to the Disposable of a running request. Observers add
 * their Disposable on subscribe and remove it on a result or error. Elsewhere, code can cancel or
 * query that request by tag.
 */
package com.milanix.sports.network.request;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import com.milanix.sports.network.service.RxActionManager;

import io.reactivex.disposables.Disposable;

/**
 * DES: 订阅管理
 */

public class RxActionManagerImpl implements RxActionManager<Object> {

    private static volatile RxActionManagerImpl mInstance;

    /**
     * Keyed by tag. Adding a tag that is already present replaces the earlier Disposable without
     * disposing it.
     */
    private ArrayMap<Object, Disposable> mMaps = new ArrayMap<>();

    /**
     * Double-checked locking on a volatile field creates the single instance only once.
     */
    public static RxActionManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (RxActionManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new RxActionManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxActionManagerImpl() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void add(Object tag, Disposable disposable) {
        mMaps.put(tag, disposable);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void remove(Object tag) {
        if (!mMaps.isEmpty()) {
            mMaps.remove(tag);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancel(Object tag) {
        if (mMaps.isEmpty()) {
            return;
        }
        if (mMaps.get(tag) == null) {
            return;
        }
        // Disposing an already disposed entry is skipped, but the entry is still removed.
        if (!mMaps.get(tag).isDisposed()) {
            mMaps.get(tag).dispose();
        }
        mMaps.remove(tag);
    }

    /**
     * 根据key获取该订阅的状态
     */
    public boolean isDisposed(Object tag) {
        // An unknown or already removed tag counts as disposed.
        if (mMaps.isEmpty() || mMaps.get(tag) == null) {
            return true;
        }
        return mMaps.get(tag).isDisposed();
    }
}
