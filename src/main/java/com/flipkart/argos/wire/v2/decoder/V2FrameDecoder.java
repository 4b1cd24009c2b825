/*
 * Converts between visitor frames and byte arrays: a fixed binary header with type, frame id,
 * correlation id and timestamp, followed by a UTF-8 JSON body built from the frame's @Expose
 * fields. decode looks the type byte up in VisitorFrame's registration map, so a frame class must
 * have been registered before frames of its type can be read. Header values are not in the JSON
 * and are copied onto the parsed object afterwards.
 */
package com.flipkart.argos.wire.v2.decoder;

import com.flipkart.argos.wire.v1.visitor.FrameType;
import com.flipkart.argos.wire.v2.visitor.VisitorFrame;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class V2FrameDecoder {

    private static final Logger logger = LoggerFactory.getLogger(V2FrameDecoder.class);
    /**
     * Skipping unexposed fields keeps header fields such as frameId out of the JSON body.
     */
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public VisitorFrame decode(byte[] byteArr) {
        final ByteBuffer byteBuffer = ByteBuffer.allocate(byteArr.length);
        byteBuffer.put(byteArr);
        byteBuffer.flip();
        byte frameTypeByte = byteBuffer.get();
        final FrameType frameType = FrameType.create(frameTypeByte);
        VisitorFrame visitorFrame = null;
        // When the type lookup gives null, decode logs and returns null rather than throwing.
        if(null == frameType) {
            logger.info("Unknown frame type: {}", frameTypeByte);
            return visitorFrame;
        }
        Class<? extends VisitorFrame> visitorFrameClass = VisitorFrame.FRAME_REGISTRATION_MAP.get(frameType);

        // A known type with no registered class also yields null.
        if(null == visitorFrameClass) {
            logger.info("Not a registered frame type: {}", frameTypeByte);
            return visitorFrame;
        }
        long frameUuidMsb = byteBuffer.getLong();
        long frameUuidLsb = byteBuffer.getLong();
        long correlationUuidMsb = byteBuffer.getLong();
        long correlationUuidLsb = byteBuffer.getLong();
        long timestamp = byteBuffer.getLong();
        // The body is the total minus the 41 header bytes, so a 51-byte input leaves a 10-byte
        // JSON body; with fewer than 41 bytes a header read throws BufferUnderflowException.
        byte[] jsonArr = new byte[byteArr.length - VisitorFrame.HEADER_LENGTH];
        byteBuffer.get(jsonArr);
        String payload = new String(jsonArr, Charset.forName("UTF-8"));
        try{
            visitorFrame = GSON.fromJson(payload, visitorFrameClass);
        }catch (Exception e) {
            logger.warn("Exception while getting visitor frame. {}", Arrays.toString(jsonArr));
            throw new RuntimeException("Invalid payload received.", e);
        }
        // These values replace any id or timestamp the object got when created, and mark it as
        // version 2.
        visitorFrame.setFrameVersion((short)2);
        visitorFrame.setFrameId(new UUID(frameUuidMsb, frameUuidLsb));
        visitorFrame.setCorelationId(new UUID(correlationUuidMsb, correlationUuidLsb));
        visitorFrame.setTimestamp(timestamp);
        return visitorFrame;
    }

    public byte[] encode(VisitorFrame visitorFrame) {
        byte[] payloadByteArr = GSON.toJson(visitorFrame ).getBytes(Charset.forName("UTF-8"));
        // version (2) + frame type (1) + frame id (16) + correlation id (16) + timestamp (8)
        final ByteBuffer byteBuffer = ByteBuffer.allocate(payloadByteArr.length + 43);
        byteBuffer.putShort(visitorFrame.getFrameVersion());
        final byte byteValue = visitorFrame.getFrameType() != null ? visitorFrame.getFrameType()
                                                                                 .getByteValue() : 0x0;
        byteBuffer.put(byteValue);
        // Frame id UUID
        if(visitorFrame.getFrameId() != null) {
            byteBuffer.putLong(visitorFrame.getFrameId().getMostSignificantBits());
            byteBuffer.putLong(visitorFrame.getFrameId().getLeastSignificantBits());
        } else {
            // Missing ids are written as zero longs so each keeps its fixed 16 bytes.
            byteBuffer.putLong(0);
            byteBuffer.putLong(0);
        }

        // correlation id UUID
        if(visitorFrame.getCorelationId() != null) {
            byteBuffer.putLong(visitorFrame.getCorelationId().getMostSignificantBits());
            byteBuffer.putLong(visitorFrame.getCorelationId().getLeastSignificantBits());
        } else {
            byteBuffer.putLong(0);
            byteBuffer.putLong(0);
        }
        byteBuffer.putLong(visitorFrame.getTimestamp());
        byteBuffer.put(payloadByteArr);
        // The backing array is exactly full, since the buffer was sized to header plus body.
        return byteBuffer.array();
    }
}
