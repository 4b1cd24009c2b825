/*
 * Local event posted by InputEvent.onSend once a message has gone out, holding the same ids and
 * Input that InputAckedEvent later carries for the ack.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.Input;
import com.flipkart.chat.events.LocalCommEvent;

public class InputSentEvent extends LocalCommEvent {
    private final Input input;
    /**
     * Unboxed from InputEvent's Integer id when the event is built, so it always holds a concrete
     * value.
     */
    private final int messageId;

    private final String conversationServerId;
    private final int conversationId;
    private final String messageServerId;

    /**
     * InputEvent.onSend fills this with System.currentTimeMillis(), so despite its name it is
     * device time rather than server time.
     */
    private final long serverTime;

    public InputSentEvent(int messageId, String conversationServerId, int conversationId, String messageServerId, Input input, long serverTime) {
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

    public long getTimestamp() {
        return serverTime;
    }
}
