// Stand-in for the UPI payment SDK's credential block model (a JSON body part).
package com.valdano.android.sdk.model;

public class CredBlock {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
