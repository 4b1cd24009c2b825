/*
 * Maps each frame type to the single byte that identifies it on the wire, and back again. Every
 * constant carries its own byte; create scans all constants for a match and falls back to UNKNOWN,
 * so a byte with no constant still yields a usable value.
 */
package com.flipkart.argos.wire.v1.visitor;

/**
 * We should NEVER EVER change the existing values of the byteval. For normal deprecations, do not use the value.
 * We can keep the enum as dummy.
 */

public enum FrameType {

    /**
     * UNKNOWN owns byte 0x00 and is also what create returns for any byte that no constant claims.
     */
    UNKNOWN((byte) 0x00),
    ACK((byte) 0x03),
    SERVER_TIME((byte) 0x04),

    //Data Synchronization
    CONTACTS_UPLOAD((byte) 0x0B),
    CONTACTS_DOWNLOAD((byte) 0x0C),
    CONTACTS_FETCH((byte) 0x0E),

    // Chat - All
    CHAT_META_CHANGE((byte) 0x15),
    CHAT_FETCH((byte) 0x16),
    CHAT_MUTE((byte) 0x17),
    UNICAST_CHAT_START((byte) 0x18),
    UNICAST_CHAT_META((byte) 0x19),
    MULTICAST_CHAT_START((byte) 0x1A),
    MULTICAST_CHAT_META((byte) 0x1B),
    CHAT_ADD_PARTICIPANTS((byte) 0x1C),
    CHAT_KICK((byte) 0x1D),
    CHAT_LEAVE((byte) 0x1E),
    CHAT_NAME_CHANGE((byte) 0x1F),
    CHAT_UNMUTE((byte) 0x20),
    CHAT_META_FETCH((byte) 0x21),
    CHAT_ACTION((byte) 0x22),

    CHAT_MESSAGE((byte) 0x29),
    LATEST_CHAT_MESSAGE_FETCH((byte) 0x2A),
    CHAT_MESSAGE_READ((byte) 0x2B),
    LATEST_CHAT_MESSAGE((byte) 0x2C),
    QUICK_REPLY((byte) 0x2D),

    //Block APIs
    BLOCK_VISITOR((byte) 0x33),
    UNBLOCK_VISITOR((byte) 0x34),
    BLOCKED_VISITOR_FETCH((byte) 0x35),
    BLOCKED_VISITOR_RESPONSE((byte) 0x36),

    LAST_READ_MESSAGE((byte) 0x3A),

    MESSAGE_READ_STATUS((byte) 0x3D),

    MESSAGE_FETCH((byte) 0x3E),

    MESSAGE_DOWNLOAD((byte) 0x3F),

    MESSAGE_SUMMARY((byte) 0x40),

    BULK_MESSAGE_FETCH((byte) 0x41),

    COUNT_FRAME((byte) 0x46),

    // Diagnostics APIs
    DIAG_PING((byte) 0x50),
    DIAG_PONG((byte) 0x51),

    //Chat-context related
    SELLER_CHAT_START((byte) 0x5A),
    SELLER_CHAT_META((byte) 0x5B),

    CHAT_PREFS_UPDATE((byte) 0x5C),
    PARTICIPANT_PREFS_UPDATE((byte) 0x5D),
    CS_CHAT_START((byte) 0x5F),
    CS_CHAT_META((byte) 0x60);

    /**
     * Set only by the constructor, so each constant's byte stays fixed.
     */
    private byte byteVal;

    FrameType(byte byteVal) {
        this.byteVal = byteVal;
    }

    /**
     * Linear scan in declaration order that returns the first match; e.g. 0x35 yields
     * BLOCKED_VISITOR_FETCH, while 0x01, which no constant uses, yields UNKNOWN. Two constants
     * must not share a byte, or the later one could never be returned.
     */
    public static FrameType create(byte byteVal) {
        for (FrameType frameType : FrameType.values()) {
            if (frameType.byteVal == byteVal) {
                return frameType;
            }
        }
        return UNKNOWN;
    }

    public byte getByteValue() {
        return this.byteVal;

    }

}
