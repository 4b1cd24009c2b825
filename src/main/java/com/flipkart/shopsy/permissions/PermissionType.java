/*
 * Pairs each permission the app may request with its Android manifest permission string. Three
 * media permissions and notifications are given as literal strings rather than Manifest constants.
 * getPermissionEnum refuses the media ones below Android 13.
 */
package com.flipkart.shopsy.permissions;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

public enum PermissionType {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    CAMERA(Manifest.permission.CAMERA),
    GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_SMS(Manifest.permission.READ_SMS),
    RECEIVE_SMS(Manifest.permission.RECEIVE_SMS),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    READ_MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES"),
    READ_MEDIA_VIDEO("android.permission.READ_MEDIA_VIDEO"),
    READ_MEDIA_AUDIO("android.permission.READ_MEDIA_AUDIO"),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS");

    /**
     * Package-private, so RationaleAttributes reads it directly when building the request array.
     */
    String permission;

    PermissionType(String permissionString) {
        permission = permissionString;
    }

    /**
     * Returns the enum name, not the manifest string, for an ordinal. There are 15 values, so any
     * ordinal outside 0 to 14 gives null. Reordering the constants changes which name an ordinal
     * maps to.
     */
    public static String getPermissionAsString(int ordinal) {
        for (PermissionType permission: PermissionType.values()) {
            if (permission.ordinal() == ordinal) {
                return permission.toString();
            }
        }
        return null;
    }

    public String getPermission() {
        return this.permission;
    }

    /**
     * Matches the enum name ignoring case, not the manifest string. Below Android 13 the three
     * READ_MEDIA names return null as if unknown, while POST_NOTIFICATIONS is still returned.
     */
    public static PermissionType getPermissionEnum(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (PermissionType type : PermissionType.values()) {
                if (value.equalsIgnoreCase(type.toString())) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (value.equalsIgnoreCase(PermissionType.READ_MEDIA_IMAGES.toString()) || value.equalsIgnoreCase(PermissionType.READ_MEDIA_VIDEO.toString()) || value.equalsIgnoreCase(PermissionType.READ_MEDIA_AUDIO.toString()))) {
                        return null;
                    }
                    return type;
                }
            }
        }
        return null;
    }
}
