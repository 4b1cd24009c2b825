/*
 * Records when the first frame of a video appeared, on top of the shared video fields. It is
 * tagged with the name VPE.
 */
package com.flipkart.shopsy.datagovernance.events.feeds;

import com.google.gson.annotations.SerializedName;

public class VideoPlaybackEvent extends BaseVideoEvent {
    /**
     * This is a primitive long and is stored exactly as the caller passes it.
     */
    @SerializedName("fft") public long firstFrameTime;

    public VideoPlaybackEvent(String widgetImpressionId, String contentImpressionId, String mediaUrl, String codec,
                              String streamIndex, long bandwidth, long firstFrameTime) {
        super(widgetImpressionId, contentImpressionId, mediaUrl, codec, streamIndex, bandwidth);
        this.firstFrameTime = firstFrameTime;
    }

    @Override public String getEventName() {
        return "VPE";
    }
}
