/*
 * Maps each visitor frame kind to the single byte that identifies it on the wire, and back again
 * through create.
 */
package com.flipkart.argos.wire.v2.visitor;

public enum FrameType {

    /**
     * Code 0 and every byte with no constant both resolve to UNKNOWN.
     */
    UNKNOWN((byte) 0),
    ACK((byte) 3),
    SERVER_TIME((byte) 4),

    // ACTIONS
    CONTACTS_UPLOAD((byte) 11),
    CONTACTS_DOWNLOAD((byte) 12),
    CONTACTS_FETCH((byte) 14),

    CHAT_META_CHANGE((byte) 21),
    CHAT_FETCH((byte) 22),
    CHAT_MUTE((byte) 23),
    UNICAST_CHAT_START((byte) 24),
    UNICAST_CHAT_META((byte) 25),
    MULTICAST_CHAT_START((byte) 26),
    MULTICAST_CHAT_META((byte) 27),
    CHAT_ADD_PARTICIPANTS((byte) 28),
    CHAT_KICK((byte) 29),
    CHAT_LEAVE((byte) 30),
    CHAT_NAME_CHANGE((byte) 31),
    CHAT_UNMUTE((byte) 32),

    CHAT_MESSAGE((byte) 41),
    LATEST_CHAT_MESSAGE_FETCH((byte) 42),
    CHAT_MESSAGE_READ((byte) 43),
    LATEST_CHAT_MESSAGE((byte) 44),

    BLOCK_VISITOR((byte) 51),
    UNBLOCK_VISITOR((byte) 52),
    BLOCKED_VISITOR_FETCH((byte) 53),
    BLOCKED_VISITOR_RESPONSE((byte) 54),

    // MESSAGE READ FRAMES
    MESSAGE_READ_STATUS((byte) 61),
    MESSAGE_FETCH((byte) 62),
    MESSAGE_DOWNLOAD((byte) 63),
    MESSAGE_SUMMARY((byte) 64),

    //COUNT FRAME
    COUNT_FRAME((byte) 70),
    // DIAGNOSTIC FRAMES
    DIAG_PING((byte) 80),
    DIAG_PONG((byte) 81),

    // Seller chat frames
    SELLER_CHAT_START((byte)90),
    SELLER_CHAT_META((byte)91);

    /**
     * All codes are distinct, so the lookup matches at most one constant; a new constant needs an
     * unused byte no higher than 127.
     */
    private byte byteVal;

    FrameType(byte byteVal) {
        this.byteVal = byteVal;
    }

    /**
     * Scans every constant in turn and falls back to UNKNOWN, so it never returns null; byte 13
     * sits in a gap and gives UNKNOWN.
     */
    public static FrameType create(byte byteVal) {
        for(FrameType frameType : values()) {
            if(frameType.byteVal == byteVal) {
                return frameType;
            }
        }
        return UNKNOWN;
    }

    public byte getByteValue() {
        return this.byteVal;
    }
}
