/*
 * Checks TranscoderRegistry: it returns a transcoder registered for a pair of classes, gives a
 * pass-through transcoder when both classes are the same, and throws for a pair with nothing
 * registered.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import org.junit.Test;

public class TranscoderRegistryTest {

    @Test
    public void findsRegisteredAndIdentityTranscodersAndRefusesUnknownPairs() {
        TranscoderRegistry registry = new TranscoderRegistry();
        ResourceTranscoder<Integer, String> toText =
                (resource, options) -> new SimpleResource<>(String.valueOf(resource.get()));
        registry.register(Integer.class, String.class, toText);

        assertSame(toText, registry.getTranscoder(Integer.class, String.class));
        Resource<String> text = new SimpleResource<>("x");
        // For String to String nothing is registered, yet the transcoder returned gives back the
        // very same resource.
        assertSame(text, registry.getTranscoder(String.class, String.class).transcode(text, new Options()));
        // Long to String has no registered transcoder and is not an identity pair, so the lookup
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.getTranscoder(Long.class, String.class));
    }
}
