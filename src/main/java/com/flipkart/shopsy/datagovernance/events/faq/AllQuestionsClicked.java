/*
 * Event named AQC carrying a product id and the three impression identifiers taken from a parent
 * ImpressionInfo. Gson serializes them under the keys iid, biid, ubi and pid.
 */
package com.flipkart.shopsy.datagovernance.events.faq;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

/**
 * Event For Clicking All QnA
 */

public class AllQuestionsClicked extends DGEvent {

    @SerializedName("iid")
    String impressionId;
    @SerializedName("biid")
    private String baseImpressionId;
    /**
     * Holds the ImpressionInfo useBaseImpression value despite the Id suffix in its name.
     */
    @SerializedName("ubi")
    private String useBaseImpressionId;
    @SerializedName("pid")
    private String productId;

    /**
     * A null parentImpression leaves all three impression fields null, but productId is still
     * stored.
     */
    public AllQuestionsClicked(String productId, ImpressionInfo parentImpression) {
        this.impressionId = parentImpression != null ? parentImpression.impressionId : null;
        this.baseImpressionId = parentImpression != null ? parentImpression.baseImpressionId : null;
        this.useBaseImpressionId = parentImpression != null ? parentImpression.useBaseImpression : null;
        this.productId = productId;
    }

    public enum Type {
        AllQuestionClickEvent
    }


    @Override
    public String getEventName() {
        return "AQC";
    }
}
