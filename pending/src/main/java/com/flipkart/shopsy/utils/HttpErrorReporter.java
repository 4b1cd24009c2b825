/*
 * Builds text labels for failed HTTP exchanges and for server error responses, and sends each one
 * to CrashLogger as a custom event. logHttpExchangeError joins the exception kind, the connection
 * details, the operator name and the host with " : ". logServerError picks an event name from the
 * request host and records the status code, the app version and the URL or its path. No state is
 * kept between calls.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.crash.CrashLogger;
import device.DeviceInfo;
import network.HttpExchangeInfo;

/**
 * All HTTP error specific log reporting logic goes here.
 */
public class HttpErrorReporter {

    public HttpErrorReporter(){
    }

    /**
     * Returns the simple class name only for the six socket-level exception types listed. Any
     * other exception, null included, gives an empty string, so the label then starts with its
     * first " : " separator.
     */
    private String getExceptionTypeName(Exception e){
        String exceptionTypeName = "";
        if (e instanceof BindException || e instanceof ConnectException
                || e instanceof NoRouteToHostException || e instanceof PortUnreachableException
                || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            exceptionTypeName = e.getClass().getSimpleName();
        }
        return exceptionTypeName;
    }

    public void logHttpExchangeError(HttpExchangeInfo httpExchangeInfo, NetworkInfo networkInfo, Exception e, Context context){
        StringBuilder errorLabel = new StringBuilder();
        errorLabel.append(getExceptionTypeName(e));
        // Without network info the label has no connection part. With it, e.g.
        // "SocketTimeoutException : MOBILE : LTE : true" gives the type, the subtype and the
        // connected flag.
        if(networkInfo != null){
            errorLabel.append(" : ").append(networkInfo.getTypeName()).append(" : ")
                        .append(networkInfo.getSubtypeName()).append(" : ").append(networkInfo.isConnected());
        }
        String network = NetworkUtils.getNetworkOperatorName(context);
        if(!TextUtils.isEmpty(network)){
            errorLabel.append(" : ").append(network);
        }
        // The host is appended only when the exchange, its url and a non-empty host all exist.
        if(httpExchangeInfo != null && httpExchangeInfo.url != null){
            String host = httpExchangeInfo.url.getHost();
            if(!TextUtils.isEmpty(host)){
                errorLabel.append(" : ").append(host);
            }
        }
        CrashLogger.logCustomEvents("Network Errors", "Info", errorLabel.toString());
    }

    /**
     * httpExchangeInfo must be non-null, because only its url is null-checked. Nothing is logged
     * when the url or its host is missing.
     */
    public void logServerError(HttpExchangeInfo httpExchangeInfo){
        if(httpExchangeInfo.url!=null) {
            String host = httpExchangeInfo.url.getHost();
            if (!TextUtils.isEmpty(host)) {
                String event = "Other Errors";
                String errorinfo = null;
                // Hosts ending in cdn.example log the whole url value, query included, under their
                // own event. Every other host logs only the path.
                if (host.endsWith("cdn.example")) {
                    event = "Rukmini Errors";
                    String versionInfo = DeviceInfo.getAppVersionNumber() + " : " + httpExchangeInfo.url;
                    errorinfo = httpExchangeInfo.statusCode + " : " + versionInfo;
                } else {
                    // Matching is exact, so a subdomain or a change of case falls through.
                    // Unlisted hosts keep the default "Other Errors" event.
                    switch (host) {
                        case "m.shop.example":
                            event = "WebView Errors";
                            break;
                        case "rome.api.shop.example":
                            event = "MAPI Errors";
                            break;
                        case "www.shop.example":
                            event = "Storefront Errors";
                            break;
                        case "varys.shop.example":
                            event = "Varys Errors";
                            break;
                        case "securechat.shop.example":
                            event = "Chat Errors";
                            break;
                    }
                    String versionInfo = DeviceInfo.getAppVersionNumber() + " : " + httpExchangeInfo.url.getPath();
                    errorinfo = httpExchangeInfo.statusCode + " : " + versionInfo;
                }

                CrashLogger.logCustomEvents(event, "Url", errorinfo);
            }
        }
    }
}
