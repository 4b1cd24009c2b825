// Stand-in for the IMA SDK's AdPodInfo.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getTotalAds();

    int getAdPosition();

    boolean isBumper();

    double getMaxDuration();

    int getPodIndex();

    double getTimeOffset();
}
