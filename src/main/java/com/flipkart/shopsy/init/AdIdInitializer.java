/*
 * Fetches the advertising ID on a serial background runner and reports it as an ads analytics
 * event, together with the limit-ad-tracking flag and a tag naming where the ID came from. init
 * starts that work and then initializes A/B experiments.
 */
package com.flipkart.shopsy.init;

import android.content.Context;

import app.ads.tracking.AdIdManager;
import app.analytics2.OmnitureTracker;
import app.log.Logger2;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdInitializer {

    public static void getAndSendAdIdData(Context context) {
        // Because the lookup is queued on the serial async runner, init returns and
        // AbExperimentUtils.initialize runs without waiting for the ID.
        AsyncRunner.runAsyncSerial(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adIdInfo = AdIdManager.initAdId(context);
                // A null info means nothing is logged or sent.
                if (adIdInfo != null) {
                    String adId = adIdInfo.getId();
                    boolean isLimitAdTrackingEnabled = adIdInfo.isLimitAdTrackingEnabled();
                    String source;
                    // An empty ID from the client falls back to the ID stored in AppPreferences,
                    // and the source tag records which of the two was used.
                    if (StringUtils.isNullOrEmpty(adId)) {
                        adId = AppPreferences.instance().getSdkAdId();
                        source = "SDK";
                    } else {
                        source = "Google";
                    }
                    Logger2.debug("adId is " + adId + ':' + isLimitAdTrackingEnabled + ':' + source);
                    OmnitureTracker.sendAdsEvent(source, adId, isLimitAdTrackingEnabled);
                }
            }
        });
    }

    public static void init(Context context) {
        getAndSendAdIdData(context);
        AbExperimentUtils.initialize(context);
    }
}
