/*
 * Manages an "offlineweb" folder in the app cache that holds cached copies of web resources. A url
 * maps to a file name built from its hash code and a suffix, optionally after first hashing the
 * url with HashUtils. Lookup, deletion and size all resolve names the same way. touch and
 * ModifiedTimeComparator support ordering files by last use.
 */
package com.fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

public class OfflineWebCache {
    private static final String DIR_OFFLINE = "offlineweb";

    public static String getOfflineDir(Context context) {
        // Falls back to the external cache dir when getCacheDir returns null. mkdir creates only
        // the last folder, and if that fails the method returns null.
        String offlineDir = (context.getCacheDir() != null ?
                context.getCacheDir() : context.getExternalCacheDir())
                + File.separator + DIR_OFFLINE;
        File file = new File(offlineDir);
        boolean suc = true;
        if (!file.exists()) {
            suc = file.mkdir();
        }
        return suc ? offlineDir : null;
    }

    public static long getDirSize(Context context) {
        return getDirSize(getOfflineDir(context));
    }

    /**
     * A null dir, a missing path or a plain file all give 0.
     */
    public static long getDirSize(String dir) {
        long size = 0;
        if (dir == null) {
            return size;
        }

        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            size = FileIO.sizeOf(file);
        }
        return size;
    }

    public static String getCachedPath(Context context, String url, boolean md5) {
        return resolveCachedPath(getOfflineDir(context), url, md5);
    }

    public static String resolveCachedPath(String offlineDir, String url,
                                           boolean md5) {
        String name = buildFileName(url, md5);
        File file = new File(offlineDir, name);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public static String buildFileName(String url, boolean md5) {
        if (md5) {
            url = HashUtils.hash(url);
        }

        // For example, a url whose hashCode is 255 becomes "ff" plus the suffix FileNameSuffix
        // picks. Different urls with equal hash codes get the same name.
        return Integer.toHexString(url.hashCode()) + FileNameSuffix.getSuffix(url);
    }

    /**
     * Synchronized on the class, so calls to touch run one at a time.
     */
    public static synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
    }

    public static boolean deleteCached(Context context, String url, boolean md5) {
        String offlineDir = getOfflineDir(context);
        File file = new File(offlineDir, buildFileName(url, md5));
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Sorts ascending by last-modified time, so the oldest file comes first; equal times count as
     * equal.
     */
    public static class ModifiedTimeComparator implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            if (lhs.lastModified() > rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() == rhs.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
