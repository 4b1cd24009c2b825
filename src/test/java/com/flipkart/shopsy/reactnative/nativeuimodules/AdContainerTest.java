/*
 * Swaps the httpClient field of the PlaTrackerClient singleton, by reflection, for an OkHttpClient
 * whose interceptor records each request and answers 200 with an empty JSON object. It then
 * creates the ad view through AdContainer, places it in an activity, sets adMetadata as JS props
 * would, sends the TAP command with a widget name and flushes the application's batch manager. The
 * body of the first recorded request is parsed, and its first event is checked against the
 * metadata and the command. The swapped client stays on the singleton after the test.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;

import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.tracking.PlaTrackerClient;

/** A sponsored product's ad container as JS drives it: a tap on the ad reaches the ad tracker's batch. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

    @Test
    public void aTapOnATrackedAdIsSentToTheAdTracker() throws Exception {
        // Capacity 4 bounds the queue, and add throws if a fifth request arrives before any is
        // taken.
        BlockingQueue<Request> sent = new ArrayBlockingQueue<>(4);
        // the ad tracker's host is not reachable here: its client answers from the test
        Field client = PlaTrackerClient.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        // The interceptor builds the response itself and never calls chain.proceed, so no network
        // call is made.
        client.set(PlaTrackerClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        AdContainer manager = new AdContainer();
        InterceptorLinearLayout ad = manager.createView(new ThemedReactContext(react, activity));
        FrameLayout root = new FrameLayout(activity);
        // Root and ad are laid out by hand to fixed bounds, 480 by 800 and 200 by 100, instead of
        // waiting for a layout pass.
        root.addView(ad, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        root.layout(0, 0, 480, 800);
        ad.layout(0, 0, 200, 100);

        WritableMap metadata = Arguments.createMap();
        metadata.putString("responseId", "resp-1");
        metadata.putString("impressionId", "imp-1");
        metadata.putString("bannerId", "ban-1");
        metadata.putString("listingId", "LST1");
        metadata.putString("productId", "PRD1");
        metadata.putString("marketplaceId", "FLIPKART");
        WritableMap props = Arguments.createMap();
        props.putMap("adMetadata", metadata);
        // The props map is applied to the view, so the metadata is on the ad before the tap.
        manager.updateProperties(ad, props);
        WritableArray widget = new WritableNativeArray();
        widget.pushString("PRODUCT_PAGE_SUMMARY");
        // getCommandsMap maps the name TAP to the command id receiveCommand expects, and the
        // array's single entry is the widget name the event reports.
        manager.receiveCommand(ad, manager.getCommandsMap().get("TAP"), widget);
        ((FlipkartApplication) RuntimeEnvironment.getApplication()).getBatchManagerHelper().callBatchManagerFlush(true);

        // The flush above, with true, pushes the queued event out, and poll waits up to ten
        // seconds for the interceptor to record the request.
        Request request = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        Buffer body = new Buffer();
        // The request body is written into an okio Buffer so it can be read back as UTF-8 JSON.
        request.body().writeTo(body);
        // The body holds an events array, and only its first event is checked.
        JSONObject event = new JSONObject(body.readUtf8()).getJSONArray("events").getJSONObject(0);
        assertEquals("adInteraction", event.getString("event"));
        assertEquals("TAP", event.getString("activity"));
        assertEquals("PRODUCT_PAGE_SUMMARY", event.getString("widget"));
        assertEquals("resp-1", event.getString("responseId"));
        assertEquals("FLIPKART", event.getString("marketplaceId"));
    }
}
