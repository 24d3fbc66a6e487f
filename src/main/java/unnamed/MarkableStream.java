/*
 * Lets one InputStream be read more than once: the factory wraps each incoming stream in a pooled
 * buffered stream marked at its start, and every get() rewinds to that mark before handing the
 * same stream back. recycle() returns the buffer's arrays to the ArrayPool.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class MarkableStream implements DataRewinder<InputStream> {

    private final RecyclableBufferedInputStream buffer;

    MarkableStream(InputStream stream, ArrayPool pool) {
        buffer = new RecyclableBufferedInputStream(stream, pool);
        // The mark limit is 5,242,880 bytes (5 × 1024 × 1024); if a reader consumes more than that
        // before the next get(), the mark is no longer valid and reset can fail with an
        // IOException.
        buffer.mark(1024 * 1024 * 5);
    }

    @Override
    public void recycle() {
        buffer.release();
    }

    @NonNull
    @Override
    public InputStream get() throws IOException {
        buffer.reset();
        return buffer;
    }

    public static final class StreamFactory implements DataRewinder.Factory<InputStream> {
        private final ArrayPool pool;

        public StreamFactory(ArrayPool pool) {
            this.pool = pool;
        }

        @NonNull
        @Override
        public DataRewinder<InputStream> build(InputStream stream) {
            return new MarkableStream(stream, pool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
