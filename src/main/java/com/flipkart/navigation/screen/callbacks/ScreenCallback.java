/*
 * Receives the Screen chosen for navigation, which is non-null, along with navigation arguments
 * that may be null.
 */
package com.flipkart.navigation.screen.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.Screen;

public interface ScreenCallback {
    void onScreenResolved(@Nullable NavArgs navArgs, @NonNull Screen resolvedScreen);
}
