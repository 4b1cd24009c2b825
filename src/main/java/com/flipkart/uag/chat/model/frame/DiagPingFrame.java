/*
 * Carries a single ping time as a DIAG_PING frame on ChatFrame. DiagPongFrame has a field of the
 * same name plus a server id.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class DiagPingFrame extends ChatFrame implements Serializable {

    /**
     * Reads as 0 until setPingTime runs.
     */
    private long pingTime;

    public DiagPingFrame() {
        super(FrameType.DIAG_PING);
    }

    public long getPingTime() {
        return pingTime;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }
}
