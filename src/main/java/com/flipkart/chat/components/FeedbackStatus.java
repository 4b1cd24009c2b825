/*
 * The feedback state, stored as an integer code; Gson serializes two of the constants under
 * explicit names. from maps 2 and 1 back to their constants and sends any other code, including
 * unknown ones, to NONE.
 */
package com.flipkart.chat.components;

import com.google.gson.annotations.SerializedName;

public enum FeedbackStatus {
    @SerializedName("FEEDBACK_REQUEST")
    REQUESTED(2), @SerializedName("FEEDBACK_RESPONSE")
    RESPONDED(1), NONE(0);
    private int code = 0;

    FeedbackStatus(int i) {
        this.code = i;
    }

    public static FeedbackStatus from(int code) {
        switch (code) {
            case 2:
                return REQUESTED;
            case 1:
                return RESPONDED;
            default:
                return NONE;
        }
    }

    public int getCode() {
        return this.code;
    }
}
