/*
 * Records a buffering report for one video stream, with the number of stalls, their total duration
 * and a string of segments on top of the shared video fields. It is tagged with the name VBE.
 */
package com.flipkart.shopsy.datagovernance.events.feeds;

import com.google.gson.annotations.SerializedName;

public class VideoBufferingEvent extends BaseVideoEvent {
    /**
     * Because the field is static, Gson's default field handling leaves it out of the serialized
     * event.
     */
    public static final String DELIMITER = ",";

    @SerializedName("bc") public int bufferCount;
    @SerializedName("dr") public long duration;
    @SerializedName("bs") public String bufferSegments;

    /**
     * The arguments go in a different order from the fields: bufferSegments comes before the
     * numeric values, and bandwidth is passed up to the base class.
     */
    public VideoBufferingEvent(String widgetImpressionId, String contentImpressionId, String mediaUrl, String codec,
                               String streamIndex, String bufferSegments,
                               long bandwidth, int bufferCount, long duration) {
        super(widgetImpressionId, contentImpressionId, mediaUrl, codec, streamIndex, bandwidth);
        this.bufferCount = bufferCount;
        this.duration = duration;
        this.bufferSegments = bufferSegments;
    }

    @Override public String getEventName() {
        return "VBE";
    }
}
