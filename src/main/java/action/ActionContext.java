package action;

import app.dto.ValueHolder;
import requestcontext.MarketplaceContext;
import location.LocationInfo;

/**
 * Model read and written by ActionContextAdapter.
 */
public class ActionContext extends ValueHolder {
    public MarketplaceContext marketplaceContext;
    public LocationInfo locationContext;
}
