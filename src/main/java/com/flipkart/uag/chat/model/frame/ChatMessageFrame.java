/*
 * Frame typed CHAT_MESSAGE that carries one message's body, id, type, status, chat type, content
 * type and recipients, with chatId and messageWay coming from MessageFrame. The no-argument
 * constructor reuses the random frame id as the message id. The ChatMessage constructor copies a
 * stored message into an outgoing frame and replaces the construction timestamp with the message's
 * own. toString decodes the body as text.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.ChatMessage;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.MessageStatus;
import com.flipkart.uag.chat.model.enums.MessageType;
import com.flipkart.uag.chat.model.enums.MessageWay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessageFrame extends MessageFrame implements Serializable {

    /**
     * Stored by reference like the feedback body, so later edits to the caller's array show
     * through.
     */
    private byte[] body;
    private ChatType chatType;
    private String contentType;
    private MessageStatus messageStatus;
    private MessageType messageType;
    /**
     * Starts empty, but the ChatMessage constructor overwrites it with whatever getRecipients on
     * the message returns, which may be null.
     */
    private List<String> recipients = new ArrayList<>();
    private UUID messageId;

    public ChatMessageFrame() {
        super(FrameType.CHAT_MESSAGE);
        // Gives a new frame a message id without a setter call: a frame whose frameId is some UUID
        // reports that same UUID from getMessageId until setMessageId changes it.
        messageId = getFrameId();
    }

    /**
     * messageStatus, contentType and deviceId are not copied and stay null.
     */
    public ChatMessageFrame(ChatMessage message) {
        super(FrameType.CHAT_MESSAGE);
        // The frame keeps its own random frameId, so in this path frameId is not tied to
        // messageId.
        this.setMessageId(message.getMessageId());
        this.setRequestingVisitorId(message.getSender());
        this.setChatId(message.getChatId());
        this.setBody(message.getBody());
        this.setMessageType(message.getMessageType());
        // Overwrites the time BaseFrame stamped at construction, so timeStamp reflects the message
        // rather than when the frame was built.
        this.setTimeStamp(message.getTimestamp());
        // Frames built from a stored message are always marked OUTGOING, whatever their sender.
        this.setMessageWay(MessageWay.OUTGOING);
        this.setRecipients(message.getRecipients());
        this.setChatType(message.getChatType());
    }

    public byte[] getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getContentType() {
        return contentType;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    @Override
    public String toString() {
        // Decodes the body with the platform default charset; recipients, contentType and
        // correlationId are not printed.
        return new StringBuilder(getFrameType() + " {").append("frameId='").append(getFrameId()).append('\'')
                                                       .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                                                       .append(", timeStamp='").append(getTimeStamp()).append('\'')
                                                       .append(", deviceId='").append(getDeviceId()).append('\'')
                                                       .append(", chatId='").append(getChatId()).append('\'')
                                                       .append(", messageId='").append(messageId).append('\'')
                                                       .append(", messageWay='").append(getMessageWay()).append('\'')
                                                       .append(", body='").append(body == null ? null : new String(body)).append('\'')
                                                       .append(", messageStatus='").append(messageStatus).append('\'')
                                                       .append(", messageType='").append(messageType).append('\'')
                                                       .append(", chatType='").append(chatType).append('\'')
                                                       .append('}').toString();
    }
}
