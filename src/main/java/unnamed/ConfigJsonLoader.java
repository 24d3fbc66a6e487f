/*
 * Loads JSON configuration objects for the framework, ad and client sections from app resources or
 * assets, and keeps every parsed object in one static map. Each public getter passes loadConfig a
 * raw resource id and a string resource that holds a file name. loadConfig then tries, in turn,
 * the cache, the raw resource by id, a raw resource found by that name (retried with fileSuffix
 * appended) and finally an asset file of that name. Each parsed object is cached under the
 * resource id as a string or under the name that matched, so later calls skip I/O. getFsId reads
 * one integer from the framework config and remembers it once it is non-zero.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mbridge.msdk.foundation.download.utils.R;
import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonLoader {

    /**
     * Keys are either String.valueOf(resourceId) or a file name, so one parsed object can sit
     * under several keys; no entry is ever removed.
     */
    private static HashMap<String, JSONObject> cache;

    /**
     * Zero means not yet found, so getFsId keeps reloading the framework config until it yields a
     * non-zero value.
     */
    private static int cachedId;

    private static final String idKey;

    private static final String fileSuffix;

    static {
        fileSuffix = StringFog.decrypt("");
        StringFog.decrypt("");
        idKey = StringFog.decrypt("");
        cache = new HashMap<>(20);
        cachedId = 0;
    }

    public static JSONObject getFrameworkConfig(Context context) {
        return loadFrameworkConfig(context);
    }

    public static JSONObject getAdConfig(Context context) {
        return loadConfig(context, R.raw.fs_id_ad, R.string.fs_id_ad);
    }

    public static int getFsId(Context context) {
        if (cachedId != 0) {
            return cachedId;
        }
        JSONObject config = loadFrameworkConfig(context);
        int id = 0;
        if (config != null) {
            id = config.optInt(idKey);
        }
        // optInt returns 0 for a missing key, and 0 is never cached, so a later call tries again.
        if (id != 0) {
            cachedId = id;
        }
        return id;
    }

    @Nullable
    private static JSONObject loadNamedConfig(Context context, String fileName) {
        // The plain name is looked up first; only if that gives 0 is fileSuffix appended, and the
        // cache key is whichever name matched.
        int id = findConfigResourceId(context, fileName);
        if (id == 0) {
            fileName = fileName + fileSuffix;
            id = findConfigResourceId(context, fileName);
            if (id == 0) {
                return null;
            }
        }
        JSONObject config = loadRawConfig(context, id);
        if (config != null) {
            cache.put(fileName, config);
        }
        return config;
    }

    public static JSONObject getClientConfig(Context context) {
        return loadConfig(context, R.raw.fs_id_client, R.string.fs_id_client);
    }

    @Nullable
    private static JSONObject loadAssetConfig(Context context, String fileName) {
        JSONObject cached = cache.get(fileName);
        if (cached != null) {
            return cached;
        }
        JSONObject config;
        try {
            // Any failure opening the asset, a missing file included, gives null rather than an
            // exception, since this is the last step of loadConfig.
            config = parseConfigStream(context.getAssets().open(fileName));
        } catch (Exception e) {
            return null;
        }
        if (config != null) {
            cache.put(fileName, config);
        }
        return config;
    }

    private static int findConfigResourceId(Context context, String fileName) {
        return ConfigIntReader.getResourceId(context, fileName, ConfigIntReader.TYPE_RAW);
    }

    private static JSONObject loadFrameworkConfig(Context context) {
        return loadConfig(context, R.raw.fs_id_fwk, R.string.fs_id_fwk);
    }

    @Nullable
    private static JSONObject loadRawConfig(Context context, int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        String key = String.valueOf(resourceId);
        JSONObject cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        JSONObject config = null;
        try {
            // Exceptions such as a missing resource are swallowed and null is returned; a
            // successful parse is cached under the id string that loadConfig checks first.
            InputStream stream = context.getResources().openRawResource(resourceId);
            config = parseConfigStream(stream);
            if (config != null) {
                cache.put(key, config);
            }
        } catch (Exception e) {
        }
        return config;
    }

    // Lookup order: cache, raw resource, resource found by name, asset file.
    private static synchronized JSONObject loadConfig(Context context, int fallbackResId, int defaultFileNameResId) {
        // This method and parseConfigStream both lock on the class, so calls that come through
        // here fill the shared map one thread at a time.
        JSONObject config = cache.get(String.valueOf(fallbackResId));
        if (config != null) {
            return config;
        }
        // An empty name skips the name-keyed cache lookup, but the later steps still run with that
        // empty name.
        String defaultFileName = context.getResources().getString(defaultFileNameResId);
        if (!TextUtils.isEmpty(defaultFileName)) {
            config = cache.get(defaultFileName);
            if (config != null) {
                return config;
            }
        }
        config = loadRawConfig(context, fallbackResId);
        if (config != null) {
            return config;
        }
        config = loadNamedConfig(context, defaultFileName);
        if (config != null) {
            return config;
        }
        return loadAssetConfig(context, defaultFileName);
    }

    private static synchronized JSONObject parseConfigStream(InputStream stream) {
        JSONObject config = null;
        try {
            // Empty content returns null without parsing. If the first parse throws, the text goes
            // through JsonTextFixer.fix and is parsed once more, and a second failure also ends in
            // null.
            String fileContent = FileUtils.readStream(stream, "");
            if (!TextUtils.isEmpty(fileContent)) {
                try {
                    config = new JSONObject(fileContent);
                } catch (JSONException e1) {
                    String fixedContent = JsonTextFixer.fix(fileContent);
                    try {
                        config = new JSONObject(fixedContent);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }
}
