/*
 * Describes how PK seats split between the red and blue sides for a seat template, and builds the
 * fixed templates. forSeatTemplate maps template numbers 0 to 7 to row sizes and seat numbers, and
 * any other number falls back to template 2. slotsPerSide totals the row sizes.
 */
package com.alrolio.sound.view;

/**
 * rowCounts：从第一排到最后一排每排的人数，其和为每方人数。
 * redSeatIndices / blueSeatIndices：红方、蓝方的麦位编号。
 */
public final class PkCreateLayoutSpec {
    public final int[] rowCounts;
    public final int[] redSeatIndices;
    public final int[] blueSeatIndices;

    /**
     * The arrays are stored as passed, not copied.
     */
    public PkCreateLayoutSpec(int[] rowCounts, int[] redSeatIndices, int[] blueSeatIndices) {
        this.rowCounts = rowCounts;
        this.redSeatIndices = redSeatIndices;
        this.blueSeatIndices = blueSeatIndices;
    }

    public int slotsPerSide() {
        // A null rowCounts gives 0; for example, {2, 1} gives 3 and {3, 3, 3} gives 9.
        int total = 0;
        if (rowCounts != null) {
            for (int c : rowCounts) {
                total += c;
            }
        }
        return total;
    }

    public static PkCreateLayoutSpec forSeatTemplate(int textType) {
        switch (textType) {
            // In each row red takes the first seats and blue the next ones. For example, template
            // 2's first row is red 1,2 and blue 3,4, and its second row is red 5,6 and blue 7,8.
            // Templates 3, 4 and 6 number seats from 0; the others number them from 1.
            case 0:
                return new PkCreateLayoutSpec(
                        new int[]{2},
                        new int[]{1, 2},
                        new int[]{3, 4});
            case 2:
                return new PkCreateLayoutSpec(
                        new int[]{2, 2},
                        new int[]{1, 2, 5, 6},
                        new int[]{3, 4, 7, 8});
            case 1:
                return new PkCreateLayoutSpec(
                        new int[]{2, 1},
                        new int[]{1, 2, 5},
                        new int[]{3, 4, 6});
            case 3:
                return new PkCreateLayoutSpec(
                        new int[]{2, 2},
                        new int[]{0, 1, 4, 5},
                        new int[]{2, 3, 6, 7});
            case 4:
                return new PkCreateLayoutSpec(
                        new int[]{2, 1},
                        new int[]{0, 1, 4},
                        new int[]{2, 3, 5});
            case 5:
                return new PkCreateLayoutSpec(
                        new int[]{2, 2, 2},
                        new int[]{1, 2, 5, 6, 9, 10},
                        new int[]{3, 4, 7, 8, 11, 12});
            case 6:
                return new PkCreateLayoutSpec(
                        new int[]{2, 2, 2},
                        new int[]{0, 1, 4, 5, 8, 9},
                        new int[]{2, 3, 6, 7, 10, 11});
            case 7:
                return new PkCreateLayoutSpec(
                        new int[]{3, 3, 3},
                        new int[]{1, 2, 3, 7, 8, 9, 13, 14, 15},
                        new int[]{4, 5, 6, 10, 11, 12, 16, 17, 18});
            default:
                // Unknown numbers reuse template 2, which has two rows of two seats per side. The
                // recursion ends because 2 has its own case.
                return forSeatTemplate(2);
        }
    }
}
