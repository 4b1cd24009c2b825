/*
 * Shows a non-cancelable alert built from PermissionDialogContent, with an enable button that
 * hands the content's intent to a DialogListener and a cancel button that notifies it. One
 * instance keeps at most one dialog: each showDialog call dismisses the previous one before
 * building the next.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.flipkart.shopsy.notification.PermissionDialogContent;

public class  EnableDialogHelper {

    public interface DialogListener {
        void onEnabledClick(Activity activity, Intent intent);
        void onCancelledClick();
    }

    /**
     * The dialog last shown; dismissDialog and both button handlers act on it.
     */
    private AlertDialog dialog;
    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(PermissionDialogContent dialogContent, final Activity activity, final DialogListener listener) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.enable_dialog_theme);
        builder.setTitle(dialogContent.title);

        if (!StringUtils.isNullOrEmpty(dialogContent.message)) {
            // The message is read as HTML markup, so tags in it are rendered rather than shown as
            // text.
            builder.setMessage(Html.fromHtml(dialogContent.message));
        }

        builder.setIcon(R.drawable.enable_dialog_icon);
        // Back presses and outside taps cannot close it, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.enable_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
                if (listener != null) {
                    listener.onEnabledClick(activity, dialogContent.intent);
                }

            }
        });

        builder.setNegativeButton(R.string.enable_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener runs before the dismiss here, the reverse of the positive button's
                // order.
                if (listener != null) {
                    listener.onCancelledClick();
                }
                dismissDialog();
            }
        });

        dialog=builder.show();

    }

}
