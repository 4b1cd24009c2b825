package com.flipkart.shopsy.wike.events;

import android.os.Bundle;

/**
 * Posted to keep a data context (the action's "context_object") for the page.
 */
public class PersistDataContextEvent {
    public final Bundle bundle;

    public PersistDataContextEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
