/*
 * Requests a multicast chat with a name, a context id and the ids of the visitors to include,
 * under MULTICAST_CHAT_START.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MulticastChatStartFrame extends VisitorFrame {
    @Expose
    private String chatName;
    @Expose
    private String contextId;
    /**
     * Starts as an empty list so callers can add to getVisitorIds directly; setVisitorIds replaces
     * the list and may set it to null.
     */
    @Expose
    private List<String> visitorIds = new ArrayList<String>();

    public MulticastChatStartFrame() {
        super(FrameType.MULTICAST_CHAT_START);
    }

    public String getChatName() {
        return chatName;
    }

    public String getContextId() {
        return contextId;
    }

    public List<String> getVisitorIds() {
        return visitorIds;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setVisitorIds(List<String> visitorIds) {
        this.visitorIds = visitorIds;
    }

    @Override
    public String toString() {
        // Prints chatName, contextId and visitorIds in that order, with the list in its own
        // toString form, e.g. [v1, v2].
        StringBuilder builder = new StringBuilder();
        builder.append("MulticastChatStartFrame{");
        builder.append("chatName='").append(chatName).append('\'');
        builder.append("contextId='").append(contextId).append('\'');
        builder.append(", visitorIds=").append(visitorIds);
        builder.append('}');
        return builder.toString();
    }
}
