// Stand-in for AppLovin's SDK entry point: one instance per SDK key; starting it needs a key and no network, and tells
// the listener with the configuration it started with; each start is logged. A start with an empty key fails and tells no one.
package com.applovin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();
    private static AppLovinSdk current;

    final String sdkKey;
    final boolean verboseLogging;
    String mediationProvider;
    String userIdentifier;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
        this.sdkKey = sdkKey;
        this.verboseLogging = settings.verboseLogging;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey, settings);
            instances.put(sdkKey, sdk);
        }
        current = sdk;
        return sdk;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context) {
        initializeSdk(context, null);
    }

    public static synchronized void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = current;
        if (sdk == null || TextUtils.isEmpty(sdk.sdkKey)) {
            Log.w("AppLovinSdk", "no SDK key: not started");
            return;
        }
        sdk.initialized = true;
        Log.d("AppLovinSdk", "started: " + sdk.sdkKey);
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration(sdk));
        }
    }
}
