/*
 * Checks that ResourceMemoryCache reports each evicted resource to its listener, while a resource
 * taken out with remove is not reported. The cache holds 8 bytes and each resource is 4 bytes, so
 * it has room for two.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceMemoryCacheTest {

    @Test
    public void tellsListenerOfEachEvictedResource() {
        List<Resource<?>> evicted = new ArrayList<>();
        ResourceMemoryCache cache = new ResourceMemoryCache(8);
        cache.setResourceRemovedListener(evicted::add);
        Resource<?> a = new BytesResource(new byte[4]);
        Resource<?> b = new BytesResource(new byte[4]);
        Resource<?> c = new BytesResource(new byte[4]);
        Resource<?> d = new BytesResource(new byte[4]);

        cache.put(new ObjectKey("a"), a);
        cache.put(new ObjectKey("b"), b);
        // An explicit remove hands b back and does not reach the listener.
        assertSame(b, cache.remove(new ObjectKey("b")));
        cache.put(new ObjectKey("c"), c);
        // Adding d raises the total to 12 bytes, over 8, so a, the least recently used, is
        // evicted.
        cache.put(new ObjectKey("d"), d);
        assertEquals(Arrays.asList(a), evicted);

        // Android's trim level 10 is below UI_HIDDEN (20), so all 8 bytes stay. Level 20 trims to
        // half the capacity, 4 bytes, evicting c. Level 40, BACKGROUND, clears the rest.
        cache.trimMemory(10);
        assertEquals(8, cache.getCurrentSize());
        cache.trimMemory(20);
        assertEquals(Arrays.asList(a, c), evicted);
        cache.trimMemory(40);
        assertEquals(Arrays.asList(a, c, d), evicted);
    }
}
