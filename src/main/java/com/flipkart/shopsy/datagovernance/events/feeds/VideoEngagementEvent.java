/*
 * Records one watch span of a video as start and stop times, plus the impression ids, stream
 * index, play and pause types and an optional length. It extends DGEvent directly, so it keeps its
 * own copies of the impression ids and stream index under the same keys as BaseVideoEvent. It is
 * tagged with the name VEE.
 */
package com.flipkart.shopsy.datagovernance.events.feeds;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class VideoEngagementEvent extends DGEvent {
    @SerializedName("vstart") public long videoStartTime;
    @SerializedName("vstop") public long videoStopTime;

    /**
     * The type always starts as PAUSED (1) because the constructor never assigns it. The field is
     * public, so a caller has to set any other value after construction.
     */
    public static final int PAUSED = 1;
    @SerializedName("type") public int type = PAUSED;

    @SerializedName("si") public String streamIndex;
    @SerializedName("iid") public String widgetImpressionId;
    @SerializedName("ciid") public String contentImpressionId;
    /**
     * playType and pauseType have no SerializedName, so Gson writes them under their Java field
     * names instead of a short key.
     */
    public String playType;
    public String pauseType;
    /**
     * This is a boxed Long rather than a long, so callers may pass null when the length is
     * unknown.
     */
    @SerializedName("vl") public Long videoLength;

    public VideoEngagementEvent(final String widgetImpressionId, final String contentImpressionId,
                                final String streamIndex, final String playType, final String pauseType,
                                final long videoStartTime, final long videoStopTime, final Long videoLength) {
        this.videoStartTime = videoStartTime;
        this.videoStopTime = videoStopTime;
        this.streamIndex = streamIndex;
        this.widgetImpressionId = widgetImpressionId;
        this.contentImpressionId = contentImpressionId;
        this.playType = playType;
        this.pauseType = pauseType;
        this.videoLength = videoLength;
    }

    /**
     * The text leaves out streamIndex, playType and pauseType. videoLength appears in quotes, so a
     * null length prints as 'null'.
     */
    @Override public String toString() {
        return "VideoEngagementEvent{" +
                "videoStartTime=" + videoStartTime +
                ", videoStopTime=" + videoStopTime +
                ", type=" + type +
                ", contentImpressionId='" + contentImpressionId + '\'' +
                ", widgetImpressionId='" + widgetImpressionId + '\'' +
                ", videoLength='" + videoLength + '\'' +
                '}';
    }

    @Override public String getEventName() {
        return "VEE";
    }
}
