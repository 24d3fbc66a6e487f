/*
 * Adapts an AbListener to StatusListener by binding a query id, so each state change is forwarded
 * together with that id.
 */
package unnamed;

import java.util.Objects;

final class AbListenerWrapper implements StatusListener {
    private final AbListener listener;
    private final String queryId;

    private AbListenerWrapper(AbListener listener, String queryId) {
        this.listener = listener;
        this.queryId = queryId;
    }

    static AbListenerWrapper create(AbListener listener, String queryId) {
        return new AbListenerWrapper(listener, queryId);
    }

    // one game listener of one query is one wrapper, so that it can be removed again
    @Override
    public boolean equals(Object other) {
        // The same listener object with an equal query id, null included, counts as equal;
        // hashCode combines the same two values, so equal wrappers hash alike.
        return other instanceof AbListenerWrapper && ((AbListenerWrapper) other).listener == listener
                && Objects.equals(((AbListenerWrapper) other).queryId, queryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listener, queryId);
    }

    @Override
    public void onStateChanged(int state, boolean visible) {
        listener.onStateChanged(queryId, state, visible);
    }
}
