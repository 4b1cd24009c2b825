/*
 * Acknowledgement carrying the preview and captured file paths on top of CameraAck's fields.
 */
package cameramodel;

/**
 * Model read and written by CaptureResponseAdapter.
 */
public class CaptureResponse extends CameraAck {
    public String previewFilePath;
    public String capturedFilePath;

    public CaptureResponse() {
    }

    public CaptureResponse(String requestId, String previewFilePath, String capturedFilePath) {
        this.requestId = requestId;
        // Only this constructor sets success; the no-argument one leaves it false.
        this.isSuccessful = true;
        this.previewFilePath = previewFilePath;
        this.capturedFilePath = capturedFilePath;
    }
}
