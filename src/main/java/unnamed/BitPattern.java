package unnamed;

final class BitPattern extends Token {

    private final short end;
    private final short start;

    BitPattern(final Token previous, final int start, final int end) {
        super(previous);
        this.start = (short) start;
        this.end = (short) end;
    }

    @Override
    public String toString() {
        return "<" + Integer.toBinaryString((1 << end) | (1 << this.end)
                | ((1 << this.end) - 1 & this.start)).substring(1) + ">";
    }

    @Override
    void drawTo(final com.google.zxing.common.yA bitMatrix, final byte[] bytes) {
        bitMatrix.yA(start, end);
    }
}
