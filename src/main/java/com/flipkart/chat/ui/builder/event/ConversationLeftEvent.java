/*
 * Reports leaving a group and carries only the group id; ConversationLeftOthersEvent adds a
 * visitor id.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationLeftEvent extends CommEvent {

    private final String groupId;

    public ConversationLeftEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
