package com.flipkart.shopsy.wike.events;

import android.os.Bundle;

/**
 * Posted to keep a data context (the action's "context_object") for the fragment with the given tag.
 */
public class PersistDataContextEvent {
    public final Bundle bundle;
    private String fragmentTag;

    public PersistDataContextEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }
}
