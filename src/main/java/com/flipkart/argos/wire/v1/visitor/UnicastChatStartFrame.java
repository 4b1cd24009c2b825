/*
 * Names a context id and a visitor id for a UNICAST_CHAT_START request; unlike
 * SellerChatStartFrame it has only the no-argument constructor, so neither value is checked.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Create a unicast delivery context
 */

public class UnicastChatStartFrame extends VisitorFrame {
    /**
     * Null until setContextId is called.
     */
    @Expose
    private String contextId;
    @Expose
    private String visitorId;

    public UnicastChatStartFrame() {
        super(FrameType.UNICAST_CHAT_START);
    }

    public String getContextId() {
        return contextId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public String toString() {
        // Prints both ids quoted and comma-separated, e.g. UnicastChatStartFrame{contextId='c1',
        // visitorId='v2'}.
        StringBuilder builder = new StringBuilder();
        builder.append("UnicastChatStartFrame{");
        builder.append("contextId='").append(contextId).append('\'');
        builder.append(", visitorId='").append(visitorId).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
