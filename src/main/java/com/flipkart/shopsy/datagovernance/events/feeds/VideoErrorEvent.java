/*
 * Records a playback failure on top of the shared video fields, with a cause string and an integer
 * type. It is tagged with the name VERE.
 */
package com.flipkart.shopsy.datagovernance.events.feeds;

import com.google.gson.annotations.SerializedName;

public class VideoErrorEvent extends BaseVideoEvent {
    @SerializedName("cause") public String cause;
    @SerializedName("type") public int type;

    /**
     * The argument order ends with bandwidth, cause and type. Only cause and type stay in this
     * class; everything else goes to BaseVideoEvent.
     */
    public VideoErrorEvent(String widgetImpressionId, String contentImpressionId, String mediaUrl, String codec,
                           String streamIndex,
                           long bandwidth, String cause, int type) {
        super(widgetImpressionId, contentImpressionId, mediaUrl, codec, streamIndex, bandwidth);
        this.cause = cause;
        this.type = type;
    }

    @Override public String getEventName() {
        return "VERE";
    }
}
