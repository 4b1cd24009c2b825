/*
 * Holds a client's connectivity test request; pingTime is its only payload field, and the
 * constructor fixes the type to DIAG_PING.
 */
package com.flipkart.argos.wire.v1.diagnostics;

import com.flipkart.argos.wire.v1.visitor.FrameType;
import com.flipkart.argos.wire.v1.visitor.VisitorFrame;
import com.google.gson.annotations.Expose;

/**
 * Wire diagnostics frame for client to test connectivity
 */
public class DiagPingFrame extends VisitorFrame {
    @Expose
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
