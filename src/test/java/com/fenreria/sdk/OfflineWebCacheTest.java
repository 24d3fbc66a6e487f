/*
 * Walks OfflineWebCache's file handling in the offlineweb folder of the app cache dir for one
 * script url. It covers names built with and without hashing, lookup of a cached file, the
 * folder's total size, ordering by modified time, and deletion. Files are written straight into
 * the folder, so lookups can be checked without any download.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineWebCacheTest {

    private static final String URL = "https://cdn.example.com/ad/app.js?v=2";

    @Test
    public void cachedFilesAreNamedFoundSizedOrderedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = OfflineWebCache.getOfflineDir(app);
        assertEquals(new File(app.getCacheDir(), "offlineweb").getPath(), dir);
        assertTrue(new File(dir).isDirectory());

        // The unhashed name is the url's String.hashCode in hex plus the .js extension of the
        // path, leaving out the ?v=2 query.
        assertEquals(Integer.toHexString(URL.hashCode()) + ".js", OfflineWebCache.buildFileName(URL, false));
        String hashedName = OfflineWebCache.buildFileName(URL, true);
        assertFalse(hashedName.equals(OfflineWebCache.buildFileName(URL, false)));
        assertNull(OfflineWebCache.getCachedPath(app, URL, true));

        File hashed = new File(dir, hashedName);
        File plain = new File(dir, OfflineWebCache.buildFileName(URL, false));
        Files.write(hashed.toPath(), new byte[300]);
        Files.write(plain.toPath(), new byte[200]);
        assertEquals(hashed.getAbsolutePath(), OfflineWebCache.getCachedPath(app, URL, true));
        assertEquals(plain.getAbsolutePath(), OfflineWebCache.resolveCachedPath(dir, URL, false));
        // The size is the sum of both files, 300 plus 200 bytes.
        assertEquals(500, OfflineWebCache.getDirSize(app));

        hashed.setLastModified(1000000L);
        plain.setLastModified(2000000L);
        // After touch the hashed file is newer than the plain one at 2000000 ms, and the
        // comparator puts plain first, so files sort oldest first.
        OfflineWebCache.touch(hashed);
        File[] files = {hashed, plain};
        Arrays.sort(files, new OfflineWebCache.ModifiedTimeComparator());
        assertEquals(plain, files[0]);

        // Deleting the hashed entry leaves the plain file for the same url in place.
        assertTrue(OfflineWebCache.deleteCached(app, URL, true));
        assertNull(OfflineWebCache.getCachedPath(app, URL, true));
        assertTrue(plain.exists());
    }
}
