package com.flipkart.shopsy.camera;

/***
 * Exception for camera errors, carrying the reason of the failure.
 */
public class CameraException extends RuntimeException {

    /**
     * The only constructor always overwrites this default, even with null.
     */
    private String reason = "REASON_UNKNOWN";

    public CameraException(Throwable throwable, String reason) {
        super(throwable);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
