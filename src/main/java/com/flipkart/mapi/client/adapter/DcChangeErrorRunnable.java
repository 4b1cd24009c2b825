/*
 * Reports a rejected data-center change to the caller's ApiCallback as a fixed DC-change
 * ErrorInfo. DcChangeCallback runs it on the callback executor.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import error.ErrorInfoUtils;

class DcChangeErrorRunnable implements Runnable {
    final DcChangeCallback callback;
    DcChangeErrorRunnable(DcChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EnqueueRunnable enqueue = callback.responseCallback.enqueueRunnable;
        enqueue.callback.onFailure(enqueue.executingCall, new ErrorInfo<>(406, 2000, "DC change data not received in the map", ErrorInfoUtils.TYPE_DC_CHANGE));
    }
}
