/*
 * System input recording who started a conversation, with whom, and the receiver chat type.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.List;

public class ConversationStartedInput extends ServerSystemInput {

    private String startedBy;
    private final List<String> startedWith;
    private ChatType receiverType;

    public ConversationStartedInput(String startedBy, List<String> startedWith, ChatType receiverType) {
        this.startedBy = startedBy;
        this.startedWith = startedWith;
        this.receiverType = receiverType;

        // Only startedBy is required; startedWith and receiverType may be null, so callers of
        // those getters must allow for null.
        if (startedBy == null) {
            throw new IllegalArgumentException("Started by cannot be null");
        }

    }


    public ChatType getReceiverType() {
        return receiverType;
    }

    public String getStartedBy() {
        return startedBy;
    }

    public List<String> getStartedWith() {
        return startedWith;
    }

}
