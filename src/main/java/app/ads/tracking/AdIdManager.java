/*
 * Reads the Google Play advertising ID and its limit-ad-tracking flag, then records them in app
 * preferences. When no advertising ID is available, a random UUID is stored as the SDK ad id
 * instead. Each pair of writes clears whichever of the two ids is not in use.
 */
package app.ads.tracking;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.flipkart.shopsy.config.AppPreferences;

import java.io.IOException;
import java.util.UUID;

public final class AdIdManager {

    /**
     * Blocks on the Play services lookup. Returns the raw info, or null when one of the caught
     * exceptions was thrown; preferences are updated in both cases.
     */
    public static AdvertisingIdClient.Info initAdId(Context context){
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {

        }
        AppPreferences.PreferenceEditor preferenceEditor = AppPreferences.instance().edit();
        String adId;
        boolean limitAdTrackingEnabled;
        if (null != adInfo) {
            //get ads id and the boolean saying if user opted for do not track
            adId = adInfo.getId();
            limitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
        } else {
            adId = "";
            limitAdTrackingEnabled = false;
        }

        //if ads Id is null or empty for any reason, create sdkadid
        if (null == adId || adId.length() == 0) {
            //generate a sdkadid if null and save it in prefs
            String sdkAdId = AppPreferences.instance().getSdkAdId();
            // An existing SDK id is kept, so the fallback stays stable across calls. Only the
            // first fallback generates a UUID and also clears the stored ad id and do-not-track
            // flag.
            if (null == sdkAdId || sdkAdId.length() == 0) {
                sdkAdId = UUID.randomUUID().toString();
                preferenceEditor.saveAdId("");
                preferenceEditor.saveSdkAdId(sdkAdId);
                preferenceEditor.saveDoNotTrack(false);
            }
        } else {
            // A real ad id replaces any fallback: the SDK id is cleared and the opt-out flag is
            // saved alongside it.
            preferenceEditor.saveAdId(adId);
            preferenceEditor.saveSdkAdId("");
            preferenceEditor.saveDoNotTrack(limitAdTrackingEnabled);
        }
        // All edits queued above take effect only here, in one batch.
        preferenceEditor.apply();

        return adInfo;
    }
}
