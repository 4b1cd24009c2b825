package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.content.Context;
import android.view.ViewParent;

import com.facebook.react.views.view.ReactViewGroup;

public class ExtendedReactViewGroup extends ReactViewGroup {
    public ExtendedReactViewGroup(Context context) {
        super(context);
    }

    /**
     * Passes the layout request on to the parent only when the parent has
     * not already requested a layout itself.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        ViewParent parent = getParent();
        // Skipping a parent whose layout is already pending avoids repeating the request up the
        // tree on every call.
        if (parent != null && !parent.isLayoutRequested()) {
            parent.requestLayout();
        }
    }
}
