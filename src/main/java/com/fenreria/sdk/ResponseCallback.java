/*
 * Receives either the parsed result or the error of an asynchronous request; ApiClient calls it on
 * the main thread.
 */
package com.fenreria.sdk;

public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
