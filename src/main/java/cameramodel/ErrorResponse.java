/*
 * Failure acknowledgement adding an error code and message to CameraAck's request id.
 */
package cameramodel;

/**
 * Model read and written by ErrorResponseAdapter.
 */
public class ErrorResponse extends CameraAck {
    public String errorCode;
    public String errorMessage;

    public ErrorResponse() {
    }

    /**
     * Leaves isSuccessful at its default of false.
     */
    public ErrorResponse(String requestId, String errorCode, String errorMessage) {
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
