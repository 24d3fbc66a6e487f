package com.fenreria.sdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenreria.sdk.ChromeTabLauncher;

public class UrlOpener {

    public static boolean open(Activity activity, String url, String fallbackUrl) {
        return open(activity, url, fallbackUrl, -1);
    }

    /**
     * inApp opens the page in a Chrome Custom Tab, else in the browser.
     */
    public static boolean open(Activity activity, String url, boolean inApp) {
        if (inApp) {
            ChromeTabLauncher.getInstance(activity).launch(activity, url);
            return true;
        }
        return open(activity, url, null, -1);
    }

    /**
     * Starts the view activity for url, or for fallbackUrl when nothing handles url. A requestCode
     * of -1 asks for no result.
     */
    public static boolean open(Activity activity, String url, String fallbackUrl, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return !TextUtils.isEmpty(fallbackUrl) && !fallbackUrl.equals(url)
                    && open(activity, fallbackUrl, null, requestCode);
        }
    }
}
