/*
 * Names groups of permissions that are requested together and expands each group into a list of
 * PermissionType values. Storage and media permissions are chosen by the device's API level.
 * fromString maps a case-insensitive name to a group. getRequestedPermissionList builds the list,
 * and composite groups recurse into simpler ones, so every storage-related group resolves through
 * READ_WRITE_ACCESS.
 */
package com.flipkart.shopsy.permissions;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

public enum PermissionGroupType {

    USER_PROFILE,
    ACCESS_SMS,
    STORAGE_AND_LOCATION_ACCESS,
    STORAGE_CAMERA_ACCESS,
    ACCESS_LOCATION,
    USER_PHONE_STATE,
    STORAGE_CAMERA_RECORD_ACCESS,
    CAMERA_ACCESS,
    CAMERA_AUDIO_ACCESS,
    MICROPHONE_ACCESS,
    READ_WRITE_ACCESS,
    READ_STORAGE_IMAGE_VIDEO,
    READ_STORAGE_IMAGE_VIDEO_AUDIO,
    ACCESS_STORAGE;

    /**
     * Matches the enum name ignoring case, so "access_sms" gives ACCESS_SMS. Null, empty or
     * unknown values give null.
     */
    public static PermissionGroupType fromString(String value) {

        if (!TextUtils.isEmpty(value))
        {
            for (PermissionGroupType type : PermissionGroupType.values())
            {
                if (value.equalsIgnoreCase(type.toString()))
                {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, so callers may modify it. A null argument throws
     * NullPointerException at the switch.
     */
    public static ArrayList<PermissionType> getRequestedPermissionList(PermissionGroupType permissionGroupType) {

        ArrayList<PermissionType> permissionList = new ArrayList<>();

        // Every current value has a case; a value added later without one would yield an empty
        // list. The order of additions is kept by RationaleAttributes.getPermissionArray in the
        // request array.
        switch (permissionGroupType) {
            case USER_PROFILE:
                permissionList.add(PermissionType.READ_CONTACTS);
                break;
            case USER_PHONE_STATE:
                permissionList.add(PermissionType.READ_PHONE_STATE);
                break;
            case ACCESS_STORAGE:
                // Gives exactly the same result as READ_WRITE_ACCESS.
                permissionList.addAll(getRequestedPermissionList(PermissionGroupType.READ_WRITE_ACCESS));
                break;
            case ACCESS_LOCATION:
                permissionList.add(PermissionType.ACCESS_COARSE_LOCATION);
                permissionList.add(PermissionType.ACCESS_FINE_LOCATION);
                break;
            case STORAGE_AND_LOCATION_ACCESS:
                // Example on API 33 or later: location gives coarse and fine, then
                // READ_WRITE_ACCESS goes through READ_STORAGE_IMAGE_VIDEO and adds images and
                // video, four entries in all. Below API 30 the list is coarse, fine,
                // WRITE_EXTERNAL_STORAGE.
                permissionList.addAll(getRequestedPermissionList(PermissionGroupType.ACCESS_LOCATION));
                permissionList.addAll(getRequestedPermissionList(PermissionGroupType.READ_WRITE_ACCESS));
                break;
            case STORAGE_CAMERA_ACCESS:
                permissionList.add(PermissionType.CAMERA);
                permissionList.addAll(getRequestedPermissionList(PermissionGroupType.READ_WRITE_ACCESS));
                break;
            case STORAGE_CAMERA_RECORD_ACCESS :
                permissionList.add(PermissionType.CAMERA);
                permissionList.addAll(getRequestedPermissionList(PermissionGroupType.READ_WRITE_ACCESS));
                // RECORD_AUDIO comes after the storage entries, so its index depends on how many
                // storage entries the API level produced.
                permissionList.add(PermissionType.RECORD_AUDIO);
                break;
            case CAMERA_ACCESS:
                permissionList.add(PermissionType.CAMERA);
                break;
            case CAMERA_AUDIO_ACCESS:
                permissionList.add(PermissionType.CAMERA);
                permissionList.add(PermissionType.RECORD_AUDIO);
                break;
            case ACCESS_SMS:
                permissionList.add(PermissionType.READ_SMS);
                permissionList.add(PermissionType.RECEIVE_SMS);
                break;
            case READ_WRITE_ACCESS:
                // Below Android 11 (R, API 30) write access is requested. From R on, only read
                // access to media is requested, delegated to READ_STORAGE_IMAGE_VIDEO.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    permissionList.add(PermissionType.WRITE_EXTERNAL_STORAGE);
                } else {
                    permissionList.addAll(getRequestedPermissionList(READ_STORAGE_IMAGE_VIDEO));
                }
                break;
            case READ_STORAGE_IMAGE_VIDEO:
                // Below Android 13 (TIRAMISU, API 33) the single broad read permission is used.
                // From 13 on, separate image and video permissions replace it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(PermissionType.READ_EXTERNAL_STORAGE);
                } else {
                    permissionList.add(PermissionType.READ_MEDIA_IMAGES);
                    permissionList.add(PermissionType.READ_MEDIA_VIDEO);
                }
                break;
            // Same split as above, plus audio on Android 13 and later. Below 13, audio adds
            // nothing beyond the broad read permission.
            case READ_STORAGE_IMAGE_VIDEO_AUDIO:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(PermissionType.READ_EXTERNAL_STORAGE);
                } else {
                    permissionList.add(PermissionType.READ_MEDIA_IMAGES);
                    permissionList.add(PermissionType.READ_MEDIA_VIDEO);
                    permissionList.add(PermissionType.READ_MEDIA_AUDIO);
                }
                break;
            case MICROPHONE_ACCESS:
                permissionList.add(PermissionType.RECORD_AUDIO);
                break;
        }
        return permissionList;
    }
}
