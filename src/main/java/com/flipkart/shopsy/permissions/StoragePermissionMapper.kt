/*
 * Picks the runtime permission needed to read a given media kind, based on the device's API level.
 */
package com.flipkart.shopsy.permissions

import android.os.Build

object StoragePermissionMapper {

    /**
     * Example: READ_AUDIO gives READ_EXTERNAL_STORAGE below API 33 and READ_MEDIA_AUDIO from API
     * 33 on.
     */
    fun getPermissionType(readStoragePermissionType: ReadStoragePermissionType): PermissionType {
        // From API 33 on, storage reads use a separate permission per media kind
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionType.READ_EXTERNAL_STORAGE
        } else {
            when (readStoragePermissionType) {
                ReadStoragePermissionType.READ_IMAGE -> PermissionType.READ_MEDIA_IMAGES
                ReadStoragePermissionType.READ_VIDEO -> PermissionType.READ_MEDIA_VIDEO
                ReadStoragePermissionType.READ_AUDIO -> PermissionType.READ_MEDIA_AUDIO
            }
        }
    }
}
