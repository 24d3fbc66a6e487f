package unnamed;

/** A queue of tasks taken one at a time. */
public interface TaskQueue<T> {
    T poll() throws Exception;
}
