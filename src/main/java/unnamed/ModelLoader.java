package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

/**
 * Turns a model (a Uri, a byte array, ...) into the data a decoder reads.
 *
 * @param <Model> The type of the model.
 * @param <Data>  The type of the data.
 */
public interface ModelLoader<Model, Data> {

    /** The key of a model's data and the fetcher that loads it. */
    class LoadData<Data> {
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
