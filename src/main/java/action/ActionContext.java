package action;

import requestcontext.MarketplaceContext;
import java.io.Serializable;
import location.LocationInfo;

/**
 * Model read and written by ActionContextAdapter.
 */
public class ActionContext implements Serializable {
    public String type;
    public MarketplaceContext marketplaceContext;
    public LocationInfo locationContext;
}
