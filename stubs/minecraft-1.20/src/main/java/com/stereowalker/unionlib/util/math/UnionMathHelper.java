// Stand-in for UnionLib's UnionMathHelper: rounding.
package com.stereowalker.unionlib.util.math;

public class UnionMathHelper {
    /** The value rounded half-up to the given number of decimals. */
    public static double roundDecimal(int places, double value) {
        return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
