package share;

import java.io.Serializable;

/**
 * Model read and written by ShareLinkRequestAdapter.
 */
public class ShareLinkRequest implements Serializable {
    public String url;
}
