// Stand-in for the UPI payment SDK's app registration response body model.
package com.valdano.android.sdk.model;

public class RegisterAppData {
    private boolean registered;

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
