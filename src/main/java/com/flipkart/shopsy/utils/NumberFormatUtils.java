package com.flipkart.shopsy.utils;

import android.telephony.PhoneNumberUtils;

public class NumberFormatUtils {
    /** The phone number grouped as dialled in India; a number that can't be grouped is returned as given, null as "". */
    public static String getFormattedNumber(String number) {
        if (number == null) return "";
        String formatted = PhoneNumberUtils.formatNumber(number, "IN");
        return formatted != null ? formatted : number;
    }
}
