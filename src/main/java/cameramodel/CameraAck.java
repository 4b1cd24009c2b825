package cameramodel;

import java.io.Serializable;

/**
 * Model read and written by CameraAckAdapter.
 */
public class CameraAck implements Serializable {
    public String requestId;
    public boolean isSuccessful;
}
