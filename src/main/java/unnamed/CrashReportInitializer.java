/*
 * Starts the crash-report library only if its class can be loaded and an app id is found in the
 * client config or, failing that, in the framework config. A missing id or any error thrown during
 * startup is logged and never thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CrashReportInitializer {
    public static final String LOG_TAG = StringFog.decrypt("");

    /**
     * 初始化Bugly上报异常
     */
    public static void initCrashReport(Context context) {

        if (isRequiredClassPresent()) {
            String appId = getAppId(context);
            if (!TextUtils.isEmpty(appId)) {
                try {
                    // Catching Throwable also stops linkage errors thrown by the library from
                    // reaching the caller.
                    CrashReport.initCrashReport(context, appId, false);
                } catch (Throwable e) {
                    Logger2.error(LOG_TAG, StringFog.decrypt("") + e.getMessage());
                }
            } else {
                Logger2.error(LOG_TAG, StringFog.decrypt(""));
            }
        }
    }

    /**
     * 获取AppId
     * @param context 上下文
     * @return AppId
     */
    private static String getAppId(Context context){
        JSONObject clientConfig = ConfigJsonLoader.getClientConfig(context);
        String appId = "";
        if (clientConfig != null) {
            appId = clientConfig.optString(StringFog.decrypt(""), "");
        }

        // The framework config is read only when the client config is missing or has no value
        // under the key.
        if (TextUtils.isEmpty(appId)) {
            JSONObject jsonObject = ConfigJsonLoader.getFrameworkConfig(context);
            if (jsonObject != null) {
                appId = jsonObject.optString(StringFog.decrypt(""), "");
            }
        }
        return appId;
    }

    /**
     * 判断所需的类是否存在
     * @return 是否存在
     */
    public static boolean isRequiredClassPresent() {
        try {
            // Loading the class by name checks that the library is present at runtime, and any
            // Throwable counts as absent.
            Class.forName(StringFog.decrypt(""));
            return true;
        } catch (Throwable e) {
        }
        return false;
    }
}
