/*
 * Abstract base for the discovery events. Its constructor flattens two optional ImpressionInfo
 * objects, one for the widget and one for the tab, into six id fields placed beside the item
 * position. Subclasses call it first, then add their own fields and name the event through
 * getEventName.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;

public abstract class DiscoveryEvent extends DGEvent {

    @SerializedName("p")
    private int position;
    @SerializedName("iid")
    private String widgetImpressionId;
    /**
     * This field and useBaseImpression are public, unlike the other fields, so code outside the
     * constructor can overwrite them after the event is built.
     */
    @SerializedName("biid")
    public String baseImpressionId;
    @SerializedName("ubi")
    public String useBaseImpression;
    @SerializedName("tiid")
    private String tabImpressionId;
    @SerializedName("tbiid")
    private String tabBaseImpressionId;
    @SerializedName("tubi")
    private String tabUseBaseImpression;


    /**
     * Handles each argument separately, so a null widgetInfo or tabInfo nulls only its own three
     * fields. For example, passing tabInfo null leaves tiid, tbiid and tubi null but still fills
     * the widget ids.
     */
    public DiscoveryEvent(int position, ImpressionInfo widgetInfo, ImpressionInfo tabInfo) {
        this.position = position;
        this.widgetImpressionId = widgetInfo != null ? widgetInfo.impressionId : null;
        this.baseImpressionId = widgetInfo != null ? widgetInfo.baseImpressionId : null;
        this.useBaseImpression = widgetInfo != null ? widgetInfo.useBaseImpression : null;
        this.tabImpressionId = tabInfo != null ? tabInfo.impressionId : null;
        this.tabBaseImpressionId = tabInfo != null ? tabInfo.baseImpressionId : null;
        this.tabUseBaseImpression = tabInfo != null ? tabInfo.useBaseImpression : null;
    }

}
