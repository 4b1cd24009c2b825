/*
 * Steps and results an OTP flow reports, with a helper that maps text to a constant.
 */
package com.flipkart.shopsy.otpprocessing;

import com.flipkart.shopsy.utils.StringUtils;

public enum OTPMessageType {

    ENTER_MANUAL,
    ENTER_MANUAL_MULTIPLE,
    OTP_TIMEOUT,
    SET_PASSWORD,
    VERIFY_OTP,
    VERIFICATION_SUCCESS,
    SHOW_ERROR,
    GENERATE_OTP,
    GENERATE_EMAIL_OTP,
    UNKNOWN;

    /**
     * Compares value.toString() to constant names ignoring case, so "verify_otp" gives VERIFY_OTP.
     * Empty text, and any text the chain below does not list, gives UNKNOWN. As an instance method
     * it can be called on any constant, and the result does not depend on which one.
     */
    OTPMessageType valueOf(Object value) {
        String data = value.toString();
        if (StringUtils.isNullOrEmpty(data))
            return UNKNOWN;
        else if ("ENTER_MANUAL".equalsIgnoreCase(data))
            return ENTER_MANUAL;
        else if ("ENTER_MANUAL_MULTIPLE".equalsIgnoreCase(data))
            return ENTER_MANUAL_MULTIPLE;
        else if ("OTP_TIMEOUT".equalsIgnoreCase(data))
            return OTP_TIMEOUT;
        else if ("SET_PASSWORD".equalsIgnoreCase(data))
            return SET_PASSWORD;
        else if ("VERIFY_OTP".equalsIgnoreCase(data))
            return VERIFY_OTP;
        else if ("VERIFICATION_SUCCESS".equalsIgnoreCase(data))
            return VERIFICATION_SUCCESS;
        else if ("SHOW_ERROR".equalsIgnoreCase(data))
            return SHOW_ERROR;
        else if ("GENERATE_OTP".equalsIgnoreCase(data))
            return GENERATE_OTP;
        return UNKNOWN;
    }
}
