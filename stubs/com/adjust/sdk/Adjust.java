package com.adjust.sdk;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stands for the Adjust SDK: keeps the config it was started with, the resumes and pauses, and the events tracked; sends nothing. */
public final class Adjust {
    public static volatile AdjustConfig config;
    public static volatile int resumed;
    public static volatile int paused;
    public static final List<AdjustEvent> events = new CopyOnWriteArrayList<>();
    private static volatile String adid;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        adid = UUID.randomUUID().toString();
    }

    public static boolean isEnabled() {
        return config != null;
    }

    public static void onResume() {
        resumed++;
    }

    public static void onPause() {
        paused++;
    }

    public static String getAdid() {
        return adid;
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }
}
