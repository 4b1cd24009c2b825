/*
 * Static helpers for Android runtime permissions. One builds a dialog whose positive button sends
 * the user to this app's system details settings page, and whose negative button only dismisses
 * it. Another checks whether READ_CONTACTS is granted, and a third checks whether every result
 * from a permission request was granted. The class keeps no state beyond its log tag.
 */
package com.flipkart.chat.ui.builder.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.ui.fragment.BaseFragment;

public abstract class PermissionUtils {
    private static String TAG = "PermissionUtils";


    /**
     * Returns the builder unshown and with no title or message, so the caller sets the text and
     * calls show(). The positive button dismisses the dialog before opening settings.
     */
    public static AlertDialog.Builder getCustomAlertDialog(final BaseFragment fragment) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setPositiveButton(R.string.go_to_settings,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Passes the application context; openSettingsPage adds
                        // FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is
                        // not an Activity.
                        openSettingsPage(fragment.getActivity().getApplicationContext());
                    }
                });
        alertDialogBuilder.setNegativeButton(R.string.cancel_button_title,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // just dismiss the alert
                        dialog.dismiss();
                    }
                });
        return alertDialogBuilder;
    }

    /**
     * Below API 23 (M), permissions are granted at install time, so this returns true. Otherwise
     * the result comes from checkSelfPermission, and a RuntimeException thrown by the check is
     * logged and reported as not granted.
     */
    public static boolean hasContactsPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS")
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            Log.e(TAG, "Failure in checking self permission " + ex.getMessage());
        }
        return false;
    }

    public static void openSettingsPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details screen rather than the general
        // settings list.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Takes the grantResults array from a permission request callback. For example, {GRANTED,
     * DENIED} returns false at the second entry, {GRANTED, GRANTED} returns true, and an empty
     * array returns false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // No results counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
