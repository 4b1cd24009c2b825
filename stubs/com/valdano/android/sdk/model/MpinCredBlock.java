// Stand-in for the UPI payment SDK's MPIN credential block model.
package com.valdano.android.sdk.model;

public class MpinCredBlock extends CredBlock {
    private String pin;

    public void setPin(String pin) {
        this.pin = pin;
    }
}
