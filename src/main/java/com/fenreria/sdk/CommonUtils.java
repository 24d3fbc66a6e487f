/*
 * Small helpers for random identifiers and for reading the active network type.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.SecureRandom;

public class CommonUtils {

    /**
     * Sixty-two symbols: the digits, then the lower-case letters, then the upper-case letters.
     */
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Each character is drawn uniformly from CHARS with SecureRandom; len 0 gives an empty
            // string, and a negative len throws from the StringBuilder capacity.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...), or -1 with none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both fall through to -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
