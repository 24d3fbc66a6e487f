package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry for associating data types with {@link DataRewinder.Factory}s.
 */
public class TypeFactoryRegistry {
    private static final DataRewinder.Factory<?> DEFAULT_FACTORY = new DataRewinder.Factory<Object>() {
        @NonNull
        @Override
        public DataRewinder<Object> build(@NonNull Object data) {
            return new ValueWrapper(data);
        }

        @NonNull
        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    private final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap<>();

    /**
     * Register the given factory.
     *
     * @param factory the factory to register
     */
    public synchronized void register(@NonNull DataRewinder.Factory<?> factory) {
        factories.put(factory.getDataClass(), factory);
    }

    /**
     * Wrap the data using the appropriate registered factory, or the default if no such factory is
     * available.
     *
     * @param data the data to wrap
     * @param <T>  the type of the data
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T> DataRewinder<T> wrap(@NonNull T data) {
        Preconditions.checkNotNull(data);
        DataRewinder.Factory factory = factories.get(data.getClass());

        if (factory == null) {
            // Fall back to the first factory whose data class accepts this type.
            for (DataRewinder.Factory<?> current : factories.values()) {
                if (current.getDataClass().isAssignableFrom(data.getClass())) {
                    factory = current;
                    break;
                }
            }
        }
        factory = factory != null ? factory : DEFAULT_FACTORY;
        return factory.build(data);
    }

    private static final class ValueWrapper implements DataRewinder<Object> {
        private final Object value;

        ValueWrapper(@NonNull Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object get() {
            return value;
        }

        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
