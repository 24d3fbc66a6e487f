/*
 * Declares a GIF decoder that reads from a ByteBuffer and reports size, frame count, current frame
 * index and loop count, while advance and getNextFrame step through the frames. Its nested
 * BitmapProvider hands out and takes back the bitmaps and the int and byte arrays that a decoder
 * works with.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface GifDecoder {
    interface BitmapProvider {

        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        void releaseBitmap(@NonNull Bitmap bitmap);

        @NonNull
        int[] allocateIntArray(int size);

        void releaseIntArray(@NonNull int[] array);

        @NonNull
        byte[] obtainByteArray(int size);

        void releaseByteArray(@NonNull byte[] bytes);
    }

    int getWidth();

    int getHeight();

    @NonNull
    ByteBuffer getData();

    int getFrameCount();

    int getCurrentFrameIndex();

    void advance();

    int getLoopCount();

    void resetFrame();

    void clear();

    void setBitmapConfig(@NonNull Bitmap.Config config);

    @Nullable
    Bitmap getNextFrame();
}
