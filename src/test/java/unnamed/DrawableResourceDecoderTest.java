/*
 * Checks that DrawableResourceDecoder hands back the very Drawable it is given. It also checks
 * that EmptySignature is not equal to a key made from an empty string and writes no bytes into a
 * disk-cache digest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DrawableResourceDecoderTest {

    @Test
    public void passesDrawableThroughAsResource() {
        Drawable drawable = new ColorDrawable(Color.RED);
        DrawableResourceDecoder decoder = new DrawableResourceDecoder();
        assertTrue(decoder.handles(drawable, new Options()));
        // assertSame shows the drawable is wrapped, not copied or resized, even though a 10x10
        // size is requested.
        assertSame(drawable, decoder.decode(drawable, 10, 10, new Options()).get());
    }

    @Test
    public void emptySignatureIsOneKeyAddingNothing() throws Exception {
        assertNotEquals(new ObjectKey(""), EmptySignature.getInstance());
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        EmptySignature.getInstance().updateDiskCacheKey(digest);
        // A fresh SHA-256 digest() is the hash of zero bytes, so equal arrays mean
        // updateDiskCacheKey fed nothing in.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }
}
