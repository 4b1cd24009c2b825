package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * While enabled, pads the bottom of a dialog's content by the height the soft keyboard covers, so
 * the focused field of a bottom-sheet form stays above it.
 */
public class KeyboardUtil {
    private final View decorView;
    private final View contentView;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int covered = decorView.getRootView().getHeight() - visible.bottom;
            if (contentView.getPaddingBottom() != Math.max(covered, 0)) {
                contentView.setPadding(0, 0, 0, Math.max(covered, 0));
            }
        }
    };

    public KeyboardUtil(Dialog dialog, View contentView) {
        this.decorView = dialog.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
