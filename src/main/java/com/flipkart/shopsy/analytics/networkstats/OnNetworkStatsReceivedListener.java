/*
 * Response listener that forwards problem exchanges to a single NetworkErrorLogger it owns. Every
 * transport failure goes to logHttpExchangeError together with the network info and the context
 * given at construction. Completed responses are logged only when their status marks a server
 * error.
 */
package com.flipkart.shopsy.analytics.networkstats;

import android.content.Context;
import android.net.NetworkInfo;

import com.flipkart.okhttpstats.model.HttpRequestInfo;
import com.flipkart.shopsy.utils.NetworkErrorLogger;

import app.net.listener.NetworkResponseListener;

/**
 * Logs failed exchanges with the network they ran on, and responses with a server error status.
 */
public class OnNetworkStatsReceivedListener implements NetworkResponseListener {
    private final Context context;
    private final NetworkErrorLogger networkErrorLogger = new NetworkErrorLogger();

    public OnNetworkStatsReceivedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponseError(NetworkInfo networkInfo, HttpRequestInfo httpRequestInfo, Exception exception) {
        networkErrorLogger.logHttpExchangeError(httpRequestInfo, networkInfo, exception, context);
    }

    @Override
    public void onResponseSuccess(NetworkInfo networkInfo, HttpRequestInfo httpRequestInfo) {
        // Statuses of 500 and above count as server errors; 2xx, 3xx and 4xx responses are not
        // logged.
        if (httpRequestInfo.statusCode >= 500) {
            networkErrorLogger.logServerError(httpRequestInfo);
        }
    }
}
