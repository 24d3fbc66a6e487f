/*
 * Holds a key and a nonce byte array together; the constructor stores the given arrays without
 * copying them.
 */
package unnamed;

final class ByteArrayPair {
    private final byte[] key;
    private final byte[] nonce;

    ByteArrayPair(byte[] key, byte[] nonce) {
        this.key = key;
        this.nonce = nonce;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getKey() {
        return key;
    }
}
