/*
 * Records a recommendation tab being selected and, as a side effect of construction, also reports
 * the tab type through a second tracker.
 */
package com.flipkart.shopsy.datagovernance.events.productpage;

import app.analytics2.OmnitureTracker;
import com.google.gson.annotations.SerializedName;

public class RecommendationTabSelected extends ProductPageEvent {

    @SerializedName("tp")
    String type;

    @SerializedName("em")
    String entryMethod;

    public RecommendationTabSelected(String pageUID, String type, String entryMethod) {
        super(pageUID);
        this.type = type;
        this.entryMethod = entryMethod;
        // This call runs on every construction, whether or not the event is later sent.
        OmnitureTracker.sendRecoLoadV3(type);
    }

    @Override
    public String getEventName() {
        return "RTS";
    }
}
