/*
 * Event payload for a chat started with several visitors, tagged MULTICAST_CHAT_STARTED. It holds
 * the starter's id and the list of invited ids.
 */
package com.flipkart.argos.wire.events;

import java.util.ArrayList;
import java.util.List;

public class MulticastChatStartedEventMessage extends EventMessage {
    /**
     * These fields are package-private, so code in this package can read or replace them without
     * going through the getters.
     */
    String requestingVisitorId;
    List<String> visitorIds;

    public MulticastChatStartedEventMessage(String requestingVisitorId, List<String> visitorIds) {
        super(MULTICAST_CHAT_STARTED);
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        this.requestingVisitorId = requestingVisitorId;
        // A null list becomes an empty ArrayList, so getVisitorIds never returns null; a non-null
        // list is kept as the same object the caller passed.
        this.visitorIds = visitorIds == null ? new ArrayList<>() : visitorIds;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

    @Override
    public String toString() {
        return "MulticastChatStartedEventMessage{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                ", visitorIds=" + visitorIds +
                "} " + super.toString();
    }
}
