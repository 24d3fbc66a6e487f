/*
 * For each config entry whose id is among the ids known to UrlProvider, reports whether its parsed
 * status is 0 or something else. Nothing happens when reporting is off. A missing config array or
 * an empty id set is reported as an error instead. Any exception during the loop is reported with
 * its message rather than thrown.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskStatusChecker {

    public static void reportInstalledTasks(Context context, JSONObject cfg) {
        if (!ErrorReporter.isEnabled()) {
            return;
        }
        try {
            JSONArray configArray = cfg.optJSONArray(StringFog.decrypt(""));
            if (configArray == null) {
                ErrorReporter.reportError(new String[]{StringFog.decrypt("")});
                return;
            }

            Set<Integer> installedTasks = UrlProvider.getInstance(context).getIds();
            if (installedTasks == null || installedTasks.size() == 0) {
                ErrorReporter.reportError(new String[]{StringFog.decrypt("")});
                return;
            }
            Map<Integer, String> taskNames = UrlProvider.getInstance(context).getNames();
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject item = configArray.optJSONObject(i);
                BaseConfig config = new TaskConfig();
                config.parse(item);
                int taskId = config.getId();
                // Entries whose id is not in the set are skipped without a report; taskName is
                // null when no name is mapped for the id.
                if (installedTasks.contains(taskId)) {
                    String taskName = taskNames.get(taskId);
                    int status = config.getStatus();
                    // Status 0 goes to the normal report; any other value goes to the error report
                    // with the status appended.
                    if (status == 0) {
                        ErrorReporter.report(StringFog.decrypt(""), taskName, StringFog.decrypt(""), String.valueOf(taskId), StringFog.decrypt(""));
                    } else {
                        ErrorReporter.reportError(StringFog.decrypt(""), taskName, StringFog.decrypt(""), String.valueOf(taskId), StringFog.decrypt("") + status);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportError(new String[]{StringFog.decrypt("") + e.getMessage()});
        }
    }
}
