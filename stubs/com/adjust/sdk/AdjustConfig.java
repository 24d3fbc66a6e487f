/*
 * Keeps each value as given and checks nothing, unlike Adjust, which treats a missing app token or
 * an unknown environment as invalid.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stands for Adjust's start settings: keeps what it is given; listener is the one Adjust tells of the attribution. */
public final class AdjustConfig {
    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel;
    public OnAttributionChangedListener listener;
    public boolean sendInBackground;
    public String urlStrategy;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener attributionListener) {
        listener = attributionListener;
    }

    public void setSendInBackground(boolean value) {
        sendInBackground = value;
    }

    public void setUrlStrategy(String strategy) {
        urlStrategy = strategy;
    }
}
