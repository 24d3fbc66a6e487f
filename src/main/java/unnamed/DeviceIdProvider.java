/*
 * Keeps two identifiers in one lazily created key-value store: an advertising ID under
 * PREFS_ID_KEY and a device ID under ID_KEY. The advertising ID path (getOrCreateId, requestId,
 * getDeviceIdOrEmpty) reads the stored value and, when it is absent, fetches it from the
 * advertising ID client and saves it. requestId and getDeviceIdOrEmpty do that fetch on
 * BackgroundExecutor. The device ID path (getDeviceId) first moves any value held under ID_KEY or
 * LEGACY_ID_KEY in the default store into this store. It then falls back to a file in the app's
 * OBB directory and finally to a random UUID.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.fenreria.sdk.HashUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.io.File;
import java.util.UUID;

public class DeviceIdProvider {
    private static final String ID_KEY;
    private static final String PREFS_ID_KEY;
    private static final String FILE_NAME;
    @Deprecated
    public static final String LEGACY_ID_KEY;
    private static final String OBB_DIR_NAME;

    static {
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        LEGACY_ID_KEY = StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        ID_KEY = StringFog.decrypt("");
        PREFS_ID_KEY = StringFog.decrypt("");
        FILE_NAME = StringFog.decrypt("");
        OBB_DIR_NAME = StringFog.decrypt("");
    }

    /**
     * Created on first use by getPrefs and reused afterwards; every read and write of this class's
     * own values goes through it.
     */
    private static KeyValueStore keyValueStore;

    @TargetApi(11)
    private static String getObbDirPath(Context context) {
        return context.getApplicationContext().getObbDir() + File.separator + OBB_DIR_NAME;
    }

    public static String getOrCreateId(Context context) {
        String id = getStoredId(context);
        // Only a missing key starts a fetch. A stored empty string, which getAdvertisingId returns
        // on any failure, is returned as is and not fetched again here.
        if (id == null) {
            id = getAdvertisingId(context);
            saveStoredId(context, id);
        }
        return id;
    }

    public static void saveStoredId(Context context, String id) {
        KeyValueStore prefs = getPrefs(context);
        prefs.putString(PREFS_ID_KEY, id);
    }

    @SuppressLint("MissingPermission")
    public static String getSerial(Context context) {
        return "";
    }

    /**
     * Checks ID_KEY in the default store, then LEGACY_ID_KEY. The first non-empty value is written
     * under ID_KEY in this class's store and removed from the default store, so the move happens
     * once. With neither present, it returns what this store already holds under ID_KEY, or an
     * empty string.
     */
    private static String migrateStoredId(Context context) {
        KeyValueStore tokenPrefs = KeyValueStoreFactory.getDefaultStore(context);
        KeyValueStore prefs = getPrefs(context);
        String key;
        String result = tokenPrefs.getString(ID_KEY, "");
        if (!TextUtils.isEmpty(result)) {
            key = ID_KEY;
            prefs.putString(ID_KEY, result);
        } else {
            result = tokenPrefs.getString(LEGACY_ID_KEY, "");
            if (!TextUtils.isEmpty(result)) {
                key = LEGACY_ID_KEY;
                prefs.putString(ID_KEY, result);
            } else {
                return getPrefs(context).getString(ID_KEY, "");
            }
        }
        tokenPrefs.remove(key);
        return result;
    }

    public static void requestId(Context context, IdCallback callback) {
        String id = getStoredId(context);
        // A missing or empty id is fetched off the calling thread, and the callback runs from that
        // background task; a stored id is delivered on the calling thread at once.
        if (TextUtils.isEmpty(id)) {
            BackgroundExecutor.execute(() -> fetchId(context, callback));
        } else if (callback != null) {
            callback.onResult(id);
        }
    }

    private static String generateUuid(Context ctx) {
        return UUID.randomUUID().toString();
    }

    private static String getAdvertisingId(Context context) {
        try {
            Class.forName(StringFog.decrypt(""));
            // getAdvertisingIdInfo blocks and the library rejects calls from the main thread; that
            // failure, like a missing class, ends in an empty string.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return adInfo != null && adInfo.getId() != null ? adInfo.getId() : "";
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceIdOrEmpty(Context context) {
        String storedId = getStoredId(context);
        if (TextUtils.isEmpty(storedId)) {
            // Starts a background fetch so a later call can find the value, but this call does not
            // wait and returns an empty string.
            BackgroundExecutor.execute(() -> initDeviceId(context));
            if (TextUtils.isEmpty(storedId)) {
                storedId = "";
            }
        }
        return storedId;
    }

    private static void initDeviceId(Context context) {
        getOrCreateId(context);
    }

    public static String getStoredId(Context context) {
        KeyValueStore prefs = getPrefs(context);
        if (!prefs.contains(PREFS_ID_KEY)) {
            return null;
        }
        return prefs.getString(PREFS_ID_KEY, null);
    }

    private static void backupIdToFile(Context context, String id) {
        String obbPath = getObbDirPath(context);
        FileUtils.makeDirs(obbPath);
        // The file name is the hash of FILE_NAME, and a non-empty existing file is left alone, so
        // the first id backed up stays.
        String filePath = obbPath + File.separator + HashUtils.hash(FILE_NAME);
        String existing = FileUtils.readFile(filePath);
        if (TextUtils.isEmpty(existing)) {
            FileUtils.writeString(id, filePath);
        }
    }

    public static String getDeviceId(Context context) {
        String id = migrateStoredId(context);
        if (!TextUtils.isEmpty(id)) {
            backupIdToFile(context, id);
            return id;
        } else {
            String obbPath = getObbDirPath(context);
            FileUtils.makeDirs(obbPath);
            id = FileUtils.readFile(obbPath + File.separator + HashUtils.hash(FILE_NAME));
            // The fallbacks run in order: stored value, then the OBB backup file, then a fresh
            // UUID. The result is saved under ID_KEY but is not written to the file in this call;
            // the next call copies it through backupIdToFile.
            if (TextUtils.isEmpty(id)) {
                id = generateUuid(context);
            }
            saveIdBackup(context, id);
        }
        return id;
    }

    private static void saveIdBackup(Context context, String id) {
        KeyValueStore prefs = getPrefs(context);
        prefs.putString(ID_KEY, id);
    }

    private static void fetchId(Context context, IdCallback callback) {
        String id = getOrCreateId(context);
        if (callback != null) {
            callback.onResult(id);
        }
    }

    /**
     * Not synchronized, so concurrent first calls may each create a store before one reference is
     * kept.
     */
    private static KeyValueStore getPrefs(Context context) {
        if (keyValueStore != null) {
            return keyValueStore;
        } else {
            keyValueStore = KeyValueStoreFactory.getStore(context, StringFog.decrypt(""));
            return keyValueStore;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        return "";
    }

    public interface IdCallback {
        void onResult(String id);
    }
}
