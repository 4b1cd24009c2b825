/*
 * Bridges JavaScript calls to two kinds of native work: asking the platform media scanner to index
 * a set of file paths, and recording click events through the MoEngage helper. Each event carries
 * the current date. The share event reads a stored flag so that only the first share is logged
 * under its own event name.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.moengage.core.Properties;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.config.AppPreferences;

import app.log.Logger2;

import com.moe.pushlibrary.MoEHelper;

import java.util.Date;

public class METrackingModule extends BaseNativeModule {

    public METrackingModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "METrackingModule");
    }

    /**
     * MediaScannerConnection.scanFile takes an array, so the bridge list is copied into one. A
     * null or empty list skips the scan. The null MIME-type argument leaves type detection to the
     * scanner, and the callback only logs each scanned path and uri.
     */
    public void startScan(final ReadableArray paths) {
        if (paths != null && paths.size() > 0) {
            final String[] pathArray = new String[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                pathArray[i] = paths.getString(i);
            }
            MediaScannerConnection.scanFile(getContext(), pathArray, null, (path, uri) -> Logger2.debug("SCAN COMPLETE" + path + uri));
        }
    }

    public void trackCartPlaceOrderClick() {
        Properties eventBuilder = new Properties().addAttribute("date", new Date());
        MoEHelper.getInstance(getContext().getApplicationContext()).trackEvent("placeorderclick", eventBuilder);
    }

    public void trackCheckoutContinueClick() {
        Properties eventBuilder = new Properties().addAttribute("date", new Date());
        MoEHelper.getInstance(getContext().getApplicationContext()).trackEvent("checkoutcontinueclick", eventBuilder);
    }

    /**
     * The flag is read before logging and cleared only after the first-share event is sent, so
     * later calls fall through to "shareclick". For example, a fresh install logs "firstshare"
     * once and then "shareclick" on every later call.
     */
    public void trackShareClick() {
        final boolean isFirstShare = AppPreferences.instance().isFirstShare();
        Properties eventBuilder = new Properties().addAttribute("date", new Date());
        if (isFirstShare) {
            MoEHelper.getInstance(getContext().getApplicationContext()).trackEvent("firstshare", eventBuilder);
            AppPreferences.instance().edit().saveIsFirstShare(Boolean.FALSE).apply();
        } else {
            MoEHelper.getInstance(getContext().getApplicationContext()).trackEvent("shareclick", eventBuilder);
        }
    }
}
