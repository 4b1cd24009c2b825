// Stand-in for the UPI payment SDK's callback through which fetched credentials reach its transaction service.
package com.valdano.android.sdk.callbacks;

import com.valdano.android.sdk.upi.TransactionService;

public interface DatabaseSyncCallback {
    void onCredentialsFetched(int statusCode, String errorType, String credBody, String credType, String context, String callback,
                              TransactionService.ResultCallback resultCallback);
}
