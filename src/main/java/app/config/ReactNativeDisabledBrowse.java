/*
 * Exception type for browse requests made while React Native is off.
 */
package app.config;

import com.flipkart.crossplatform.CrossPlatformException;

public class ReactNativeDisabledBrowse extends CrossPlatformException {
    /**
     * Public, static and non-final, so any code can reassign it.
     */
    public static String reactNativeDisabledMessage = "React Native not enabled";

    public ReactNativeDisabledBrowse(String errorMsg) {
        super(errorMsg);
    }
}
