// Stand-in for a renamed ZXing bit array (yA): appends bits to a real com.google.zxing.common.BitArray.
package com.google.zxing.common;

public class yA {

    private final BitArray bits;

    public yA(BitArray bits) {
        this.bits = bits;
    }

    /** Appends the numBits low bits of value, highest first. */
    public void yA(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
