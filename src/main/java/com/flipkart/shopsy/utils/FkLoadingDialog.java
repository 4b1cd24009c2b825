/*
 * Wraps an indeterminate ProgressDialog built on the given context. showDlg dismisses and drops
 * any dialog it holds before building a new one, so at most one is held at a time.
 * setCancelableValue and dismissDlg act on that held dialog, and do nothing once it is gone.
 */
package com.flipkart.shopsy.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A spinner dialog with a message, shown while a request runs. One dialog at a time: showing
 * again replaces the one on screen.
 */
public class FkLoadingDialog {
    private final Context context;
    private ProgressDialog dialog;

    public FkLoadingDialog(Context context) {
        this.context = context;
    }

    public void showDlg(String title, String message, DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
        // Closing the previous dialog first stops an older one from staying on screen with no
        // reference left to dismiss it.
        dismissDlg();
        dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public void setCancelableValue(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDlg() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later setCancelableValue cannot reach
        // a dialog that is already closed.
        dialog = null;
    }
}
