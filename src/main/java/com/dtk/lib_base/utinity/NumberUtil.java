/*
 * Lenient number handling for price texts from the server.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public class NumberUtil {

    /** The number in the text, or 0 when there is none. */
    public static double toDouble(String text) {
        try {
            // A null text throws NullPointerException at trim and bad text throws
            // NumberFormatException; both are RuntimeExceptions, so both give 0, and "" gives 0 as
            // well.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The number without trailing zeros: "10.00" gives "10", "9.90" gives "9.9". */
    public static String formatNumber(String text) {
        return BigDecimal.valueOf(toDouble(text)).stripTrailingZeros().toPlainString();
    }
}
