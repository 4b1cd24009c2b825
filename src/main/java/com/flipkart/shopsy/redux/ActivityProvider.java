package com.flipkart.shopsy.redux;

import android.app.Activity;

/**
 * Implemented by the application object: gives the activity currently in front, or null.
 */
public interface ActivityProvider {
    Activity getActivity();
}
