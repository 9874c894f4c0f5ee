/*
 * Exact decimal arithmetic for prices.
 */
package com.calbevik.common.util;

import java.math.BigDecimal;

public class ArithmeticUtils {

    public static double sub(double v1, double v2) {
        // Going through Double.toString keeps the decimal digits: sub(0.3, 0.1) gives 0.2, where
        // plain subtraction gives 0.19999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
