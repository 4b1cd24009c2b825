/*
 * Base for visitor frames: it keeps the header values the v2 decoder writes and reads around the
 * JSON body, and a process-wide map from frame type to the concrete class that decode builds.
 * Subclasses pass their type to the constructor, and a type becomes decodable only once register
 * has run for it.
 */
package com.flipkart.argos.wire.v2.visitor;

import com.flipkart.argos.wire.FastlaneFrame;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VisitorFrame extends FastlaneFrame implements Serializable {

    /**
     * One type byte plus two 16-byte UUIDs plus an 8-byte timestamp: 1 + 32 + 8 = 41.
     */
    public static final int HEADER_LENGTH                                          = 41;

    private static final Logger logger = LoggerFactory.getLogger(VisitorFrame.class);
    /**
     * Static and shared by all instances; register only adds a missing key, so the first class
     * registered for a type keeps it.
     */
    public  static final Map<com.flipkart.argos.wire.v1.visitor.FrameType, Class<? extends VisitorFrame>> FRAME_REGISTRATION_MAP = new HashMap<>();
    private UUID frameId;
    private com.flipkart.argos.wire.v1.visitor.FrameType frameType;
    private UUID corelationId;
    private long timestamp;

    @Expose
    private boolean retry = false;

    public UUID getCorelationId() {
        return this.corelationId;
    }

    protected VisitorFrame(final com.flipkart.argos.wire.v1.visitor.FrameType frameType) {
        // New frames start as version 1 with a random id and the current time; decode replaces all
        // of these from the header.
        setFrameVersion((short)1);
        this.frameId = UUID.randomUUID();
        this.timestamp = System.currentTimeMillis();
        this.frameType = frameType;
    }

    public void setFrameId(final UUID frameId) {
        this.frameId = frameId;
    }

    public UUID getFrameId() {
        return frameId;
    }

    public com.flipkart.argos.wire.v1.visitor.FrameType getFrameType() {
        return frameType;
    }

    public void setFrameType(final com.flipkart.argos.wire.v1.visitor.FrameType frameType) {
        this.frameType = frameType;
    }

    public void setCorelationId(final UUID correlationId) {
        this.corelationId = correlationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    @Override
    public final void register() {
        if(!FRAME_REGISTRATION_MAP.containsKey(this.frameType))
            FRAME_REGISTRATION_MAP.put(this.frameType, this.getClass());
    }

    @Override
    public String toString() {
        return "VisitorFrame{" +
                ", frameType=" + frameType +
                ", frameId=" + frameId +
                ", corelationId=" + corelationId +
                ", timestamp=" + timestamp +
                ", retry=" + retry +
                '}';
    }
}
