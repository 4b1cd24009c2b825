/*
 * Runs startup setup centred on install-referrer attribution kept in AppPreferences. init first
 * initialises A/B experiments, re-derives the referrer channel from any stored referrer value, and
 * asks for FCM registration if the token status shows it was not sent. On a first load it records
 * the load time and, depending on the storetag string resource, writes a pre-burn or self-host
 * referrer. On other loads it falls back to an organic referrer when none is stored and none was
 * sent. Every call ends by clearing the first-time-load flag.
 */
package com.flipkart.shopsy.splash;

import device.DeviceInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics2.OmnitureTracker;
import app.log.Logger2;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.ScreenUtils;

public class InitHelper {
    private Context context;

    public InitHelper(Context context) {
        this.context = context;
    }

    /**
     * Writes only when no referral was sent and no referrer value is stored, so an existing
     * referrer is never overwritten.
     */
    private void applyOrganicReferrer() {
        if (!AppPreferences.instance().isReferralSent() && TextUtils.isEmpty(AppPreferences.instance().getReferrerValue())) {
            // setting value for organic installs
            AppPreferences.PreferenceEditor edit = AppPreferences.instance().edit();
            edit.saveReferrerValue("utm_source=organic");
            edit.saveReferrerChannel("organic").apply();
        }
    }

    /**
     * The channel is written after setPreburnReferrer has stored the device-based referrer value,
     * using the editor obtained at the start.
     */
    private void applyPreburnSetup() {
        AppPreferences.PreferenceEditor preferenceEditor = AppPreferences.instance().edit();
        preferenceEditor.saveIsPreburnApp(true).apply();

        // Update OmniTracker for PreBurn App to track Makes and Models individually
        OmnitureTracker.sendMakeAndModel(DeviceInfo.getMakeAndModel());
        setPreburnReferrer();
        preferenceEditor.saveReferrerChannel("pre-burn").apply();
    }

    /**
     * Builds "&utm_campaign%3D<store>&utm_campaign%3Dselfhost" and sets the channel to "paid". For
     * example, APP_NAME "a.b.c.Store" gives store "store". Missing OTHERSTORE or APP_NAME
     * meta-data gives "none".
     */
    private void applySelfhostReferrer(){
        StringBuilder refValue = new StringBuilder();
        refValue.append("&utm_campaign%3D");
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String lastValue = "none";
            if (ai != null) {
                Bundle metaData = ai.metaData;
                String otherStore = metaData.getString("OTHERSTORE");
                String appName = metaData.getString("APP_NAME");
                if (TextUtils.isEmpty(otherStore) || TextUtils.isEmpty(appName)) {
                    lastValue = "none";
                } else {
                    String[] storeNames = appName.split("\\.");
                    // Exactly four dot-separated parts are required; "a.b.c" or "a.b.c.d.e" leaves
                    // the value as "none".
                    if (storeNames.length == 4 && !TextUtils.isEmpty(storeNames[3])) {
                        lastValue = storeNames[3].toLowerCase();
                    }
                }
            }
            refValue.append(lastValue);
            refValue.append("&utm_campaign%3D");
            refValue.append("selfhost");
            Logger2.debug("Referral string is " + refValue.toString());
            AppPreferences.PreferenceEditor edit = AppPreferences.instance().edit();
            edit.saveReferrerValue(refValue.toString());
            edit.saveReferrerChannel("paid").apply();
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.printStackTrace(e);
        }
    }

    private void registerFcmIfNeeded() {
        if (!AppPreferences.instance().getFCMIdSentToServerStatus())
            PushNotificationUtils.doRegisterForFCM();
    }

    /**
     * Stores a pre-burn referrer value built from the device manufacturer and model.
     */
    private void setPreburnReferrer() {
        String manufacturer = DeviceInfo.getManufacturer();
        String model = DeviceInfo.getModel();

        StringBuilder builder = new StringBuilder();
        builder.append("utm_source=");
        // Manufacturer "Acme" with model "X1" gives "utm_source=Acme_X1&utm_campaign=pre-burn". An
        // empty model gives just "Acme", and an empty manufacturer gives "none" even when a model
        // is present.
        if (!TextUtils.isEmpty(manufacturer)) {
            builder.append(manufacturer);
            if (!TextUtils.isEmpty(model)) {
                builder.append("_");
                builder.append(model);
            }
        } else {
            builder.append("none");
        }
        builder.append("&utm_campaign=");
        builder.append("pre-burn");

        String referrerValue = builder.toString();
        AppPreferences.instance().edit().saveReferrerValue(referrerValue).apply();
    }

    /**
     * Derives the referrer channel (pre-burn, organic or paid) from the stored referrer value.
     */
    private void updateReferrerChannel() {
        // Skipped once the referral is sent, so the channel no longer changes after that.
        // "pre-burn" is checked before "organic"; any other value, including the self-host one, is
        // "paid".
        if (!AppPreferences.instance().isReferralSent()) {
            if (!TextUtils.isEmpty(AppPreferences.instance().getReferrerValue())) {
                String referrerValue = AppPreferences.instance().getReferrerValue();
                String referrerChannel = "paid";
                if (referrerValue.contains("pre-burn")) {
                    referrerChannel = "pre-burn";
                } else if (referrerValue.contains("organic")) {
                    referrerChannel = "organic";
                }
                AppPreferences.instance().edit().saveReferrerChannel(referrerChannel).apply();
            }
        }
    }

    public void init() {
        AbExperimentUtils.initialize(context);

        updateReferrerChannel();

        registerFcmIfNeeded();

        if (AppPreferences.instance().isFirstTimeLoad()) {
            AppPreferences.instance().edit().setFirstLoadTime(ScreenUtils.getCurrentLinuxTimeStamp()).apply();
            final String storeTag = context.getResources().getString(R.string.storetag);
            if (!TextUtils.isEmpty(storeTag)) {
                // A stored pre-burn flag also selects pre-burn setup, but only when storetag is
                // non-empty.
                if ("PREBURN".equalsIgnoreCase(storeTag) || AppPreferences.instance().isPreburnApp())
                    applyPreburnSetup();
                else if ("SELFHOST".equalsIgnoreCase(storeTag)) {
                    applySelfhostReferrer();
                }
            }
        } else {
            applyOrganicReferrer();
        }
        // Runs on every call, whichever branch was taken.
        AppPreferences.instance().edit().saveIsFirstTimeLoad(false).apply();
    }

}
