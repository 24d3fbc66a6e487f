/*
 * A token in a chain that writes the low bitCount bits of value into a BitArray; the byte array is
 * ignored.
 */
package unnamed;

import com.google.zxing.common.BitArray;

final class BitPattern extends Token {

    private final short bitCount;
    private final short value;

    BitPattern(final Token previous, final int value, final int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public String toString() {
        // A guard bit one place above the masked bits keeps leading zeros: value 5 with bitCount 4
        // gives 10101, which prints as <0101>.
        return "<" + Integer.toBinaryString((1 << bitCount) | (1 << this.bitCount)
                | ((1 << this.bitCount) - 1 & this.value)).substring(1) + ">";
    }

    @Override
    void appendTo(final BitArray bitArray, final byte[] bytes) {
        bitArray.appendBits(value, bitCount);
    }
}
