/*
 * Gates ad placements by a maximum usage count and a blocking window measured in minutes, keeping
 * per-placement counters in a PlacementCounterStore. checkAllowed returns 0 when a placement is
 * allowed, 1 when its usage limit is reached and 2 while its window is still open, and stores that
 * result in state. Reaching the limit records a hit, which restarts the window from the current
 * time. onAcquire and onRelease update the usage, acquire and release counters only while
 * isActive() is true. Subclasses supply the tag and the stats and block callbacks, and may
 * override onWindowReset.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

public abstract class RateLimiter implements PlacementGate {

    int maxCount;
    int windowMinutes;

    /**
     * Writes the incremented hit count and sets the window start to now, then reads the counters
     * back. It reports them to onStats only when state is non-zero.
     */
    protected final void recordHit(int placement) {
        int current = store.getHitCount(placement) + 1;
        store.hitCounts.putInt(store.keyFor(placement, StringFog.decrypt("")), current);
        store.setWindowStart(placement, System.currentTimeMillis());
        int total = store.getHitCount(placement);
        int acquired = store.getAcquiredCount(placement);
        int released = store.getReleasedCount(placement);
        if (state != 0) {
            onStats(placement, state, total, acquired, released);
        }
        if (Logger2.isLoggable()) {
            long windowStart = store.getWindowStart(placement);
            log(String.format(StringFog.decrypt(""), placement, total,
                    windowStart == 0 ? StringFog.decrypt("") : DateFormatter.format(windowStart)));
        }
    }

    protected final int checkAllowed(int placement) {
        // While inactive it returns the previous state and leaves all counters unchanged.
        if (!isActive()) {
            return state;
        }
        int usage = store.getUsage(placement);
        log(String.format(StringFog.decrypt(""), placement, usage, maxCount));
        // State 1: the usage limit has been reached
        if (maxCount > 0 && usage >= maxCount) {
            log(StringFog.decrypt(""));
            state = 1;
            recordHit(placement);
            return state;
        }
        long windowStart = store.getWindowStart(placement);
        long now = System.currentTimeMillis();
        if (Logger2.isLoggable()) {
            log(String.format(StringFog.decrypt(""), placement,
                    windowStart == 0 ? StringFog.decrypt("") : DateFormatter.format(windowStart),
                    DateFormatter.format(now), windowMinutes));
        }
        // A window start of 0 means no window is set.
        if (windowStart != 0) {
            // State 2: still inside the blocking window
            if (now < windowStart + windowMinutes * 60000L) {
                log(StringFog.decrypt(""));
                state = 2;
                onBlocked(placement);
                return state;
            }
            // An expired window is cleared to 0, so later checks skip the time test until the next
            // hit.
            store.setWindowStart(placement, 0L);
            log(String.format(StringFog.decrypt("")));
            onWindowReset(placement);
        }
        state = 0;
        return state;
    }

    public final void log(String message) {
        Logger2.log(StringFog.decrypt(""), getTag() + message);
    }

    /**
     * Holds the result of the latest checkAllowed, which recordHit reads.
     */
    int state = 0;
    PlacementCounterStore store = new PlacementCounterStore();

    abstract String getTag();

    abstract void onStats(int placement, int state, int hits, int acquired, int released);

    abstract void onBlocked(int placement);

    void onWindowReset(int placement) {

    }

    @Override
    public final void onRelease(int placement) {
        if (!isActive()) {
            return;
        }
        int count = store.addReleaseCount(placement, 1);
        log(String.format(StringFog.decrypt(""), placement, count));
    }

    @Override
    public void onAcquire(int placement) {
        if (!isActive()) {
            return;
        }
        int acquired = store.addAcquiredCount(placement, 1);
        // If the stored usage is negative, Math.max clamps the value to 0. For example, a stored
        // -5 gives -4, which is then written as 0.
        int attempts = Math.max(0, store.getUsage(placement) + 1);
        store.usageCounts.putInt(store.keyFor(placement, StringFog.decrypt("")), attempts);
        log(String.format(StringFog.decrypt(""), placement, acquired, attempts));
    }
}
