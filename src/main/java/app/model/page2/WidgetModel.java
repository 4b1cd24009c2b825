/*
 * Page model for one widget's product data. It holds display texts, context objects from several
 * packages, flag and tracking maps, product and listing identifiers, and request options such as
 * includeNonDiscoverableProducts and infoLevel.
 */
package app.model.page2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sharemodel.AnalyticsContext;
import sharemodel.ForceSelection;
import sharemodel.PidList;

import app.model2.KeyValueRecord;

import spotlightv4.SpotlightContext;

import java.util.Map;

public class WidgetModel extends BaseModel {

    public String title;
    public String subtitle;
    public String description;
    public String icon;
    public String badge;
    public AnalyticsContext offer;
    public ForceSelection ratingInfo;
    public PidList pricing;
    public SpotlightContext banner;
    public KeyValueRecord priceInfo;
    public Map<String, Boolean> flags;
    public boolean enabled;
    public boolean visible;

    @Expose
    @SerializedName("isAvailable")
    public Boolean available;

    /**
     * Likewise, the JSON key isServiceable maps onto this field.
     */
    @Expose
    @SerializedName("isServiceable")
    public Boolean serviceable;


    public Map<String, String> attributes;

    public String type;
    public String productId;
    public String listingId;
    public String itemId;
    public String marketplaceId;
    public Boolean isAvailable;
    public Boolean isServiceable;
    public Map<String, String> tracking;
    public Map<String, Boolean> filters;
    public PidList sessionContext;
    public boolean includeNonDiscoverableProducts;
    public boolean fetchPreferredListingOnly;
    public String infoLevel;
    public ForceSelection swatchContext;
    public KeyValueRecord adContext;
    public AnalyticsContext catalogContext;
    public SpotlightContext spotlightContext;
}
