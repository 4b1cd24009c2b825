/*
 * Contract for fetching, caching, pausing, prerunning and clearing VMs per page; fetch and prerun
 * calls take a caller-supplied coroutine Mutex.
 */
package com.flipkart.crossplatform;

import android.app.Activity;

import kotlinx.coroutines.sync.Mutex;

public interface VMManager {
    CrossPlatformVM fetchVMInstance(CrossPlatformViewParams params, Mutex coroutineMutex);

    CrossPlatformVM fetchCachedVMInstance(CrossPlatformViewParams params);

    void clearVMsOnActivityDestroy();

    void forceClearAllVMs();

    void pauseAllVMs(Activity activity);

    void prerunVM(CrossPlatformViewParams params, Mutex coroutineMutex);
}
