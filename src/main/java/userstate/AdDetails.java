package userstate;

import java.io.Serializable;

/**
 * Model read and written by AdDetailsTypeAdapter.
 */
public class AdDetails implements Serializable {
    public String adId;
    public boolean doNotPersonalizeAds;
    public String sdkAdId;
    public String adSdkVersion;
}
