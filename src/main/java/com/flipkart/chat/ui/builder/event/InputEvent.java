/*
 * Wraps one chat Input with its local and server ids and reacts to the CommManager lifecycle
 * callbacks. Each callback first runs the CommEvent base behaviour. It then either forwards to the
 * Input (after receive, queued for send) or posts a derived event on the CommManager event bus:
 * InputSentEvent on send, InputAckedEvent on ack and InputNotSentEvent on a final error.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.AckReceivedEvent;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.uag.chat.model.enums.ChatType;

public class InputEvent<T> extends CommEvent {
    private Input<T> input;
    /**
     * Mutable so a local id can be set after construction through setMessageId. The send and ack
     * callbacks read it at call time and unbox it to int, so it must be set and non-null before
     * them.
     */
    private Integer messageId;

    private final String conversationServerId;
    private final String messageServerId;
    private final Integer conversationId;
    private final String senderServerId;
    private final long timestamp;
    private final ChatType receiverType;

    public InputEvent(Integer messageId, String senderServerId, String conversationServerId, String messageServerId, Integer conversationId, Input<T> input, long timestamp,ChatType receiverType) {
        this.input = input;
        this.messageId = messageId;

        this.conversationServerId = conversationServerId;
        this.messageServerId = messageServerId;
        this.conversationId = conversationId;
        this.senderServerId = senderServerId;
        this.timestamp = timestamp;
        this.receiverType = receiverType;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public String getConversationServerId() {
        return conversationServerId;
    }

    public Input<T> getInput() {
        return input;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    public String getSenderServerId() {
        return senderServerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void onAck(CommManager commManager, String serverId, AckReceivedEvent ackReceivedEvent) {
        super.onAck(commManager, serverId, (AckReceivedEvent) null);
        // The serverId argument, not the stored messageServerId, becomes the acked event's server
        // id, and the ack's own timestamp becomes its time; ackReceivedEvent and conversationId
        // must be non-null here.
        InputAckedEvent inputAckedEvent = new InputAckedEvent(messageId, getConversationServerId(), getConversationId(), serverId, getInput(), ackReceivedEvent.getAckTimestamp());
        commManager.getEventBus().post(inputAckedEvent);
    }

    @Override
    public void onAfterReceive(CommManager commManager) {
        super.onAfterReceive(commManager);
        Input<T> input = this.input;
        if (input != null) {
            input.onAfterReceive();
        }
    }

    @Override
    public void onError(CommManager commManager, int statusCode, String errorReason, boolean isFinal) {
        super.onError(commManager, statusCode, errorReason, isFinal);
        // Only a final error posts InputNotSentEvent, so listeners get one failure notice rather
        // than one for each non-final error.
        if (isFinal) {
            commManager.getEventBus().post(new InputNotSentEvent(this, statusCode, errorReason));
        }
    }

    @Override
    public void onQueuedForSend(CommManager commManager) {
        super.onQueuedForSend(commManager);
        Input<T> input = this.input;
        if (input != null) {
            input.onQueuedForSend(commManager);
        }
    }

    @Override
    public void onSend(CommManager commManager, String serverId) {
        super.onSend(commManager, serverId);
        // Stamped with the device clock when this callback runs, and like onAck it uses the
        // serverId argument as the message server id.
        InputSentEvent inputSentEvent = new InputSentEvent(messageId, getConversationServerId(), getConversationId(), serverId, getInput(),System.currentTimeMillis());
        commManager.getEventBus().post(inputSentEvent);
    }

    public String serializeForSend(CommManager commManager) {
        // Unlike the other hooks there is no null check here, so input must be set before
        // serializing.
        return getInput().serializeForSend(commManager);
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }
}
