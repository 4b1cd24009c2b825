/*
 * Final step for a response that needed no event-callback handling. On the callback executor it
 * checks cancellation again, because the call may have been canceled after the response arrived.
 * It then reports failure with the checker's ErrorInfo, or success with the raw Response.
 */
package com.flipkart.mapi.client.adapter;

import error.ErrorInfo;
import retrofit2.Response;

class ResponseDeliveryRunnable implements Runnable {
    final ResponseCallback responseCallback;
    final ErrorInfo errorInfo;
    final Response response;

    ResponseDeliveryRunnable(ResponseCallback responseCallback, ErrorInfo errorInfo, Response response) {
        this.responseCallback = responseCallback;
        this.errorInfo = errorInfo;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (responseCallback.enqueueRunnable.executingCall.delegate.isCanceled()) {
            // Cancellation takes precedence over any result, including a successful one.
            responseCallback.enqueueRunnable.callback.onFailure(responseCallback.enqueueRunnable.executingCall, new ErrorInfo<>(3));
        } else {
            if (errorInfo != null) {
                responseCallback.enqueueRunnable.callback.onFailure(responseCallback.enqueueRunnable.executingCall, errorInfo);
            } else {
                responseCallback.enqueueRunnable.callback.onSuccess(responseCallback.enqueueRunnable.executingCall, response);
            }
        }
    }
}
