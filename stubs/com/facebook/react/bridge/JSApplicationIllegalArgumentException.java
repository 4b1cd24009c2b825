// Stand-in for React Native 0.60's JSApplicationIllegalArgumentException.
package com.facebook.react.bridge;

/**
 * Extends RuntimeException directly here, whereas React Native places
 * JSApplicationCausedNativeException between them.
 */
public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String message) {
        super(message);
    }

    public JSApplicationIllegalArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
