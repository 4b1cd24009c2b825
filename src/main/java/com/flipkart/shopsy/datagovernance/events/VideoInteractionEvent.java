/*
 * Builds a video interaction event, named VDI, that Gson serializes under short keys. The
 * constructor flattens three optional ImpressionInfo objects (content, parent and tab) into three
 * id fields each, alongside the action code, the time and an optional total duration. toString
 * lists the action, time, duration and the three main impression ids, but not the base or use-base
 * values.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Event for Video Interaction
 */
public class VideoInteractionEvent extends DGEvent {

    @SerializedName("iid")
    private String contentImpressionId;
    /**
     * Unlike the other fields, these two are public, so code outside the class can read or change
     * them after construction.
     */
    @SerializedName("biid")
    public String baseImpressionId;
    @SerializedName("ubi")
    public String useBaseImpression;
    @SerializedName("piid")
    private String parentImpressionId;
    @SerializedName("pbiid")
    private String parentBaseImpressionId;
    @SerializedName("pubi")
    private String parentUseBaseImpression;
    @SerializedName("tiid")
    private String tabImpressionId;
    @SerializedName("tbiid")
    private String tabBaseImpressionId;
    @SerializedName("tubi")
    private String tabUseBaseImpression;
    @SerializedName("va")
    private int videoAction;
    @SerializedName("vt")
    private int videoTime;
    /**
     * Boxed Integer, unlike the other two video fields, so callers can pass null when the total
     * duration is unknown.
     */
    @SerializedName("vd")
    private Integer videoTotalDuration;

    public VideoInteractionEvent(ImpressionInfo contentImpression, ImpressionInfo parentImpression,
                                 int action, int videoTime, Integer videoTotalDuration, ImpressionInfo tabImpression) {

        // Each ImpressionInfo argument may be null; a null one leaves its three fields null while
        // the others are still copied.
        this.contentImpressionId = contentImpression != null ? contentImpression.impressionId : null;
        this.baseImpressionId = contentImpression != null ? contentImpression.baseImpressionId : null;
        this.useBaseImpression = contentImpression != null ? contentImpression.useBaseImpression : null;
        this.parentImpressionId = parentImpression != null ? parentImpression.impressionId : null;
        this.parentBaseImpressionId = parentImpression != null ? parentImpression.baseImpressionId : null;
        this.parentUseBaseImpression = parentImpression != null ? parentImpression.useBaseImpression : null;

        this.tabImpressionId = tabImpression != null ? tabImpression.impressionId : null;
        this.tabBaseImpressionId = tabImpression != null ? tabImpression.baseImpressionId : null;
        this.tabUseBaseImpression = tabImpression != null ? tabImpression.useBaseImpression : null;

        this.videoAction = action;
        this.videoTime = videoTime;
        this.videoTotalDuration = videoTotalDuration;
    }


    @Override
    public String getEventName() {
        return "VDI";
    }

    @Override
    public String toString() {
        return "VideoInteractionEvent{" +
                ", videoAction=" + videoAction +
                ", videoTime=" + videoTime +
                ", videoTotalDuration=" + videoTotalDuration +
                ", contentImpressionId='" + contentImpressionId + '\'' +
                ", parentImpressionId='" + parentImpressionId + '\'' +
                ", tabImpressionId='" + tabImpressionId + '\'' +
                '}';
    }
}
