/*
 * Carries a quick reply message: chat id and type, sender, content type, raw body bytes and
 * message id, under QUICK_REPLY. It has the same message fields as LatestChatMessageFrame except
 * the message type, and like it does no validation.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.UUID;

/**
 * Frame used to send quick replies
 */
public class QuickReplyFrame extends VisitorFrame implements Serializable {
    @Expose
    private String chatId;
    @Expose
    private WireChatType chatType;
    @Expose
    private String sender;
    @Expose
    private String contentType;
    /**
     * Raw bytes shared with callers through the getter and setter rather than copied.
     */
    @Expose
    private byte[] body;
    /**
     * Not generated here, so it stays null until setMessageId is called.
     */
    @Expose
    private UUID messageId;

    public QuickReplyFrame() {
        super(FrameType.QUICK_REPLY);
    }

    public byte[] getBody() {
        return body;
    }

    public String getChatId() {
        return chatId;
    }

    public WireChatType getChatType() {
        return chatType;
    }

    public String getContentType() {
        return contentType;
    }

    public UUID getMessageId() {
        return messageId;
    }

    public String getSender() {
        return sender;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(WireChatType chatType) {
        this.chatType = chatType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMessageId(UUID messageId) {
        this.messageId = messageId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QuickReplyFrame{");
        sb.append("chatId='").append(chatId).append('\'');
        sb.append(", chatType=").append(chatType);
        sb.append(", sender='").append(sender).append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        // Decodes the body as text with the platform default charset instead of listing byte
        // values, e.g. bytes 104 and 105 print as hi; a null body prints as null.
        sb.append(", body=").append(body == null ? null : new String(body));
        sb.append(", messageId=").append(messageId);
        sb.append('}');
        return sb.toString();
    }
}
