/*
 * Chat frame typed CHAT_ACTION that asks for a ChatAction to be applied to the chat named by
 * chatId. Both fields start null and are filled by setters after construction. The requester's
 * identity comes from the inherited ChatFrame fields.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatAction;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ChatActionFrame extends ChatFrame implements Serializable {

    /**
     * Null until set; otherwise RESOLVE, REOPEN or END.
     */
    private ChatAction chatAction;

    private String chatId;

    public ChatActionFrame() {
        super(FrameType.CHAT_ACTION);
    }

    public ChatAction getChatAction() {
        return chatAction;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatAction(ChatAction chatAction) {
        this.chatAction = chatAction;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        // Prints chatId and chatAction after the common requester fields, omitting correlationId
        // and frameVersion.
        return new StringBuilder(getFrameType() + " {").append("frameId='").append(getFrameId()).append('\'')
                                                       .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                                                       .append(", timeStamp='").append(getTimeStamp()).append('\'')
                                                       .append(", deviceId='").append(getDeviceId()).append('\'')
                                                       .append(", chatId='").append(chatId).append('\'')
                                                       .append(", chatAction='").append(chatAction).append('\'')
                                                       .append('}').toString();
    }
}
