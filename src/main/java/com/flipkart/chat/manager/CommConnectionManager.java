/*
 * Wraps one CommConnection, starting connects and reconnects on the shared Handler and arming a
 * connect timeout for each attempt. It registers itself as the connection's event listener, acts
 * on ConnectionEvent status changes, then passes every event on to the outer listener. When a
 * disconnect was not requested, it asks the retry strategy for a growing delay and schedules
 * another attempt. The disconnectRequested flag decides whether reconnects may happen:
 * disconnectImpl and stopRetries set it, and connect clears it. Reachability is stored here, and
 * the outer listener hears only of real changes.
 */
package com.flipkart.chat.manager;

import android.os.Bundle;
import android.os.Handler;

import com.flipkart.chat.callback.CommEventCallback;
import com.flipkart.chat.connection.CommConnection;
import com.flipkart.chat.enums.CommConnectionReachability;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.events.ConnectionEvent.Status;

public class CommConnectionManager implements CommEventCallback {

    /**
     * Threshold on consecutive unrequested disconnects: the third one (count 3 > 2) marks the peer
     * NOT_REACHABLE, and the first two leave reachability unchanged.
     */
    private static final int RETRY_COUNT_UNREACHABLE = 2;
    private CommConnectionManagerCallback callback;
    private CommEventCallback commEventCallback;
    private Bundle connectCredentials;
    private boolean connectInProgress;
    private Runnable connectTimeoutRunnable;
    /**
     * While true, onDisconnect, the timeout and reconnectRunnable schedule nothing; only a forced
     * scheduleReconnect ignores it.
     */
    boolean disconnectRequested;
    private int lastDisconnectErrorCode;
    private long lastEventReceiveTime;
    private Runnable reconnectRunnable;
    /**
     * Starts as DETERMINING, so the first REACHABLE or NOT_REACHABLE value always differs and is
     * reported.
     */
    private CommConnectionReachability reachability = CommConnectionReachability.DETERMINING;
    private final CommConnectionRetryStrategy retryStrategy;
    final CommConnection connection;
    final Handler handler;
    final CommConnectionParams params;

    public CommConnectionManager(Handler handler, CommConnection connection) {
        this.connection = connection;
        this.handler = handler;
        this.params = new DefaultConnectionParams();
        this.lastEventReceiveTime = System.currentTimeMillis();
        this.retryStrategy = new ExponentialBackoffStrategy();
        setupCallbacks();
    }

    private void cancelScheduledReconnect() {
        handler.removeCallbacks(reconnectRunnable);
    }

    private void onConnect() {
        cancelScheduledReconnect();
        retryStrategy.onConnect();
        handler.removeCallbacks(connectTimeoutRunnable);
        setReachabilityAndNotify(CommConnectionReachability.REACHABLE);
    }

    private void onConnecting() {
    }

    private void sendReachabilityEvent() {
        commEventCallback.onReachabilityChanged(reachability);
    }

