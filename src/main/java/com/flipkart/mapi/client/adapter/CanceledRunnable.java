/*
 * EnqueueRunnable posts this when the call was canceled before it reached the dispatcher. It
 * reports failure with an ErrorInfo that wraps an IOException, and the request is never sent.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;

import java.io.IOException;

class CanceledRunnable implements Runnable {
    final EnqueueRunnable enqueueRunnable;
    CanceledRunnable(EnqueueRunnable enqueueRunnable) {
        this.enqueueRunnable = enqueueRunnable;
    }

    @Override
    public void run() {
        enqueueRunnable.callback.onFailure(enqueueRunnable.executingCall,
                new ErrorInfo<>(new IOException("Canceled")));
    }
}
