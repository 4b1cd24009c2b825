package com.flipkart.shopsy.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Store to have a record of what the permission was requested in the past
 */
public class PermissionRequestStore {

    /**
     * Finds if permission was requested in past.
     *
     * @param context        context which is being called
     * @param permissionName name of the permission
     * @return true if permission was asked once in past
     */
    public static boolean isPermissionRequestedOnce(Context context, @NonNull String permissionName) {
        // Uses a private preference file keyed by permission name. A permission never recorded
        // reads as false.
        return context.getSharedPreferences("PermissionAskStatePreferences", Context.MODE_PRIVATE)
                .getBoolean(permissionName, false);
    }

    /**
     * Records what permission was requested
     *
     * @param context           context which is being called
     * @param permissionName    name of the permission
     * @param isPermissionAsked state whether the permission was asked or not
     */
    public static void permissionRequested(Context context, @NonNull String permissionName, boolean isPermissionAsked) {
        // apply() persists asynchronously. Passing false clears the record for that permission.
        SharedPreferences.Editor editor = context.getSharedPreferences("PermissionAskStatePreferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean(permissionName, isPermissionAsked);
        editor.apply();
    }
}
