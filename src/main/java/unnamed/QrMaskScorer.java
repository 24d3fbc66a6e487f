/*
 * Scores a QR code ByteMatrix for mask selection and tests whether a mask pattern covers a cell.
 * Each penalty method scans the cells, treating 1 as a dark module and any other value as not
 * dark, and returns a weighted count. isMaskApplied decides, per cell, which modules a given mask
 * pattern flips.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class QrMaskScorer {
    static int getDarkRatioPenalty(ByteMatrix byteMatrix) {
        int numDarkCells = 0;
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();

        for (int y = 0; y < height; ++y) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; ++x) {
                if (arrayY[x] == 1) {
                    ++numDarkCells;
                }
            }
        }

        // The score rises by 10 for each full 5% step away from half dark. For example, 250 dark
        // of 441 cells gives |500-441|=59, then 59*10/441=1, so 10. An empty matrix divides by
        // zero and throws ArithmeticException.
        int matrixCells = byteMatrix.getHeight() * byteMatrix.getWidth();
        int doubleDarkDiff = Math.abs((numDarkCells << 1) - matrixCells);
        return (doubleDarkDiff * 10 / matrixCells) * 10;
    }

    static int get2x2Penalty(ByteMatrix byteMatrix) {
        int penalty = 0;
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();

        // Bounds stop one short so that each 2x2 block starting at (x,y) fits. Overlapping blocks
        // each count, so a uniform 3x3 area holds 4 blocks and scores 12.
        for (int y = 0; y < height - 1; ++y) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width - 1; ++x) {
                byte value = arrayY[x];
                if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }

        return penalty * 3;
    }

    static int getFinderPenalty(ByteMatrix byteMatrix) {
        int penalty = 0;
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] arrayY = array[y];

                // Matches dark-light-dark-dark-dark-light-dark starting at x. It counts when the
                // four cells before it, or the four after it, hold no dark module.
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 && arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 && (isRangeClear(arrayY, x - 4, x) || isRangeClear(arrayY, x + 7, x + 11))) {
                    ++penalty;
                }

                // Same test down the column. A row match and a column match at one cell add 40
                // each.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isColumnRangeClear(array, x, y - 4, y) || isColumnRangeClear(array, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }

        return penalty * 40;
    }

    static int getRunPenalty(ByteMatrix byteMatrix) {
        return countRuns(byteMatrix, true) + countRuns(byteMatrix, false);
    }

    /**
     * Clips the half-open range [from, to) to the row, so cells beyond the edge count as clear and
     * a range lying fully outside returns true.
     */
    private static boolean isRangeClear(byte[] row, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, row.length);

        for (int i = start; i < end; ++i) {
            if (row[i] == 1) return false;
        }

        return true;
    }

    private static boolean isColumnRangeClear(byte[][] matrix, int col, int fromRow, int toRow) {
        int start = Math.max(fromRow, 0);
        int end = Math.min(toRow, matrix.length);

        for (int row = start; row < end; ++row) {
            if (matrix[row][col] == 1) return false;
        }

        return true;
    }

    /**
     * Returns true when the pattern's formula yields zero; col is passed before row. For pattern 5
     * both terms must be zero: row 2, col 3 gives rc 6 and 0+0, so true.
     */
    static boolean isMaskApplied(int maskPattern, int col, int row) {
        int intermediate;

        switch (maskPattern) {
            case 0:
                intermediate = (row + col) & 1;
                break;
            case 1:
                intermediate = row & 1;
                break;
            case 2:
                intermediate = col % 3;
                break;
            case 3:
                intermediate = (row + col) % 3;
                break;
            case 4:
                intermediate = ((row / 2) + (col / 3)) & 1;
                break;
            case 5:
                int rc = row * col;
                intermediate = ((rc & 1) + (rc % 3));
                break;
            case 6:
                rc = row * col;
                intermediate = (((rc & 1) + (rc % 3)) & 1);
                break;
            case 7:
                rc = row * col;
                intermediate = (((row + col) & 1) + (rc % 3)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return intermediate == 0;
    }

    private static int countRuns(ByteMatrix byteMatrix, boolean horizontal) {
        int outer = horizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
        int inner = horizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();
        byte[][] array = byteMatrix.getArray();
        int totalRun = 0;

        for (int i = 0; i < outer; ++i) {
            // -1 matches no 0 or 1 cell, so the first cell of each line starts a run.
            byte lastVal = -1;
            int runLen = 0;

            for (int j = 0; j < inner; ++j) {
                byte val = horizontal ? array[i][j] : array[j][i];
                if (val == lastVal) {
                    ++runLen;
                } else {
                    // A run of 5 adds 3 and each extra cell adds 1 more, so a run of 7 adds 5.
                    if (runLen >= 5) {
                        totalRun += runLen - 5 + 3;
                    }
                    runLen = 1;
                    lastVal = val;
                }
            }

            // Closes the run that reaches the end of the line, which the inner loop never flushes.
            if (runLen >= 5) {
                totalRun += runLen - 5 + 3;
            }
        }

        return totalRun;
    }
}
