package login;

import java.io.Serializable;

/**
 * Model read and written by UpdateResponseTypeAdapter.
 */
public class UpdateResponse implements Serializable {
    public String errorCode;
    public String message;
    public boolean updated;
}
