/*
 * Reports a rejected Kevlar refresh to the caller's ApiCallback as a fixed Kevlar-refresh
 * ErrorInfo. KevlarRefreshCallback runs it on the callback executor.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import error.ErrorInfoUtils;

class KevlarRefreshErrorRunnable implements Runnable {
    final KevlarRefreshCallback callback;
    KevlarRefreshErrorRunnable(KevlarRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EnqueueRunnable enqueue = callback.responseCallback.enqueueRunnable;
        enqueue.callback.onFailure(enqueue.executingCall, new ErrorInfo<>(206,4000,"k action header not received on kevlar refresh request", ErrorInfoUtils.TYPE_KEVLAR_REFRESH));
    }
}
