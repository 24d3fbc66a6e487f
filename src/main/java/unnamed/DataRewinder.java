package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface DataRewinder<T> {

    /** Rewinds the data to its start and returns it. */
    @NonNull
    T get() throws IOException;

    /** Lets go of what the data holds once it is no longer read. */
    void recycle();

    /** Builds a {@link DataRewinder} for data of one class. */
    interface Factory<T> {
        @NonNull
        DataRewinder<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
