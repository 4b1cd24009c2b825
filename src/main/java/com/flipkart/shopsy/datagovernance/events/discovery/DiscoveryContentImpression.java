/*
 * Impression event named "DCI" for a content item. It extends the shared widget and tab ids with
 * the content type and parent ids, as well as viewability data. That data is the start time, the
 * percentage viewed, a first-view flag, and two nullable Integers for the view id and what
 * triggered the view.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

public class DiscoveryContentImpression extends DiscoveryEvent {

    @SerializedName("ct")
    private String contentType;
    @SerializedName("piid")
    private String parentImpressionId;
    @SerializedName("pbiid")
    private String parentBaseImpressionId;
    @SerializedName("pubi")
    private String parentUseBaseImpression;
    /**
     * Together with "pv" and "f", these keys match the values of the DGSerializedName constants,
     * although they are written here as literals.
     */
    @SerializedName("st")
    private long startTime;
    @SerializedName("pv")
    private long percentageView;
    @SerializedName("f")
    private boolean firstView;
    @SerializedName("uvi")
    private Integer uniqueViewId;
    @SerializedName("vtb")
    private Integer viewTriggeredBy;

    public DiscoveryContentImpression(int position, ImpressionInfo widgetInfo, String contentType, ImpressionInfo parentInfo,
                                      ImpressionInfo tabInfo) {
        // Short form that records a first view with no timing. It passes startTime 0,
        // percentageView 0, firstView true and null for both uniqueViewId and viewTriggeredBy.
        this(position, widgetInfo, contentType, parentInfo, 0, 0, true, null, null, tabInfo);
    }

    /**
     * @param uniqueViewId may be null
     * @param viewTriggeredBy may be null
     */
    public DiscoveryContentImpression(int position, ImpressionInfo widgetInfo, String contentType, ImpressionInfo parentInfo,
                                      long startTime, long percentageView, boolean firstView, Integer uniqueViewId,
                                      Integer viewTriggeredBy, ImpressionInfo tabInfo) {
        super(position, widgetInfo, tabInfo);
        this.contentType = contentType;
        // A null parentInfo leaves all three parent fields null. Otherwise each one is copied once
        // at construction.
        this.parentImpressionId = parentInfo != null ? parentInfo.impressionId : null;
        this.parentBaseImpressionId = parentInfo != null ? parentInfo.baseImpressionId : null;
        this.parentUseBaseImpression = parentInfo != null ? parentInfo.useBaseImpression : null;
        this.startTime = startTime;
        this.percentageView = percentageView;
        this.firstView = firstView;
        this.uniqueViewId = uniqueViewId;
        this.viewTriggeredBy = viewTriggeredBy;
    }


    @Override
    public String getEventName() {
        return "DCI";
    }

}
