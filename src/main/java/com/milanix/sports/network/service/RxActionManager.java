/*
 * Contract pairing a tag of type T with an RxJava Disposable; implementers define remove and
 * cancel per tag.
 */
package com.milanix.sports.network.service;

import io.reactivex.disposables.Disposable;

public interface RxActionManager<T>{
    void add(T tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);
}
