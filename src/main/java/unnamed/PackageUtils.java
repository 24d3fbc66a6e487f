/*
 * Static helpers that read package metadata through PackageManager and turn failures into a fixed
 * fallback instead of an exception: -1 for version codes, an empty string for version names and
 * null for labels. isAppUpdatedSince compares install and update times to tell whether the app has
 * been updated since it was installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static int getVersionCode(Context context, String packageName) {
        if (context == null) {
            return -1;
        }
        // A null package name skips the lookup. A missing package prints its stack trace, and any
        // other exception gives -1 silently.
        if (packageName != null) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, 1024).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            } catch (Exception ignored) {
                return -1;
            }
        }
        return -1;
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        if (packageName != null) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, 1024).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (Exception ignored) {
                return "";
            }
        }
        return "";
    }

    public static String getAppLabel(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        // The context is not checked before this block, so a null context's NullPointerException
        // is caught here and gives null.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            if (appInfo != null) {
                return packageManager.getApplicationLabel(appInfo).toString();
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static boolean isAppUpdated(Context context) {
        return isAppUpdatedSince(context, null);
    }

    /**
     * Uses the given PackageInfo, or looks up this app's own package when it is null, and returns
     * true if that lookup fails too. Otherwise it returns true only when the last update time is
     * later than the first install time, so a fresh install with equal times gives false.
     */
    public static boolean isAppUpdatedSince(Context context, PackageInfo packageInfo) {
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (packageInfo == null) {
            return true;
        }
        return packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }
}
