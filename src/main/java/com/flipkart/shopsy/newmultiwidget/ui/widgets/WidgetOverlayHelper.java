/*
 * In debug builds with the widget-name preference on, labels a widget view with its slot name in
 * blue text on green over its content. In all other cases it does nothing.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.graphics.Color;
import android.view.View;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.OverlayTextDrawable;

public class WidgetOverlayHelper {
    /**
     * The flag is read once per instance, so a preference change after construction is not picked
     * up.
     */
    private boolean overlayEnabled = isOverlayEnabled();

    private boolean isOverlayEnabled() {
        if (FlipkartApplication.isDebugMode) {
            return AppPreferences.instance().shouldShowWidgetNameOverlay();
        } else {
            return false;
        }
    }

    public void attachOverlayIfNeeded(View view, String slotName) {
        if (overlayEnabled) {
            OverlayTextDrawable overlayDrawable = new OverlayTextDrawable(view.getContext());
            overlayDrawable.setText(slotName);
            overlayDrawable.setTextColor(Color.BLUE);
            overlayDrawable.setBackgroundColor(Color.GREEN);
            overlayDrawable.setTextSizeInSp(15);
            // The view overlay draws on top without affecting layout. Each call adds another
            // drawable, so repeated calls on one view stack labels.
            view.getOverlay().add(overlayDrawable);
        }
    }
}
