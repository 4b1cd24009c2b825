/*
 * An Android sync service that gives the system the binder of one sync adapter, held in a static
 * field shared by every instance in the process. Subclasses supply the adapter. onCreate fills the
 * holder only once, under a lock, and onBind relies on onCreate having run first, as the Service
 * lifecycle ensures.
 */
package com.flipkart.accountManager.sync;

import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.os.IBinder;

public abstract class SyncService extends Service {

    private static AbstractThreadedSyncAdapter flipkartSyncAdapter = null;
    private static final Object flipkartSyncAdapterLock = new Object();

    protected abstract AbstractThreadedSyncAdapter getSyncAdapter();

    public SyncService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return flipkartSyncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock keeps two instances created at the same time from each building an adapter.
        synchronized (flipkartSyncAdapterLock) {
            if (flipkartSyncAdapter == null) {
                flipkartSyncAdapter = getSyncAdapter();
            }
        }
    }
}
