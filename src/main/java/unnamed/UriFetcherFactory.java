/*
 * Adapts Glide's video thumbnail fetcher to the project's own DataFetcher interface. create builds
 * a ThumbFetcher for the Uri and returns an anonymous DataFetcher. Every method of that fetcher
 * passes straight to the ThumbFetcher, and Glide's callback is translated into the caller's.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import java.io.InputStream;

final class UriFetcherFactory {
    private UriFetcherFactory() {
    }

    @NonNull
    static DataFetcher<InputStream> create(Context context, Uri uri) {
        // buildVideoFetcher looks up thumbnails through MediaStore's video tables, so the Uri
        // should be a MediaStore video Uri.
        ThumbFetcher fetcher = ThumbFetcher.buildVideoFetcher(context, uri);
        return new DataFetcher<InputStream>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                // A new Glide callback is made for each load, so each result reaches the callback
                // given to that load.
                fetcher.loadData(priority, new com.bumptech.glide.load.data.DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(@Nullable InputStream data) {
                        callback.onDataReady(data);
                    }

                    @Override
                    public void onLoadFailed(@NonNull Exception e) {
                        callback.onLoadFailed(e);
                    }
                });
            }

            @Override
            public void cleanup() {
                // Passes cleanup on so the wrapped fetcher can release what it opened.
                fetcher.cleanup();
            }

            @Override
            public void cancel() {
                fetcher.cancel();
            }

            @NonNull
            @Override
            public Class<InputStream> getDataClass() {
                // Data class and source come from the wrapped fetcher, so Glide treats the results
                // as it would the fetcher's own.
                return fetcher.getDataClass();
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                return fetcher.getDataSource();
            }
        };
    }
}
