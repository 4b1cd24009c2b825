package com.flipkart.shopsy.datagovernance.events.feeds;

import serialization.FieldAlias;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Shared stream fields for the buffering, error and playback events. The super call takes codec
 * before streamIndex before bandwidth, which differs from the field order.
 */
public abstract class BaseVideoEvent extends DGEvent {
    @FieldAlias("iid") public String widgetImpressionId;
    @FieldAlias("ciid") public String contentImpressionId;

    @FieldAlias("mu") public String mediaUrl;
    @FieldAlias("bw") public long bandwidth;
    @FieldAlias("si") public String streamIndex;
    @FieldAlias("cdc") public String codec;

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
