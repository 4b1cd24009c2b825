package com.flipkart.chat.components;

/**
 * The answer a user gives on a feedback screen; its name is what is sent.
 */
public enum FeedbackRating {
    YES, OK, NO
}
