/*
 * Requests a customer support chat, carrying a context id and a context string under the
 * CS_CHAT_START type.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

/**
 * Start a Customer Support chat
 */

public class CustomerSupportChatStartFrame extends VisitorFrame {
    @Expose
    String contextId;
    @Expose
    String context;

    public CustomerSupportChatStartFrame() {
        super(FrameType.CS_CHAT_START);
    }

    /**
     * Rejects null for either argument with IllegalArgumentException; the no-argument constructor
     * and the setters apply no such check, so both fields may still be null there.
     */
    public CustomerSupportChatStartFrame(String contextId, String context) {
        super(FrameType.CS_CHAT_START);
        if (contextId == null) {
            throw new IllegalArgumentException("contextId can't be null.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context can't be null.");
        }
        this.contextId = contextId;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    @Override
    public String toString() {
        // Renders both fields in single quotes and prints null for an unset field, e.g. contextId
        // c1 and no context give CustomerSupportChatStartFrame{contextId='c1', context='null'}.
        StringBuilder builder = new StringBuilder();
        builder.append("CustomerSupportChatStartFrame{");
        builder.append("contextId='").append(contextId).append('\'');
        builder.append(", context='").append(context).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
