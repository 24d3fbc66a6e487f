/*
 * Static helpers that send the user to other apps: a feedback email filled with app and device
 * details, the app's details page, a target package or a fallback URL, configured web pages, and
 * the clipboard. Configured addresses come from the client JSON config, where the key* fields are
 * lookup keys and a missing key yields "". Launches go through safeStartActivity, which skips a
 * null intent; each caller decides whether a failed start is caught.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.impl.sdk.W8AfRX5;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

public class ShareUtils {
    /**
     * These key* values are JSON keys passed to optString on the client config; fallbackUrl, by
     * contrast, is opened directly as a URI.
     */
    public static String keyBackupUrl = W8AfRX5.W8AfRX5("");
    public static String keyStoreUrl = W8AfRX5.W8AfRX5("");
    public static String keyTermsUrl = W8AfRX5.W8AfRX5("");
    public static String keySupportUrl = W8AfRX5.W8AfRX5("");
    public static String keyContactUrl = W8AfRX5.W8AfRX5("");
    public static String fallbackUrl = W8AfRX5.W8AfRX5("");
    private static String   targetPackage = W8AfRX5.W8AfRX5("");

    public static void shareByEmail(Context context, String toMail) {
        String packageName = context.getPackageName();
        String recipient = toMail;
        // An empty or null toMail falls back to the config value stored under keyStoreUrl.
        if (TextUtils.isEmpty(recipient))
            recipient = getConfig(context).optString(keyStoreUrl, "");

        Intent intent = new Intent(W8AfRX5.W8AfRX5(""));

        int versionCode = PackageUtils.getVersionCode(context, packageName);
        String versionStr = PackageUtils.getVersionName(context, packageName);
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // If the label lookup fails, appName stays null and is concatenated into the subject
            // and body as the text "null".
            if (info != null)
                appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Days since install are computed against the current wall-clock time, so the figure
        // changes if the device clock is changed.
        int daysSinceInstall = TimeProvider.getDaysSinceInstall(context, System.currentTimeMillis());
        String device = Build.MODEL;
        String os = Build.VERSION.RELEASE;
        String deviceFs=W8AfRX5.W8AfRX5("");
        String title= W8AfRX5.W8AfRX5("")+appName+W8AfRX5.W8AfRX5("")+versionStr+W8AfRX5.W8AfRX5("");
        String content= W8AfRX5.W8AfRX5("") + deviceFs + W8AfRX5.W8AfRX5("") + appName +W8AfRX5.W8AfRX5("")+ versionStr + W8AfRX5.W8AfRX5("") +
                versionCode + W8AfRX5.W8AfRX5("") + daysSinceInstall + W8AfRX5.W8AfRX5("") + device +
                W8AfRX5.W8AfRX5("") + os+W8AfRX5.W8AfRX5("");
        intent.setType(W8AfRX5.W8AfRX5(""));
        // The recipient is passed as a one-element array, even when it is the "" fallback.
        intent.putExtra(W8AfRX5.W8AfRX5(""), new String[]{recipient});
        intent.putExtra(W8AfRX5.W8AfRX5(""), title);
        intent.putExtra(W8AfRX5.W8AfRX5(""), content);
        // NEW_TASK is needed because the context may not be an Activity; catching Throwable means
        // a missing email handler is only printed, never thrown.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void openAppDetails(Context context) {
        Intent intent = new Intent(W8AfRX5.W8AfRX5(""));
            // Two URI forms are tried with the same package name: the second is set only when no
            // activity resolves the first, and if neither resolves, nothing is launched and no
            // error is raised.
            intent.setData(Uri.parse(W8AfRX5.W8AfRX5("") + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        } else {
            intent.setData(Uri.parse(W8AfRX5.W8AfRX5("") + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safeStartActivity(context, intent);
            }
        }
    }

    public static JSONObject getConfig(Context context) {
        return ConfigJsonLoader.getClientConfig(context);
    }

    public static boolean isTargetInstalled(Context context) {
        try {
            // getPackageInfo throws when the package is not found, so any exception here is
            // treated as not installed.
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /** 已安装则启动目标应用，否则打开 fallbackUrl */
    public static void openTargetApp(Context context) {
        if (isTargetInstalled(context)) {
            try {
                // getLaunchIntentForPackage can return null for a package without a launcher
                // activity; setFlags then throws, the exception is logged, and control falls
                // through to opening fallbackUrl.
                Intent it = context.getPackageManager().getLaunchIntentForPackage(targetPackage);
                // setFlags replaces any flags already on the launch intent instead of adding to
                // them.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safeStartActivity(context, it);
                return;
            } catch (Exception e) {
                Logger2.log(W8AfRX5.W8AfRX5(""),W8AfRX5.W8AfRX5("")+ e);
            }
        }
        openUrl(context, fallbackUrl);
    }
    // 获取store地址
    public static String getStoreUrl(Context context) {
        return getConfig(context).optString(keyStoreUrl, "");
    }

    public static String getAppId(Context context) {
        // Concatenating with "" turns whatever getFsId returns into its string form.
        return "" + ConfigJsonLoader.getFsId(context);
    }

    // 获取support地址
    public static String getSupportUrl(Context context) {
        return getConfig(context).optString(keySupportUrl, "");
    }

    // 打开Url
    public static void openUrl(Context context, String url) {
        // Any exception while parsing or launching, such as a null url or no app handling the URI,
        // is logged and swallowed.
        try {
            String msg = url;
            Uri uri = Uri.parse(msg);
            Intent intent = new Intent();
            intent.setAction(W8AfRX5.W8AfRX5(""));
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        } catch (Exception e) {
            Logger2.log(W8AfRX5.W8AfRX5(""), W8AfRX5.W8AfRX5("") + url + W8AfRX5.W8AfRX5("")+ e);
        }
    }

    // url 为空时取配置中的地址
    public static void openStoreUrl(Context context, String url) {

        String toUrl = url;
        if (TextUtils.isEmpty(toUrl)) {
            // If the config also lacks the key, "" is passed on to openUrl.
            toUrl = getConfig(context).optString(keyStoreUrl, "");
        }
        openUrl(context, toUrl);
    }

    // url 为空时取配置中的地址
    public static void openTermsUrl(Context context, String url) {

        String toUrl = url;
        if (TextUtils.isEmpty(toUrl)) {
            toUrl = getConfig(context).optString(keyTermsUrl, "");
        }
        openUrl(context, toUrl);
    }

    // 复制文本到剪贴板
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(W8AfRX5.W8AfRX5(""));
        ClipData clip = ClipData.newPlainText(W8AfRX5.W8AfRX5(""), text);
        // When the clipboard service is unavailable, the text is silently not copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getContactUrl(Context context) {
        return getConfig(context).optString(keyContactUrl, "");
    }

    public static void safeStartActivity(Context context, Intent intent) {
        // The log call runs before the null check, so even a skipped null intent is logged;
        // exceptions from startActivity propagate to the caller.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        context.startActivity(intent);
    }
}
