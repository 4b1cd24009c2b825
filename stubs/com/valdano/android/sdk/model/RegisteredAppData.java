// Stand-in for the UPI payment SDK's app registration request model.
package com.valdano.android.sdk.model;

public class RegisteredAppData {
    private String token;
    private String phoneNumber;

    public String getToken() {
        return token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
