/*
 * Binds an activity to the chat CommService and hands the bound service to whoever is waiting for
 * it. startCommService both starts and binds the service. When the ServiceConnection fires, it
 * stores the service and its query handler, sets bound, and runs onCommServiceConnected, which
 * delivers every queued listener. Listeners registered after binding are called at once instead of
 * being queued. The service is unbound in onDestroy, and only when bound.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.ui.builder.service.BaseCommService;
import com.flipkart.chat.ui.builder.service.CommServiceBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to encapsulate common functionality of the framework's interaction with CommService.
 *
 * @see BaseCommService
 */
public abstract class BaseCommActivity extends AppCompatActivity implements CommServiceHost, QueryHandlerHost {

    private static final String DALVIK = "Dalvik";
    /**
     * Compared with the java.vm.name system property to pick the connection branch below.
     */
    private static final String JVM = "Java HotSpot(TM) 64-Bit Server VM";

    BaseCommService commService;
    boolean bound;
    NotifyingAsyncQueryHandler queryHandler;

    /**
     * Listeners waiting for the first connection. The list is emptied after they are notified, so
     * each one runs once.
     */
    private List<CommServiceConnectedListener> serviceConnectionListeners = new ArrayList<>();

    @Override
    public BaseCommService getHostCommService() {
        return commService;
    }

    @Override
    public void setCommServiceConnectedListener(CommServiceConnectedListener listener) {
        if (bound) {
            listener.onCommServiceConnected(commService);
        } else {
            serviceConnectionListeners.add(listener);
        }
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Play Core's SplitCompat gives this activity access to code and resources from installed
        // split modules.
        com.google.android.play.core.splitcompat.SplitCompat.install(BaseCommActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void startCommService() {
        final Class<? extends BaseCommService> clazz = getCommServiceClass();
        final Intent commServiceIntent = new Intent(this, clazz);
        commServiceIntent.putExtra("auto_connect", true);
        commServiceIntent.putExtra("app_background", false);

        // Because the service is started before binding, it keeps running after this activity
        // unbinds, until it is stopped.
        startService(commServiceIntent);
        bindService(commServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
            // On any VM other than the HotSpot name above, the binder is cast and connected
            // directly, and failures propagate.
            if (!System.getProperty("java.vm.name").equals(JVM)) {
                CommServiceBinder binder = (CommServiceBinder) iBinder;
                commService = binder.getCommService();
                queryHandler = commService.getQueryHandler();
                bound = true;
                onCommServiceConnected(commService);
            } else {
                // Under HotSpot the same steps run inside a try. Here the VM name is the HotSpot
                // string, so the Dalvik test cannot match: a NullPointerException is swallowed and
                // the activity stays unbound.
                try {
                    CommServiceBinder binder = (CommServiceBinder) iBinder;
                    commService = binder.getCommService();
                    queryHandler = commService.getQueryHandler();
                    bound = true;
                    onCommServiceConnected(commService);
                } catch (NullPointerException ignore) {
                    if (System.getProperty("java.vm.name").equals(DALVIK)) {
                        throw ignore;
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            // Only the flag is cleared; commService and queryHandler keep their last values.
            bound = false;
        }
    };

    /**
     * Subclasses that override this must call super, or queued listeners are never notified.
     */
    protected void onCommServiceConnected(final BaseCommService commService) {
        for (CommServiceConnectedListener listener : serviceConnectionListeners) {
            listener.onCommServiceConnected(commService);
        }
        serviceConnectionListeners.clear();
    }

    /**
     * Override this to bind a subclass of BaseCommService; startCommService builds its intent from
     * the returned class.
     */
    protected Class<? extends BaseCommService> getCommServiceClass() {
        return BaseCommService.class;
    }

    /**
     * Null until the service has connected.
     */
    @Override
    public NotifyingAsyncQueryHandler getQueryHandler() {
        return queryHandler;
    }

    public boolean isServiceBound() {
        return bound;
    }

    public BaseCommService getCommService() {
        return commService;
    }
}
