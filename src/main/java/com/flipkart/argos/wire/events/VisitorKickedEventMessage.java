/*
 * Event payload for visitors removed from a chat, tagged VISITORS_KICKED. It holds the remover's
 * id and the list of removed ids.
 */
package com.flipkart.argos.wire.events;

import java.util.List;

public class VisitorKickedEventMessage extends EventMessage {

    private String requestingVisitorId;
    private List<String> visitorIds;

    public VisitorKickedEventMessage(String requestingVisitorId, List<String> visitorIds) {
        super(VISITORS_KICKED);
        if (requestingVisitorId == null) {
            throw new IllegalArgumentException("requestingVisitorId can't be null.");
        }
        // Unlike the multicast event, a null list is rejected here rather than replaced; an empty
        // list is still accepted.
        if (visitorIds == null) {
            throw new IllegalArgumentException("visitorId can't be null.");
        }
        this.requestingVisitorId = requestingVisitorId;
        // The caller's list is stored as is, so later changes to it show through getVisitorIds and
        // toString.
        this.visitorIds = visitorIds;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

    @Override
    public String toString() {
        return "VisitorKickedEventMessage{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                ", visitorId='" + visitorIds + '\'' +
                "} " + super.toString();
    }
}
