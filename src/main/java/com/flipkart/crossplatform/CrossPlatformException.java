/*
 * Checked exception with a message. The three static strings are shared message texts and, being
 * non-final, can be reassigned.
 */
package com.flipkart.crossplatform;

public class CrossPlatformException extends Exception {

    public static String initFailedMessage = "VM initialization failed";
    public static String fragmentArgsNullMessage = "Fragment arguments are null";
    public static String unstableStateMessage = "VM is in unstable state";

    public CrossPlatformException(String message) {
        super(message);
    }
}
