/*
 * Event payload for visitors added to a chat, tagged VISITORS_ADDED. It holds the adder's id and
 * the added ids, and both fields are final and checked for null.
 */
package com.flipkart.argos.wire.events;

import java.util.List;

public class VisitorsAddedEventMessage extends EventMessage {
    private final String requestingVisitorId;
    private final List<String> visitorIds;

    public VisitorsAddedEventMessage(String requestingVisitorId, List<String> visitorIds) {
        super(VISITORS_ADDED);
        if (requestingVisitorId == null) {
            // Only null is tested, so an empty id or an empty list is accepted.
            throw new IllegalArgumentException("requestingVisitorId cannot be blank");
        }
        if (visitorIds == null) {
            throw new IllegalArgumentException("visitorIds cannot be null");
        }
        this.requestingVisitorId = requestingVisitorId;
        // Final fixes the reference, not the contents: the caller's list is kept, so later edits
        // to it stay visible through this message.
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
        return "VisitorsAddedEventMessage{" +
                "requestingVisitorId='" + requestingVisitorId + '\'' +
                ", visitorIds=" + visitorIds +
                "} " + super.toString();
    }
}
