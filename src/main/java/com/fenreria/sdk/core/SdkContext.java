/*
 * Process-wide SDK configuration. init stores the app key and secret and copies the device's
 * ANDROID_ID into DeviceInfo. setApiHost sets an optional host that ApiClient uses in place of
 * each request's own scheme and host. The getters read these fields without synchronization.
 */
package com.fenreria.sdk.core;

import android.content.Context;
import android.provider.Settings;

public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private final AppCredentials appCredentials = new AppCredentials();
    private String apiHost;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appSecret) {
        appCredentials.appKey = appKey;
        appCredentials.appSecret = appSecret;
        // Read from Settings.Secure during init, so DeviceInfo.deviceId stays unset until init
        // runs.
        DeviceInfo.getInstance().deviceId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public AppCredentials getAppCredentials() {
        return appCredentials;
    }

    /**
     * Scheme, host and port (e.g. "https://api.example.com") that replace those of the SDK's API urls.
     */
    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getApiHost() {
        return apiHost;
    }

    /**
     * Its fields are set only through SdkContext.init, because the class exposes getters alone.
     */
    public static class AppCredentials {
        private String appKey;
        private String appSecret;

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }
}
