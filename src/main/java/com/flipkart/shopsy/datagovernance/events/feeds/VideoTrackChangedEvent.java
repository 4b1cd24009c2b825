package com.flipkart.shopsy.datagovernance.events.feeds;

/**
 * Sent when the player switches to another video track; the stream index names the new track.
 */
public class VideoTrackChangedEvent extends BaseVideoEvent {

    public VideoTrackChangedEvent(String widgetImpressionId, String contentImpressionId, String mediaUrl, String codec,
                                  String streamIndex, long bandwidth) {
        super(widgetImpressionId, contentImpressionId, mediaUrl, codec, streamIndex, bandwidth);
    }

    @Override public String getEventName() {
        return "VTCE";
    }
}
