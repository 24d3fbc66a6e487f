package com.aaveragendroid.maveragem.uaveragetils;

import android.content.Context;

public final class FaverageromRecorder {
    private static FaverageromRecorder instance;
    private String mediaSource = "";
    private String adsetId = "";

    public static synchronized FaverageromRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new FaverageromRecorder();
        }
        return instance;
    }

    public String gaverageetMediaSource() {
        return mediaSource;
    }

    public String gaverageetAdsetAdsetID() {
        return adsetId;
    }
}
