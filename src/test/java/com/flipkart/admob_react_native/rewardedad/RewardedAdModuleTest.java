/*
 * Drives RewardedAdModule as JS would, through one recording promise, and checks the failed-load
 * event it emits and the loaded state it reports afterwards.
 */
package com.flipkart.admob_react_native.rewardedad;

import static org.junit.Assert.assertEquals;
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

/** The rewarded ad module as JS calls it: the ad SDK fills nothing, so no reward can be earned. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdModuleTest {

    @Test
    public void anUnfilledLoadIsReportedToJsAndTheAdIsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        RewardedAdModule module = new RewardedAdModule(react, null);
        List<String> settled = new ArrayList<>();
        // Every settle on this one promise appends the method name and first argument, such as
        // "resolve false", to the list.
        Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (proxy, method, args) -> {
            settled.add(method.getName() + " " + args[0]);
            return null;
        });

        module.loadAd("unit-2", promise);
        // Idling the main looper runs the work the load posted, so the event is there to read.
        shadowOf(Looper.getMainLooper()).idle();

        // Keeps the last "adEvent" emitted through the device event emitter, as each later match
        // overwrites the earlier one.
        ReadableMap event = null;
        for (Object[] call : react.getJSModuleCalls()) {
            Object[] args = (Object[]) call[1];
            if ("RCTDeviceEventEmitter.emit".equals(call[0]) && "adEvent".equals(args[0])) {
                event = (ReadableMap) args[1];
            }
        }
        assertEquals("onRewardedAdFailedToLoad", event.getString("adEventName"));
        // The event's type marks it as a rewarded ad, since events travel under the shared
        // "adEvent" name.
        assertEquals("REWARDED_AD", event.getString("adEventType"));
        assertEquals("unit-2", event.getString("adUnitId"));

        module.isAdLoaded("unit-2", promise);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the newest entry is checked, since loadAd's own settle is also in the list.
        assertEquals("resolve false", settled.get(settled.size() - 1));
    }
}
