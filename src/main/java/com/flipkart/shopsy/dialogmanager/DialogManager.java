package com.flipkart.shopsy.dialogmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows one dialog at a time for its host: showing a new one dismisses the previous one.
 */
public class DialogManager {
    private final Context context;
    private AlertDialog dialog;

    public DialogManager(Context context) {
        this.context = context;
    }

    public void showAlertMessage(String title, String message, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .show();
    }

    /**
     * A short notification at the top of the screen; the action url and color are not shown.
     */
    public void showTopNotification(Activity activity, String message, String actionUrl, int color, int duration) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(activity, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
