package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry for associating data types with {@link Fetcher.Factory}s.
 */
public class TypeFactoryRegistry {
    private static final Fetcher.Factory<?> DEFAULT_FACTORY = new Fetcher.Factory<Object>() {
        @NonNull
        @Override
        public Fetcher<Object> build(@NonNull Object data) {
            return new ValueWrapper(data);
        }

        @NonNull
        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    private final Map<Class<?>, Fetcher.Factory<?>> factories = new HashMap<>();

    /**
     * Register the given factory.
     *
     * @param factory the factory to register
     */
    public synchronized void register(@NonNull Fetcher.Factory<?> factory) {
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
    public synchronized <T> Fetcher<T> wrap(@NonNull T data) {
        Preconditions.checkNotNull(data);
        Fetcher.Factory factory = factories.get(data.getClass());

        if (factory == null) {
            // Fall back to the first factory whose data class accepts this type.
            for (Fetcher.Factory<?> current : factories.values()) {
                if (current.getDataClass().isAssignableFrom(data.getClass())) {
                    factory = current;
                    break;
                }
            }
        }
        factory = factory != null ? factory : DEFAULT_FACTORY;
        return factory.build(data);
    }

    private static final class ValueWrapper implements Fetcher<Object> {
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
