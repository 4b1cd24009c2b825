/*
 * Passes splash creation and DAO setup to SplashActivityHelper with this activity cast to
 * SplashActivity, so an instance of any other type fails with ClassCastException.
 */
package com.flipkart.shopsy;

import app.splash.SplashActivityHelper;

import com.flipkart.shopsy.navigation.BaseNavActivity;

public abstract class SplashActivityBase extends BaseNavActivity {

    protected void handleOnCreate() { SplashActivityHelper.handleOnCreate((SplashActivity)this); }

    protected void setupDaos(boolean allowDataToBeCleared) {
        SplashActivityHelper.setupDaos((SplashActivity)this, allowDataToBeCleared);
    }
}
