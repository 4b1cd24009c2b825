/*
 * Event payload for a chat rename, tagged CHAT_NAME_CHANGED. It holds the new name and the
 * requesting visitor's id, and both are checked for null before either field is set.
 */
package com.flipkart.argos.wire.events;

public class ChatNameChangedEventMessage extends EventMessage {
    private String chatName;
    private String requestingVisitorId;

    public ChatNameChangedEventMessage(String chatName, String requestingVisitorId) {
        super(CHAT_NAME_CHANGED);
        if (chatName == null) {
            throw new IllegalArgumentException("chatName can't be null.");
        }
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        this.chatName = chatName;
        this.requestingVisitorId = requestingVisitorId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    @Override
    public String toString() {
        // The base class's toString is appended after the closing brace; EventMessage does not
        // override it, so that part is the default Object form.
        return "ChatNameChangedEventMessage{" +
                ", chatName='" + chatName + '\'' +
                ", requestingVisitorId='" + requestingVisitorId + '\'' +
                "} " + super.toString();
    }
}
