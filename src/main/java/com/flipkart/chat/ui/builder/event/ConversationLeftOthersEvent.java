/*
 * Reports that some other visitor left a group, pairing the group id with that visitor's id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationLeftOthersEvent extends CommEvent {

    private final String groupId;
    /**
     * The visitor who left; both ids are final.
     */
    private final String visitorId;

    public ConversationLeftOthersEvent(String groupId, String visitorId) {
        this.groupId = groupId;
        this.visitorId = visitorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
