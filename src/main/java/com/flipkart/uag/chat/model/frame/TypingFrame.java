/*
 * Signals a typing status in a chat as a TYPING frame. The chat id comes from MessageFrame, and
 * the requester, device and timestamp come from ChatFrame.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.TypingStatus;

import java.io.Serializable;

public class TypingFrame extends MessageFrame implements Serializable {

    private TypingStatus status;

    public TypingFrame() {
        super(FrameType.TYPING);
    }

    public TypingStatus getStatus() {
        return status;
    }

    public void setStatus(final TypingStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Reads status through getStatus rather than the field, so a subclass that overrides
        // getStatus changes what is printed. The message way and the Exclude fields are not
        // printed.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                .append(", timeStamp='").append(getTimeStamp()).append('\'')
                .append(", deviceId='").append(getDeviceId()).append('\'')
                .append(", chatId='").append(getChatId()).append('\'')
                .append(", status='").append(getStatus()).append('\'')
                .append('}')
                .toString();
    }
}
