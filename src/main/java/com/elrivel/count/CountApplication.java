/*
 * Application entry point that, when the process starts, stores itself as the shared app context
 * and then initialises the SDK, ads, event, attribution, install-referrer and crash-report
 * singletons in a fixed order.
 */
package com.elrivel.count;

import android.app.Application;

import unnamed.AdsManager;
import unnamed.AppContextHolder;
import unnamed.AttributionTracker;
import unnamed.CrashReportInitializer;
import unnamed.EventFactory;
import unnamed.InstallReferrerHelper;
import unnamed.SdkManager;

public class CountApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so the context holder is filled before any of the init calls below run.
        AppContextHolder.getInstance().context = this;
        SdkManager.getInstance().init(this);
        AdsManager.getInstance().init(this);
        EventFactory.create(this);
        AttributionTracker.getInstance().init(this);
        InstallReferrerHelper.getInstance().init(this);
        CrashReportInitializer.initCrashReport(this);
    }
}
