/*
 * Pairs a chat id with the list of visitor ids tied to it by blocking, as a plain bean with no
 * defaults: both fields are null until set.
 */
package com.flipkart.uag.chat.model;

import java.util.List;

public class BlockedVisitorIdentifier {
    private List<String> blockingVisitorIds;
    private String chatId;

    public List<String> getBlockingVisitorIds() {
        return blockingVisitorIds;
    }

    public String getChatId() {
        return chatId;
    }

    public void setBlockingVisitorIds(List<String> blockingVisitorIds) {
        this.blockingVisitorIds = blockingVisitorIds;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
