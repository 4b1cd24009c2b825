// Stand-in for the UPI payment SDK's receiver of the bank library's credential result: hands it to the result handler.
package com.valdano.android.sdk.upi;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class CredentialResultReceiver extends ResultReceiver {
    private final CredentialResultHandler resultHandler;
    private final String context;
    private final String callback;

    public CredentialResultReceiver(CredentialResultHandler resultHandler, Handler handler, String context, String callback) {
        super(handler);
        this.resultHandler = resultHandler;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        resultHandler.onResult(resultData, context, callback);
    }
}
