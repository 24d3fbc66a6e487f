/*
 * Reversible text encoding. The UTF-8 bytes are XORed with the key's bytes, repeated, and then
 * Base64-encoded without line breaks; decode undoes the steps in reverse order. With key "ab",
 * byte i uses key byte i % 2, and an empty key leaves the bytes unchanged.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class PayloadCodec {
    private PayloadCodec() {
    }

    public static String encode(String text, String key) {
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public static String decode(String text, String key) {
        return new String(xor(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; keyBytes.length > 0 && i < data.length; i++) {
            // XOR works in place on the array, which both callers create fresh through getBytes or
            // Base64.decode.
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return data;
    }
}
