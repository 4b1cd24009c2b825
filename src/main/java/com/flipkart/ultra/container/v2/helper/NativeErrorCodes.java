/*
 * Holds the numeric native error codes and builds the user-facing message, which appends the code
 * to a fixed prefix.
 */
package com.flipkart.ultra.container.v2.helper;

public class NativeErrorCodes {

    public static final String DEFAULT_ERROR_MESSAGE = "There was a problem opening this page.\n Error Code: ";

    public static final int UNKNOWN_ERROR_CODE = 2000;
    public static final int VM_ERROR_CODE = 2001;
    public static final int JS_ERROR_CODE = 2002;


    /**
     * For example, VM_ERROR_CODE gives "There was a problem opening this page.", a newline, then "
     * Error Code: 2001".
     */
    public static String getErrorMessage(int errorCode) {
        return DEFAULT_ERROR_MESSAGE + errorCode;
    }
}
