/*
 * Stores unit, name and ttl values per AdState; getTtl converts the stored seconds to milliseconds
 * and gives 0 when none is set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdCallback {
    private final Map<AdState, String> units = new HashMap<>();
    private final Map<AdState, String> names = new HashMap<>();
    private final Map<AdState, Integer> ttls = new HashMap<>();

    public void setUnit(AdState type, String unit) {
        units.put(type, unit);
    }

    public void setName(AdState type, String name) {
        names.put(type, name);
    }

    public void setTtl(AdState type, int seconds) {
        ttls.put(type, seconds);
    }

    public long getTtl(AdState type) {
        Integer seconds = ttls.get(type);
        // The long multiply avoids int overflow; for example, 3600 seconds gives 3600000.
        return seconds == null ? 0 : seconds * 1000L;
    }
}
