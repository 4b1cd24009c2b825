/*
 * A mutable transfer-progress record holding bytes moved against a byte total, plus a status that
 * the constructor leaves null.
 */
package com.flipkart.chat.callback;

public class Progress {
    public enum Status {
        STARTING, ACTIVE, FINISHED, ERROR
    }

    public Status status;
    public long bytesTransferred;
    public long bytesTotal;

    public Progress(long bytesTransferred, long bytesTotal) {
        this.bytesTransferred = bytesTransferred;
        this.bytesTotal = bytesTotal;
    }
}
