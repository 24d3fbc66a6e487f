/*
 * Receives, in one call, whether time is synced and a time value.
 */
package unnamed;

public interface NtpCallback {
    void onTimeSynced(boolean synced, long time);
}
