/*
 * Public entry point that owns a Handler on the given HandlerThread and a private EventBus.
 * setConnection must be called first: it builds a CommConnectionManager on that handler, sets
 * itself as the before-connect callback and installs a listener. connect, disconnect and reconnect
 * are posted to the handler thread, and any copy still pending is removed first. A received event
 * is first given to onAfterReceive and then posted to the bus through the handler, and
 * reachability changes become ReachabilityEvents. Send calls skip the handler and go to the
 * connection on the caller's thread.
 */
package com.flipkart.chat.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.flipkart.chat.callback.CommEventCallback;
import com.flipkart.chat.connection.CommConnection;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.enums.CommConnectionReachability;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ReachabilityEvent;
import com.flipkart.chat.persistence.Preferences;

import org.greenrobot.eventbus.EventBus;

public class CommManager implements CommConnectionManagerCallback {
    /**
     * Static, so every CommManager shares one serializer and its registered classes.
     */
    private static final CommSerializer serializer = new GsonSerializer();

    private CommManagerCallback callback;
    CommConnectionManager commConnectionManager;
    /**
     * Kept as fields so removeCallbacks can find and drop a pending copy before reposting.
     */
    private Runnable connectRunnable = new Runnable() {

        public void run() {
            connectImpl();
        }
    };
    final EventBus eventBus;
    private final HandlerThread handlerThread;
    private final Handler handler;
    private Runnable disconnectRunnable = new Runnable() {
        public void run() {
            commConnectionManager.disconnect();
        }
    };
    private Runnable reconnectRunnable = new Runnable() {
        public void run() {
            commConnectionManager.scheduleReconnect(true);
        }
    };

    public static CommSerializer getSerializer() {
        return serializer;
    }

    public CommManager(HandlerThread handlerThread) {
        this.handlerThread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        this.eventBus = new EventBus();
    }

    private void setupConnectionListeners() {
        // Queue and send callbacks are ignored; only received events and reachability changes
        // reach the EventBus.
        this.commConnectionManager.setOnEventListener(new CommEventCallback() {

            public void onAddedToQueue(CommEvent event) {
            }

            public void onEvent(CommEvent event) {
                CommManager.this.onEventReceived(event);
                CommManager.this.postEvent(event);
            }

            public void onReachabilityChanged(CommConnectionReachability reachability) {
                CommManager.this.postEvent(new ReachabilityEvent(reachability));
            }

            public void onRemovedFromQueue(CommEvent event) {
            }

            public void onSend(CommEvent event) {
            }
        });
    }

    /**
     * Removes the cached data of the previous user.
     *
     * @param context The context, used to clean up outstanding Preferences
     */
    public void clearPreviousUser(Context context) {
        // Needs setConnection to have run, since it goes through the connection manager.
        Preferences.clearPreferences(context);
        this.commConnectionManager.getConnection().clear();
    }

    public void connect() {
        // A call made while an earlier one is still queued replaces it, so a burst of calls yields
        // one connect.
        handler.removeCallbacks(connectRunnable);
        handler.post(connectRunnable);
    }

    void connectImpl() {
        if (this.commConnectionManager != null) {
            this.commConnectionManager.connect();
            return;
        }
        // Raised on the handler thread when the posted runnable runs, not in the caller of
        // connect().
        throw new IllegalStateException("No connection has been registered. Use setConnection().");
    }

    /**
     * Destroys this CommManager object by quitting its handler thread.
     */
    public void destroy() {
        // Once the looper quits, runnables posted to the handler no longer run, so later connect,
        // disconnect and postEvent calls have no effect.
        this.handlerThread.quit();
    }

    /**
     * Tells the CommConnection to disconnect.
     */
    public void disconnect() {
        handler.removeCallbacks(disconnectRunnable);
        handler.post(disconnectRunnable);
    }

    /**
     * @return The CommConnection instance this CommManager uses.
     */
    public CommConnection getConnection() {
        return this.commConnectionManager.getConnection();
    }

    /**
     * @return The CommConnectionManager instance.
     */
    public CommConnectionManager getConnectionManager() {
        return this.commConnectionManager;
    }

    /**
     * @return Device ID of this CommNode.
     */
    public String getDeviceId() {
        // Reads the "deviceId" entry of the bundle passed to setConnectCredentials, so credentials
        // must be set first.
        return this.commConnectionManager
                .getConnectCredentials()
                .getString("deviceId");
    }

    public EventBus getEventBus() {
        return this.eventBus;
    }

    /**
     * @return The current reachability of the CommNode
     */
    public CommConnectionReachability getReachability() {
        return this.commConnectionManager.getReachability();
    }

    /**
     * @return The session of established connection
     */
    public String getSession() {
        // Reads the "sn" entry of the same credentials bundle.
        return this.commConnectionManager
                .getConnectCredentials()
                .getString("sn");
    }

    public boolean onBeforeConnect(int lastDisconnectErrorCode) {
        // With no callback set, every connect attempt is allowed.
        return this.callback == null || this.callback.onBeforeConnect(this, lastDisconnectErrorCode);
    }

    protected void onEventReceived(CommEvent event) {
        event.onAfterReceive(this);
    }

    /**
     * Post the event to eventBus.
     *
     * @param event The event to be posted.
     */
    public void postEvent(final CommEvent event) {
        // Bus delivery always happens on the handler thread, in posting order, whatever thread
        // produced the event.
        this.handler.post(new Runnable() {
            public void run() {
                CommManager.this.eventBus.post(event);
            }
        });
    }

    public void reconnect() {
        // Forces a reconnect: the backoff is reset and the disconnectRequested flag is ignored, so
        // it works even after disconnect or stopRetries.
        this.handler.removeCallbacks(this.reconnectRunnable);
        this.handler.post(this.reconnectRunnable);
    }

    public void send(CommEvent event) {
        this.commConnectionManager.getConnection().send(event);
    }

    public void sendAndReceive(CommEvent event, CommEventSendAndReceiveListener listener) {
        this.commConnectionManager.getConnection().sendAndReceiveImmediate(event, listener);
    }

    public void sendImmediate(CommEvent event, CommEventSendListener listener) {
        this.commConnectionManager.getConnection().sendImmediate(event, listener);
    }

    /**
     * Sets a callback for various events related to connection
     *
     * @param callback The callback
     */
    public void setCallback(CommManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Set Connect Credentials
     *
     * @param bundle The connect credentials
     */
    public void setConnectCredentials(Bundle bundle) {
        this.commConnectionManager.setConnectCredentials(bundle);
    }

    /**
     * Set CommConnection object and update CommConnectionManager
     *
     * @param connection The connection to use
     */
    public void setConnection(CommConnection connection) {
        // The connection learns its manager before any listener is set; each call builds a new
        // connection manager on the same handler.
        connection.setCommManager(this);
        this.commConnectionManager = new CommConnectionManager(this.handler, connection);
        setupConnectionListeners();
        this.commConnectionManager.setCallback(this);
    }
}
