/*
 * Opens a url in a Chrome Custom Tab through one shared instance.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class ChromeTabLauncher {

    private static final ChromeTabLauncher INSTANCE = new ChromeTabLauncher();

    /**
     * Returns the same eagerly created instance to every caller, whatever context is passed.
     */
    public static ChromeTabLauncher getInstance(Context context) {
        return INSTANCE;
    }

    public void launch(Activity activity, String url) {
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url));
    }
}
