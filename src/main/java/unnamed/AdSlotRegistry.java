/*
 * Creates slots on first request and caches them by id, so each id maps to one AdSlot for the life
 * of the registry. The map is not synchronized.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AdSlotRegistry {
    private final Map<Integer, AdSlot> slots = new HashMap<>();

    public AdSlot getSlot(int id) {
        AdSlot slot = slots.get(id);
        if (slot == null) {
            slot = new AdSlot(id);
            slots.put(id, slot);
        }
        return slot;
    }
}
