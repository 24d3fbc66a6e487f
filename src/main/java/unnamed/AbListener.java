package unnamed;

/** The game's listener (a C# proxy in Unity) for the state of an A/B query. */
public interface AbListener {
    void onStateChanged(String queryId, int state, boolean visible);
}
