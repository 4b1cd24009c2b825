/*
 * A chat connection service that subclasses fill in by supplying the comm manager, DB adapter,
 * query handler and transfer manager. Events from the manager's Greenrobot bus flow through a
 * pausable queue into the DB adapter. On each CONNECTED event the queue is paused and an offline
 * catch-up sync runs; success resumes the queue, while failure clears it and retries, reconnecting
 * after repeated failures. Activity lifecycle callbacks track foreground and background, and a
 * 30-second poll disconnects idle background connections. onCreate builds these pieces in a fixed
 * order, because each needs the ones created before it.
 */
package com.flipkart.chat.ui.builder.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;

import com.flipkart.chat.core.profile.ProfileParams;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.events.LocalCommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.CommManagerCallback;
import com.flipkart.chat.manager.HttpTransferManager;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.adapters.DBAdapter;
import com.flipkart.chat.ui.builder.callbacks.SimpleActivityLifecycleCallback;
import com.flipkart.chat.ui.builder.components.PausableQueue;
import com.flipkart.chat.ui.builder.components.ServerTimePredictor;
import com.flipkart.chat.ui.builder.event.ServerTimeReceivedEvent;
import com.flipkart.chat.ui.builder.sync.OfflineCatchupSyncer;
import com.flipkart.chat.ui.builder.ui.activity.SyncDataInterface;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCommService extends Service implements CommManagerCallback {
    /**
     * These boolean extras are read by onStartCommand. Each one acts independently, in the order
     * connect, background flag, sync, then disconnect.
     */
    public static final String BUNDLE_KEY_FORCE_CONNECT = "auto_connect";
    public static final String BUNDLE_KEY_START_SYNC = "start_sync";
    public static final String BUNDLE_KEY_FORCE_START_SYNC = "force_start";
    public static final String BUNDLE_KEY_DISCONNECT_ON_LOGOUT = "disconnect";
    public static final String BUNDLE_KEY_IS_APP_IN_BACKGROUND = "app_background";
    /**
     * The idle check re-runs every 30,000 ms.
     */
    private static final long INACTIVITY_POLL_FREQUENCY = 30 * 1000;
    /**
     * This 300,000 ms (5 minute) limit applies to both connection inactivity and time spent in the
     * background.
     */
    private static final long MAX_INACTIVE_TIME = 5 * 60 * 1000;

    private CommManager manager;
    DBAdapter dbAdapter;
    private HttpTransferManager httpTransferManager;
    private OfflineCatchupSyncer offlineCatchupManager;
    private NotifyingAsyncQueryHandler queryHandler;
    private Handler handler;
    private Runnable inactivityTimeoutRunnable;
    private SimpleActivityLifecycleCallback applicationCallback;
    private ConnectionReconnectReceiver networkReceiver;
    private final IBinder binder = new CommServiceBinder(this);
    /**
     * Starts true, so until an activity resumes, the service counts as being in the background.
     */
    boolean isAppInBackground = true;
    /**
     * Static, so the predicted server time is shared across instances and can be read through
     * getServerTimeManager without binding.
     */
    private static ServerTimePredictor serverTimeManager = new ServerTimePredictor();
    private SyncDataInterface syncDataInterface;
    /**
     * Counts sync failures since the last success or the last reconnect; onSyncError compares it
     * with MAX_SYNC_RETRIES_BEFORE_RECONNECT.
     */
    private int syncRetryCount = 0;
    private int MAX_SYNC_RETRIES_BEFORE_RECONNECT = 3;

    /**
     * Reset on every setIsAppInBackground call, whether the app is entering or leaving the
     * background.
     */
    long timeWhenAppWentBackground = System.currentTimeMillis();

    // Realtime incoming events; paused while an offline sync is running.
    PausableQueue<CommEvent> realtimeIncomingQueue;

    /**
     * Called from startCommManager during onCreate, after createQueryHandler has already run.
     */
    public abstract DBAdapter createDBAdapter(CommManager manager, NotifyingAsyncQueryHandler queryHandler);

    public abstract CommManager createCommManager();

    public abstract NotifyingAsyncQueryHandler createQueryHandler();

    public abstract HttpTransferManager createTransferManager();

    /**
     * Holds a single listener, so a later call replaces the earlier one. It is notified from
     * onSyncComplete through the query handler.
     */
    public void registerSyncDataInterface(SyncDataInterface syncDataInterface) {
        this.syncDataInterface = syncDataInterface;
    }

    public CommManager getCommManager() {
        return manager;
    }

    public HttpTransferManager getHttpTransferManager() {
        return httpTransferManager;
    }

    public OfflineCatchupSyncer getOfflineCatchupManager() {
        return offlineCatchupManager;
    }

    public NotifyingAsyncQueryHandler getQueryHandler() {
        return queryHandler;
    }

    public void clearPreviousUser() {
        getCommManager().clearPreviousUser(this);
    }

    /**
     * Starts the catch-up syncer only if no sync is active, or whenever force is true, and marks
     * the fetch state LOADING. It relies on onCreate having created offlineCatchupManager.
     */
    public void startSync(boolean force) {
        if (!isSyncActive() || force) {
            offlineCatchupManager.start();
            Preferences.setConversationFetchState(getBaseContext(), Preferences.ConversationFetchState.LOADING);
        }
    }

    public void disconnect() {
        getCommManager().disconnect();
    }

    public boolean connect() {
        // The callback is set before connecting so the manager can call onBeforeConnect, which
        // arms the inactivity timer. The method returns false whatever happens.
        manager.setCallback(this);
        manager.connect();
        return false;
    }

    private void createTimeoutRunnable() {
        // Forms a polling loop: each run either disconnects or reschedules itself through
        // startTimeout. For example, with the app backgrounded 6 minutes ago and the connection
        // inactive 1 minute, it disconnects; if the app is in the foreground with 10 minutes of
        // inactivity, it reschedules. If the manager or its connection manager is null, the loop
        // stops without rescheduling.
        inactivityTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (getCommManager() != null && getCommManager().getConnectionManager() != null) {

                    long timeSinceLastConnection = getCommManager().getConnectionManager().getInactiveTime();
                    long timeInBackground = System.currentTimeMillis() - timeWhenAppWentBackground;

                    // Close the connection if either inactive time is exceeded or we are also in
                    // the background for a considerable amount of time.
                    if ((timeSinceLastConnection > MAX_INACTIVE_TIME || timeInBackground > MAX_INACTIVE_TIME) && isAppInBackground) {
                        // Close the connection
                        getCommManager().disconnect();
                        onIdleConnectionClosed();
                    } else {
                        startTimeout();
                    }
                }
            }
        };
    }

    public boolean isSyncActive() {
        return offlineCatchupManager.isSyncActive();
    }

    /**
     * Does nothing by default; subclasses can override it to clear chat tables.
     */
    protected void deleteChatTables() {
    }

    public void updateMyProfileName(ProfileParams profileParams) {

    }


    @Override
    public IBinder onBind(Intent intent) {
        // The same binder is returned to every client; clients reach the service through
        // CommServiceBinder.getCommService.
        return binder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all of them
        // had unbound.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The query handler must exist before startCommManager passes it to createDBAdapter.
        queryHandler = createQueryHandler();
        httpTransferManager = createTransferManager();
        // Created in onCreate, so it posts to the main thread's looper, where the timeout runnable
        // then runs.
        handler = new Handler();
        createTimeoutRunnable();

        startCommManager();

        // Each event taken off the queue is written through the DB adapter. When a write inserts
        // into the Conversations table, startSync(false) runs, which does nothing if a sync is
        // already active.
        realtimeIncomingQueue = new PausableQueue<>(new PausableQueue.Consumer<CommEvent>() {
            @Override
            public void consume(CommEvent item) {
                dbAdapter.handle(item, new DBAdapter.DBOperationCompleteListener() {
                    @Override
                    public void onComplete(DBAdapter.DBOperationResult result) {
                        if (result != null
                                && result.table == CommColumns.Conversations.class
                                && result.operationType == DBAdapter.DBOperationResult.DBWriteOperation.INSERT) {

                            // a new conversation was inserted, so sync again
                            startSync(false);
                        }
                    }
                });
            }
        });
        realtimeIncomingQueue.addSkippableEvent(LocalCommEvent.class);

        // Built after startCommManager, so manager and dbAdapter are already set.
        offlineCatchupManager = new OfflineCatchupSyncer(getBaseContext(), manager, dbAdapter, queryHandler);
        offlineCatchupManager.setOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                // Resumes the queue that onEvent paused on connect, so realtime events held during
                // the sync are applied after the catch-up data.
                realtimeIncomingQueue.setPaused(false);
                onSyncComplete();
            }
        });

        offlineCatchupManager.setOnErrorListener(new Runnable() {
            @Override
            public void run() {
                // Drops the held realtime events; the queue stays paused until a later sync
                // completes.
                realtimeIncomingQueue.clear();
                onSyncError();
            }
        });

        // Every activity pause marks the app as backgrounded and every resume marks it as
        // foreground and connects. A switch between activities is a pause followed by a resume, so
        // the flag ends up false.
        applicationCallback = new SimpleActivityLifecycleCallback() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                setIsAppInBackground(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                setIsAppInBackground(false);
            }
        };

        // Takes the manager created by startCommManager, so this must come after that call.
        networkReceiver = new ConnectionReconnectReceiver(getCommManager());
        registerApplicationLifecycleCallbacks();
        registerConnectivityObserver();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver and lifecycle callbacks are unregistered before the adapter and manager are
        // torn down, so no broadcast or activity event reaches them afterward.
        unregisterConnectivityObserver();
        unregisterApplicationLifecycleCallbacks();

        dbAdapter.destroy();
        manager.disconnect();
        manager.destroy();
    }

    private void registerConnectivityObserver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterConnectivityObserver() {
        unregisterReceiver(networkReceiver);
    }

    private void registerApplicationLifecycleCallbacks() {
        getApplication().registerActivityLifecycleCallbacks(applicationCallback);
    }

    private void unregisterApplicationLifecycleCallbacks() {
        getApplication().unregisterActivityLifecycleCallbacks(applicationCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getBooleanExtra(BUNDLE_KEY_FORCE_CONNECT, false)) {
                connect();
            }
            // Applied only when the key is present, because a missing key would read as false and
            // mark the app as foreground.
            if (intent.getExtras() != null && intent.getExtras().containsKey(BUNDLE_KEY_IS_APP_IN_BACKGROUND)) {
                setIsAppInBackground(intent.getBooleanExtra(BUNDLE_KEY_IS_APP_IN_BACKGROUND, false));
            }
            if (intent.getBooleanExtra(BUNDLE_KEY_START_SYNC, false)) {
                startSync(intent.getBooleanExtra(BUNDLE_KEY_FORCE_START_SYNC, false));
            }
            if (intent.getBooleanExtra(BUNDLE_KEY_DISCONNECT_ON_LOGOUT, false)) {
                // Disconnects before clearing the previous user's data.
                disconnect();
                clearPreviousUser();
            }
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it unless start
        // requests are pending.
        return START_NOT_STICKY;
    }

    public static ServerTimePredictor getServerTimeManager() {
        return serverTimeManager;
    }

    /**
     * The timestamp is reset on every call, so background time is measured from the latest change.
     * Coming to the foreground also connects.
     */
    public void setIsAppInBackground(boolean isAppInBackground) {
        this.isAppInBackground = isAppInBackground;
        timeWhenAppWentBackground = System.currentTimeMillis();
        if (!isAppInBackground) {
            connect();
        }
    }

    /**
     * Creates the CommManager and DB adapter once and registers for events. Always returns true.
     */
    public boolean startCommManager() {
        // If already started, return success
        if (manager != null) {
            return true;
        }


        // create the communication manager
        manager = createCommManager();
        // The adapter receives the manager just created and the query handler from onCreate.
        dbAdapter = createDBAdapter(manager, queryHandler);
        // Greenrobot then delivers the manager's events to onEvent below.
        manager.getEventBus().register(this); //Register with Greenrobot
        return true;
    }

    @Subscribe
    public void onEvent(CommEvent event) {
        if (event instanceof ConnectionEvent) {
            if (((ConnectionEvent) event).getStatus() == ConnectionEvent.Status.CONNECTED) {
                realtimeIncomingQueue.setPaused(true);
                startSync(false);
            }
        } else if (event instanceof ServerTimeReceivedEvent) {
            serverTimeManager.setServerTime(((ServerTimeReceivedEvent) event).getServerTime());
        }
        realtimeIncomingQueue.offer(event);
    }

    protected void onSyncComplete() {
        syncRetryCount = 0;
        // The preference update and the listener call run through the query handler rather than
        // the calling thread.
        queryHandler.post(new Runnable() {
            @Override
            public void run() {
                Preferences.setConversationFetchState(getBaseContext(), Preferences.ConversationFetchState.COMPLETED);
                if(syncDataInterface!=null)
                syncDataInterface.onSyncDataCompleted();
            }
        });
    }

    protected void onSyncError() {
        // Worked trace: failures seen with the count at 0, 1 and 2 restart the sync. At 3 the
        // service reconnects, sets ERROR and resets the count to 0, then the increment below
        // leaves it at 1. So the next cycle restarts the sync twice before reconnecting.
        if (syncRetryCount < MAX_SYNC_RETRIES_BEFORE_RECONNECT) {
            startSync(false);
        } else {
            getCommManager().reconnect();
            syncRetryCount = 0;
            queryHandler.post(new Runnable() {
                @Override
                public void run() {
                    Preferences.setConversationFetchState(getBaseContext(), Preferences.ConversationFetchState.ERROR);
                }
            });
        }
        syncRetryCount++;
    }

    /**
     * Called after the connection was closed for inactivity. Subclasses may react to it,
     * for example by stopping the service.
     */
    protected void onIdleConnectionClosed() {
    }

    /**
     * Saves the given timestamp in Preferences as the last conversation update time.
     */
    public void updateConversationLastUpdateTimestamp(long timestamp) {
        Preferences.setLastConversationUpdateTime(getBaseContext(), timestamp);
    }

    void startTimeout() {
        // Removing any pending run first keeps only one poll scheduled; each call pushes the next
        // check 30 seconds out.
        handler.removeCallbacks(inactivityTimeoutRunnable);
        handler.postDelayed(inactivityTimeoutRunnable, INACTIVITY_POLL_FREQUENCY);
    }


    // Communication service callback
    @Override
    public boolean onBeforeConnect(CommManager manager, int connectionId) {
        // before connection starts, start the timeout to close an idle connection
        startTimeout();
        return false;
    }

}
