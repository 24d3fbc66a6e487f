package unnamed;

/**
 * A callback that gets the collected signals as a string, or an error.
 */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
