/*
 * Lazily created singleton that builds and sends push-callback event reports over OkHttp.
 * getPNRequestObject turns a collection of events into a JSON array POST, addressed to the base
 * URL plus the device id. enqueueRequest sends any request asynchronously and forwards both
 * outcomes to the caller's callback. After a failure, or a response whose connektion header is
 * close, the connection pool is cleared so the next call does not reuse those sockets. Base URL
 * and API key are read once, in the constructor, from the PN config.
 */
package com.flipkart.shopsy.notification;

import android.text.TextUtils;

import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.shopsy.analytics.CustomTagData;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

import app.log.Logger2;
import device.DeviceInfo;

/**
 *   Sends push notification callbacks using OkHttp.
 */
public class PushCallbackClient {
    /**
     * Created on the first getInstance call and then kept, so later changes to the PN config do
     * not reach an existing instance.
     */
    private static PushCallbackClient instance;
    /**
     * Content type for the JSON event array body.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    /**
     * Used when no PN config, or one without a URL, is available.
     */
    private static final String PRODUCTION_CONNEKT_URL = "https://push-callbacks.example";

    private String baseUrl;
    private OkHttpClient httpClient;
    private String apiKey;

    /**
     * When a config exists, its key replaces the default, and its URL does when it is set.
     * Without a config, apiKey stays null.
     */
    private PushCallbackClient() {
        baseUrl = PRODUCTION_CONNEKT_URL;
        httpClient = new OkHttpClient();
        NotificationConfig config = FlipkartApplication.getConfigManager().getPNConfig();
        if(config != null) {
            if (!TextUtils.isEmpty(config.connektUrl)) {
                baseUrl = config.connektUrl;
            }
            apiKey = config.connektApiKey;
        }
    }

    /**
     * Clears the client's connection pool, so the following request opens a new connection instead
     * of reusing one that just failed or was marked for closing.
     */
    private void evictConnections() {
        httpClient.connectionPool().evictAll();
    }

    /**
     * Each event's getEvent() value is appended in iteration order; an empty collection gives
     * "[]". If any entry throws, the loop stops there and the events added so far are still
     * returned.
     */
    private String buildEventsJson(Collection<CustomTagData> events) {
        Enumeration<CustomTagData> eventsEnum = Collections.enumeration(events);
        JSONArray eventsArray = new JSONArray();
        try {
            while (eventsEnum.hasMoreElements()) {
                CustomTagData customTagData = eventsEnum.nextElement();
                eventsArray.put(customTagData.getEvent());
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return eventsArray.toString();
    }

    public static PushCallbackClient getInstance() {
        // Locking on the class makes the instance get created once even when first calls race.
        synchronized (PushCallbackClient.class) {
            if (instance == null) {
                instance = new PushCallbackClient();
            }
        }
        return instance;
    }


    public void enqueueRequest(Request request, final Callback okhttpCallback) {
        if (httpClient == null) {
            return;
        }

        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The caller hears about the failure before the pool is cleared.
                okhttpCallback.onFailure(call, e);
                evictConnections();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                okhttpCallback.onResponse(call, response);
                String connektion = response.header("connektion");

                // Matches "close" in any letter case, such as "Close"; a missing or empty header
                // leaves the pool alone.
                if (!TextUtils.isEmpty(connektion) && "close".equalsIgnoreCase(connektion)) {
                    evictConnections();
                }
            }
        });

    }


    /**
     * Posts the events to baseUrl + "/v1/push/callbacks/android/storefront/" + device id. The
     * x-api-key header is added only when apiKey is non-null, since OkHttp rejects a null header value.
     */
    public Request getPNRequestObject(Collection<CustomTagData> events) {
        // For base URL B and device id D the target is B/v1/push/callbacks/android/storefront/D.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, buildEventsJson(events));

        // Every request carries the same partner-context header, naming reseller as the source.
        Request.Builder builder = new Request.Builder()
                .addHeader("X-PARTNER-CONTEXT", "{\"source\":\"reseller\"}")
                .url(String.format("%s%s%s", baseUrl, "/v1/push/callbacks/android/storefront/", DeviceInfo.getDeviceId()))
                .post(body);
        if (apiKey != null) {
            builder.addHeader("x-api-key", apiKey);
        }
        return builder.build();
    }

}
