/*
 * A singleton that gives the framework config, the app's first install time, and whether the
 * AppsFlyer and Adjust SDKs are active. The instance methods take their context from ConfigLoader,
 * which must be set first.
 */
package unnamed;

import android.content.Context;

import com.adjust.sdk.Adjust;

public final class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return instance;
    }

    public Object getSettings() {
        return ConfigJsonLoader.getFrameworkConfig(ConfigLoader.getInstance().getContext());
    }

    public long getInstallTime() {
        Context context = ConfigLoader.getInstance().getContext();
        // Falls back to the current time if the package lookup fails, so days counted since
        // install come out as zero, not an error.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    // AppsFlyer runs when its SDK is in the app.
    public static boolean isAppsFlyerEnabled() {
        try {
            // Class.forName only succeeds when the library is on the classpath, so its presence
            // decides the answer.
            Class.forName("com.appsflyer.AppsFlyerLib");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // Adjust runs once AttributionTracker has started it.
    public static boolean isAdjustEnabled() {
        return Adjust.isEnabled();
    }
}
