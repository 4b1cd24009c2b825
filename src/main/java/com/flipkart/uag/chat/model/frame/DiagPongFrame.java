/*
 * Holds a ping time and a server id as a DIAG_PONG frame on ChatFrame, the counterpart type to
 * DiagPingFrame, which holds only the ping time.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class DiagPongFrame extends ChatFrame implements Serializable {

    private long pingTime;

    /**
     * Stored and returned as the same array object, so a write to the array by any holder changes
     * this frame.
     */
    private byte[] serverId;

    public DiagPongFrame() {
        super(FrameType.DIAG_PONG);
    }

    public long getPingTime() {
        return pingTime;
    }

    public byte[] getServerId() {
        return serverId;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public void setServerId(byte[] serverId) {
        this.serverId = serverId;
    }
}
