/*
 * Shows a non-cancelable notification prompt for a NotificationData and reports the user's choice
 * to a DialogActionListener. The enable button hands the activity and the data's intent to the
 * listener, and the later button calls its cancel callback. The last built dialog is kept in a
 * field, so showDialog and both buttons can close it through dismissDialog.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.notification.NotificationData;

public class DialogHelper {

    public interface DialogActionListener {
        void onEnabledClick(Activity activity, Intent intent);

        void onCancelledClick();
    }

    private AlertDialog dialog;

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(final NotificationData data, final Activity activity, final DialogActionListener listener) {

        // Closes any dialog left from an earlier call before the field is overwritten, so the old
        // one is not left on screen without a reference.
        dismissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog);
        builder.q(data.title);
        // The message is optional. When present it is parsed as HTML, so markup in it is rendered
        // rather than shown as raw text.
        if(!StringUtils.isNullOrEmpty(data.message)) {
            builder.h(Html.fromHtml(data.message));
        }
        builder.f(R.drawable.ic_notifications_off);
        builder.d(false);
        builder.n(R.string.enable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here the dialog is closed before the listener runs. The later button does the
                // reverse.
                dismissDialog();
                if (listener != null) {
                    listener.onEnabledClick(activity, data.intent);
                }
            }
        });
        builder.j(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancelledClick();
                }
                dismissDialog();
            }
        });
        // Stored so that dismissDialog can close this dialog from a button or from the next
        // showDialog call.
        dialog = builder.s();
    }
}
