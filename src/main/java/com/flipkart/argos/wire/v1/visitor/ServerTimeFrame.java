/*
 * Carries a single server time value as a long under SERVER_TIME; it stays 0 until setServerTime
 * is called.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.google.gson.annotations.Expose;

public class ServerTimeFrame extends VisitorFrame {

    @Expose
    private long serverTime;

    public ServerTimeFrame() {
        super(FrameType.SERVER_TIME);
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
