// Stand-in for the UPI payment SDK's credential result handler: fetched credentials go to the service with code 2, a failure with code 3.
package com.valdano.android.sdk.upi;

import android.os.Bundle;

import com.valdano.android.sdk.callbacks.DatabaseSyncCallback;
import com.valdano.android.sdk.model.CredBlockErrorResponse;
import com.valdano.intent.sdk.core.DataFactory;
import com.yesbank.npcilibrary.NpciCredProvider;

public class CredentialResultHandler {
    private final DatabaseSyncCallback service;
    private final String type;
    private final TransactionService.ResultCallback resultCallback;

    public CredentialResultHandler(DatabaseSyncCallback service, String type, DataFactory dataFactory, TransactionService.ResultCallback resultCallback) {
        this.service = service;
        this.type = type;
        this.resultCallback = resultCallback;
    }

    void onResult(Bundle data, String context, String callback) {
        String credentials = data == null ? null : data.getString(NpciCredProvider.KEY_CRED_BLOCKS);
        if (credentials != null) {
            service.onCredentialsFetched(2, null, credentials, type, context, callback, resultCallback);
        } else {
            String message = data == null ? null : data.getString(NpciCredProvider.KEY_ERROR);
            service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", new CredBlockErrorResponse("GET_CREDENTIAL_ERROR", message).toJson(), type, context,
                    callback, resultCallback);
        }
    }
}
