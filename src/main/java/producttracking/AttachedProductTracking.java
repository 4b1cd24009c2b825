package producttracking;

import app.tracking4.AnalyticsTrackingData;

/**
 * A product attached to the one being checked out: its seller, price and tracking data.
 */
public class AttachedProductTracking {
    public String productId;
    public String sellerId;
    public Integer price;
    public AnalyticsTrackingData trackingData;
}
