/*
 * Tells whether the active network is connected and of a given type, with Wi-Fi and mobile
 * shortcuts over one private check.
 */
package com.flipkart.chat.ui.builder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Which kind of network the device is connected through.
 */
public class ConnectionMonitor {

    /**
     * Only the active network counts: with Wi-Fi active and connected, isConnectedWifi is true and
     * isConnectedMobile false. A missing ConnectivityManager or no active network gives false.
     */
    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isConnectedWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }
}
