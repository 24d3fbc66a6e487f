/*
 * Builds a ModelLoader, given a LoaderRegistry it can query for other loaders.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ModelLoaderFactory<Model, Data> {
    @NonNull
    ModelLoader<Model, Data> build(@NonNull LoaderRegistry registry);
}
