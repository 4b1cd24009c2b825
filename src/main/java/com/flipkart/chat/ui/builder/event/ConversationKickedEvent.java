/*
 * Reports a kick from a group and carries only that group's id, which is fixed at construction.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class ConversationKickedEvent extends CommEvent {

    private final String groupId;

    public ConversationKickedEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
