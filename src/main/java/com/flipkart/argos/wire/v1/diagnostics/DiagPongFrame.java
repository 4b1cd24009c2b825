/*
 * Holds the server's reply to a ping: the echoed ping time and a server id byte array.
 */
package com.flipkart.argos.wire.v1.diagnostics;

import com.flipkart.argos.wire.v1.visitor.FrameType;
import com.flipkart.argos.wire.v1.visitor.VisitorFrame;
import com.google.gson.annotations.Expose;

/**
 * Wire diagnostics frame for server reply in response to {@link DiagPingFrame}
 */
public class DiagPongFrame extends VisitorFrame {
    @Expose
    private long pingTime;
    @Expose
    private byte[] serverId;

    public DiagPongFrame() {
        super(FrameType.DIAG_PONG);
    }

    public long getPingTime() {
        return pingTime;
    }

    /**
     * The server id array is returned and stored by reference, not copied, so changes a caller
     * makes to it show in the frame. Gson writes it as a JSON array of numbers.
     */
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
