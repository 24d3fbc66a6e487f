/*
 * Checks that UriStreamLoader opens a video's thumbnail through the content resolver. A provider
 * registered under the media authority answers the thumbnail query with a row naming a temporary
 * file, and the stream the loader fetches must return that file's bytes. The test also checks
 * which URIs the loader takes: only video media content URIs are handled, and a size too large for
 * a thumbnail gets no load data.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UriStreamLoaderTest {

    /** The MediaStore: a video's thumbnail row names a file. */
    public static class Media extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, and the test has no
         * other handle through which to give it the path.
         */
        static String thumbPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor keeps the caller's projection, so the single column returned is the one
            // the caller asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a query on a video thumbnails path whose first selection argument is the video
            // id "7" gets a row. Any other query gets an empty cursor.
            if (uri.getPath().contains("video/thumbnails") && "7".equals(args[0])) {
                cursor.addRow(new Object[] {thumbPath});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void loadsVideoThumbnailStreamThroughContentResolver() throws Exception {
        byte[] thumb = {1, 2, 3, 4, 5};
        // A real file is needed because the loader opens the path named in the thumbnail row.
        File file = File.createTempFile("thumb", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), thumb);
        Media.thumbPath = file.getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, "media");

        ModelLoader<Uri, InputStream> loader =
                new UriStreamLoader.UriStreamLoaderFactory(RuntimeEnvironment.getApplication()).build(null);
        Uri video = Uri.parse("content://media/external/video/media/7");
        assertTrue(loader.handles(video));
        // An image URI under the same authority and an https URL are both declined.
        assertFalse(loader.handles(Uri.parse("content://media/external/images/media/7")));
        assertFalse(loader.handles(Uri.parse("https://example.com/a.mp4")));
        // At 1024 by 768 the loader returns no load data. The 512 by 384 request below gets a
        // fetcher.
        assertNull(loader.buildLoadData(video, 1024, 768, new Options()));

        // The fetcher is run through ByteArrayLoaderTest's fetch helper, which gives back the
        // stream it delivers.
        InputStream got = ByteArrayLoaderTest.fetch(loader.buildLoadData(video, 512, 384, new Options()).fetcher);
        assertArrayEquals(thumb, got.readAllBytes());
    }
}
