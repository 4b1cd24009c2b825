// Stand-in for the IMA SDK's AdsManager.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    List<Float> getAdCuePoints();
}
