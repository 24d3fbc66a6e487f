package unnamed;

abstract class Token {

    final Token previous;

    Token(Token previous) {
        this.previous = previous;
    }

    abstract void drawTo(com.google.zxing.common.yA bitArray, byte[] bytes);
}
