package com.flipkart.chat.db;

/**
 * The points of a message's life at which a MessageProcessor runs.
 */
public enum ProcessorType {
    BEFORE_SEND, AFTER_SEND, BEFORE_RECEIVE, AFTER_RECEIVE, AFTER_CANCELLED_BY_USER
}
