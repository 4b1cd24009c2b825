/*
 * Answers the onKevlarRefresh prompt from ResponseCallback. ReceiveValueCallback re-sends a clone
 * when the answer is true and the call was not canceled; otherwise this class posts
 * KevlarRefreshErrorRunnable to the callback executor.
 */
package com.flipkart.mapi.client.adapter;

import api.ApiCallback;
import com.flipkart.mapi.client.adapter.FkCallAdapterFactory.ExecutingCall;

class KevlarRefreshCallback extends ReceiveValueCallback{
    final ResponseCallback responseCallback;
    KevlarRefreshCallback(ResponseCallback responseCallback, ExecutingCall executingCall, ApiCallback callback, boolean canceled){
        super(executingCall, callback, canceled);
        this.responseCallback = responseCallback;
    }

    @Override
    void onRejected() {
        final EnqueueRunnable enqueueRunnable = responseCallback.enqueueRunnable;
        enqueueRunnable.executingCall.config.callbackExecutor.execute(new KevlarRefreshErrorRunnable(this));
    }

}
