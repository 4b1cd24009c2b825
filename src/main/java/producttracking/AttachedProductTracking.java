package producttracking;

import app.tracking4.AnalyticsTrackingData;

import java.io.Serializable;

/**
 * A product attached to the one being checked out: its seller, price and tracking data.
 */
public class AttachedProductTracking implements Serializable {
    public String productId;
    public String sellerId;
    public Integer price;
    public AnalyticsTrackingData trackingData;
}
