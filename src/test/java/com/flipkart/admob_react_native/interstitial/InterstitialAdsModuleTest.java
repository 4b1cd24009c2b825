/*
 * Drives InterstitialAdsModule the way JS would, using recording promises and idling the main
 * looper after each call so posted work runs. Results come back two ways. The first is the ad
 * events the module emits through the device event emitter, read by lastAdEvent. The second is the
 * resolve or reject calls each promise receives, in the order they were settled.
 */
package com.flipkart.admob_react_native.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial ad module as JS calls it: the ad SDK fills nothing, and JS hears so. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsModuleTest {

    @Test
    public void anUnfilledLoadIsReportedToJsAndNothingCanBeShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        // Resuming the host makes the activity the context's current one before any module call.
        react.onHostResume(activity);
        InterstitialAdsModule module = new InterstitialAdsModule(react, null);
        List<String> settled = new ArrayList<>();

        module.loadAd("unit-1", promise(settled));
        shadowOf(Looper.getMainLooper()).idle();

        ReadableMap event = lastAdEvent(react);
        assertEquals("onInterstitialAdFailedToLoad", event.getString("adEventName"));
        assertEquals("unit-1", event.getString("adUnitId"));
        assertEquals("ERROR_CODE_NO_FILL, with code : 3", event.getString("loadErrorCode"));

        module.isAdLoaded("unit-1", promise(settled));
        module.showAd("unit-1", promise(settled));
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry comes from loadAd's promise, which resolves true although the load
        // itself fails afterwards; isAdLoaded then resolves false and showAd rejects.
        assertEquals("resolve true", settled.get(0));
        assertEquals("resolve false", settled.get(1));
        assertTrue(settled.get(2).startsWith("reject Failed to show ad"));
    }

    @Test
    public void adsAreNotSupportedWhileConsentCannotBeChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        List<String> settled = new ArrayList<>();

        new InterstitialAdsModule(react, null).isAdSupported(promise(settled));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("reject Interstitial Ads not supported", settled.get(0));
    }

    /**
     * Scans every recorded JS module call and keeps the args of the last "adEvent" emit, so a
     * later event overrides an earlier one; the result is null when none was emitted.
     */
    static ReadableMap lastAdEvent(ReactApplicationContext react) {
        ReadableMap event = null;
        for (Object[] call : react.getJSModuleCalls()) {
            Object[] args = (Object[]) call[1];
            if ("RCTDeviceEventEmitter.emit".equals(call[0]) && "adEvent".equals(args[0])) {
                event = (ReadableMap) args[1];
            }
        }
        return event;
    }

    static Promise promise(List<String> settled) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (proxy, method, args) -> {
            // Records the method name and first argument, for example "resolve true" or "reject
            // Interstitial Ads not supported".
            settled.add(method.getName() + " " + args[0]);
            return null;
        });
    }
}
