/*
 * Computes API-level flags and sdkVersion once, when the class loads, from Build.VERSION.SDK_INT,
 * and picks the device locale in a way that works on old and new releases. The fields are final,
 * so they keep their class-load values for the life of the process.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Locale;

public class AndroidVersion {

    public static final boolean isApi16OrLater;
    public static final boolean isApi19OrLater;
    public static final boolean isApi9OrLater;

    public static final int sdkVersion;

    static {
        // atLeast is reused for each threshold in turn. With SDK_INT 18, for example,
        // isApi9OrLater and isApi16OrLater become true and isApi19OrLater false.
        boolean atLeast;
        if (VERSION.SDK_INT >= VERSION_CODES.GINGERBREAD) {
            atLeast = true;
        } else {
            atLeast = false;
        }

        isApi9OrLater = atLeast;
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            atLeast = true;
        } else {
            atLeast = false;
        }

        isApi19OrLater = atLeast;
        if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            VERSION.RELEASE.equals(StringFog.decrypt(""));
        }

        sdkVersion = VERSION.SDK_INT;
        if (sdkVersion >= VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            VERSION.RELEASE.equals(StringFog.decrypt(""));
        }

        if (sdkVersion >= VERSION_CODES.JELLY_BEAN) {
            atLeast = true;
        } else {
            atLeast = false;
        }

        isApi16OrLater = atLeast;
    }

    public static Locale getLocale() {
        // From API 24 the first entry of the system resources' locale list is used, which comes
        // from the device configuration rather than from Locale.setDefault. Older releases fall
        // back to Locale.getDefault().
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Locale.getDefault();
        }
    }
}
