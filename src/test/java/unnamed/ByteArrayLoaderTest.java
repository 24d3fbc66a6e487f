/*
 * Checks that both byte-array loader factories turn a byte array into loadable data, one as a
 * stream and one as a ByteBuffer. The load helper builds a loader from a factory and asserts what
 * its load data reports: that it accepts the array, is keyed by that array, has a local source and
 * gives the expected data class. It then hands the fetcher to fetch, whose result the test
 * compares with the original bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class ByteArrayLoaderTest {

    /** Runs a fetcher and gives back the data it delivers. */
    static <T> T fetch(DataFetcher<T> fetcher) {
        AtomicReference<T> got = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override
            public void onDataReady(T data) {
                got.set(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        return got.get();
    }

    private static <T> T load(ModelLoaderFactory<byte[], T> factory, byte[] bytes, Class<T> dataClass) {
        // A null registry is passed, so this test holds only while these factories build their
        // loaders without looking anything up.
        ModelLoader<byte[], T> loader = factory.build(null);
        assertTrue(loader.handles(bytes));
        ModelLoader.LoadData<T> data = loader.buildLoadData(bytes, 100, 100, new Options());
        // ObjectKey compares the wrapped objects with equals, which for an array is identity, so
        // the key must wrap this very array.
        assertEquals(new ObjectKey(bytes), data.sourceKey);
        assertEquals(DataSource.LOCAL, data.fetcher.getDataSource());
        assertEquals(dataClass, data.fetcher.getDataClass());
        return fetch(data.fetcher);
    }

    @Test
    public void deliversBytesAsStreamAndAsBuffer() throws Exception {
        byte[] bytes = {7, 8, 9};
        InputStream stream = load(new ByteArrayLoader.ByteArrayStreamFactory(), bytes, InputStream.class);
        assertArrayEquals(bytes, stream.readAllBytes());
        // ByteBuffer.equals compares the remaining bytes, so any buffer holding 7, 8, 9 between
        // position and limit matches.
        assertEquals(ByteBuffer.wrap(bytes), load(new ByteArrayLoader.ByteBufferFactory(), bytes, ByteBuffer.class));
    }
}
