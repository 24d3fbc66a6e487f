/*
 * Sorts the app's own activities into allowed and ignored name sets using manifest metadata, and
 * picks one launcher activity name; the ActivityPredicate checks then answer questions about a
 * running Activity. The constructor reads PackageManager activity info once. Any activity whose
 * metadata boolean flag is unset goes into the ignored set, so that set holds every declared
 * activity except the allowed ones. The launcher name comes from the first activity carrying a
 * second flag, or else from the package's launch intent. Allowed status, set by class name or by
 * an intent extra, overrides both the launcher and the ignored answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.HashSet;
import java.util.Set;

public class ActivityFilter implements ActivityPredicate {

    Set<String> ignoredActivities = new HashSet();
    Set<String> allowedActivities = new HashSet();

    String launcherActivity;

    public ActivityFilter(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed for ai.metaData to be filled in; without it every activity
            // would fail the flag check and land in the ignored set.
            for (ActivityInfo ai : pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA).activities) {
                if (ai != null) {
                    if (ai.metaData != null && ai.metaData.containsKey(StringFog.decrypt(""))) {
                        Logger2.info(EventFactory.TAG, StringFog.decrypt("") + ai.name + StringFog.decrypt("") + StringFog.decrypt("") + StringFog.decrypt(""));
                    }
                    if (ai.metaData != null && ai.metaData.getBoolean(StringFog.decrypt(""))) {
                        this.addAllowedActivity(ai.name);
                    } else {
                        this.addIgnoredActivity(ai.name);
                    }
                    // Only the first activity with the flag becomes the launcher; later flagged
                    // activities do not replace it.
                    if (launcherActivity == null) {
                        if (ai.metaData != null && ai.metaData.getBoolean(StringFog.decrypt(""))) {
                            launcherActivity = ai.name;
                        }
                    }
                }
            }
            // 没有从自定义属性中找到，直接从系统默认属性获取。
            if (TextUtils.isEmpty(launcherActivity)) {
                // getLaunchIntentForPackage can return null when no activity declares the launcher
                // category, so the result and its component are both checked.
                Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
                if (intent != null && intent.getComponent() != null) {
                    launcherActivity = intent.getComponent().getClassName();
                }
                if (!TextUtils.isEmpty(launcherActivity)) {
                    Logger2.info(EventFactory.TAG, StringFog.decrypt("") + launcherActivity + StringFog.decrypt(""));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the sets keep whatever was added before the failure and
            // launcherActivity may stay null, so isLauncherActivity then returns false.
            e.printStackTrace();
        }
    }

    public void addAllowedActivity(String name) {
        allowedActivities.add(name);
    }

    @Override
    public boolean isLauncherActivity(Activity act) {
        if (act == null) {
            return false;
        }

        // 需要注意和白名单共存的情况。
        if (isAllowedActivity(act)) {
            // An activity is never reported as the launcher while it is allowed, even when its
            // class name matches launcherActivity.
            return false;
        }

        if (TextUtils.isEmpty(launcherActivity)) {
            return false;
        }
        // Compares the fully qualified class name stored from ActivityInfo.name or the launch
        // intent with the running activity's component class.
        return launcherActivity.equals(act.getComponentName().getClassName());
    }

    public boolean isAllowedActivity(Activity act) {
        if (act == null) {
            return false;
        }
        if (allowedActivities.contains(act.getComponentName().getClassName())) {
            return true;
        }
        // An activity whose class is not in the set still counts as allowed for that one instance
        // when its launching intent carries the boolean extra.
        return hasSkipExtra(act.getIntent());
    }

    public void addIgnoredActivity(String name) {
        ignoredActivities.add(name);
    }

    @Override
    public boolean isIgnoredActivity(Activity act) {
        if (act == null) {
            return false;
        }

        // 需要和白名单共存
        if (isAllowedActivity(act)) {
            return false;
        }

        // Membership is an exact match on the fully qualified class name.
        return ignoredActivities.contains(act.getComponentName().getClassName());
    }

    public boolean hasSkipExtra(Intent intent) {
        if (intent != null) {
            // A missing extra reads as false because of the default argument.
            return intent.getBooleanExtra(StringFog.decrypt(""), false);
        }
        return false;
    }
}
