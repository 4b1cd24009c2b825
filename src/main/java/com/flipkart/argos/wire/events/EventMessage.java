/*
 * Base of every event payload in this package. It holds one non-null type string, which each
 * subclass picks from the constants below in its super call.
 */
package com.flipkart.argos.wire.events;

public class EventMessage {
    public static final String MULTICAST_CHAT_STARTED = "mc-started";
    public static final String UNICAST_CHAT_STARTED = "uc-started";
    public static final String CUSTOMER_SUPPORT_CHAT_STARTED = "cs-chat-started";
    public static final String SELLER_CHAT_STARTED = "seller-chat-started";
    public static final String VISITORS_ADDED = "added";
    public static final String VISITOR_LEFT = "left";
    public static final String VISITORS_KICKED = "kicked";
    public static final String CHAT_NAME_CHANGED = "name-changed";
    public static final String CHAT_ENDED = "ended";
    /**
     * Final and set once in the constructor, so a message's type cannot change after it is
     * created.
     */
    private final String type;

    public EventMessage(String type) {
        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }
        this.type = type;
    }
}
