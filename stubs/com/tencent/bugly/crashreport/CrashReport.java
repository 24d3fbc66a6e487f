package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stands for Tencent Bugly's crash reporting: keeps the app id it was started with; sends nothing. */
public final class CrashReport {
    public static volatile String appId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }
}
