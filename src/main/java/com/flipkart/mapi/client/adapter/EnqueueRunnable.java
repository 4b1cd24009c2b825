/*
 * Runs on the enqueue executor for each ExecutingCall.enqueue. It hands the request to the shared
 * Dispatcher2 with a resolved priority, or reports cancellation if the call was canceled first.
 * The ResponseCallback it creates keeps a reference back to this runnable, and every later stage
 * uses it to reach the call, the config and the ApiCallback.
 */
package com.flipkart.mapi.client.adapter;

import api.ApiCallback;
import app.network3.RequestAnnotations;
import app.session.Dispatcher2;
import com.flipkart.mapi.client.adapter.FkCallAdapterFactory.ExecutingCall;
import okhttp3.Request;

class EnqueueRunnable implements Runnable {
    final ApiCallback callback;
    final ExecutingCall executingCall;
    final int priority;
    EnqueueRunnable(ExecutingCall executingCall, int priority, ApiCallback callback) {
        this.executingCall = executingCall;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        //  Check if already cancelled.
        if (!executingCall.delegate.isCanceled()) {
            final Request request = executingCall.delegate.request();
            RequestAnnotations.addRequestAnnotations(request, executingCall.annotations);
            int priority = this.priority;
            // ExecutingCall.enqueue(callback) passes -1. For example, a request with no default
            // priority ends at 2, while an explicit priority of 0 is used as given.
            if (priority == -1) {
                //  Get priority from request if default priority requested.
                priority = RequestAnnotations.getDefaultPriority(request);
                if (priority == -1) {
                    //  Fall back when the request carries no priority.
                    priority = 2;
                }
            }
            executingCall.config.dispatcher.enqueue(new Dispatcher2.AsyncCall(priority, executingCall.delegate, new ResponseCallback(this)));
        } else {
            executingCall.config.callbackExecutor.execute(new CanceledRunnable(this));
        }
    }
}
