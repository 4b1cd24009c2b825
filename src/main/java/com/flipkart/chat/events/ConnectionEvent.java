/*
 * A local event, so it is never acked, that records a new socket connection state with a reason
 * and an error code; the error code stays 0 unless the three-argument constructor sets it.
 */
package com.flipkart.chat.events;

/**
 * The socket connection changed state; a disconnect carries the close code and reason.
 */
public class ConnectionEvent extends LocalCommEvent {

    public enum Status {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    private final Status status;
    private final String reason;
    private final int errorCode;

    public ConnectionEvent(Status status, String reason) {
        this(status, reason, 0);
    }

    public ConnectionEvent(Status status, String reason, int errorCode) {
        this.status = status;
        this.reason = reason;
        this.errorCode = errorCode;
    }

    public Status getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
