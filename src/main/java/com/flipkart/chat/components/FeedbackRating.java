package com.flipkart.chat.components;

/**
 * The answer a user gives on a feedback screen; its code is what is sent.
 */
public enum FeedbackRating {
    NO(1), OK(2), YES(3);

    private final int code;

    FeedbackRating(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
