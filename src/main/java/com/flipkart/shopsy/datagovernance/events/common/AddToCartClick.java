/*
 * Event "ATCC" for an add-to-cart click. It copies the impression ids out of an ImpressionInfo and
 * pairs them with the listing id, the parent context and a context type that says whether the
 * click came from a widget or a page.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.ParentContext;

public class AddToCartClick extends DGEvent {
    @SerializedName(value = "iid")
    private String impressionId;
    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;
    @SerializedName(value = "lid")
    private String listingId;
    @SerializedName(value = "pc")
    private ParentContext parentContext;
    @SerializedName(value = "ct")
    private String contextType;
    /**
     * Expected values for contextType; being static they are excluded from Gson output, and
     * transient states that explicitly.
     */
    public final static transient String WIDGET = "WIDGET";
    public final static transient String PAGE = "PAGE";

    public AddToCartClick(ImpressionInfo impressionInfo, String listingId, String contextType, ParentContext parentContext) {
        // A null impressionInfo leaves all three impression fields null instead of throwing, so
        // the event can still carry just the listing and context.
        this.impressionId = (impressionInfo != null) ? impressionInfo.impressionId : null;
        this.baseImpressionId = (impressionInfo != null) ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = (impressionInfo != null) ? impressionInfo.useBaseImpression : null;
        this.listingId = listingId;
        this.parentContext = parentContext;
        this.contextType = contextType;
    }

    @Override
    public String getEventName() {
        return "ATCC";
    }
}
