/*
 * Provides two static hooks whose bodies are empty, so calling either does nothing.
 */
package com.flipkart.shopsy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

@SuppressLint("ShowToast")
public class ReactEnvironmentHelper {

    public static void handleCustomUrlActions(Activity activity) {
    }

    public static void updateBinaryReactEnvironment() {
    }
}
