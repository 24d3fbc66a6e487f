/*
 * Adapts an RxJava Disposable to CancelHandle, so cancel() disposes the wrapped subscription.
 */
package com.fenreria.sdk;

import io.reactivex.disposables.Disposable;

/**
 * 取消标识
 */
class DisposableCancellable implements CancelHandle {

    private final Disposable disposable;

    public DisposableCancellable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        this.disposable.dispose();
    }
}
