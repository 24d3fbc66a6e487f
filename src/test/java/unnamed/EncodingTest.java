/*
 * Checks the four QR mask penalty rules, the mask test for one pattern, and how a bit pattern is
 * appended to a bit array. The matrix helper builds small grids from flat cell lists, so each case
 * can be read as a row or column of light (0) and dark (1) cells.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.common.BitArray;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

public class EncodingTest {

    /**
     * Cells fill row by row: cell i goes to column i % width, row i / width, so with width 3 cell
     * 4 lands at (1, 1).
     */
    private static ByteMatrix matrix(int width, int height, int... cells) {
        ByteMatrix m = new ByteMatrix(width, height);
        for (int i = 0; i < cells.length; i++) {
            m.set(i % width, i / width, cells[i]);
        }
        return m;
    }

    @Test
    public void qrMaskPenaltyRules() {
        // Rule 1, runs of five or more alike: 3 for five, 1 more for each more.
        assertEquals(4, QrMaskScorer.getRunPenalty(matrix(6, 1, 0, 0, 0, 0, 0, 0)));
        // A run must reach five cells before it scores, so a run of four costs nothing.
        assertEquals(0, QrMaskScorer.getRunPenalty(matrix(4, 1, 0, 0, 0, 0)));
        // A column is scored the same way as a row: six alike give 3 + 1 = 4.
        assertEquals(4, QrMaskScorer.getRunPenalty(matrix(1, 6, 1, 1, 1, 1, 1, 1)));
        // Rule 2, 2x2 blocks alike: 3 each.
        assertEquals(12, QrMaskScorer.get2x2Penalty(matrix(3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        // The dark centre cell (index 4) lies in all four overlapping 2x2 blocks of a 3x3 grid, so
        // none is uniform.
        assertEquals(0, QrMaskScorer.get2x2Penalty(matrix(3, 3, 0, 0, 0, 0, 1, 0, 0, 0, 0)));
        // Rule 3, a finder-like 1:1:3:1:1 pattern beside four light cells: 40.
        assertEquals(40, QrMaskScorer.getFinderPenalty(matrix(11, 1, 0, 0, 0, 0, 1, 0, 1, 1, 1, 0, 1)));
        assertEquals(40, QrMaskScorer.getFinderPenalty(matrix(1, 11, 1, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0)));
        // Without four light cells beside it, the pattern costs nothing.
        assertEquals(0, QrMaskScorer.getFinderPenalty(matrix(9, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1)));
        // Rule 4, dark share away from half: 10 for each 5%.
        assertEquals(0, QrMaskScorer.getDarkRatioPenalty(matrix(2, 1, 0, 1)));
        // Four dark of six: |4·2 − 6|·10 / 6 = 20 / 6, which truncates to 3 steps of 5%, times 10
        // gives 30.
        assertEquals(30, QrMaskScorer.getDarkRatioPenalty(matrix(6, 1, 0, 1, 1, 1, 1, 0)));
        // This matches QR mask pattern 2, which masks cells whose column is a multiple of three: 3
        // is one and 1 is not.
        assertTrue(QrMaskScorer.isMaskApplied(2, 3, 1));
        assertFalse(QrMaskScorer.isMaskApplied(2, 1, 3));
    }

    @Test
    public void bitPatternAppendsItsBits() {
        BitArray bits = new BitArray();
        bits.appendBit(true);
        // Four bits of the value 5 (0101) follow the leading true bit, giving five bits, X.X.X;
        // BitArray.toString puts a space before each group of eight.
        new BitPattern(null, 5, 4).appendTo(bits, new byte[0]);
        assertEquals(5, bits.getSize());
        assertEquals(" X.X.X", bits.toString());
    }
}
