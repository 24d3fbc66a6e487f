package unnamed;

/** One frame of a GIF, as listed in a {@link GifFrameState}. */
class GifFrame {
}
