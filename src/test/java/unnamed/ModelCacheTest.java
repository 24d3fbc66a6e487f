/*
 * Checks ModelCache, keyed by a model plus a width and height: the same model with the sizes
 * swapped misses. With room for two entries, reading "a" leaves "b" least recently used, so adding
 * "c" drops "b".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ModelCacheTest {

    @Test
    public void getsPutValueAndDropsLeastRecentlyUsed() {
        ModelCache<String, String> cache = new ModelCache<>(2);
        cache.put("a", 1, 2, "A");
        cache.put("b", 1, 2, "B");
        assertEquals("A", cache.get("a", 1, 2));
        assertNull(cache.get("a", 2, 1));

        cache.put("c", 1, 2, "C");
        assertNull(cache.get("b", 1, 2));
        assertEquals("A", cache.get("a", 1, 2));
        assertEquals("C", cache.get("c", 1, 2));
    }
}
