package com.flipkart.shopsy.utils;

import android.app.Dialog;

/**
 * Holds the progress dialog shown while a cart call runs, so that the call's result can close it.
 */
public class ProgressDialogUtils {

    private static Dialog dialog;

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
