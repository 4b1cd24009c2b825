package cameramodel;

import java.io.Serializable;

/**
 * Model read and written by ErrorResponseAdapter.
 */
public class ErrorResponse implements Serializable {
    public String requestId;
    public boolean isSuccessful;
    public String errorCode;
    public String errorMessage;
}
