/*
 * A model loader that accepts http and https Uris, turns each into a UrlModel of its full string
 * and delegates loading to the UrlModel loader. The Factory fetches that delegate from the
 * registry when it builds the loader.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * HashSet.contains matches the scheme exactly and is case-sensitive. A Uri without a scheme
     * yields null, which is not in the set, so handles returns false.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http",
            "https")));
    private final ModelLoader<UrlModel, InputStream> delegate;

    public HttpUriLoader(ModelLoader<UrlModel, InputStream> urlLoader) {
        this.delegate = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole Uri string, query included, becomes the URL. Size and options go to the
        // delegate as given.
        UrlModel urlModel = new UrlModel(uri.toString());
        return this.delegate.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new HttpUriLoader(registry.getModelLoader(UrlModel.class, InputStream.class));
        }
    }
}
