package action;

import app.dto.ValueHolder;

/**
 * Model read and written by ToggleActionContextAdapter.
 */
public class CyoToggleRequest extends ValueHolder {
    public String offerId;
    public String userPreference;
    public String pageUri;
    public boolean toggleState;
    public int pageNumber;
}
