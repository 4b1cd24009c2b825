package com.flipkart.argos.wire.v1.visitor;

/**
 * Enum to show the chat state
 */
public enum  WireChatState {
    /**
     * Gson sends these by constant name; renaming one changes the wire value.
     */
    ACTIVE,
    ENDED,
    RESOLVED
}
