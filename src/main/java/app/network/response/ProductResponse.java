/*
 * A product response model carrying listing identity, display text, rating, pricing, offers,
 * stock, delivery and tracking data. Most fields are plain public fields filled by
 * deserialization. The widgets map starts empty, so it is non-null unless it is overwritten. The
 * two Gson-annotated booleans read separate JSON names, "isFaAvailable" and "faAvailable", into
 * separate fields, so a payload may set either, both or neither. The boxed quantity limits stay
 * null when the JSON omits them.
 */
package app.network.response;

import app.dto2.ItemList;
import app.model8.Decoration;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.ProductPricingSummary;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TrackingDataV2;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;

import npslisting.NpsListingData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import tracking.FdpEventTracking;

public class ProductResponse extends BaseResponse {

    public String listingId;
    public String productUrl;
    public boolean hasVariants;
    public String searchKey;
    public String imageUrl;
    public Seo seo;
    public String title;
    public String subtitle;
    public RatingValue rating;
    public ProductPricingSummary pricingSummary;
    public List<NpsListingData> offers;
    public boolean inStock;
    public Map<String, Decoration> widgets = new HashMap<>();

    /**
     * This is independent of faAvailable, so a payload carrying only "faAvailable" leaves this
     * false.
     */
    @Expose
    @SerializedName("isFaAvailable")
    public boolean isFaAvailable;

    public ItemList deliveryInfo;

    @Expose
    @SerializedName("faAvailable")
    public boolean faAvailable;
    public Titles titles;
    public String category;
    public String sellerName;
    public String brand;
    public TrackingDataV2 trackingData;
    public boolean isSponsored;
    /**
     * This is boxed, so null means no limit was sent, unlike the primitive flags, which default to
     * false.
     */
    public Integer minQuantity;
    public Integer maxQuantity;
    public AnalyticsData analytics;

    public String type;
    public String businessUnit;
    /**
     * This is separate from the inherited meta field of the same type.
     */
    public FdpEventTracking fdpEventTracking;
    public String label;
}
