/*
 * Hands out Glide's pass-through UnitTranscoder under any pair of resource types through an
 * unchecked raw cast. It fits only where Z needs no conversion, because the resource is returned
 * unchanged as R.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

final class IdentityTranscoder {
    private IdentityTranscoder() {
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <Z, R> ResourceTranscoder<Z, R> get() {
        return (ResourceTranscoder) UnitTranscoder.get();
    }
}
