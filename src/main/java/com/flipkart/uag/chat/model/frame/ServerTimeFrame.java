/*
 * Carries one server time value as a SERVER_TIME frame on BaseFrame. It reads 0 until
 * setServerTime is called.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ServerTimeFrame extends BaseFrame implements Serializable {

    private long serverTime;

    public ServerTimeFrame() {
        super(FrameType.SERVER_TIME);
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(final long serverTime) {
        this.serverTime = serverTime;
    }
}
