/*
 * Records the filters finalized on a product page; unlike its siblings, the event name is chosen
 * by the caller at construction rather than fixed.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterFinalizeEvent extends ProductPageEvent {
    /**
     * These are the expected values for filterType, and getEventName returns whichever code the
     * constructor received.
     */
    public static final String SELLER_FILTER = "SFF";
    public static final String PRODUCT_REVIEW_FILTER = "PRFF";

    @SerializedName("fs")
    List<String> filters;

    /**
     * Being transient keeps Gson from writing this field into the payload; it only selects the
     * event name.
     */
    transient String filterType;

    public FilterFinalizeEvent(String pageUID, List<String> filters, String filterType) {
        super(pageUID);
        this.filters = filters;
        this.filterType = filterType;
    }

    @Override
    public String getEventName() {
        return this.filterType;
    }
}
