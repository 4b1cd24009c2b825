/*
 * Holds one shared connectivity flag: checkNetworkConnectivity asks the ConnectivityManager and
 * stores the answer, and isNetworkAvailable reads it, which gives false until the first check.
 */
package com.flipkart.chat.components;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, as of the last check.
 */
public class NetworkMonitor {

    private static volatile boolean networkAvailable;

    public static void checkNetworkConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkAvailable = info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
