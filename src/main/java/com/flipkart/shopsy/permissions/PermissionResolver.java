/*
 * Checks and requests Android runtime permissions, either as single PermissionType values or as
 * the lists a PermissionGroupType expands to through
 * PermissionGroupType.getRequestedPermissionList. Every grant check funnels into
 * isPermissionGranted, which treats an empty permission string as granted and any exception from
 * the platform check as denied. Group requests first filter the list down to non-empty, ungranted
 * entries and turn them into a string array before asking the Activity or Fragment. Each request
 * method returns whether a request was actually sent. The RationaleAttributes overloads choose the
 * group path or the single-permission path based on isGroupTypePermission.
 */
package com.flipkart.shopsy.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.log.Logger2;

public class PermissionResolver {

    /**
     * Stops at the first denied permission, and returns true for an empty list.
     */
    private static boolean areAllPermissionsGranted(ArrayList<PermissionType> permissionList, Context context) {
        for (PermissionType permissionType : permissionList) {
            if (!isPermissionGranted(permissionType.permission, context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the group's order and drops entries with an empty permission string, so those never
     * reach the system request.
     */
    private static ArrayList<PermissionType> getUngrantedPermissions(PermissionGroupType permissionGroupType, Context context) {
        ArrayList<PermissionType> permissionList = PermissionGroupType.getRequestedPermissionList(permissionGroupType);
        ArrayList<PermissionType> ungrantedPermsList = new ArrayList();
        for (PermissionType permissionType : permissionList) {
            if (!TextUtils.isEmpty(permissionType.permission) && !isPermissionGranted(permissionType.permission, context)) {
                ungrantedPermsList.add(permissionType);
            }
        }
        return ungrantedPermsList;
    }

    /**
     * The array length equals the list size, so an empty list gives an empty array, which the
     * request methods use to skip asking.
     */
    private static String[] toPermissionArray(ArrayList<PermissionType> permissionTypeArrayList) {
        String permissions[] = new String[permissionTypeArrayList.size()];
        Iterator<PermissionType> iterator = permissionTypeArrayList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            permissions[i++] = iterator.next().permission;
        }
        return permissions;
    }

    /**
     * A null or empty permission counts as granted, so blank group entries don't make a group
     * check fail. An exception from checkSelfPermission is logged and reported as denied rather
     * than thrown to the caller.
     */
    private static boolean isPermissionGranted(String permission, Context context) {
        try {
            if (!StringUtils.isNullOrEmpty(permission) && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception ex) {
            Logger2.error("PermissionResolver", "Failure in checking permission! " + ex.getMessage());
            return false;
        }
        return true;
    }

    public static boolean hasPermission(Context context, PermissionType permissionType) {
        // For this type, the answer is true only if every member of the READ_STORAGE_IMAGE_VIDEO
        // group is granted, not the single permission itself.
        if (permissionType == PermissionType.READ_EXTERNAL_STORAGE) { //handling scoped storage case
            return hasPermissionGroup(context, PermissionGroupType.READ_STORAGE_IMAGE_VIDEO);
        } else if (permissionType == PermissionType.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //return true in case android 11 and above due to scoped storage.
            return true;
        }
        //returning regular path in case permission is not related to storage
        return isPermissionGranted(permissionType.permission, context);
    }

    public static boolean hasPermissionGroup(Context context, PermissionGroupType permissionGroupType) {
        return areAllPermissionsGranted(PermissionGroupType.getRequestedPermissionList(permissionGroupType), context);
    }

    /**
     * Returns true as soon as any permission in the group's list needs a rationale, and false for
     * an empty list.
     */
    public static boolean isPermissionRationaleRequired(Activity activity, PermissionGroupType permissionGroupType) {
        ArrayList<PermissionType> permissionList = PermissionGroupType.getRequestedPermissionList(permissionGroupType);
        for (PermissionType permissionType : permissionList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionType.permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without asking when every permission in the group is already granted.
     * Otherwise the outcome arrives through the activity's permission-result callback tagged with
     * requestCode.
     */
    public static boolean requestPermission(PermissionGroupType permissionGroupType, Activity activity, int requestCode) {
        String[] reqPermList = toPermissionArray(getUngrantedPermissions(permissionGroupType, activity));
        if (reqPermList.length > 0) { //Do not request for empty permission
            ActivityCompat.requestPermissions(activity, reqPermList, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Returns false for an empty array.
     */
    public static boolean isPermissionRationaleRequired(Activity activity, String[] permLst) {
        for (String permission : permLst) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for null attributes, or when neither a usable group type nor a permission type
     * is set. The group flag only wins if the group type is non-null; otherwise the single type is
     * checked through the storage-aware hasPermission.
     */
    public static boolean hasPermission(Context context, RationaleAttributes rationaleAttributes) {
        if (rationaleAttributes != null) {
            if (rationaleAttributes.isGroupTypePermission() && rationaleAttributes.getPermissionGroupType() != null) {
                return hasPermissionGroup(context, rationaleAttributes.getPermissionGroupType());
            } else if (rationaleAttributes.getPermissionType() != null) {
                return hasPermission(context, rationaleAttributes.getPermissionType());
            }
        }
        return false;
    }

    /**
     * A fragment with no context gives a null getContext(), so the method returns false without
     * asking. It also skips the request while the fragment is being removed.
     */
    public static boolean requestPermission(PermissionGroupType permissionGroupType, Fragment fromFragment, int requestCode) {
        if (fromFragment.getContext() != null) {
            String[] reqPermList = toPermissionArray(getUngrantedPermissions(permissionGroupType, fromFragment.getContext()));
            if (reqPermList.length > 0 && !fromFragment.isRemoving()) { //Do not request for empty permission
                fromFragment.requestPermissions(reqPermList, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the group overload, this asks even if the permission is already granted. It only
     * returns false for a null type or an empty permission string.
     */
    public static boolean requestPermission(PermissionType permissionType, Activity activity, int requestCode) {
        if (permissionType != null) {
            if (!TextUtils.isEmpty(permissionType.permission)) {
                String[] reqPermList = new String[]{permissionType.permission};
                ActivityCompat.requestPermissions(activity, reqPermList, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Also returns false for a null fragment or one that is being removed.
     */
    public static boolean requestPermission(PermissionType permissionType, Fragment fromFragment, int requestCode) {
        if (permissionType != null) {
            if (!TextUtils.isEmpty(permissionType.permission)) {
                String[] reqPermList = new String[]{permissionType.permission};
                if (fromFragment != null && !fromFragment.isRemoving()) {
                    fromFragment.requestPermissions(reqPermList, requestCode);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatches like hasPermission(Context, RationaleAttributes). The single-type branch asks the
     * platform directly, so it skips the storage mapping that hasPermission applies.
     */
    public static boolean isPermissionRationaleRequired(Activity activity, RationaleAttributes rationaleAttributes) {
        if (rationaleAttributes != null) {
            if (rationaleAttributes.isGroupTypePermission() && rationaleAttributes.getPermissionGroupType() != null) {
                return isPermissionRationaleRequired(activity, rationaleAttributes.getPermissionGroupType());
            } else if (rationaleAttributes.getPermissionType() != null) {
                return ActivityCompat.shouldShowRequestPermissionRationale(activity, rationaleAttributes.getPermissionType().permission);
            }
        }
        return false;
    }

}
