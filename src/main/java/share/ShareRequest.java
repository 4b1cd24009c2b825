package share;

import java.io.Serializable;

/**
 * Model read and written by ShareRequestAdapter.
 */
public class ShareRequest implements Serializable {
    public String url;
    public String clientType;
}
