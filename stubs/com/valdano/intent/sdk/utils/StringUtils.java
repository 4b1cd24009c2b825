// Stand-in for the payment SDK's StringUtils (package renamed in this tree): a mobile number as UPI's 12 digits, or "" when it is none.
package com.valdano.intent.sdk.utils;

public class StringUtils {
    public static String formatPhoneNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "").replaceFirst("^0", "");
        if (digits.length() == 10) {
            return "91" + digits;
        }
        return digits.length() == 12 && digits.startsWith("91") ? digits : "";
    }
}
