/*
 * Builds storage paths under the external storage root and tracks a cached root directory. The
 * static block derives fixed cache, data and log paths. rootDirectory() returns the cache, falling
 * back to dataDir the first time the cache is empty. initDirectories() replaces the cache with a
 * path under the app's OBB directory, or under the external root when none is available, so
 * calling it after rootDirectory() overrides the earlier fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

import java.io.File;

public final class StoragePaths {

    private static final String externalRoot;

    private static final String appSubdir;

    private static final String cacheDir;
    private static final String dataDir;
    private static final String logDir;

    static {
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        appSubdir = StringFog.decrypt("");
        StringFog.decrypt("");
        externalRoot = Environment.getExternalStorageDirectory().getPath();
        cacheDir = externalRoot + StringFog.decrypt("") + StringFog.decrypt("");
        dataDir = externalRoot + StringFog.decrypt("") + StringFog.decrypt("");
        logDir = externalRoot + StringFog.decrypt("") + StringFog.decrypt("");
    }

    private static String obbDirCache = null;

    private static String obbDirectory(final Context context) {
        // A null or empty cache triggers a lookup; a failed lookup leaves it null, so the next
        // call tries again.
        if (TextUtils.isEmpty(obbDirCache) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            File f = null;
            try {
                f = context.getApplicationContext().getObbDir();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            obbDirCache = f != null ? f.getAbsolutePath() : null;
        }
        return obbDirCache;
    }

    private static String rootDirCache = null;

    public static String rootDirectory() {
        if (null == rootDirCache) {
            rootDirCache = dataDir;
        }

        return rootDirCache;
    }

    public static void initDirectories(final Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            String path = obbDirectory(context);
            // With no OBB directory, the path falls back to the external storage root.
            path = TextUtils.isEmpty(path) ? externalRoot : path;
            final String cachePath = path + appSubdir + StringFog.decrypt("");
            final String rootPath = path + appSubdir + StringFog.decrypt("");
            rootDirCache =  rootPath;

            final String logDir = path + appSubdir + StringFog.decrypt("");
        } else {
            // Below Honeycomb the fixed dataDir is used.
            rootDirCache = dataDir;
        }
    }

}
