package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;
import android.media.MediaScannerConnection;

import trackingevents.MoengageEventBuilder;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.config.AppPreferences;

import app.log.Logger2;

import tracking.MoengageTracker;

import java.util.Date;

public class METrackingModule extends BaseNativeModule {

    public METrackingModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "METrackingModule");
    }

    public void startScan(final ReadableArray paths) {
        if (paths != null && paths.size() > 0) {
            final String[] paths2 = new String[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                paths2[i] = paths.getString(i);
            }
            MediaScannerConnection.scanFile(getContext(), paths2, null, (path, uri) -> Logger2.debug("SCAN COMPLETE" + path + uri));
        }
    }

    public void trackCartPlaceOrderClick() {
        MoengageEventBuilder eventBuilder = new MoengageEventBuilder().addAttribute("date", new Date());
        MoengageTracker.getInstance(getContext().getApplicationContext()).trackEvent("placeorderclick", eventBuilder);
    }

    public void trackCheckoutContinueClick() {
        MoengageEventBuilder eventBuilder = new MoengageEventBuilder().addAttribute("date", new Date());
        MoengageTracker.getInstance(getContext().getApplicationContext()).trackEvent("checkoutcontinueclick", eventBuilder);
    }

    public void trackShareClick() {
        final boolean isFirstShare = AppPreferences.instance().isFirstShare();
        MoengageEventBuilder eventBuilder = new MoengageEventBuilder().addAttribute("date", new Date());
        if (isFirstShare) {
            MoengageTracker.getInstance(getContext().getApplicationContext()).trackEvent("firstshare", eventBuilder);
            AppPreferences.instance().edit().saveIsFirstShare(Boolean.FALSE).apply();
        } else {
            MoengageTracker.getInstance(getContext().getApplicationContext()).trackEvent("shareclick", eventBuilder);
        }
    }
}
