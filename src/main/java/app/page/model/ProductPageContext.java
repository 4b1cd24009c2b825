/*
 * PageContext for a product page: product, listing, offer and seller ids plus a map of filter
 * flags, serialized by Gson under the same key names. processBeforeSending normalizes the listing
 * id before the context is sent.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.models.PageContext;

import java.util.Map;

public class ProductPageContext extends PageContext {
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
     * Returns the raw Map type, so callers lose the String to Boolean typing of the field.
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

    @Override
    public void processBeforeSending() {
        // An empty listing id is replaced by null, so "" is cleared while a non-empty id such as
        // "L1" is kept; other ids are not touched.
        if (getListingId() != null && getListingId().isEmpty())
            setListingId(null);
        if (getListingId() != null && getListingId().isEmpty())
            setListingId(null);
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
