/*
 * Chat frame asking that a target visitor be blocked or unblocked. Its only constructor types it
 * CHAT_BLOCK. The requesting visitor and device come from ChatFrame, and status and
 * targetVisitorId stay null until set.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.BlockStatus;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class BlockFrame extends ChatFrame implements Serializable {

    private BlockStatus status;
    private String targetVisitorId;

    public BlockFrame() {
        // Fixes the frame type and lets BaseFrame stamp timeStamp.
        super(FrameType.CHAT_BLOCK);
    }

    public BlockStatus getStatus() {
        return status;
    }

    public String getTargetVisitorId() {
        return targetVisitorId;
    }

    public void setStatus(BlockStatus status) {
        this.status = status;
    }

    public void setTargetVisitorId(String targetVisitorId) {
        this.targetVisitorId = targetVisitorId;
    }

    @Override
    public String toString() {
        // Leaves out correlationId, frameVersion, domain and platform; null fields print as the
        // text null.
        return new StringBuilder(getFrameType() + " {").append("frameId='").append(getFrameId()).append('\'')
                                                       .append(", requestingVisitorId='").append(getRequestingVisitorId()).append('\'')
                                                       .append(", timeStamp='").append(getTimeStamp()).append('\'')
                                                       .append(", deviceId='").append(getDeviceId()).append('\'')
                                                       .append(", targetVisitorId='").append(targetVisitorId).append('\'')
                                                       .append(", blockStatus='").append(status).append('\'')
                                                       .append('}').toString();
    }
}
