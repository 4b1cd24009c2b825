/*
 * Sign-up status values, with lookUpForValue turning a status string into a constant.
 */
package com.flipkart.shopsy.response.msignup;

import androidx.annotation.Keep;

import com.flipkart.shopsy.utils.StringUtils;

@Keep
public enum MSignupStatusResponseType {
    NOT_FOUND,
    VERIFIED,
    NOT_VERIFIED,
    LOGIN_INACTIVE,
    MERGED_INACTIVE,
    GUEST,
    CHURNED,
    UNKNOWN;

    /**
     * Matches the constant names case-insensitively: "verified" gives VERIFIED, while null, an
     * empty string or an unmatched value such as "verified " with a trailing space gives UNKNOWN.
     */
    public static MSignupStatusResponseType lookUpForValue(String value) {
        MSignupStatusResponseType msignupStatusResponseType = UNKNOWN;

        if (StringUtils.isNullOrEmpty(value)) {
            return msignupStatusResponseType;
        }

        for (MSignupStatusResponseType type : MSignupStatusResponseType.values()) {
            if (value.equalsIgnoreCase(type.toString())) {
                return type;
            }
        }

        return msignupStatusResponseType;
    }
}
