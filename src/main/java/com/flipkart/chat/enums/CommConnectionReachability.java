package com.flipkart.chat.enums;

/**
 * Whether the chat server can be reached: unknown until the first connect attempt ends.
 */
public enum CommConnectionReachability {
    DETERMINING, REACHABLE, NOT_REACHABLE
}
