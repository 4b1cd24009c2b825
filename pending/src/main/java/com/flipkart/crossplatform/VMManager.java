package com.flipkart.crossplatform;

import android.app.Activity;

import kotlinx.coroutines.sync.b_2;

public interface VMManager {
    CrossPlatformVM fetchVMInstance(CrossPlatformViewParams params, b_2 coroutineMutex);

    CrossPlatformVM fetchCachedVMInstance(CrossPlatformViewParams params);

    void clearVMsOnActivityDestroy();

    void forceClearAllVMs();

    void pauseAllVMs(Activity activity);

    void prerunVM(CrossPlatformViewParams params, b_2 coroutineMutex);
}
