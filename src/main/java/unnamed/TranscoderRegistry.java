/*
 * Maps pairs of decoded and resource classes to Glide ResourceTranscoder instances. register
 * appends entries, getTranscoder returns the first entry that matches, or an identity transcoder
 * when no conversion is needed, and getTranscodeClasses reports which target classes are
 * reachable. All methods synchronize on the registry, so registration and lookup may run on
 * different threads.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

/** Contains all registered transcoders. */
public class TranscoderRegistry {
    /**
     * Kept in registration order; the first entry that matches wins in getTranscoder.
     */
    private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    /** Returns the transcode classes registered for the given decoded class and resource class. */
    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> decodeClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // A decoded class that already is of the requested type needs no transcoder.
        if (resourceClass.isAssignableFrom(decodeClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }

        // The requested resource class is added once for each matching entry, so two matching
        // entries give a list holding that class twice.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(decodeClass, resourceClass)) {
                transcodeClasses.add(resourceClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> decodeClass,
            @NonNull Class<R> resourceClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Duplicates are not checked; a later entry for the same pair is shadowed by the earlier
        // one.
        entries.add(new TranscoderEntry<>(decodeClass, resourceClass, transcoder));
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> decodeClass, @NonNull Class<R> transcodeClass) {
        // For example, decoding a BitmapDrawable and asking for a Drawable needs no conversion, so
        // the identity transcoder is returned.
        if (transcodeClass.isAssignableFrom(decodeClass)) {
            return IdentityTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(decodeClass, transcodeClass)) {
                // The unchecked cast relies on handles having matched both class bounds for this
                // entry.
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Thrown when no entry matches, so callers must have registered a transcoder for the pair
        // or ask for a supertype of the decoded class.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + decodeClass + "" + transcodeClass);
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> fromClass;
        private final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(
                @NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        /**
         * The source side accepts subclasses and the target side accepts supertypes: an entry
         * Bitmap to BitmapDrawable handles a request from a Bitmap subclass to Drawable, but not a
         * request to BitmapDrawable's subclasses.
         */
        public boolean handles(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(
                    this.toClass);
        }
    }
}
