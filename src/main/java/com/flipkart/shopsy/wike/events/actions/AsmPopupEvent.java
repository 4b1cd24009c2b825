package com.flipkart.shopsy.wike.events.actions;

import android.os.Bundle;

/**
 * Posted to show a reservation pop-up of the given dialog type (1 info, 2 warning, else the default) with its arguments.
 */
public class AsmPopupEvent {
    public final Bundle bundle;
    public final int dialogType;

    public AsmPopupEvent(Bundle bundle, int dialogType) {
        this.bundle = bundle;
        this.dialogType = dialogType;
    }
}
