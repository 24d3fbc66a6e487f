/*
 * A lazily created, process-wide registry that holds a set of StringPair entries and exposes them
 * only through a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    /**
     * volatile makes double-checked locking work: a thread that sees a non-null instance also sees
     * it fully constructed.
     */
    private static volatile ListenerRegistry instance;
    private final Set<StringPair> listeners = new HashSet<>();

    ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        // The local copy lets the fast path read the volatile field only once.
        ListenerRegistry localInstance = instance;
        if (localInstance == null) {
            synchronized (ListenerRegistry.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ListenerRegistry();
                }
            }
        }
        return localInstance;
    }

    Set<StringPair> getListeners() {
        // Read-only view of the listeners set
        synchronized (listeners) {
            // The returned view is not a copy, so it reflects later changes to the underlying set.
            return Collections.unmodifiableSet(listeners);
        }
    }
}
