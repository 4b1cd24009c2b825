package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * Plain ReactViewGroup given its own type so ViewWrapperManager can register it.
 */
public class ViewWrapper extends ReactViewGroup {
    /**
     * Creates a new wrapper view.
     *
     * @param context the context
     */
    public ViewWrapper(Context context) {
        super(context);
    }
}
