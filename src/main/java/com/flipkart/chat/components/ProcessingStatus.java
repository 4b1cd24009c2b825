/*
 * Processing states for a message, each stored as an integer code. PROCESSED, ERROR and CANCELLED
 * have positive codes; QUEUED, NOT_PROCESSED, CANCEL_REQUESTED and PROCESS_REQUESTED have negative
 * codes; NULL has 0.
 */
package com.flipkart.chat.components;

public enum ProcessingStatus {

    PROCESSED(1000),
    ERROR(100),
    CANCELLED(10),
    QUEUED(-10),
    NOT_PROCESSED(-100),
    CANCEL_REQUESTED(-200),
    PROCESS_REQUESTED(-1000),
    NULL(0);

    /**
     * Maps a stored code back to its constant, for example -200 to CANCEL_REQUESTED. A code with
     * no constant, such as 5, returns Java null, which is not the same as the NULL constant that
     * code 0 gives.
     */
    public static ProcessingStatus from(int code) {
        ProcessingStatus status;

        switch (code) {
            case 1000:
                status = ProcessingStatus.PROCESSED;
                break;

            case 100:
                status = ProcessingStatus.ERROR;
                break;

            case 10:
                status = ProcessingStatus.CANCELLED;
                break;

            case -10:
                status = ProcessingStatus.QUEUED;
                break;

            case -100:
                status = ProcessingStatus.NOT_PROCESSED;
                break;

            case -200:
                status = ProcessingStatus.CANCEL_REQUESTED;
                break;

            case -1000:
                status = ProcessingStatus.PROCESS_REQUESTED;
                break;

            case 0:
                status = ProcessingStatus.NULL;
                break;

            default:
                status = null;
                break;
        }

        return status;
    }

    private final int code;

    private ProcessingStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
