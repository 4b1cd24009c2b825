// Stand-in for the UPI payment SDK's credential response body model.
package com.valdano.android.sdk.model;

public class CredblockBodyData {
    private CredBlock credBlock;

    public void setCredBlock(CredBlock credBlock) {
        this.credBlock = credBlock;
    }
}
