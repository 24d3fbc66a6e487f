// Stand-in for Glide's shrunk name of its VideoDecoder options; hands on VideoDecoder's target frame option.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Option;

public final class YmtMS86 {
    /** The video frame to take, in microseconds; -1 takes the default frame. */
    public static final Option<Long> C05C9_3 = VideoDecoder.TARGET_FRAME;

    private YmtMS86() {
    }
}
