/*
 * Checks that TypeFactoryRegistry wraps data in a rewinder matched to its type. A stream wrapped
 * this way can be read again from its first byte, and a buffer is reset to position 0 on each get.
 * A type with no registered factory is handed back unchanged.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class TypeFactoryRegistryTest {

    @Test
    public void dataReadOnceIsReadAgainFromTheStart() throws Exception {
        TypeFactoryRegistry registry = new TypeFactoryRegistry();
        registry.register(new ByteBufferRewinder.Factory());
        // The stream factory takes its buffers from the array pool.
        registry.register(new MarkableStream.StreamFactory(new LruArrayPool()));
        byte[] bytes = {1, 2, 3, 4};

        DataRewinder<InputStream> stream = registry.wrap(new ByteArrayInputStream(bytes));
        assertTrue(stream instanceof MarkableStream);
        assertArrayEquals(bytes, stream.get().readAllBytes());
        // The second full read returns the same four bytes, so get rewinds the stream to the
        // start.
        assertArrayEquals(bytes, stream.get().readAllBytes());
        // recycle releases the stream wrapper once the test is done with it.
        stream.recycle();

        DataRewinder<ByteBuffer> buffer = registry.wrap(ByteBuffer.wrap(bytes));
        assertTrue(buffer instanceof ByteBufferRewinder);
        buffer.get().position(4);
        // The buffer was moved to the end, but get returns it at position 0.
        assertEquals(0, buffer.get().position());

        Object other = new Object();
        // No factory is registered for Object, so the default rewinder returns the object itself.
        assertSame(other, registry.wrap(other).get());
    }
}
