package R7;

import java.io.Serializable;

/**
 * Model read and written by CheckEmailAdapter.
 */
public class CheckEmailResponse implements Serializable {
    public String message;
    public boolean hasEmail;
}
