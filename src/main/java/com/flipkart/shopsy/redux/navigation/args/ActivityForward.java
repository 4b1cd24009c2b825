/*
 * Forward navigation arguments addressed by screen id whose useCurrentHost always returns false,
 * so navigation never reuses the current screen's host.
 */
package com.flipkart.shopsy.redux.navigation.args;

import android.os.Bundle;

import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.navigation.screen.Screen;

public class ActivityForward extends IDForward {
    public ActivityForward(String screenId, String screenType) {
        super(screenId, screenType);
    }

    public ActivityForward(String screenId, String screenType, Bundle args) {
        super(screenId, screenType, args);
    }

    @Override
    public boolean useCurrentHost(Screen currentScreen) {
        return false;
    }
}
