/*
 * Receives config broadcasts on actions built from the app package name and merges them into the
 * stored config. register builds the two actions and registers the single instance as a
 * non-exported receiver, unless a config flag is on. For the first action onReceive only logs the
 * extras. For the second it Base64-decodes a string extra, and applyConfig merges top-level fields
 * and per-id ad entries into the stored JSON, saves it, mirrors it to the OBB directory and
 * reloads the ad loaders with the merged ad object. An empty extra on the second action only
 * mirrors the stored config again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigReceiver extends BroadcastReceiver {

    /**
     * The only instance; the private constructor keeps others from being made.
     */
    private static final ConfigReceiver INSTANCE = new ConfigReceiver();

    private static IntentFilter actionFilter;
    /**
     * Set by register and read by onReceive, which relies on register having run first.
     */
    private static String actionPrimary;
    private static String actionSecondary;

    private ConfigReceiver() {
    }

    /**
     * Logs the stored raw config, or a fixed message when it is empty, then writes it to a file
     * under the app's OBB directory. Write errors are only printed.
     */
    private void saveToObbDir(Context context) {
        String raw = ConfigStore.getInstance().loadRaw();
        if (TextUtils.isEmpty(raw)) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + raw);
        }
        try {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + context.getObbDir().getAbsolutePath() + StringFog.decrypt(""));
            DiskStorage.write(context.getObbDir().getAbsolutePath() + StringFog.decrypt(""), StringFog.decrypt(""), raw, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the long field only when it is positive, and also pushes it to SdkState.ACTIVE. A
     * missing or non-numeric value reads as 0 and is skipped.
     */
    private void mergeLongField(JSONObject incoming, JSONObject target) {
        String key = StringFog.decrypt("");
        long value = incoming.optLong(key);
        if (value > 0) {
            try {
                target.put(key, value);
                SdkState.ACTIVE.update(value);
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""), key, StringFog.decrypt(""), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a non-empty string field and also hands it to OtelHelper.
     */
    private void mergeStringField(JSONObject incoming, JSONObject target) {
        String key = StringFog.decrypt("");
        String value = incoming.optString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                target.put(key, value);
                OtelHelper.setValue(value);
                Logger2.debug(new String[]{StringFog.decrypt(""), StringFog.decrypt(""), key, StringFog.decrypt(""), value});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Invalid incoming JSON aborts before anything changes. A missing or invalid stored config
     * starts from the empty root created below, and the merge result then replaces it in storage.
     */
    private void applyConfig(Context context, String configStr) {
        JSONObject remote;
        try {
            remote = new JSONObject(configStr);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + configStr);
        String stored = ConfigStore.getInstance().loadRaw();
        JSONObject root = new JSONObject();
        try {
            root = new JSONObject(stored);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject adConfig = root.optJSONObject(StringFog.decrypt(""));
        if (adConfig == null) {
            adConfig = new JSONObject();
        }
        
        // entries already stored, keyed by their id
        JSONArray beforeArr = adConfig.optJSONArray(StringFog.decrypt(""));
        // Keys are ids as strings, so an entry with the same id replaces an earlier one. Stored
        // entries without an id all share key "0", so only the last of them survives.
        Map<String, JSONObject> idMap = new HashMap<>();
        if (beforeArr != null && beforeArr.length() > 0) {
            for (int i = 0; i < beforeArr.length(); i++) {
                JSONObject obj = beforeArr.optJSONObject(i);
                idMap.put(obj.optInt(StringFog.decrypt("")) + "", obj);
            }
        }
        
        mergeLongField(remote, root);
        copyStringField(remote, root);
        mergeStringField(remote, root);
        
        // A complete ad object in the incoming config replaces the stored one wholesale and
        // discards the id map. If that string is not valid JSON, the stored ad object is kept
        // unchanged.
        String adStr = remote.optString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(adStr)) {
            try {
                adConfig = new JSONObject(adStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray adsArr = remote.optJSONArray(StringFog.decrypt(""));
            if (adsArr != null && adsArr.length() > 0) {
                for (int i = 0; i < adsArr.length(); i++) {
                    JSONObject child = adsArr.optJSONObject(i);
                    int id = child.optInt(StringFog.decrypt(""));
                    // Example: stored ids 3 and 5 with incoming ids 5 and 7 give stored 3,
                    // incoming 5 and incoming 7. Incoming id 0 is skipped.
                    if (id != 0) {
                        idMap.put(id + "", child);
                    }
                }
            }
            
            String adInfoStr = remote.optString(StringFog.decrypt(""));
            int id = remote.optInt(StringFog.decrypt(""));
            // The incoming root itself counts as one entry when it has a non-empty info string and
            // a nonzero id.
            if (!TextUtils.isEmpty(adInfoStr) && id != 0) {
                idMap.put(id + "", remote);
            }
            
            // HashMap iteration order means the rebuilt array follows neither the stored nor the
            // incoming order.
            JSONArray afterArr = new JSONArray();
            for (Map.Entry<String, JSONObject> entry : idMap.entrySet()) {
                afterArr.put(entry.getValue());
            }
            try {
                adConfig.put(StringFog.decrypt(""), afterArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        try {
            root.put(StringFog.decrypt(""), adConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Must come before saveToObbDir, which re-reads the store, so the OBB copy gets the merged
        // config.
        ConfigStore.getInstance().store(root.toString());
        saveToObbDir(context);
        AdLoaderRegistry.getInstance().load(context, adConfig, false, false, false);
    }

    /**
     * Same as mergeStringField but without the extra call.
     */
    private void copyStringField(JSONObject src, JSONObject dest) {
        String key = StringFog.decrypt("");
        String value = src.optString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                dest.put(key, value);
                Logger2.debug(new String[]{StringFog.decrypt(""), StringFog.decrypt(""), key, StringFog.decrypt(""), value});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void register(Context context) {
        // With this flag on, nothing is registered and the action fields stay null.
        if (ConfigUtils.isEnabled(StringFog.decrypt(""))) {
            return;
        }
        actionPrimary = context.getPackageName() + StringFog.decrypt("");
        actionSecondary = context.getPackageName() + StringFog.decrypt("");
        actionFilter = new IntentFilter();
        actionFilter.addAction(actionPrimary);
        actionFilter.addAction(actionSecondary);
        Logger2.info(StringFog.decrypt(""), StringFog.decrypt(""));
        // Android 13 and later take the export flag directly; older versions go through
        // ContextCompat with the same not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(INSTANCE, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, INSTANCE, actionFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Only logs the data extra, using the channel extra as the tag. An empty data extra is logged
     * as an empty string, and a missing channel falls back to a fixed tag.
     */
    private void handleIntentExtra(Intent source) {
        String data = source.getStringExtra(StringFog.decrypt(""));
        String logData = data;
        if (TextUtils.isEmpty(data)) {
            logData = "";
        }
        String channel = source.getStringExtra(StringFog.decrypt(""));
        String logChannel = channel;
        if (TextUtils.isEmpty(channel)) {
            logChannel = StringFog.decrypt("");
        }
        Logger2.info(logChannel, logData);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            action = "";
        }
        Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + action);
        if (actionPrimary.equals(action)) {
            handleIntentExtra(intent);
        } else if (actionSecondary.equals(action)) {
            String dataStr = intent.getStringExtra(StringFog.decrypt(""));
            if (TextUtils.isEmpty(dataStr)) {
                saveToObbDir(context);
            } else {
                applyConfig(context, decodeBase64(dataStr));
            }
        }
    }

    /**
     * Decodes with the platform default charset. Any failure returns an empty string, which
     * applyConfig cannot parse, so that broadcast changes nothing.
     */
    public String decodeBase64(String encoded) {
        try {
            byte[] buff = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(buff);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
