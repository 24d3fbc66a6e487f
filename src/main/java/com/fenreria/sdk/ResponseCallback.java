package com.fenreria.sdk;

/**
 * Gets an API request's parsed answer, or why it failed, on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
