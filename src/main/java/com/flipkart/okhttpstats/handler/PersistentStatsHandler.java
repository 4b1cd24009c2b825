/*
 * Turns each completed response into a download speed in bytes per millisecond and folds it into a
 * per-network average kept through PreferenceManager. The average is keyed by the active network
 * read at report time, and getAverageNetworkSpeed and getConnectionQuality read the same key.
 * Every event is then passed to each registered listener, whether or not it produced a speed.
 */
package com.flipkart.okhttpstats.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.HttpRequestInfo;
import com.flipkart.okhttpstats.toolbox.PreferenceManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.listener.HttpExchangeListener;
import app.net.listener.NetworkResponseListener;

/**
 * Keeps a moving average of the download speed of each network kind (e.g. WIFI, MOBILE LTE) in
 * preferences, and passes every exchange on to its listeners with the network it ran on.
 */
public class PersistentStatsHandler implements HttpExchangeListener {
    private final PreferenceManager preferenceManager;
    private final ConnectivityManager connectivityManager;
    private final List<NetworkResponseListener> listeners = new CopyOnWriteArrayList<>();
    // A new speed moves the average by 1/maxSizeForPersistence of its difference.
    private int maxSizeForPersistence = 10;

    public PersistentStatsHandler(Context context) {
        preferenceManager = new PreferenceManager(context);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void addListener(NetworkResponseListener listener) {
        listeners.add(listener);
    }

    public void setMaxSizeForPersistence(int size) {
        // Clamped to at least 1, which keeps the divisor in onResponseReceived above zero; with 1,
        // each new speed replaces the average.
        maxSizeForPersistence = Math.max(1, size);
    }

    public double getAverageNetworkSpeed() {
        return preferenceManager.getAverageSpeed(networkKey(activeNetwork()));
    }

    public ConnectionQuality getConnectionQuality() {
        return ConnectionQuality.of(getAverageNetworkSpeed());
    }

    private NetworkInfo activeNetwork() {
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    private static String networkKey(NetworkInfo info) {
        // No active network gives the key "NONE"; otherwise the key is the type and subtype names
        // joined by a space.
        return info == null ? "NONE" : info.getTypeName() + " " + info.getSubtypeName();
    }

    @Override
    public void onHttpExchangeError(HttpRequestInfo info, IOException e) {
        onResponseInputStreamError(info, e);
    }

    @Override
    public void onResponseInputStreamError(HttpRequestInfo info, Exception e) {
        NetworkInfo network = activeNetwork();
        for (NetworkResponseListener listener : listeners) {
            listener.onResponseError(network, info, e);
        }
    }

    @Override
    public void onResponseReceived(HttpRequestInfo info) {
        NetworkInfo network = activeNetwork();
        // Skips empty responses and zero or negative durations, which avoids a zero divisor;
        // listeners are still told. Example: 50000 bytes in 100 ms gives a speed of 500, which
        // ConnectionQuality rates MODERATE.
        if (info.responseSize > 0 && info.endTime > info.startTime) {
            float speed = (float) info.responseSize / (info.endTime - info.startTime);
            String key = networkKey(network);
            // The read and the write of the average happen under one lock, so two responses
            // finishing together cannot lose an update. A stored 0 means no average yet and is
            // replaced by the speed. Otherwise, average 100, speed 200 and size 10 give 110.
            synchronized (this) {
                float average = preferenceManager.getAverageSpeed(key);
                preferenceManager.setAverageSpeed(key, average == 0 ? speed : average + (speed - average) / maxSizeForPersistence);
            }
        }
        for (NetworkResponseListener listener : listeners) {
            listener.onResponseSuccess(network, info);
        }
    }
}
