/*
 * Plain data holder bundling a marketplace context, a location and a group-buy flow context; it
 * adds no logic to ValueHolder.
 */
package action;

import app.dto.ValueHolder;
import requestcontext.GbFlowContext;
import requestcontext.MarketplaceContext;
import location.LocationInfo;

/**
 * Model read and written by GroupBuyActionContextAdapter.
 */
public class GroupBuyActionContext extends ValueHolder {
    public MarketplaceContext marketplaceContext;
    public LocationInfo locationContext;
    public GbFlowContext groupBuyRequestContext;
}
