/*
 * Looks up a ModelLoader for a pair of model and data classes. The annotation declares that the
 * result is non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface LoaderRegistry {
    @NonNull
    <Model, Data> ModelLoader<Model, Data> getModelLoader(@NonNull Class<Model> modelClass,
                                                          @NonNull Class<Data> dataClass);
}
