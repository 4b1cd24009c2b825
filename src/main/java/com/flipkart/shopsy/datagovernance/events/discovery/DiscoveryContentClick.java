/*
 * Click event named "DCC" for a content item inside a widget. The position, widget and tab ids are
 * filled in by DiscoveryEvent. The content type and three ids copied from the parent item's
 * ImpressionInfo are added here.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public class DiscoveryContentClick extends DiscoveryEvent {

    @SerializedName("ct") private String contentType;
    @SerializedName("piid") private String parentImpressionId;
    @SerializedName("pbiid") private String parentBaseImpressionId;
    @SerializedName("pubi") private String parentUseBaseImpression;


    public DiscoveryContentClick(int position, ImpressionInfo widgetInfo, String contentType,
                                 ImpressionInfo parentInfo, ImpressionInfo tabInfo) {
        super(position, widgetInfo, tabInfo);
        this.contentType = contentType;
        // A null parentInfo sets all three parent fields to null, while non-null values are copied
        // field by field at construction. Later changes to parentInfo therefore do not reach this
        // event.
        this.parentImpressionId = parentInfo != null ? parentInfo.impressionId : null;
        this.parentBaseImpressionId = parentInfo != null ? parentInfo.baseImpressionId : null;
        this.parentUseBaseImpression = parentInfo != null ? parentInfo.useBaseImpression : null;
    }

    @Override
    public String getEventName() {
        return "DCC";
    }
}
