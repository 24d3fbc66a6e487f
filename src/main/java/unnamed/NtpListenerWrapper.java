/*
 * Adapts an NtpCallback to TimeListener. A static map holds one wrapper per callback, so create
 * returns the same wrapper for the same callback until remove drops it. Each elapsed-time event
 * forwards the time along with SdkState.ACTIVE's synced flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class NtpListenerWrapper implements TimeListener {
    private static final Map<NtpCallback, NtpListenerWrapper> wrappers = new HashMap<>();
    private final NtpCallback callback;

    private NtpListenerWrapper(NtpCallback callback) {
        this.callback = callback;
    }

    static synchronized NtpListenerWrapper create(NtpCallback callback) {
        NtpListenerWrapper wrapper = wrappers.get(callback);
        if (wrapper == null) {
            wrapper = new NtpListenerWrapper(callback);
            wrappers.put(callback, wrapper);
        }
        return wrapper;
    }

    static synchronized NtpListenerWrapper remove(NtpCallback callback) {
        // Returns the removed wrapper, or null if none was ever created for this callback.
        return wrappers.remove(callback);
    }

    @Override
    public void onTimeElapsed(long time) {
        callback.onTimeSynced(SdkState.ACTIVE.isSynced(), time);
    }
}
