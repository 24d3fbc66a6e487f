/*
 * Contract for turning a model into loadable data. handles says whether a model is supported.
 * buildLoadData returns the key and DataFetcher for a given width, height and Options, or null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

public interface ModelLoader<Model, Data> {

    /** The key of a model's data and the fetcher that loads it. */
    class LoadData<Data> {
        /**
         * The Glide Key that identifies the source data.
         */
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);
}
