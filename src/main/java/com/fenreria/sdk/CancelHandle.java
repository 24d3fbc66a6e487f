package com.fenreria.sdk;

/**
 * Cancels a request in flight.
 */
public interface CancelHandle {
    void cancel();
}
