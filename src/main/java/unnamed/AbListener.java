/*
 * Receives state changes tagged with the query id they belong to.
 */
package unnamed;

public interface AbListener {
    void onStateChanged(String queryId, int state, boolean visible);
}
