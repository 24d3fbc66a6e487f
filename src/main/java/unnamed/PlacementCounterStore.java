/*
 * In-memory counters for each integer placement. Hit, usage, acquired and released counts live in
 * separate Counts maps, keyed by the placement's decimal text. Window start times live in a map
 * keyed by the placement itself. Each Counts locks on itself and the window map locks on the
 * store, so each single read or update is atomic. Nothing is persisted, and every value reads as
 * zero until set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class PlacementCounterStore {
    /**
     * Hit and usage counts are package-visible, so callers update them directly through Counts.
     */
    final Counts hitCounts = new Counts();
    final Counts usageCounts = new Counts();
    private final Counts acquired = new Counts();
    private final Counts released = new Counts();
    private final Map<Integer, Long> windowStarts = new HashMap<>();

    String keyFor(int placement, String name) {
        // Plain concatenation, so placement 12 with "cap" gives "12cap", the same key as placement
        // 1 with "2cap".
        return placement + name;
    }

    int getHitCount(int placement) {
        return hitCounts.getInt(String.valueOf(placement), 0);
    }

    int getUsage(int placement) {
        return usageCounts.getInt(String.valueOf(placement), 0);
    }

    int getAcquiredCount(int placement) {
        return acquired.getInt(String.valueOf(placement), 0);
    }

    int getReleasedCount(int placement) {
        return released.getInt(String.valueOf(placement), 0);
    }

    int addAcquiredCount(int placement, int count) {
        // Returns the new total, so adding 2 and then 3 for placement 7 returns 2 and then 5.
        return acquired.add(String.valueOf(placement), count);
    }

    int addReleaseCount(int placement, int count) {
        return released.add(String.valueOf(placement), count);
    }

    synchronized void setWindowStart(int placement, long time) {
        windowStarts.put(placement, time);
    }

    synchronized long getWindowStart(int placement) {
        Long start = windowStarts.get(placement);
        // Returns 0 when no window was ever set for the placement.
        return start == null ? 0 : start;
    }

    static final class Counts {
        private final Map<String, Integer> counts = new HashMap<>();

        synchronized int getInt(String key, int defValue) {
            Integer count = counts.get(key);
            return count == null ? defValue : count;
        }

        synchronized void putInt(String key, int value) {
            counts.put(key, value);
        }

        synchronized int add(String key, int count) {
            // Both the read and the write run under this object's lock, because synchronized is
            // reentrant. The total is read again to return it, and int overflow wraps around.
            putInt(key, getInt(key, 0) + count);
            return getInt(key, 0);
        }
    }
}
