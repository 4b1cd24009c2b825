/*
 * Static helpers for runtime permissions: they record which permissions were asked for in
 * PermissionRequestStore, read those flags back per permission or per group, turn grant results
 * into a PermissionEvent or an all-granted verdict, and open this app's system settings page. The
 * requested-state checks read the flags that savePermissionRequestedState writes. All four
 * showGoToAppSettingsDialog overloads funnel into the six-argument String version, which builds
 * the custom permission_dialog. Its settings button dismisses the dialog and calls
 * openSettingsPage.
 */
package com.flipkart.shopsy.permissions;

import com.flipkart.shopsy.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.datagovernance.events.PermissionEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

    /**
     * Returns a builder with only the two buttons set, so the caller adds the title and message
     * and shows it. The positive button uses the application context, which works because
     * openSettingsPage adds FLAG_ACTIVITY_NEW_TASK, and Android needs that flag to start an
     * activity from a non-Activity context.
     */
    public static AlertDialog.Builder getCustomAlertDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(R.string.permission_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openSettingsPage(activity.getApplicationContext());
            }
        });
        builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Sorts the permissions into granted and denied lists by index, so permission must have at
     * least as many entries as grantResults. Any code other than PERMISSION_GRANTED counts as
     * denied. Example: {GRANTED, DENIED} with {A, B} gives granted [A] and denied [B].
     */
    public static PermissionEvent getPermissionEvent(int[] grantResults, String permission[], String screenName){
        ArrayList<String> grantedPermissionTypes = new ArrayList<>();
        ArrayList<String> deniedPermissionTypes = new ArrayList<>();

        for (int i=0; i < grantResults.length; i++){
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                deniedPermissionTypes.add(permission[i]);
            } else{
                grantedPermissionTypes.add(permission[i]);
            }
        }

        PermissionEvent permissionEvent = new PermissionEvent();
        permissionEvent.addDeniedPermission(deniedPermissionTypes);
        permissionEvent.addGrantedPermission(grantedPermissionTypes);
        permissionEvent.setDescription(screenName);

        return permissionEvent;
    }

    /**
     * The group check runs only when the group flag is set and a group type is present. If the
     * flag is set but the group type is null, it falls back to the single permission type. Null
     * attributes, or neither type set, give false.
     */
    public static boolean getPermissionRequestedState(Context context, RationaleAttributes attributes){
        if(attributes!=null){
            if(attributes.isGroupTypePermission() && attributes.getPermissionGroupType()!=null){
                return isPermissionRequestedOnceForGroup(context,attributes.getPermissionGroupType());
            }else if(attributes.getPermissionType()!=null){
                return PermissionRequestStore.isPermissionRequestedOnce(context,attributes.getPermissionType().permission);
            }
        }
        return false;
    }

    /**
     * Fills an array with length copies of grantResult; for example (PERMISSION_GRANTED, 3) gives
     * three PERMISSION_GRANTED entries. Zero gives an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    public static int[] getPermissionResultArray(int grantResult,int length){
        int[] arr = new int[length];
        for(int i=0;i<length;i++){
            arr[i] = grantResult;
        }
        return arr;
    }

    /**
     * Returns true only if every permission in the group's list has been recorded. The first
     * unrecorded one returns false, and an empty list gives true.
     */
    public static boolean isPermissionRequestedOnceForGroup(Context context, PermissionGroupType groupType){
        List<PermissionType> list =  PermissionGroupType.getRequestedPermissionList(groupType);
        for(PermissionType permissionType : list){
            if(!PermissionRequestStore.isPermissionRequestedOnce(context,permissionType.permission))
                return false;
        }
        return true;
    }

    public static void openSettingsPage(Context context) {
        // NEW_TASK allows the start from an application context. SINGLE_TOP and REORDER_TO_FRONT
        // bring an existing settings instance forward instead of stacking another.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Each string is flagged as requested, and an empty array writes nothing.
     */
    public static void savePermissionRequestedState(Context context, String[] permissionType) {
        for(String permission:permissionType){
            PermissionRequestStore.permissionRequested(context,permission,true);
        }
    }

    public static void showGoToAppSettingsDialog(final Activity activity, String[] permissionType, String title, String description){
        showGoToAppSettingsDialog(activity, permissionType, title, description, true);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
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

    public static void showGoToAppSettingsDialog(final Activity activity, String[] permissionType, String title, String description, boolean checkRationale){
        showGoToAppSettingsDialog(activity, permissionType, title, description, checkRationale, null);
    }

    public static void showGoToAppSettingsDialog(final Activity activity, String[] permissionType, String title, String description, DialogInterface.OnDismissListener onDismissListener) {
        showGoToAppSettingsDialog(activity, permissionType, title, description, true, onDismissListener);
    }

    public static void showGoToAppSettingsDialog(final Activity activity, String[] permissionType, String title, String description, boolean checkRationale, DialogInterface.OnDismissListener onDismissListener){
        // When rationale checking is on and PermissionResolver says a rationale is needed, nothing
        // is shown and the dismiss listener never runs.
        if(!checkRationale || !PermissionResolver.isPermissionRationaleRequired(activity, permissionType)) {

            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.permission_dialog);

            TextView titleTextView = (TextView) dialog.findViewById(R.id.permission_title);
            TextView descriptionTextView = (TextView) dialog.findViewById(R.id.permission_description);
            Button goToSettingsButton = (Button) dialog.findViewById(R.id.settings_button);

            descriptionTextView.setText(description);
            titleTextView.setText(title);

            goToSettingsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Dismissing before leaving means the dialog is gone on return, and it also
                    // fires any dismiss listener that was set.
                    dialog.dismiss();
                    openSettingsPage(activity);
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            if(onDismissListener!=null){
                dialog.setOnDismissListener(onDismissListener);
            }
            dialog.show();
        }
    }

    /**
     * Unlike the Context version, this adds no flags and starts the screen for a result, so the
     * fragment's onActivityResult receives reqCode when the user returns.
     */
    public static void openSettingsPage(Fragment fragment, Context context, int reqCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Both ids are resolved through the activity's resources before delegating, so they must be
     * valid string resources.
     */
    public static void showGoToAppSettingsDialog(final Activity activity, String[] permissionType, int title, int description, boolean checkRationale, DialogInterface.OnDismissListener onDismissListener){
        showGoToAppSettingsDialog(activity, permissionType, activity.getResources().getString(title),
                                  activity.getResources().getString(description), checkRationale, onDismissListener);

    }
}
