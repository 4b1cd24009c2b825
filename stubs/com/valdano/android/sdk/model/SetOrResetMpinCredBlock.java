// Stand-in for the UPI payment SDK's set/reset-MPIN credential block model.
package com.valdano.android.sdk.model;

public class SetOrResetMpinCredBlock extends MpinCredBlock {
    private String otp;

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
