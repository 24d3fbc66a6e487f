/*
 * Holds a map of named double thresholds that apply swaps out whole.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RevenueConfig {
    private static volatile Map<String, Double> thresholds = Collections.emptyMap();

    private RevenueConfig() {
    }

    public static void apply(Map<String, Double> values) {
        // The map is copied, so later changes to the caller's map don't show here; volatile makes
        // the new map visible to other threads.
        thresholds = new HashMap<>(values);
    }
}
