/*
 * Builds the analytics event logged when the rate-the-app widget is shown, copying the three
 * impression identifiers from an ImpressionInfo and the widget position into fields that Gson
 * serializes under short keys, while getEventName supplies the fixed event name.
 */
package com.flipkart.shopsy.datagovernance.events.rta;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class RateTheAppImpressionEvent extends DGEvent {

    @SerializedName(value = "wiid")
    String widgetImpressionId;

    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;

    @SerializedName(value = "p")
    int position;

    public RateTheAppImpressionEvent(ImpressionInfo impressionInfo, int position) {
        // A null impressionInfo leaves all three identifiers null instead of throwing, and the
        // position is still recorded.
        this.widgetImpressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = impressionInfo != null ? impressionInfo.useBaseImpression : null;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "RTAWI";
    }
}
