package unnamed;

/** The game's listener (a C# proxy in Unity) for the server time's state. */
public interface NtpCallback {
    void onTimeSynced(boolean synced, long time);
}
