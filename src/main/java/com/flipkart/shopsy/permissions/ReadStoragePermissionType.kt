/*
 * The kinds of media a storage read can target, mapped to permissions by StoragePermissionMapper.
 */
package com.flipkart.shopsy.permissions

enum class ReadStoragePermissionType {
    READ_IMAGE,
    READ_VIDEO,
    READ_AUDIO
}
