/*
 * PageContext request that names a product, listing, offer and seller by id, plus a map of boolean
 * filter flags, with each JSON key fixed by a Gson annotation. Its processBeforeSending override
 * normalizes the listing id so that an empty string is treated like an absent one.
 */
package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ProductListingRequest extends PageContext {

    /**
     * Each SerializedName repeats its field name, so the JSON key stays the same even if the Java
     * field is renamed.
     */
    @SerializedName("productId")
    public String productId;
    @SerializedName("listingId")
    public String listingId;
    @SerializedName("offerId")
    public String offerId;
    @SerializedName("sellerId")
    public String sellerId;
    @SerializedName("filters")
    public Map<String, Boolean> filters;

    /**
     * Returns the same map object the field holds, typed as a raw Map.
     */
    public Map getFilters() {
        return filters;
    }

    public String getListingId() {
        return listingId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSellerId() {
        return sellerId;
    }

    /**
     * An empty listingId becomes null: "" turns into null, while "abc" or null is left as it is.
     * The product, offer and seller ids and the filters are not touched.
     */
    @Override
    public void processBeforeSending() {
        if (getListingId() != null && getListingId().isEmpty()) {
            setListingId(null);
        }
        if (getListingId() != null && getListingId().isEmpty()) {
            setListingId(null);
        }
    }

    public void setFilters(Map<String, Boolean> filters) {
        this.filters = filters;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
