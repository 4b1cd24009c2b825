package com.flipkart.navigation.controller;

import androidx.fragment.app.Fragment;

import com.flipkart.navigation.directions.NavArgs;

/**
 * Listener attached to make callback on completion of {@code Navigation} event.
 * On completion, the flow can either be success/failure or Fragment arrival.
 */
public interface NavigationCallback {
    /**
     * message may be null, as several failure paths pass none.
     */
    void onFailure(NavArgs navArgs, int errorCode, String message);

    void onFragmentSuccess(NavArgs navArgs, Fragment fragment);

    void onSuccess(NavArgs navArgs);
}
