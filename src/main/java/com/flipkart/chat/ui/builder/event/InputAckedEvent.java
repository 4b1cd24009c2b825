/*
 * Immutable record of a message the server has acknowledged, built and posted on the CommManager
 * event bus by InputEvent.onAck. It carries the local message and conversation ids, the
 * server-side ids and the original Input, so listeners can match the ack to the message they sent.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;

public class InputAckedEvent extends CommEvent {
    private final int messageId;
    private final Input input;

    private final String conversationServerId;
    private final int conversationId;
    private final String messageServerId;

    private final long serverTime;

    public InputAckedEvent(int messageId, String conversationServerId, int conversationId, String messageServerId, Input input, long serverTime) {
        this.messageId = messageId;
        this.input = input;

        this.conversationServerId = conversationServerId;
        this.conversationId = conversationId;
        this.messageServerId = messageServerId;

        this.serverTime = serverTime;
    }

    public int getConversationId() {
        return conversationId;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }

    public Input getInput() {
        return input;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    /**
     * Returns the ack timestamp that InputEvent.onAck copies from the received AckReceivedEvent,
     * not a device time.
     */
    public long getTimestamp() {
        return serverTime;
    }
}
