/*
 * Locates one barcode region in a black-and-white matrix by scanning rows for a start guard
 * pattern and then a stop guard pattern, each given as run widths in modules. findRegions calls
 * findEdgePoints once per pattern. findEdgePoints finds the first and last rows where
 * findPatternRange matches. findPatternRange slides a window of run lengths along one row and
 * scores it with patternDeviation.
 */
package pdf417;

import java.util.ArrayList;
import java.util.Arrays;

import geometry.TextJoiner;

import imaging.BitMatrix;

public abstract class Pdf417Detector {
    /**
     * firstOrder places the start pattern's top-left, top-right, bottom-left and bottom-right
     * points in slots 0, 4, 1 and 5. secondOrder places the stop pattern's points in slots 6, 2, 7
     * and 3.
     */
    public static final int[] firstOrder = {0, 4, 1, 5};
    public static final int[] secondOrder = {6, 2, 7, 3};
    public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] stopPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static ArrayList findRegions(BitMatrix blackMatrix) {
        ArrayList ret = new ArrayList();
        int lastRow = blackMatrix.height;
        if (lastRow <= 0) {
            return ret;
        }
        int lastColumn = blackMatrix.width;
        TextJoiner[] detectionResult = new TextJoiner[8];
        int row = 0;
        int column = 0;
        TextJoiner[] leftRowIndicatesIgnored = findEdgePoints(blackMatrix, lastRow, lastColumn, 0, 0, startPattern);
        for (int index = 0; index < 4; index++) {
            detectionResult[firstOrder[index]] = leftRowIndicatesIgnored[index];
        }
        // Slot 4 is the start pattern's top-right point, so the stop search begins on that row and
        // column. Without a start match it begins at 0, 0.
        TextJoiner tJoiner = detectionResult[4];
        if (tJoiner != null) {
            column = (int) tJoiner.x;
            row = (int) tJoiner.y;
        }
        TextJoiner[] rightRowIndicatesIgnored = findEdgePoints(blackMatrix, lastRow, lastColumn, row, column, stopPattern);
        for (int index = 0; index < 4; index++) {
            detectionResult[secondOrder[index]] = rightRowIndicatesIgnored[index];
        }
        // Slot 0 is the start pattern's top-left and slot 3 the stop pattern's bottom-right, so a
        // region is kept if either guard was found.
        if (detectionResult[0] != null || detectionResult[3] != null) {
            ret.add(detectionResult);
        }
        return ret;
    }

    public static int[] findPatternRange(BitMatrix blackMatrix, int startColumn, int row, int endColumn, int[] pattern,
            int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);

        int start = startColumn;
        // Step left over at most three black pixels before matching.
        int pixelDrift = 0;
        // The pixel and start > 0 are tested before the counter increments, so at most three steps
        // are taken and the walk stops at column 0.
        while (blackMatrix.get(start, row) && start > 0 && pixelDrift++ < 3) {
            start--;
        }

        int patternLength = pattern.length;
        int patternStart = start;
        int counterPosition = 0;
        boolean isWhite = false;
        int finish = start;
        for (; finish < endColumn; ++finish) {
            if (blackMatrix.get(finish, row) != isWhite) {
                ++counters[counterPosition];
                continue;
            }
            if (counterPosition == patternLength - 1) {

                float match = patternDeviation(counters, pattern);
                if (match < 0.42f) {
                    return new int[] {patternStart, finish};
                }
                // On a miss, the oldest black and white runs are dropped, the window start moves
                // right by their widths, and the remaining runs shift down two slots.
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                counters[patternLength - 2] = 0;
                counters[patternLength - 1] = 0;
                --counterPosition;
            } else {
                ++counterPosition;
            }
            counters[counterPosition] = 1;
            isWhite ^= true;
        }
        if (counterPosition == patternLength - 1) {

            float match = patternDeviation(counters, pattern);
            if (match < 0.42f) {
                return new int[] {patternStart, finish - 1};
            }
        }
        return null;
    }

    public static TextJoiner[] findEdgePoints(BitMatrix blackMatrix, int lastRow, int lastColumn, int startRow,
            int startColumn, int[] pattern) {
        TextJoiner[] result = new TextJoiner[4];
        boolean found = false;
        int[] counters = new int[pattern.length];
        while (startRow < lastRow) {

            // Rows are probed every 5 rows. After a hit, the walk back up finds the topmost
            // adjacent matching row, and the top corners are placed on that row.
            int[] range = findPatternRange(blackMatrix, startColumn, startRow, lastColumn, pattern, counters);
            if (range != null) {
                // Move up while the pattern is still found in the row above.
                while (startRow > 0) {
                    int[] previousRange = findPatternRange(blackMatrix, startColumn, startRow - 1, lastColumn, pattern, counters);
                    if (previousRange == null) {
                        break;
                    }
                    range = previousRange;
                    startRow--;
                }
                result[0] = new TextJoiner(range[0], startRow);
                result[1] = new TextJoiner(range[1], startRow);
                found = true;
                break;
            }
            startRow += 5;
        }

        int row = startRow;
        int stopRow = row + 1;
        if (found) {

            int[] range = new int[] {(int) result[0].x, (int) result[1].x};

            int skippedRowCount = 0;
            for (; stopRow < lastRow; ++stopRow) {

                int[] nextRange = findPatternRange(blackMatrix, range[0], stopRow, lastColumn, pattern, counters);
                // A row continues the region only if both ends stay within 4 pixels of the
                // previous range. The range then follows that row, so slow drift is allowed.
                if (nextRange != null && Math.abs(range[0] - nextRange[0]) < 5 && Math.abs(range[1] - nextRange[1]) < 5) {
                    range = nextRange;
                    skippedRowCount = 0;
                } else {
                    if (skippedRowCount > 25) {
                        break;
                    }
                    ++skippedRowCount;
                }
            }
            // Rewinds to the last matched row. After a match at row r and 26 misses, the loop
            // breaks at r + 27 with skippedRowCount 26, and 27 is subtracted.
            stopRow -= skippedRowCount + 1;
            result[2] = new TextJoiner(range[0], stopRow);
            result[3] = new TextJoiner(range[1], stopRow);
        }
        // Regions spanning fewer than 10 rows are discarded. When nothing was found, stopRow is
        // row + 1, so the result stays all null.
        if (stopRow - row < 10) {
            for (int i = 0; i < 4; ++i) {
                result[i] = null;
            }
        }
        return result;
    }

    public static float patternDeviation(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int index = 0; index < numCounters; ++index) {
            total += counters[index];
            patternLength += pattern[index];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        } else {
            // Example: start-pattern counters {16, 2, 2, 2, 2, 2, 2, 6} total 34 over 17 modules,
            // giving a module size of 2.0 and a per-run limit of 1.6. All runs match exactly, so
            // the result is 0. Putting 4 in place of one 2 is off by 2 and returns infinity, as do
            // totals below the module count.
            float avrgModuleSize = (float) total / (float) patternLength;
            float maxVariance = avrgModuleSize * 0.8f;
            float totalVariance = 0.0f;
            for (int index = 0; index < numCounters; ++index) {
                int counter = counters[index];
                float scaledPattern = pattern[index] * avrgModuleSize;
                float variance = counter > scaledPattern ? (float) counter - scaledPattern : scaledPattern - (float) counter;
                if (variance > maxVariance) {
                    return Float.POSITIVE_INFINITY;
                }
                totalVariance += variance;
            }
            return totalVariance / (float) total;
        }
    }

}
