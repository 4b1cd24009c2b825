/*
 * Common header for the frame classes: a random frame id, a protocol version, a correlation id,
 * the frame type and timestamps. Subclasses pass their FrameType to the typed constructor, which
 * stamps the creation time from the local clock. The no-argument form leaves type null and
 * timeStamp zero until the setters run. serverTimeStamp is transient and marked @Exclude, so Java
 * serialization drops it.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.Exclude;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.UUID;

public class BaseFrame implements Serializable {

    private UUID correlationId;
    /**
     * The field initializer runs for both constructors, so every instance gets a fresh random id;
     * ChatMessageFrame reuses it as its default message id.
     */
    private UUID frameId = UUID.randomUUID();
    private int frameVersion = 2;

    @Exclude
    private transient long serverTimeStamp;

    private long timeStamp;
    private FrameType type;

    public BaseFrame() {
    }

    public BaseFrame(FrameType type) {
        this.timeStamp = System.currentTimeMillis();
        this.type = type;
        // Repeats the initializer's value of 2; the no-argument constructor relies on the
        // initializer alone.
        this.frameVersion = 2;
    }

    public UUID getCorrelationId() {
        return correlationId;
    }

    public UUID getFrameId() {
        return frameId;
    }

    public FrameType getFrameType() {
        return type;
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the same field as getFrameType.
     */
    public FrameType getType() {
        return type;
    }

    public void setCorrelationId(UUID correlationId) {
        this.correlationId = correlationId;
    }

    public void setFrameId(UUID frameId) {
        this.frameId = frameId;
    }

    public void setFrameVersion(int frameVersion) {
        this.frameVersion = frameVersion;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(FrameType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Renders type, id, version, correlation id and timestamp; a null type prints as "null {".
        return new StringBuilder(getType() + " {").append("frameId='").append(getFrameId()).append('\'')
                                                  .append(", frameVersion='").append(getFrameVersion()).append('\'')
                                                  .append(", correlationId='").append(getCorrelationId()).append('\'')
                                                  .append(", timeStamp='").append(getTimeStamp()).append('\'')
                                                  .append('}').toString();
    }
}
