/*
 * Supplies a user-agent string. The first call loads any copy cached in a file, then starts one
 * background thread that fetches the system WebView agent, stores it in the field and writes it
 * back to the file. Until that thread finishes, callers get the file copy, or null on a first run
 * with no file; later calls return the fetched value.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.IOException;

class UserAgentProvider {
    /**
     * Volatile because the background thread writes this field while other threads read it.
     */
    private static volatile String userAgent;

    private static boolean webAgentRequested = false;

    private static String fetchWebViewUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent exists from API 17. On older devices, or when that call
        // throws, the http.agent system property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignore) {
            }
        }
        return System.getProperty("http.agent");
    }

    public static synchronized String getUserAgent(final Context context) {
        // Reloads from the file while the field is null or empty. A missing file leaves it null.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = readCachedUserAgent(context);
        }
        // The flag is set under the class lock, so at most one fetch thread starts per process.
        if (!webAgentRequested) {
            webAgentRequested = true;
            new Thread() {
                @Override
                public void run() {
                    String agent = getSystemUserAgent(context);
                    if (agent != null) {
                        userAgent = agent;
                        // getCachedUserAgent returns the field that was just assigned, so the file
                        // gets the fresh value.
                        saveUserAgent(context, getCachedUserAgent());
                    }
                }
            }.start();
        }

        return userAgent;
    }

    private static boolean saveUserAgent(Context context, String ua) {
        File file = new File(context.getFilesDir(), "fenreria.useragent");
        // If createNewFile throws, the write below is still tried; if it returns false, nothing is
        // written.
        if (!file.exists()) {
            try {
                boolean newFile = file.createNewFile();
                if (!newFile) return false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileIO.writeString(file, ua, "utf-8");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    private static String readCachedUserAgent(Context context) {
        File file = new File(context.getFilesDir(), "fenreria.useragent");
        String content = null;
        if (file.exists()) {
            try {
                content = FileIO.readString(file, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    static String getCachedUserAgent() {
        return userAgent;
    }

    static String getSystemUserAgent(Context context) {
        return fetchWebViewUserAgent(context);
    }
}
