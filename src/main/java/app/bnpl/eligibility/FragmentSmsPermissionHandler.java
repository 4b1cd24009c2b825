/*
 * Implements SmsPermissionHelper for a Fragment. Once the READ_SMS runtime permission is granted,
 * it shows a custom dialog, and the dialog's confirm button opens the MIUI security center's
 * permission editor, trying two editor activities in turn. Each dialog choice writes the
 * smsGranted flag, which isCustomOSSMSPermissionGranted returns and fetchDeniedPermissionsForMsg
 * reads. The flag starts false and records the user's last choice in the dialog, not a query of
 * the system.
 */
package app.bnpl.eligibility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;

import java.util.Collection;

import app.log.Logger2;

/**
 * {@link SmsPermissionHelper} backed by a Fragment. Shows a custom dialog that leads the user
 * to the MIUI permission editor to grant the SMS service permission.
 */
public class FragmentSmsPermissionHandler implements SmsPermissionHelper {
    /**
     * Supplies the Context and launches activities. A null fragment, or one with no context, turns
     * both openPermissionEditor and showCustomSMSPopup into no-ops.
     */
    private Fragment fragment;
    /**
     * Package-private, so code in this package can read or reset it. It is set only by the
     * dialog's buttons and its cancel listener.
     */
    boolean smsGranted;

    public FragmentSmsPermissionHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns true when one of the two editor activities was started. It returns false when there
     * is no context or when both launches throw, for example ActivityNotFoundException on a device
     * without that package.
     */
    boolean openPermissionEditor() {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        // Xiaomi
        try{
            final Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            i.putExtra("extra_pkgname", fragment.getContext().getPackageName());
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting for a result delivers the outcome to this fragment's onActivityResult with
            // request code 189.
            fragment.startActivityForResult(i, 189);
            return true;
        }catch (Exception e){
            Logger2.printStackTrace(e);
        }

        // Fall back to the other MIUI permission editor activity
        try {
            final Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            i.putExtra("extra_pkgname", fragment.getContext().getPackageName());
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This fallback uses plain startActivity, so no result comes back to the fragment from
            // this path.
            fragment.startActivity(i);
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return false;
        }
    }

    @Override
    public boolean checkAndShowSMSPopup(String[]permissions,int[]grantResults){
        boolean smsPermissionGranted = false;
        // Walks the two arrays in parallel, so grantResults must be at least as long as
        // permissions. The name match ignores case and stops at the first granted READ_SMS entry.
        for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.READ_SMS".equalsIgnoreCase(permissions[i])) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    smsPermissionGranted = true;
                    break;
                }
            }
        }
        if (smsPermissionGranted) {
            // With null listeners, the dialog only updates smsGranted and starts the editor.
            showCustomSMSPopup(null, null);
        }
        return smsPermissionGranted;
    }

    @Override
    public Collection<String> fetchDeniedPermissionsForMsg(Collection<String> requiredPermissions) {
        // Example: required = {CAMERA} with smsGranted false returns {"Service SMS"}. Any set that
        // contains READ_SMS, or a true flag, gives null rather than an empty collection, so
        // callers must check for null.
        if (!requiredPermissions.contains("android.permission.READ_SMS") && !smsGranted) {
            Collection<String> deniedPermissions = new ArraySet<>(1);
            deniedPermissions.add("Service SMS");
            return deniedPermissions;
        }
        return null;
    }

    @Override
    public boolean isCustomOSSMSPermissionGranted() {
        return smsGranted;
    }

    @Override
    public void showCustomSMSPopup(View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Context context = fragment.getContext();
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.sme_permission_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(null)
                .setView(dialogView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back press or an outside touch counts as refusal, the same as the cancel
                        // button.
                        smsGranted = false;
                    }
                }).create();
        // The dialog is shown before the button lookups because its content view is installed by
        // show(). Looked up earlier, findViewById could return null.
        alertDialog.show();

        final Button confirmButton = (Button) alertDialog.findViewById(R.id.btn_confirm);
        final Button cancelButton = (Button) alertDialog.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPermissionEditor();
                // Set to true whatever openPermissionEditor returned.
                smsGranted = true;
                alertDialog.dismiss();
                if (positiveListener != null) {
                    // Called after the dialog is dismissed, with the confirm button as the view.
                    positiveListener.onClick(confirmButton);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsGranted = false;
                alertDialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(cancelButton);
                }
            }
        });
    }
}
