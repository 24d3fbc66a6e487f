package unnamed;

/**
 * A source of items whose poll may throw any exception.
 */
public interface TaskQueue<T> {
    T poll() throws Exception;
}
