// Stand-in for the UPI payment SDK's change-MPIN credential block model.
package com.valdano.android.sdk.model;

public class ChangeMpinCredBlock extends CredBlock {
    private String oldMpin;
    private String newMpin;

    public void setOldMPin(String oldMpin) {
        this.oldMpin = oldMpin;
    }

    public void setNewMpin(String newMpin) {
        this.newMpin = newMpin;
    }
}
