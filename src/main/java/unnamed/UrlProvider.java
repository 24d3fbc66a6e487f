/*
 * Builds a new host list and id-to-name map from the framework config on every getInstance call.
 * Hosts come from a stored comma-separated setting if it is set, otherwise from a JSON array in
 * the config. Names come from objects in a second array. The first host is the primary URL and the
 * last is the backup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UrlProvider {
    public static final String HOSTS_SETTING = "unnamed.config.hosts";

    public String[] hosts;
    private final Map<Integer, String> names = new LinkedHashMap<>();

    private UrlProvider(Context context) {
        JSONObject config = ConfigJsonLoader.getFrameworkConfig(context);
        JSONArray hostArray = config == null ? null : config.optJSONArray(StringFog.decrypt(""));
        JSONArray configArray = config == null ? null : config.optJSONArray(StringFog.decrypt(""));
        // A non-empty stored setting replaces the config's hosts entirely.
        String setting = ConfigUtils.getStore().get(HOSTS_SETTING);
        if (!TextUtils.isEmpty(setting)) {
            // split keeps spaces and drops trailing empty pieces, so "a, b," gives "a" and " b".
            hosts = setting.split(",");
        } else {
            // A missing config or array gives an empty host list, and the getters then return
            // empty strings.
            hosts = new String[hostArray == null ? 0 : hostArray.length()];
            for (int i = 0; i < hosts.length; i++) {
                hosts[i] = hostArray.optString(i);
            }
        }
        for (int i = 0; configArray != null && i < configArray.length(); i++) {
            JSONObject item = configArray.optJSONObject(i);
            if (item != null) {
                // For a duplicate id the last name wins, but the entry keeps its first position,
                // as LinkedHashMap does.
                names.put(item.optInt(StringFog.decrypt("")), item.optString(StringFog.decrypt("")));
            }
        }
    }

    public static UrlProvider getInstance(Context context) {
        return new UrlProvider(context);
    }

    public String getPrimaryUrl() {
        // With only one host, the primary and backup URLs are the same.
        return hosts.length > 0 ? hosts[0] : "";
    }

    // The primary host over plain http, for when its TLS fails.
    public String getSslFallbackUrl() {
        return getPrimaryUrl().replaceFirst("^https:", "http:");
    }

    public String getBackupUrl() {
        return hosts.length > 0 ? hosts[hosts.length - 1] : "";
    }

    public Set<Integer> getIds() {
        // The returned set and map are live views of this instance's map, not copies.
        return names.keySet();
    }

    public Map<Integer, String> getNames() {
        return names;
    }

    @Override
    public String toString() {
        return Arrays.toString(hosts) + names;
    }
}
