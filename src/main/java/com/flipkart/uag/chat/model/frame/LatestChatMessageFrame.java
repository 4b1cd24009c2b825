/*
 * Carries one chat's latest message (id, sender, content type, raw body bytes and message type)
 * together with the chat id and chat type, as a LATEST_CHAT_MESSAGE frame. It extends BaseFrame
 * directly rather than ChatFrame. Its printed header therefore shows frame id, version,
 * correlation id and timestamp, but no requesting visitor or device. Every field starts null and
 * is filled by setters after the no-arg constructor. Nothing here checks that contentType matches
 * the body or that messageId is set.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.MessageType;

import java.io.Serializable;
import java.util.UUID;

public class LatestChatMessageFrame extends BaseFrame implements Serializable {


    /**
     * The Chat id
     */
    private String chatId;
    /**
     * The chat type
     */
    private ChatType chatType;

    /**
     * The id of the message.
     */
    private UUID messageId;

    /**
     * Sender of the message.
     */
    private String sender;

    /**
     * The content type of the body.
     */
    private String contentType;

    /*
    The binary body of the message
    */
    private byte[] body;

    /*
    Message Type
     */
    private MessageType messageType;


    /**
     * Fixes the frame type only; no message field is filled here.
     */
    public LatestChatMessageFrame(){
        super(FrameType.LATEST_CHAT_MESSAGE);
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this frame's body.
     */
    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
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

    public MessageType getMessageType() {
        return messageType;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Stores the array itself, not a copy; later writes to it by the caller change this frame's
     * body.
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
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

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }


    @Override
    public String toString() {
        // Prints the base-frame values, then the message fields. The body becomes text through new
        // String(byte[]), which decodes with the platform default charset, so binary bodies or
        // bytes in another encoding print as unreadable text. The null check turns a missing body
        // into the word null instead of throwing.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", frameVersion='").append(getFrameVersion()).append('\'')
                .append(", correlationId='").append(getCorrelationId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", chatId='").append(chatId).append('\'')
                .append(", chatType='").append(chatType).append('\'')
                .append(", sender='").append(sender).append('\'')
                .append(", body='").append(body == null ? null : new String(body)).append('\'')
                .append(", contentType='").append(contentType).append('\'')
                .append(", messageId='").append(messageId).append('\'')
                .append(", messageType='").append(messageType).append('\'')
                .append('}')
                .toString();
    }
}
