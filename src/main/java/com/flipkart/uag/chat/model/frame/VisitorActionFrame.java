/*
 * Serializable frame that reports a visitor action within one chat. Its frame type is fixed at
 * construction, and the chat id and action stay mutable afterwards. toString prints the base
 * frame's identifying fields before this frame's own two fields.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.VisitorAction;

import java.io.Serializable;

public class VisitorActionFrame extends BaseFrame implements Serializable {

    private VisitorAction visitorAction;
    private String chatId;

    /**
     * The arguments come in the order chatId then visitorAction, which is the reverse of the field
     * order. super pins the frame type to VISITOR_ACTION, so no instance of this class carries any
     * other type.
     */
    public VisitorActionFrame(String chatId, VisitorAction visitorAction) {
        super(FrameType.VISITOR_ACTION);
        this.visitorAction = visitorAction;
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public VisitorAction getVisitorAction() {
        return visitorAction;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setVisitorAction(VisitorAction visitorAction) {
        this.visitorAction = visitorAction;
    }

    @Override
    public String toString() {
        // The frame type comes first as a prefix, then frameId, frameVersion, correlationId and
        // timeStamp come from the base frame.
        final StringBuilder sb = new StringBuilder(getFrameType() + " {");
        sb.append("frameId='").append(getFrameId()).append('\'');
        sb.append(", frameVersion='").append(getFrameVersion()).append('\'');
        sb.append(", correlationId='").append(getCorrelationId()).append('\'');
        sb.append(", timeStamp='").append(getTimeStamp()).append('\'');
        sb.append(", chatId='").append(chatId).append('\'');
        sb.append(", visitorAction='").append(visitorAction);
        sb.append('}');
        return sb.toString();
    }
}
