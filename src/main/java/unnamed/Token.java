package unnamed;

/** A piece of an encoding that draws its bits, after the token before it. */
abstract class Token {

    final Token previous;

    Token(Token previous) {
        this.previous = previous;
    }

    abstract void drawTo(com.google.zxing.common.yA bitArray, byte[] bytes);
}
