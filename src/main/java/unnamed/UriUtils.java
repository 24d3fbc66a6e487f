package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

final class UriUtils {
    private UriUtils() {
    }

    /** Whether a width and height are small enough for a MediaStore thumbnail. */
    static boolean isValidDimensions(int width, int height) {
        return MediaStoreUtil.isThumbnailSize(width, height);
    }

    /** Whether the Uri is a MediaStore video's. */
    static boolean isMediaStoreVideoUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }
}
