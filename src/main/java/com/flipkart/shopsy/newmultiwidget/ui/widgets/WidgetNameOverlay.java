/*
 * Adds a text overlay with the widget name to a root view, but only in debug builds with the
 * matching preference on.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.graphics.Color;
import android.view.View;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.OverlayTextDrawable;

public class WidgetNameOverlay {
    private boolean overlayEnabled;

    public WidgetNameOverlay() {
        // Read once at construction, so later preference changes do not affect this instance.
        this.overlayEnabled = isOverlayEnabled();
    }

    private boolean isOverlayEnabled() {
        return FlipkartApplication.isDebugBuild && AppPreferences.instance().shouldShowWidgetNameOverlay();
    }

    public void attachOverlayIfNeeded(View rootView, String widgetName) {
        if (overlayEnabled) {
            OverlayTextDrawable overlayTextDrawable = new OverlayTextDrawable(rootView.getContext());
            overlayTextDrawable.setText(widgetName);
            overlayTextDrawable.setTextColor(Color.BLUE);
            overlayTextDrawable.setBackgroundColor(Color.GREEN);
            overlayTextDrawable.setTextSizeInSp(15);
            // Each call adds another drawable to the view's overlay, so repeated calls stack
            // overlays.
            rootView.getOverlay().add(overlayTextDrawable);
        }
    }
}
