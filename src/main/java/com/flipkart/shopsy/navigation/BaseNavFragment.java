package com.flipkart.shopsy.navigation;

import android.os.Bundle;

import com.facebook.react.bridge.WritableMap;

import com.flipkart.crossplatform.CrossPlatformFragment;

import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

/**
 * Base of the cross-platform pages shown as navigable screens: each names its root layout, takes
 * screen results and sends events to its VM, and carries the tag it was opened under in its arguments.
 */
public abstract class BaseNavFragment extends CrossPlatformFragment implements ScreenResultListener {

    protected abstract int getRootLayoutId();

    @Override
    public abstract void onScreenResult(ScreenResult screenResult);

    /**
     * The tag set in the arguments when the fragment was created, or "" when there is none.
     */
    public String getFragmentTag() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("TAG", "") : "";
    }

    /**
     * Whether the page can host the screens it navigates to; pages that cannot answer false.
     */
    public boolean isValidNavHost() {
        return true;
    }

    /**
     * Sends the event to the page's VM; dropped while there is no VM.
     */
    public void emitEvent(String eventName, WritableMap payload) {
        if (crossPlatformVM != null) {
            crossPlatformVM.emitEvent(eventName, payload);
        }
    }
}
