package com.flipkart.shopsy.datagovernance.events.feeds;

import serialization.FieldAlias;

public class VideoBufferingEvent extends BaseVideoEvent {
    public static final String DELIMITER = ",";

    @FieldAlias("bc") public int bufferCount;
    @FieldAlias("dr") public long duration;
    @FieldAlias("bs") public String bufferSegments;

    /**
     * Argument order puts bufferSegments before the numeric values, unlike the base constructor.
     * bandwidth, bufferCount and duration are stored without range checks.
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
