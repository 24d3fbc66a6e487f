package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Glide model loader that opens MediaStore video Uris as InputStreams. It accepts only Uris that
 * UriUtils recognizes as MediaStore videos, valid target dimensions, and a target-frame option
 * equal to the default frame; otherwise buildLoadData returns null so other loaders can handle the
 * request. Its factory builds a new loader for each registry build.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an activity or other
        // short-lived context.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
                                               @NonNull Options options) {
        // Returning null here means this loader does not serve the request rather than failing it.
        if(!UriUtils.isValidDimensions(width, height)) return null;
        if(!isAllowedByOptions(options)) return null;
        return new LoadData<>(new ObjectKey(uri), UriFetcherFactory.create(context, uri));
    }

    // Only accepted when the option is set to -1.
    private boolean isAllowedByOptions(Options options) {
        Long value = options.get(VideoDecoder.TARGET_FRAME);
        // An unset option counts as not allowed, so only requests that carry the default frame
        // value reach the fetcher.
        return value != null && value == VideoDecoder.DEFAULT_FRAME;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only MediaStore video Uris are accepted; other Uris are left to other loaders.
        return UriUtils.isMediaStoreVideoUri(uri);
    }

    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            // The factory keeps the context as given; each loader it builds reduces it to the
            // application context.
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new UriStreamLoader(context);
        }
    }
}
