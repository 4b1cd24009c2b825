package pagecontexts;

import java.io.Serializable;

/**
 * Model read and written by PageContextAdapter.
 */
public class PageContextBase implements Serializable {
    public String type;
}
