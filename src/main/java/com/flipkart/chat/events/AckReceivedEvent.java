package com.flipkart.chat.events;

/**
 * The server acknowledged the event with the given id, at its time, with a status code (200 = ok).
 */
public class AckReceivedEvent extends LocalCommEvent {

    private final String ackId;
    private final long ackTimestamp;
    private final int ackStatusCode;
    private final String ackErrorReason;

    public AckReceivedEvent(String ackId, long ackTimestamp, int ackStatusCode, String ackErrorReason) {
        this.ackId = ackId;
        this.ackTimestamp = ackTimestamp;
        this.ackStatusCode = ackStatusCode;
        this.ackErrorReason = ackErrorReason;
    }

    public String getAckId() {
        return ackId;
    }

    public long getAckTimestamp() {
        return ackTimestamp;
    }

    public int getAckStatusCode() {
        return ackStatusCode;
    }

    public String getAckErrorReason() {
        return ackErrorReason;
    }
}
