/*
 * Carries a server id and a quick replies string in public mutable fields, read directly without
 * getters.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class QuickRepliesEvent extends CommEvent {

    public String serverId;
    public String quickReplies;

    public QuickRepliesEvent(String serverId, String quickReplies) {
        this.serverId = serverId;
        this.quickReplies = quickReplies;

    }
}
