// Stand-in for the IMA SDK's AdEvent.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    /**
     * Lacks the IMA SDK's quartile and progress types.
     */
    enum AdEventType {
        ALL_ADS_COMPLETED, CLICKED, COMPLETED, CUEPOINTS_CHANGED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED,
        PAUSED, RESUMED, SKIPPED, STARTED, TAPPED, LOADED, LOG
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();
}
