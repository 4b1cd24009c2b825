/*
 * Converts between visitor frames and a binary layout made of a fixed header followed by UTF-8
 * JSON. decode reads a type byte, two UUIDs as pairs of big-endian longs, and a timestamp. It then
 * looks up the frame class for that type, parses the remaining bytes with Gson, and copies the
 * header values onto the parsed frame. encode writes a two-byte version, the type byte, both UUIDs
 * and the timestamp ahead of the JSON. One thread-safe Gson instance is shared by all calls.
 */
package com.flipkart.argos.wire.v1.decoder;

import com.flipkart.argos.wire.v1.visitor.FrameType;
import com.flipkart.argos.wire.v1.visitor.VisitorFrame;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class V1FrameDecoder {
    private static final Logger logger = LoggerFactory.getLogger(V1FrameDecoder.class);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public VisitorFrame decode(byte[] frameBytes) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(frameBytes.length);
        // After the copy, the position sits at the end of the buffer; the flip that follows resets
        // it to 0 and sets the limit to the array length, so reading starts at the type byte.
        byteBuffer.put(frameBytes);
        ((Buffer) byteBuffer).flip();
        byte typeByte = byteBuffer.get();
        FrameType frameType = FrameType.create(typeByte);
        if (frameType == null) {
            logger.info("Unknown frame type: {}", typeByte);
            // Unknown and unregistered types both return null rather than throwing, so callers
            // must handle a null frame.
            return null;
        }
        Class<? extends VisitorFrame> type = VisitorFrame.FRAME_REGISTRATION_MAP.get(frameType);
        if (type == null) {
            logger.info("Not a registered frame type: {}", typeByte);
            return null;
        }

        // Each UUID is read as its most significant long and then its least significant long. A
        // frame shorter than the 41-byte header fails in these reads with a
        // BufferUnderflowException.
        long frameIdMS = byteBuffer.getLong();
        long frameIdLS = byteBuffer.getLong();

        long corelationIdMS = byteBuffer.getLong();
        long corelationIdLS = byteBuffer.getLong();

        long timestamp = byteBuffer.getLong();

        // header: frame type, frame id, corelation id, timestamp
        int pos = 1 + 16 + 16 + 8;
        // Everything after the header is payload: a 50-byte frame leaves 50 - 41 = 9 bytes of
        // JSON.
        byte[] stringBytes = new byte[frameBytes.length - pos];
        byteBuffer.get(stringBytes);
        String payloadString = new String(stringBytes, Charset.forName("UTF-8"));
        VisitorFrame visitorFrame;
        try {
            visitorFrame = GSON.fromJson(payloadString, type);
        } catch (Exception ex) {
            // The raw payload is logged as a list of byte values, for example [123, 125] for "{}",
            // and the parse error is rethrown unchecked.
            logger.warn("Exception while getting visitor frame. {}", Arrays.toString(stringBytes));
            throw new RuntimeException("Invalid payload received.", ex);
        }
        // These values are set after parsing, so the header wins over any matching values the JSON
        // carried; the version is always stamped as 1.
        visitorFrame.setFrameVersion((short)1);
        visitorFrame.setFrameId(new UUID(frameIdMS, frameIdLS));
        visitorFrame.setCorelationId(new UUID(corelationIdMS, corelationIdLS));
        visitorFrame.setTimestamp(timestamp);
        return visitorFrame;
    }

    public byte[] encode(VisitorFrame visitorFrame) {
        String json = GSON.toJson(visitorFrame);

        // The JSON is encoded first because its byte length sizes the buffer exactly. That exact
        // size means array() returns a fully written frame: for example, 10 JSON bytes give 43 +
        // 10 = 53 bytes.
        byte[] utf8EncodedBytes = json.getBytes(Charset.forName("UTF-8"));
        // version (2) + frame type (1) + frame id (16) + corelation id (16) + timestamp (8)
        ByteBuffer byteBuffer = ByteBuffer.allocate(43 + utf8EncodedBytes.length);
        byteBuffer.putShort(visitorFrame.getFrameVersion());
        // A missing frame type is written as byte 0, and a missing id or correlation id as 16 zero
        // bytes, so the header length never changes.
        byteBuffer.put((visitorFrame.getFrameType() != null) ? visitorFrame.getFrameType().getByteValue() : 0);

        if (visitorFrame.getFrameId() != null) {
            byteBuffer.putLong(visitorFrame.getFrameId().getMostSignificantBits());
            byteBuffer.putLong(visitorFrame.getFrameId().getLeastSignificantBits());
        } else {
            byteBuffer.putLong(0);
            byteBuffer.putLong(0);
        }

        if (visitorFrame.getCorelationId() != null) {
            byteBuffer.putLong(visitorFrame.getCorelationId().getMostSignificantBits());
            byteBuffer.putLong(visitorFrame.getCorelationId().getLeastSignificantBits());
        } else {
            byteBuffer.putLong(0);
            byteBuffer.putLong(0);
        }

        byteBuffer.putLong(visitorFrame.getTimestamp());
        byteBuffer.put(utf8EncodedBytes);
        return byteBuffer.array();
    }
}
