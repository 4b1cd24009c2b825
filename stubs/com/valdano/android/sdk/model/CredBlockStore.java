// Stand-in for the UPI payment SDK's store of the last credential result.
package com.valdano.android.sdk.model;

public class CredBlockStore {
    public final String error;
    public final String response;
    public final String context;
    public final String body;
    public final String callback;

    public CredBlockStore(String error, String response, String context, String body, String callback) {
        this.error = error;
        this.response = response;
        this.context = context;
        this.body = body;
        this.callback = callback;
    }
}
