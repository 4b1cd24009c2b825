/*
 * Reports a rejected registration to the caller's ApiCallback as a fixed authentication ErrorInfo.
 * AuthenticationErrorCallback runs it on the callback executor.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import error.ErrorInfoUtils;

class AuthenticationErrorRunnable implements Runnable {
    final AuthenticationErrorCallback callback;
    AuthenticationErrorRunnable(AuthenticationErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EnqueueRunnable enqueue = callback.responseCallback.enqueueRunnable;
        enqueue.callback.onFailure(enqueue.executingCall, new ErrorInfo<>(401, 3000, "Authentication Error", ErrorInfoUtils.TYPE_AUTHENTICATION));
    }
}
