package login;

import java.io.Serializable;

/**
 * Model read and written by ErrorResponseTypeAdapter.
 */
public class ErrorResponse implements Serializable {
    public String errorCode;
    public String message;
}
