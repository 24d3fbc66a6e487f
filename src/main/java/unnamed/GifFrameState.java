/*
 * Holds mutable GIF state in package-private fields: the logical size, background colour, palette,
 * current frame, the frame list with its index and count, block size, loop count and a
 * transparency flag, with getters for size, index and count.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class GifFrameState {

  int delay;
  int disposalMethod;
  int width;
  int height;

  @ColorInt
  int backgroundColor;

  int index = 0;

  @ColorInt
  int[] colors = null;

  GifFrame currentFrame;
  int blockSize;

  int count = 0;

  final List<GifFrame> frames = new ArrayList<GifFrame>();
  int loopCount = -1;

  boolean hasTransparency;

  public int getHeight() {
    return height;
  }

  public int getIndex() {
    return index;
  }

  public int getCount() {
    return count;
  }

  public int getWidth()
  {
    return width;
  }
}
