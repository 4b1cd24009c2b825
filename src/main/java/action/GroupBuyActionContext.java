package action;

import requestcontext.GbFlowContext;
import requestcontext.MarketplaceContext;
import java.io.Serializable;
import location.LocationInfo;

/**
 * Model read and written by GroupBuyActionContextAdapter.
 */
public class GroupBuyActionContext implements Serializable {
    public String type;
    public MarketplaceContext marketplaceContext;
    public LocationInfo locationContext;
    public GbFlowContext groupBuyRequestContext;
}
