package unnamed;

/** Hears the bidding signals collected, as JSON, or why they could not be. */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
