/*
 * Engagement detail for video playback that holds the source kind, a playback time, and an
 * optional total duration stored as a nullable Integer.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoEngagementMeta extends EngagementMeta {

    @SerializedName("vs")
    private String videoSource;
    @SerializedName("vt")
    private int videoTime;
    @SerializedName("vd")
    private Integer videoTotalDuration;

    /**
     * A source-only annotation marking which String constants are meant for videoSource. The
     * compiler does not check it at runtime, so any string, or null, is still accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SOURCE_TYPE {
        String NATIVE_VIDEO = "NATIVE_VIDEO";
        String YOUTUBE_VIDEO = "YOUTUBE_VIDEO";
    }

    /**
     * @param videoTotalDuration may be null
     */
    public VideoEngagementMeta(@VideoEngagementMeta.SOURCE_TYPE String videoSource, int videoTime, Integer videoTotalDuration) {
        // The values are stored exactly as given, with no range check on videoTime or
        // videoTotalDuration.
        this.videoSource = videoSource;
        this.videoTime = videoTime;
        this.videoTotalDuration = videoTotalDuration;
    }
}
