/*
 * Receives connectivity-change broadcasts, refreshes NetworkMonitor's check and reads its
 * availability. It calls reconnect only when that availability disagrees with the connection
 * status: the network is lost while CONNECTED, or it is back while DISCONNECTED. Any other status
 * leaves the connection alone.
 */
package com.flipkart.chat.ui.builder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flipkart.chat.components.NetworkMonitor;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.manager.CommManager;

public class ConnectionReconnectReceiver extends BroadcastReceiver {
    private final CommManager commManager;

    public ConnectionReconnectReceiver(CommManager commManager) {
        this.commManager = commManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkMonitor.checkNetworkConnectivity(context);
        boolean networkAvailable = NetworkMonitor.isNetworkAvailable();

        // Reconnect only when network availability and connection state disagree.
        if ((!networkAvailable && commManager.getConnection().getConnectionStatus() == ConnectionEvent.Status.CONNECTED) ||
                (networkAvailable && commManager.getConnection().getConnectionStatus() == ConnectionEvent.Status.DISCONNECTED)) {
            commManager.reconnect();
        }
    }
}
