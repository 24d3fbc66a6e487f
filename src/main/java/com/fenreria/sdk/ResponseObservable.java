/*
 * Wraps a response that has already arrived as an Observable that emits it once and completes, for
 * each subscriber.
 */
package com.fenreria.sdk;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ResponseObservable extends Observable<HttpClient.Response<InputStream>> {

    private final HttpClient.Response<InputStream> response;

    public ResponseObservable(HttpClient.Response<InputStream> response) {
        this.response = response;
    }

    @Override
    protected void subscribeActual(Observer<? super HttpClient.Response<InputStream>> observer) {
        // Every subscriber gets the same response object, so its body stream can be read only
        // once.
        Observable.just(response).subscribe(observer);
    }
}
