/*
 * Base for the answers that ResponseCallback hands to the event callback. A true answer on a call
 * that was not canceled re-sends a clone with the same ApiCallback; every other case goes to the
 * subclass's onRejected.
 */
package com.flipkart.mapi.client.adapter;

import android.webkit.ValueCallback;

import api.ApiCallback;
import com.flipkart.mapi.client.adapter.FkCallAdapterFactory.ExecutingCall;

public abstract class ReceiveValueCallback<T, E> implements ValueCallback<Boolean> {

    private ExecutingCall<T, E> call = null;
    /**
     * Captured when ResponseCallback builds this object, so a cancel made afterwards is not seen
     * here.
     */
    private boolean canceled = false;
    private ApiCallback<T, E> callback = null;

    public ReceiveValueCallback(ExecutingCall<T, E> call, ApiCallback<T, E> callback, boolean canceled) {
        this.call = call;
        this.callback = callback;
        this.canceled = canceled;
    }

    protected void onSuccess(){
        // The clone is enqueued with the default priority, -1, not with the priority the first
        // attempt used.
        this.call.clone().enqueue(callback);
    }

    abstract void onRejected();

    @Override
    public void onReceiveValue(Boolean value) {
        if(value && !this.canceled){
            onSuccess();
        } else {
            onRejected();
        }
    }
}
