/*
 * Builds the event logged on a show-visually-similar click, carrying only the three impression
 * identifiers copied from an ImpressionInfo, each serialized by Gson under a short key.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class ShowVisuallySimilarClick extends DGEvent {
    @SerializedName(value = "iid")
    private String contentImpressionId;

    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;


    public ShowVisuallySimilarClick(ImpressionInfo impressionInfo) {
        // With a null impressionInfo every identifier stays null, so the event is still created
        // but carries no impression data.
        this.contentImpressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = impressionInfo != null ? impressionInfo.useBaseImpression : null;
    }

    @Override
    public String getEventName() {
        return "SVSC";
    }
}
