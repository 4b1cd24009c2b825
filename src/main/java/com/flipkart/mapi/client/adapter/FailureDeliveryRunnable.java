/*
 * Delivers a transport failure once ResponseCallback has chosen not to retry. The event callback's
 * onRequestFailed sees the request and throwable first; then the ApiCallback gets onFailure with
 * an ErrorInfo wrapping the same throwable.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import retrofit2.Call;

class FailureDeliveryRunnable implements Runnable {
    final ResponseCallback responseCallback;
    final Throwable throwable;
    final Call call;
    FailureDeliveryRunnable(ResponseCallback responseCallback, Throwable throwable, Call call) {
        this.responseCallback = responseCallback;
        this.throwable = throwable;
        this.call = call;
    }

    @Override
    public void run() {
        final ErrorInfo error = new ErrorInfo<>(throwable);
        this.responseCallback.enqueueRunnable.executingCall.getEventCallback().onRequestFailed(call.request(), throwable);
        this.responseCallback.enqueueRunnable.callback.onFailure(this.responseCallback.enqueueRunnable.executingCall, error);
    }
}
