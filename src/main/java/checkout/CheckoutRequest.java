/*
 * Plain data holder with public fields and no logic; unlike its neighbours it does not implement
 * Serializable.
 */
package checkout;

import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.ProductPricingSummary;
import com.flipkart.shopsy.analytics.AddCartLocation;

/**
 * Model read and written by CheckoutRequestTypeAdapter: the parent product's tracking data sent
 * with a checkout.
 */
public class CheckoutRequest {
    public TrackingDataV2Shopsy trackingDataV2;
    public String parentProductId;
    public String parentListingId;
    public String fetchId;
    public RatingValue rating;
    public ProductPricingSummary pricing;
    /**
     * Primitive int, so it reads 0 both when nothing was deselected and when the value was never
     * set.
     */
    public int numberItemsDeselected;
    public String marketplace;
    public AnalyticsData analyticsData;
    public AddCartLocation addCartLocation;
    /**
     * Both flags default to false when not set.
     */
    public boolean trackPostCheckout;
    public boolean isCollectionCheckout;
}
