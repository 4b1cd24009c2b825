/*
 * Exposes the ad id, do-not-track flag and SDK ad id last saved in app preferences through
 * AdIdSource, reading preferences on every call instead of caching them.
 */
package app.ads.tracking;

import com.flipkart.shopsy.config.AppPreferences;

import tracking.AdIdSource;

public class AdIdProvider implements AdIdSource {

    @Override
    public String getAdId() {
        return AppPreferences.instance().getAdId();
    }

    @Override
    public boolean getDoNotTrack() {
        return AppPreferences.instance().getDoNotTrack();
    }

    @Override
    public String getSdkAdId() {
        return AppPreferences.instance().getSdkAdId();
    }

}
