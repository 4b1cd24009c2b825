/*
 * Builds one-line diagnostic strings for failed HTTP exchanges and sends them to CrashLogger as
 * custom events. logHttpExchangeError records the exception kind, active network details, carrier
 * name and host under one event name. logServerError picks an event name from the request's host
 * and records the request label, app version and either the full URL or only its path. Neither
 * method keeps state between calls.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.crash.CrashLogger;
import device.DeviceInfo;
import com.flipkart.okhttpstats.model.HttpRequestInfo;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetworkErrorLogger {

    /**
     * Only these six socket-level exception types are named; any other exception, null included,
     * yields an empty string, so the message then begins with the separator or with the next
     * available piece.
     */
    private String getExceptionName(Exception exception) {
        if (exception instanceof BindException ||
                exception instanceof ConnectException ||
                exception instanceof NoRouteToHostException ||
                exception instanceof PortUnreachableException ||
                exception instanceof UnknownHostException ||
                exception instanceof SocketTimeoutException) {
            return exception.getClass().getSimpleName();
        }
        return "";
    }

    public void logHttpExchangeError(HttpRequestInfo requestInfo, NetworkInfo activeNetwork,
                                     Exception e, Context context) {
        // Pieces are joined with " : " and each optional piece is skipped when absent, e.g. a
        // ConnectException on a connected WIFI network with a carrier name and a host gives
        // "ConnectException : WIFI : <subtype> : true : <carrier> : <host>".
        StringBuilder builder = new StringBuilder()
                .append(getExceptionName(e));
        if (activeNetwork != null) {
            builder.append(" : ").append(activeNetwork.getTypeName())
                    .append(" : ").append(activeNetwork.getSubtypeName())
                    .append(" : ").append(activeNetwork.isConnected());
        }
        String networkOperatorName = NetworkUtils.getNetworkOperatorName(context);
        if (!TextUtils.isEmpty(networkOperatorName)) {
            builder.append(" : ").append(networkOperatorName);
        }

        if (requestInfo != null && requestInfo.url != null) {
            String host = requestInfo.url.getHost();
            if (!TextUtils.isEmpty(host)) {
                builder.append(" : ").append(host);
            }
        }
        // Category and type strings are fixed, so every exchange error of any kind is grouped
        // under one event name.
        CrashLogger.logCustomEvents("Network Errors", "Info", builder.toString());

    }

    public void logServerError(HttpRequestInfo requestInfo) {
        if (requestInfo.url != null) {
            String host = requestInfo.url.getHost();
            if (!TextUtils.isEmpty(host)) {
                String eventName = null;
                String message;
                // Image hosts are matched by suffix and log the full URL, query included; every
                // other host is matched exactly below and logs only the path.
                if (host.endsWith("img.example")) {
                    eventName = "Rukmini Errors";
                    message = new StringBuilder()
                            .append(requestInfo.label)
                            .append(" : ")
                            .append(DeviceInfo.getAppVersionNumber())
                            .append(" : ")
                            .append(requestInfo.url)
                            .toString();
                } else {
                    switch (host) {
                        case "chat.shop.example":
                            eventName = "Chat Errors";
                            break;
                        case "ab.shop.example":
                            eventName = "Varys Errors";
                            break;
                        case "www.shop.example":
                            eventName = "Shop Errors";
                            break;
                        case "api.shop.example":
                            eventName = "MAPI Errors";
                            break;
                        case "m.shop.example":
                            eventName = "WebView Errors";
                            break;
                        // Any host not listed, including subdomains of the listed hosts, falls
                        // through to this generic event name.
                        default:
                            eventName = "Other Errors";
                            break;
                    }
                    message = new StringBuilder()
                            .append(requestInfo.label)
                            .append(" : ")
                            .append(DeviceInfo.getAppVersionNumber())
                            .append(" : ")
                            .append(requestInfo.url.getPath())
                            .toString();
                }
                CrashLogger.logCustomEvents(eventName, "Url", message);
            }
        }
    }
}
