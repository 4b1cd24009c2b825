/*
 * Formats integers with comma grouping for display.
 */
package com.flipkart.chat.ui.builder.ui.input.utils;

import java.text.DecimalFormat;

public class MiscUtils {

    private static final DecimalFormat numberFormat = new DecimalFormat("#,##,###");

    /**
     * Zero returns "0" without formatting; otherwise 15000 formats as "15,000" and -1500 as
     * "-1,500".
     */
    public static String formatNumberValue(int value) {
        String finalFormat = "0";
        if (0 != value) {
            finalFormat = numberFormat.format(value);
        }
        return finalFormat;
    }
}
