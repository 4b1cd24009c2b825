package wishlist;

import java.io.Serializable;

/**
 * Model read and written by StatusResponseAdapter.
 */
public class StatusResponse implements Serializable {
    public String errorMessage;
    public boolean isSuccess;
}
