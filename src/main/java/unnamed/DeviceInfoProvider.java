/*
 * Exposes fields of android.os.Build, plus the release string from Build.VERSION, as static
 * getters that return each value unchanged, with no caching or formatting.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfoProvider {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private DeviceInfoProvider() {
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getFingerprint() {
        // The fingerprint is one string built from several of the other build fields.
        return Build.FINGERPRINT;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getId() {
        return Build.ID;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getType() {
        return Build.TYPE;
    }

    public static String getUser() {
        return Build.USER;
    }

    public static String getVersionRelease() {
        // The user-visible release string, not the integer SDK level found in
        // Build.VERSION.SDK_INT.
        return Build.VERSION.RELEASE;
    }
}
