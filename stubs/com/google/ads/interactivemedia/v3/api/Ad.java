// Stand-in for the IMA SDK's Ad.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    boolean isLinear();

    double getSkipTimeOffset();

    boolean isSkippable();

    double getDuration();

    String getTitle();

    String getAdSystem();

    String getDescription();

    AdPodInfo getAdPodInfo();
}
