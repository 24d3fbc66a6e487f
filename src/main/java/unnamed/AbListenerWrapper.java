package unnamed;

/** Tells the game's AbListener the state changes of its A/B query. */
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

    @Override
    public void onStateChanged(int state, boolean visible) {
        listener.onStateChanged(queryId, state, visible);
    }
}
