/*
 * Registers itself for the SMS Retriever broadcast and then starts the retriever. The first
 * broadcast, or a failure to start, ends the wait through finish, which unregisters the receiver
 * and then calls the callback. Registering with SEND_PERMISSION means only a sender holding that
 * permission can deliver the broadcast.
 */
package com.flipkart.ultra.container.v2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Waits, through the SMS Retriever API, for the next SMS addressed to this app and hands its
 * text to the callback once; a timeout or a failure to start reports onFailure.
 */
public class AutoSmsReadReceiver extends BroadcastReceiver {

    public interface Callback {
        void onSuccess(String smsMessage);

        void onFailure();
    }

    private final Context context;
    private final Callback callback;

    public AutoSmsReadReceiver(Context context, Callback callback) {
        // The receiver is registered and unregistered on this one application context, and that
        // context outlives the caller's screen.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void startRetrieving() {
        context.registerReceiver(this, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null);
        SmsRetriever.getClient(context).startSmsRetriever().addOnFailureListener(e -> finish(null));
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        // Missing extras or a status other than SUCCESS, such as a timeout, reach finish as null
        // and become onFailure.
        finish(status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS
                ? extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) : null);
    }

    private void finish(String message) {
        // Unregistering throws IllegalArgumentException when the receiver is already gone. So only
        // the first call to finish reaches the callback, and a late start failure after a
        // delivered SMS is ignored.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException alreadyUnregistered) {
            return;
        }
        if (message != null) {
            callback.onSuccess(message);
        } else {
            callback.onFailure();
        }
    }
}
