/*
 * Second form of the chat creation request. Compared with the rest package version, it names a
 * target visitor instead of a seller, adds a ChatType, and provides a setter for every field. Any
 * field the caller does not set stays null, including chatType.
 */
package com.flipkart.uag.chat.model.rest.v2;

import com.flipkart.uag.chat.model.enums.ChatType;

public class ChatCreationRequest {
    private String buyerVisitorId;
    private String targetVisitorId;
    private String context;
    private String contextId;
    /**
     * Null until setChatType is called, since there is no default.
     */
    private ChatType chatType;

    public String getBuyerVisitorId() {
        return buyerVisitorId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public String getTargetVisitorId() {
        return targetVisitorId;
    }

    public void setBuyerVisitorId(String buyerVisitorId) {
        this.buyerVisitorId = buyerVisitorId;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setTargetVisitorId(String targetVisitorId) {
        this.targetVisitorId = targetVisitorId;
    }
}
