/*
 * Checks that cancelling a DisposableCancellable disposes the RxJava subscription it wraps.
 * Observable.never keeps that subscription alive until the cancel.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;

public class DisposableCancellableTest {

    @Test
    public void cancelDisposesTheRequest() {
        Disposable request = Observable.never().subscribe();
        new DisposableCancellable(request).cancel();
        assertTrue(request.isDisposed());
    }
}
