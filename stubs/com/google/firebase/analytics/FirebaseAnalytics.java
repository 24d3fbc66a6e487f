/*
 * Keeps only each event's name and drops its params, unlike Firebase Analytics, which uploads
 * both.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stands for Firebase Analytics: keeps the names of the events logged; sends nothing. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new CopyOnWriteArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
