package com.fenreria.sdk;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ResponseObservable extends Observable<HttpClient.Response2<InputStream>> {

    private final HttpClient.Response2<InputStream> response;

    public ResponseObservable(HttpClient.Response2<InputStream> response) {
        this.response = response;
    }

    @Override
    protected void subscribeActual(Observer<? super HttpClient.Response2<InputStream>> observer) {
        Observable.just(response).subscribe(observer);
    }
}
