package unnamed;

import android.os.Build;

public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static String deviceFieldThree() {
        return Build.BOARD;
    }

    public static String deviceFieldFour() {
        return Build.BOOTLOADER;
    }

    public static String deviceFieldFive() {
        return Build.BRAND;
    }

    public static String deviceFieldSix() {
        return Build.DEVICE;
    }

    public static String deviceFieldSeven() {
        return Build.DISPLAY;
    }

    public static String deviceFieldEight() {
        return Build.FINGERPRINT;
    }

    public static String deviceFieldNine() {
        return Build.HARDWARE;
    }

    public static String deviceFieldTen() {
        return Build.HOST;
    }

    public static String deviceFieldEleven() {
        return Build.ID;
    }

    public static String deviceFieldTwelve() {
        return Build.MANUFACTURER;
    }

    public static String deviceFieldThirteen() {
        return Build.MODEL;
    }

    public static String deviceFieldFifteen() {
        return Build.PRODUCT;
    }

    public static String deviceFieldSeventeen() {
        return Build.TAGS;
    }

    public static String deviceFieldEighteen() {
        return Build.TYPE;
    }

    public static String deviceFieldNineteen() {
        return Build.USER;
    }

    public static String deviceFieldTwenty() {
        return Build.VERSION.RELEASE;
    }
}
