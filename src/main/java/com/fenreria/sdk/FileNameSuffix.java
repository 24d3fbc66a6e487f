package com.fenreria.sdk;

import android.net.Uri;

public class FileNameSuffix {

    /**
     * The extension of the url's last path segment with its dot (".js"), or "" when it has none.
     */
    public static String getSuffix(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        int dot = segment == null ? -1 : segment.lastIndexOf('.');
        return dot >= 0 ? segment.substring(dot) : "";
    }
}
