/*
 * Implements reporting.ReactNativeToggle by writing the React switch state to AppPreferences:
 * false to disable and true to enable, applying each edit.
 */
package app.react2;

import com.flipkart.shopsy.config.AppPreferences;

public class ReactNativeToggle implements reporting.ReactNativeToggle {
    @Override
    public void disableReactNative() {
        AppPreferences.instance().edit().setReactSwitchState(false).apply();
    }

    @Override
    public void enableReactNative() {
        AppPreferences.instance().edit().setReactSwitchState(true).apply();
    }
}
