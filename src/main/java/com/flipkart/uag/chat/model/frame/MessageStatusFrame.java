/*
 * Carries a status for one message, keyed by msgId, as a STATUS frame. Through MessageFrame it
 * also has a chat id and message way.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.MessageStatus;

import java.io.Serializable;
import java.util.UUID;

public class MessageStatusFrame extends MessageFrame implements Serializable {

    private MessageStatus status;
    private UUID msgId;

    /**
     * Lets the caller set the status at construction; msgId still needs setMsgId. The no-arg form
     * leaves both null.
     */
    public MessageStatusFrame(final MessageStatus status) {
        super(FrameType.STATUS);
        this.status = status;
    }

    public MessageStatusFrame() {
        super(FrameType.STATUS);
    }

    public UUID getMsgId() {
        return msgId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setMsgId(final UUID msgId) {
        this.msgId = msgId;
    }

    public void setStatus(final MessageStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the ChatFrame values, msgId and status. The chat id inherited from MessageFrame
        // is not printed.
        return new StringBuilder(getFrameType() + " {")
                .append("frameId='").append(getFrameId()).append('\'')
                .append(", requestingVisitorId=").append(getRequestingVisitorId()).append('\'')
                .append(", timeStamp=").append(getTimeStamp()).append('\'')
                .append(", deviceId=").append(getDeviceId()).append('\'')
                .append(", msgId=").append(msgId).append('\'')
                .append(", status=").append(status)
                .append('}')
                .toString();
    }
}
