/*
 * Abstract base for the video telemetry events that carries the fields shared by the buffering,
 * error and playback events: the two impression ids, the media URL and the stream details.
 * Subclasses pass these through the constructor and add their own fields and event name.
 */
package com.flipkart.shopsy.datagovernance.events.feeds;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public abstract class BaseVideoEvent extends DGEvent {
    @SerializedName("iid") public String widgetImpressionId;
    @SerializedName("ciid") public String contentImpressionId;

    @SerializedName("mu") public String mediaUrl;
    /**
     * A primitive long, so it can never be null; a caller with no reading has to pass some number,
     * such as 0.
     */
    @SerializedName("bw") public long bandwidth;
    @SerializedName("si") public String streamIndex;
    @SerializedName("cdc") public String codec;

    /**
     * The parameter order (codec before streamIndex, bandwidth last) differs from the field order,
     * and codec and streamIndex are both Strings, so swapping them at a call site still compiles.
     */
    public BaseVideoEvent(String widgetImpressionId, String contentImpressionId, String mediaUrl, String codec,
                          String streamIndex, long bandwidth) {
        this.widgetImpressionId = widgetImpressionId;
        this.contentImpressionId = contentImpressionId;
        this.mediaUrl = mediaUrl;
        this.bandwidth = bandwidth;
        this.streamIndex = streamIndex;
        this.codec = codec;
    }
}
