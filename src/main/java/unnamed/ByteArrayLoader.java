package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Loads byte arrays as the data type provided by the given {@link Converter}.
 *
 * @param <Data> The type of data that will be retrieved.
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    private final Converter<Data> converter;

    public ByteArrayLoader(Converter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                              @NonNull Options options) {
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        return true;
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] data;
        private final Converter<Data> converter;

        ByteArrayFetcher(byte[] data, Converter<Data> converter) {
            this.data = data;
            this.converter = converter;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(
                @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            callback.onDataReady(converter.convert(data));
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }
    }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull LoaderRegistry registry) {
            return new ByteArrayLoader<>(
                    new Converter<InputStream>() {
                        @Override
                        public InputStream convert(byte[] model) {
                            return new ByteArrayInputStream(model);
                        }

                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }
                    });
        }
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull LoaderRegistry registry) {
            return new ByteArrayLoader<>(
                    new Converter<ByteBuffer>() {
                        @Override
                        public ByteBuffer convert(byte[] model) {
                            return ByteBuffer.wrap(model);
                        }

                        @Override
                        public Class<ByteBuffer> getDataClass() {
                            return ByteBuffer.class;
                        }
                    });
        }
    }

    /**
     * Convert a byte array into an intermediate data type that will be used by the {@code
     * ByteArrayFetcher} to expose data to the rest of the pipeline.
     *
     * @param <Data> The type of data the byte array is converted to.
     */
    public interface Converter<Data> {
        /** Convert the given byte array into the data type and return it. */
        Data convert(byte[] model);

        /** Return the type of data returned by {@link #convert(byte[])}. */
        Class<Data> getDataClass();
    }
}
