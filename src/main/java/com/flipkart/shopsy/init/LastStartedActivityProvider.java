package com.flipkart.shopsy.init;

import android.app.Activity;

/**
 * Gives access to the activity most recently started.
 */
public interface LastStartedActivityProvider {
        /**
         * @return the last started activity
         */
        public Activity getLastStartedActivity();
}