    private void setupCallbacks() {

        this.connectTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Acts only if the attempt has not reached CONNECTED; it goes through the
                // non-forced path, so a disconnect requested in the meantime suppresses the retry.
                if (CommConnectionManager.this.connection.getConnectionStatus() != Status.CONNECTED) {
                    CommConnectionManager.this.setReachabilityAndNotify(CommConnectionReachability.NOT_REACHABLE);
                    CommConnectionManager.this.scheduleReconnectImpl(false);
                }
            }
        };

        this.reconnectRunnable = new Runnable() {
            public void run() {
                if (!CommConnectionManager.this.disconnectRequested) {
                    // Tears down any half-open connection first, because connect() returns early
                    // unless the status is DISCONNECTED; connect() then clears the flag that
                    // disconnectImpl just set.
                    disconnectImpl();
                    connect();
                }
            }
        };
    }

    public void connect() {
        disconnectRequested = false;
        // Returns early unless the connection is DISCONNECTED; connectInProgress is true only
        // while this body runs, so it blocks re-entrant calls made during the attempt.
        if (this.connection.getConnectionStatus() != Status.DISCONNECTED || connectInProgress) {
            return;
        }
        connectInProgress = true;
        // When the callback vetoes, the attempt is treated as a disconnect with error code 0;
        // because the flag was cleared above, this advances the retry count and schedules the next
        // try.
        if (callback == null || callback.onBeforeConnect(this.lastDisconnectErrorCode)) {
            cancelScheduledReconnect();
            connection.connect(connectCredentials);
            handler.removeCallbacks(connectTimeoutRunnable);
            // A zero or negative timeout disables the watchdog; the default is 30000 ms.
            if (params.getConnectTimeout() > 0) {
                handler.postDelayed(connectTimeoutRunnable, params.getConnectTimeout());
            }
        } else {
            onDisconnect(0);
        }
        connectInProgress = false;
    }

    public void disconnect() {
        // Sets reachability directly, without going through setReachabilityAndNotify, so no change
        // event is sent; the backoff is restored to its start values.
        reachability = CommConnectionReachability.REACHABLE;
        retryStrategy.reset();
        disconnectImpl();
    }

    void disconnectImpl() {
        disconnectRequested = true;
        if (connection.getConnectionStatus() != Status.DISCONNECTED) {
            connection.disconnect();
        }
    }

    public Bundle getConnectCredentials() {
        return connectCredentials;
    }

    public CommConnection getConnection() {
        return this.connection;
    }

    /**
     * Milliseconds since the last non-connection event, or since construction if no such event has
     * arrived.
     */
    public long getInactiveTime() {
        return System.currentTimeMillis() - lastEventReceiveTime;
    }

    public CommConnectionReachability getReachability() {
        return reachability;
    }

    public void onAddedToQueue(CommEvent event) {
        commEventCallback.onAddedToQueue(event);
    }

    public void onDisconnect(int errorCode) {
        if (!this.disconnectRequested) {
            this.lastDisconnectErrorCode = errorCode;
            this.retryStrategy.onDisconnect();
            // Trace from a fresh strategy: disconnects one and two raise the count to 1 and 2 with
            // delays of 750 and 1125 ms; the third raises it to 3 and flips reachability.
            if (retryStrategy.getRetryCount() > RETRY_COUNT_UNREACHABLE) {
                setReachabilityAndNotify(CommConnectionReachability.NOT_REACHABLE);
            }
            scheduleReconnectImpl(false);
        }
        // The pending timeout is removed even for requested disconnects, so a finished attempt
        // never triggers a stale retry.
        handler.removeCallbacks(connectTimeoutRunnable);
    }

    public void onEvent(CommEvent event) {
        final boolean isConnectionEvent = event instanceof ConnectionEvent;
        if (isConnectionEvent) {
            // CONNECTED is handled in its own check; CONNECTING and DISCONNECTED are then matched
            // by the chain below.
            if (((ConnectionEvent) event).getStatus() == Status.CONNECTED) {
                onConnect();
            }

            if (((ConnectionEvent) event).getStatus() == Status.CONNECTING) {
                onConnecting();
            } else if (((ConnectionEvent) event).getStatus() == Status.DISCONNECTED) {
                onDisconnect(((ConnectionEvent) event).getErrorCode());
            }
        }
        // Every event is forwarded after internal handling, so setOnEventListener must have been
        // called before the connection delivers any events.
        commEventCallback.onEvent(event);
        // Connection status changes do not count as activity, so getInactiveTime measures only
        // real traffic.
        if (!isConnectionEvent) {
            lastEventReceiveTime = System.currentTimeMillis();
        }
    }

    public void onReachabilityChanged(CommConnectionReachability connectionReachability) {
        setReachabilityAndNotify(connectionReachability);
    }

    public void onRemovedFromQueue(CommEvent event) {
        commEventCallback.onRemovedFromQueue(event);
    }

    public void onSend(CommEvent event) {
        // Sending while disconnected starts a connect lazily; the connect guard makes repeated
        // sends harmless.
        if (this.connection.getConnectionStatus() == Status.DISCONNECTED) {
            connect();
        }
    }

    public void scheduleReconnect(boolean force) {
        // Resets the backoff so the attempt runs after the 500 ms start delay, with the retry
        // count back at zero.
        retryStrategy.onConnect();
        scheduleReconnectImpl(force);
    }

    void scheduleReconnectImpl(boolean force) {
        if (force || !this.disconnectRequested) {
            // Removes any pending reconnect first, so at most one reconnectRunnable is queued at a
            // time.
            cancelScheduledReconnect();
            handler.postDelayed(reconnectRunnable, retryStrategy.getRetryDelay());
        }
    }

    public void setCallback(CommConnectionManagerCallback callback) {
        this.callback = callback;
    }

    public void setConnectCredentials(Bundle bundle) {
        this.connectCredentials = bundle;
    }

    public void setOnEventListener(CommEventCallback listener) {
        // Makes this manager the connection's listener, so every event passes through onEvent here
        // before reaching the given listener.
        this.connection.setOnEventListener(this);
        this.commEventCallback = listener;
    }

    void setReachabilityAndNotify(CommConnectionReachability connectionReachability) {
        CommConnectionReachability oldReachability = reachability;
        reachability = connectionReachability;
        // Notifies only on an actual transition; setting the same value twice stays silent.
        if (oldReachability != reachability) {
            sendReachabilityEvent();
        }
    }

    public void stopRetries() {
        // Keeps later unrequested disconnects from rescheduling until connect() clears the flag
        // again.
        disconnectRequested = true;
        handler.removeCallbacks(reconnectRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
    }
}
