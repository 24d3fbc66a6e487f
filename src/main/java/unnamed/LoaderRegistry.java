package unnamed;

import androidx.annotation.NonNull;

/** Gives the {@link ModelLoader} that loads a model class as a data class. */
public interface LoaderRegistry {
    @NonNull
    <Model, Data> ModelLoader<Model, Data> getModelLoader(@NonNull Class<Model> modelClass,
                                                          @NonNull Class<Data> dataClass);
}
