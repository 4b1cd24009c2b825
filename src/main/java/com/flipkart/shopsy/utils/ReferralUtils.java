/*
 * Sends install referral data and user-entered referral codes to the server. sendReferral runs on
 * a background thread and, until a registration succeeds, reports the stored referrer to analytics
 * and ad tracking and registers it together with device and install details. Success marks the
 * referral as sent and clears the install id; failure leaves it unsent, so a later call retries.
 * sendReferralCodeForValidity submits a code with a token and shows the referral popup from the
 * response.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.mapi.model.referee.RefereeResponse;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.network.AdwordTrackingManager;

import device.DeviceInfo;
import error.ErrorInfo;
import app.analytics2.OmnitureTracker;
import app.cart.model.ApiEnvelope;
import app.network3.ResultCallback2;

/**
 * Utility class for handling referrals
 *
 */
public class ReferralUtils {

    /**
     * Returns the referrer value if found else returns null
     */
    public static Uri getDeeplinkReferrer(Activity activity) {
        return activity.getReferrer();
    }

    public static void sendReferral(final Context context) {
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                // Analytics and ad tracking run on every call while the flag is unset, even when
                // no referrer is stored and no registration happens.
                if (!AppPreferences.instance().isReferralSent()) {
                    String referrer = AppPreferences.instance().getReferrerValue();
                    OmnitureTracker.sendReferralInfo(referrer);
                    new AdwordTrackingManager(context).handleOnStart();
                    if (!TextUtils.isEmpty(referrer)) {
                        FlipkartApplication.getMAPIHttpService().registerReferrer(AppPreferences.instance().getReferrerValue(), DeviceInfo.getDeviceId(), DeviceInfo.getRawDeviceId(), AppPreferences.instance().getReferrerChannel(), AppPreferences.instance().getFirstLoadTime(), AppPreferences.instance().getInstallId()).enqueue(new ResultCallback2<Object, Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
                                editor.setReferralSent(true);
                                // The sent flag and the cleared install id are written together in
                                // one apply.
                                editor.saveInstallId("").apply();
                            }

                            @Override
                            public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                                // Resetting the flag to false makes the next sendReferral call
                                // register again.
                                AppPreferences.instance().edit().setReferralSent(false).apply();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Send referral code entered by user for validity
     */
    public static void sendReferralCodeForValidity(String refCode, String token, final Activity activity, final PageTypeUtils pageTypeUtils) {
        // Nothing is sent when either value is empty, and a null response on success shows no
        // popup.
        if(!TextUtils.isEmpty(refCode) && !TextUtils.isEmpty(token)) {
            FlipkartApplication.getMAPIHttpService().sendReferralCode(refCode, token).enqueue(new ResultCallback2<RefereeResponse, Object>() {
                @Override
                public void onSuccess(RefereeResponse refereeWrapper) {
                    if(refereeWrapper != null) {
                        WidgetActions.performReferralPopUpAction(refereeWrapper.getRefereeResponse(), activity, pageTypeUtils);
                    }
                }
            });
        }
    }
}
