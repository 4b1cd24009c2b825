package action;

import java.io.Serializable;

/**
 * Model read and written by ToggleActionContextAdapter.
 */
public class CyoToggleRequest implements Serializable {
    public String type;
    public String offerId;
    public String userPreference;
    public String pageUri;
    public boolean toggleState;
    public int pageNumber;
}
