package unnamed;

/** A subscriber to events of type T on an EventBus. */
public interface EventHandler<T> {
}
