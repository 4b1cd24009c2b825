/*
 * Holds integer error codes as public constants: specific failures are numbered consecutively from
 * 1001 to 1009, and an unknown failure is zero.
 */
package com.flipkart.ultra.container.v2.jsbridge.contracts;

public class ErrorCodes {
    public static final int ERROR_CODE_NETWORK_ERROR = 1001;
    public static final int ERROR_CODE_JSON_PARSE_ERROR = 1002;
    public static final int ERROR_CODE_INVALID_PERMISSIONS = 1003;
    public static final int ERROR_CODE_USER_DISMISS = 1004;
    public static final int ERROR_CODE_BAD_PERMISSION_REQUEST = 1005;
    public static final int ERROR_CODE_BAD_CONTACT_FETCH_REQUEST = 1006;
    public static final int ERROR_CODE_NATIVE_PERMISSIONS_MISSING = 1007;
    public static final int ERROR_CODE_NO_SCOPES = 1008;
    public static final int ERROR_CODE_PERMISSION_DENIED = 1009;
    /**
     * Zero sits outside the 1001-based range, so it cannot collide with any specific code.
     */
    public static final int ERROR_CODE_UNKNOWN = 0;
}
