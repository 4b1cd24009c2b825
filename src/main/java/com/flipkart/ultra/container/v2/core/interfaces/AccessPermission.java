package com.flipkart.ultra.container.v2.core.interfaces;

/**
 * One permission in a GrantPermissionRequest. In WebViewPermissionRequest the identifier holds a
 * scope string from NativePermissionMapper.
 */
public interface AccessPermission {

    /**
     * Unique identifier of the permission.
     */
    String getIdentifier();

    /**
     * This is to check if the user has no control over the permission.
     * If this is false user will have a choice to grant or deny permission.
     * If true, then the permission will be granted.
     *
     * @return If the user has no control over the permission
     */
    boolean isMandatory();

    /**
     * Validates if the permission instance has all data in valid format for processing
     */
    boolean isValid();

    /**
     * Whether the permission request needs to be validated with the SDK Client
     */
    boolean shouldVerify();
}
