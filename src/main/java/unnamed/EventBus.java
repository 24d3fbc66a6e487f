/*
 * Lets a listener subscribe to one event type, run on a given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribe(Class<T> eventType, Executor executor, EventHandler<? super T> listener);
}
