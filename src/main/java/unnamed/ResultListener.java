package unnamed;

/**
 * A callback that gets a success flag and a message when a state changes.
 */
public interface ResultListener {
    void onStateChanged(boolean success, String message);
}
