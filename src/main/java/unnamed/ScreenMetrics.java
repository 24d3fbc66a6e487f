/*
 * Provides display density and pixel sizes from the system resources, computed once by init and
 * held in static fields. The pixel getters return the real size on API 19 and later and the
 * metrics size otherwise. getRealSize queries the default display by reflection once, caches the
 * result and overwrites the static width and height fields, so later pixel getters depend on
 * whether it has run. Sizes in inches divide that real size by the system xdpi and ydpi.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.lang.reflect.Method;

public class ScreenMetrics {
    private static float density;
    private static int densityDpi;
    private static int widthPixels = -1;
    private static int heightPixels = -1;
    /**
     * -1 means no status bar dimension was found; init treats it as 0 when adding it to the
     * height.
     */
    private static int statusBarHeight = -1;
    private static int realWidthPixels = -1;
    private static int realHeightPixels = -1;
    private static boolean initialized;

    private static Point realSize;

    public static float getWidthInches(Context context) {
        return getRealSize(context).x / Resources.getSystem().getDisplayMetrics().xdpi;
    }

    public static int getWidthPixels() {
        if (!initialized) {
            init();
        }
        return AndroidVersion.isApi19OrLater ? realWidthPixels : widthPixels;
    }

    public static float getDiagonalInches(Context context) {
        // Truncated to one decimal place.
        double diagonal = (int) (Math.sqrt(getWidthInches(context) * getWidthInches(context) + getHeightInches(context) * getHeightInches(context)) * 10.0);
        return (float) (diagonal / 10.0);
    }

    public static int getDensityDpi() {
        if (!initialized) {
            init();
        }
        return densityDpi;
    }

    public static int getHeightPixels() {
        if (!initialized) {
            init();
        }
        return AndroidVersion.isApi19OrLater ? realHeightPixels : heightPixels;
    }

    public static Point getRealSize(Context context) {
        Point point = new Point();
        // A fresh Point is returned on each call, so callers never touch the cached one.
        if (realSize == null) {
            if (!initialized) {
                init();
            }
            realSize = new Point();
            WindowManager manager = (WindowManager) context.getSystemService(StringFog.decrypt(""));
            try {
                Display display = manager.getDefaultDisplay();
                widthPixels = display.getWidth();
                heightPixels = display.getHeight();
                Method method = Class.forName(StringFog.decrypt(""))
                        .getMethod(StringFog.decrypt(""), Point.class);
                method.invoke(display, realSize);
                realWidthPixels = realSize.x;
                realHeightPixels = realSize.y;
            } catch (Throwable e) {
                e.printStackTrace();
                // If the reflective call fails, the estimate from init is used in place of the
                // real size.
                if (!initialized) {
                    init();
                }
                realSize.x = realWidthPixels;
                realSize.y = realHeightPixels;
            }
        }
        point.x = realSize.x;
        point.y = realSize.y;
        return point;
    }

    public static float getHeightInches(Context context) {
        return getRealSize(context).y / Resources.getSystem().getDisplayMetrics().ydpi;
    }

    public static int dpToPx(float dp) {
        if (!initialized) {
            init();
        }
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5F);
    }

    /**
     * Reads system resources instead of an app context, so the values come from the system display
     * configuration.
     */
    private static synchronized void init() {

        Resources res;
        DisplayMetrics metrics;
        res = Resources.getSystem();
        metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        float scaledDensity = metrics.scaledDensity;
        densityDpi = metrics.densityDpi;
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        int statusBarResId = res
                .getIdentifier(StringFog.decrypt(""),
                        StringFog.decrypt(""),
                        StringFog.decrypt(""));
        if (statusBarResId > 0) {
            statusBarHeight = res.getDimensionPixelSize(statusBarResId);
        }

        int navBarResId = res
                .getIdentifier(StringFog.decrypt(""),
                        StringFog.decrypt(""),
                        StringFog.decrypt(""));
        if (navBarResId > 0) {
            res.getDimensionPixelSize(navBarResId);
        }

        realWidthPixels = widthPixels;
        // Estimates the real height as the metrics height plus the status bar, e.g. 1920 + 63 =
        // 1983; with no status bar the -1 is clamped to 0.
        realHeightPixels = heightPixels + Math.max(statusBarHeight, 0);
        initialized = true;
    }
}
