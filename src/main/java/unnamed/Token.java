/*
 * An abstract link in a backward chain of tokens, whose subclasses write into a BitArray.
 */
package unnamed;

import com.google.zxing.common.BitArray;

abstract class Token {

    final Token previous;

    Token(Token previous) {
        this.previous = previous;
    }

    abstract void appendTo(BitArray bitArray, byte[] bytes);
}
