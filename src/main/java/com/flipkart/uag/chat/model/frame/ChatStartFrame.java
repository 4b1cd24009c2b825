/*
 * Asks for a chat to be started as a CHAT_START frame. It names the target visitor, the chat type,
 * and a context plus context id, while the requesting visitor, device and timestamp come from
 * ChatFrame. All four own fields start null and are filled through setters after the no-arg
 * constructor. No check ties them together, so a frame may reach a reader with any of them unset.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ChatStartFrame extends ChatFrame implements Serializable {

    /**
     * Kept apart from the requesting visitor that ChatFrame supplies. toString prints both, so the
     * two ends of the request can be told apart in logs.
     */
    private String targetVisitorId;
    private ChatType chatType;
    private String context;
    private String contextId;

    public ChatStartFrame() {
        super(FrameType.CHAT_START);
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public String getTargetVisitorId() {
        return targetVisitorId;
    }

    public void setChatType(final ChatType chatType) {
        this.chatType = chatType;
    }

    public void setContext(final String context) {
        this.context = context;
    }

    public void setContextId(final String contextId) {
        this.contextId = contextId;
    }

    public void setTargetVisitorId(final String targetVisitorId) {
        this.targetVisitorId = targetVisitorId;
    }

    @Override
    public String toString() {
        // Prints the four ChatFrame values first, then the four start fields in declaration order,
        // each quoted. A null value prints as null inside the quotes.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", deviceId='").append(getDeviceId()).append('\'')
                .append(", targetVisitorId='").append(targetVisitorId).append('\'')
                .append(", chatType='").append(chatType).append('\'')
                .append(", context='").append(context).append('\'')
                .append(", contextId='").append(contextId).append('\'')
                .append('}')
                .toString();
    }
}
