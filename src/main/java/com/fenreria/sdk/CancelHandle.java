/*
 * Handle that lets a caller cancel an operation in flight, such as an ApiClient request.
 */
package com.fenreria.sdk;

public interface CancelHandle {
    void cancel();
}
