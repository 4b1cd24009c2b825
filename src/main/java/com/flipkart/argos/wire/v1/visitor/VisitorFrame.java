/*
 * Base of every visitor frame: it stamps each new frame with version 1, a random frame id, the
 * current time and its frame type, and also keeps an optional correlation id and a retry flag.
 * Subclasses pass their FrameType to the protected constructor, and register records which
 * subclass handles each type in a shared static map. Only retry is marked @Expose; the frame id,
 * correlation id and timestamp are among the values the HEADER_LENGTH comment counts toward the
 * header.
 */
package com.flipkart.argos.wire.v1.visitor;

import com.flipkart.argos.wire.FastlaneFrame;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base frame for visitors
 */

public abstract class VisitorFrame extends FastlaneFrame implements Serializable {
    public static final int HEADER_LENGTH = 41; //Calculate byte by byte - 1 version + 16 frameId + 16 correlationId + 8 timestamp
    private static final Logger logger = LoggerFactory.getLogger(VisitorFrame.class);
    /**
     * Shared by all instances and filled only by register, so a type appears here only after some
     * frame of that type has called register.
     */
    public static final Map<FrameType, Class<? extends VisitorFrame>> FRAME_REGISTRATION_MAP = new HashMap<FrameType, Class<? extends VisitorFrame>>();

    private FrameType frameType;
    private UUID frameId;
    private UUID corelationId;
    private long timestamp;
    @Expose
    private boolean retry = false; //Indicate a frame marked for retrying

    /**
     * Every construction draws a fresh random UUID and reads the clock; the setters below can
     * overwrite both afterwards.
     */
    protected VisitorFrame(FrameType frameType) {
        setFrameVersion((short) 1);
        this.frameId = UUID.randomUUID();
        this.timestamp = System.currentTimeMillis();
        this.frameType = frameType;
    }

    public UUID getCorelationId() {
        return corelationId;
    }

    public UUID getFrameId() {
        return frameId;
    }

    public FrameType getFrameType() {
        return frameType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRetry() {
        return retry;
    }

    @Override
    public final void register() {
        // Only the first class registered for a type is kept; a later subclass with the same type
        // leaves the map unchanged.
        if (!FRAME_REGISTRATION_MAP.containsKey(frameType)) {
            FRAME_REGISTRATION_MAP.put(frameType, getClass());
        }
    }

    public void setCorelationId(UUID corelationId) {
        this.corelationId = corelationId;
    }

    public void setFrameId(UUID frameId) {
        this.frameId = frameId;
    }

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VisitorFrame{");
        sb.append(", frameType=").append(frameType);
        sb.append(", frameId=").append(frameId);
        sb.append(", corelationId=").append(corelationId);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", retry=").append(retry);
        sb.append('}');
        return sb.toString();
    }
}
