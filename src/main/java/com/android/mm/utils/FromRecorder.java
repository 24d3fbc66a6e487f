/*
 * Keeps one lazily created recorder per process that exposes a media source and an adset id, both
 * starting as empty strings.
 */
package com.android.mm.utils;

import android.content.Context;

public final class FromRecorder {
    private static FromRecorder instance;
    private String mediaSource = "";
    private String adsetId = "";

    /**
     * Synchronized so that two threads making the first call together still create a single
     * instance.
     */
    public static synchronized FromRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new FromRecorder();
        }
        return instance;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getAdsetAdsetID() {
        return adsetId;
    }
}
