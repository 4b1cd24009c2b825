/*
 * Carries a quick-reply message body with its content type, chat type and a list of recipient
 * strings as a QUICK_REPLY frame. MessageFrame supplies the chat id and message way.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QuickReplyFrame extends MessageFrame implements Serializable {

    private String contentType;
    private byte[] body;
    private ChatType chatType;
    /**
     * Starts as an empty ArrayList, so callers can add recipients without calling setRecipients
     * first.
     */
    private List<String> recipients = new ArrayList<>();
    /**
     * Field initialisers run after the super constructor returns, so messageId takes whatever
     * getFrameId() returns at that moment. A later change to the frame id does not update it, and
     * setMessageId overrides it.
     */
    private UUID messageId = getFrameId();

    public QuickReplyFrame() {
        super(FrameType.QUICK_REPLY);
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

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    @Override
    public String toString() {
        // Decodes the body with the platform default charset for printing and prints null for a
        // missing body. recipients and contentType are not printed.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", deviceId='").append(getDeviceId()).append('\'')
                .append(", chatId='").append(getChatId()).append('\'')
                .append(", messageId='").append(messageId).append('\'')
                .append(", messageWay='").append(getMessageWay()).append('\'')
                .append(", body='").append(body == null ? null : new String(body)).append('\'')
                .append(", chatType='").append(chatType).append('\'')
                .append('}')
                .toString();
    }

}
