/*
 * Builds the analytics event logged when the user's rate-the-app state changes, reading the
 * impression identifiers and the position from the widget's page context and pairing them with the
 * given state string, all serialized by Gson under short keys.
 */
package com.flipkart.shopsy.datagovernance.events.rta;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.wike.model.RateTheAppWidgetPageContext;
import com.google.gson.annotations.SerializedName;

public class RateTheAppUserStateEvent extends DGEvent {

    @SerializedName(value = "wiid")
    String impressionId;

    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;

    @SerializedName(value = "rs")
    String rtaState;

    @SerializedName(value = "p")
    int position;

    public RateTheAppUserStateEvent(RateTheAppWidgetPageContext rateTheAppWidgetPageContext, String rtaState) {
        // The context itself must be non-null because it is dereferenced here and again for the
        // position; only the ImpressionInfo it returns may be null, which leaves the three
        // identifiers null.
        ImpressionInfo impressionInfo = rateTheAppWidgetPageContext.getImpressionId();
        this.impressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = impressionInfo != null ? impressionInfo.useBaseImpression : null;
        this.rtaState = rtaState;
        this.position = rateTheAppWidgetPageContext.getPosition();
    }

    @Override
    public String getEventName() {
        return "RTAUSC";
    }
}
