package cameramodel;

import java.io.Serializable;

/**
 * Model read and written by CaptureResponseAdapter.
 */
public class CaptureResponse implements Serializable {
    public String requestId;
    public boolean isSuccessful;
    public String previewFilePath;
    public String capturedFilePath;
}
