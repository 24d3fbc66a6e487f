package unnamed;

/** Told when the network comes or goes: whether it is connected, and its name. */
public interface ResultListener {
    void onStateChanged(boolean success, String message);
}
