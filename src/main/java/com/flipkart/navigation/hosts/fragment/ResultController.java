/*
 * Sends a fragment's screen result to the nearest listener above it. The constructor registers the
 * controller on the fragment's lifecycle. On create, it reads the request code from the
 * "navAdditionalArgs" bundle in the fragment's arguments, and on destroy it drops the fragment.
 * setScreenResult then looks for a listener, first in the parent fragment and then in the
 * activity, and hands it a ScreenResult that carries the request code. While the code is -1,
 * nothing is posted.
 */
package com.flipkart.navigation.hosts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.nav.NavActivityProvider;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

/**
 * Posts a fragment's screen result to its resultable parent, using the request code
 * passed in the fragment's arguments.
 */
public class ResultController implements LifecycleObserver {

    /**
     * Cleared on destroy, so the controller does not keep the fragment once its lifecycle has
     * ended.
     */
    private Fragment fragment;
    /**
     * -1 means no request code. It stays -1 until ON_CREATE finds a value in the arguments.
     */
    private int requestCode = -1;

    public ResultController(Fragment fragment) {
        this.fragment = fragment;
        // This registration is what makes initialize and destroy run; without it the request code
        // stays -1.
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Finds the {@link ScreenResultListener} that receives the fragment's results:
     * the parent fragment if it provides one, otherwise the activity.
     *
     * @param fragment the fragment whose parent is looked up
     * @return the listener, or null if there is none
     */
    @Nullable
    public static ScreenResultListener getResultableParent(Fragment fragment) {
        // Both lookups always run, but a listener from the parent fragment wins over the
        // activity's.
        ScreenResultListener listener = getParentFromFragment(fragment.getParentFragment());
        ScreenResultListener activityListener = getParentFromActivity(fragment.getActivity());
        // For example, a parent fragment that is a NavHostProvider whose getNavHost returns null
        // falls back to the activity's listener.
        return listener == null ? activityListener : listener;
    }

    private Fragment getFragment() {
        return fragment;
    }

    @Nullable
    private static ScreenResultListener getParentFromActivity(@Nullable Activity parentActivity) {
        ScreenResultListener parent = null;
        // An activity that is a listener itself is chosen before one that only provides a nav
        // activity, and a null activity fails both checks.
        if (parentActivity instanceof ScreenResultListener) {
            parent = ((ScreenResultListener) parentActivity);
        } else if (parentActivity instanceof NavActivityProvider) {
            parent = ((NavActivityProvider) parentActivity).getNavActivity();
        }
        return parent;
    }

    @Nullable
    private static ScreenResultListener getParentFromFragment(@Nullable Fragment parentFragment) {
        ScreenResultListener parent = null;
        // instanceof is false for null, so a fragment with no parent gives null here.
        if (parentFragment instanceof ScreenResultListener) {
            parent = ((ScreenResultListener) parentFragment);
        } else if (parentFragment instanceof NavHostProvider) {
            parent = ((NavHostProvider) parentFragment).getNavHost();
        }
        return parent;
    }

    public boolean canPostResult() {
        return requestCode != -1;
    }

    /**
     * set result
     *
     * @param result The result
     * @param data the result data
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void setScreenResult(int result, Intent data) {
        // With no request code no result is sent, which matches canPostResult.
        if (requestCode == -1) {
            return;
        }
        Fragment fragment = getFragment();
        // After ON_DESTROY the fragment is null, so results set from then on are dropped.
        if (fragment != null) {
            final ScreenResultListener parent = ResultController.getResultableParent(fragment);
            // If neither the parent fragment nor the activity offers a listener, the result is
            // dropped without notice.
            if (parent != null) {
                final ScreenResult screenResult = new ScreenResult(requestCode, result, data);
                parent.onScreenResult(screenResult);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressWarnings("WeakerAccess")
    void initialize() {
        final Fragment fragment = getFragment();
        if (fragment != null) {
            // Missing arguments or a missing inner bundle both give -1. For example,
            // navAdditionalArgs holding requestCode 7 sets the code to 7.
            final Bundle bundle = fragment.getArguments() != null ? fragment.getArguments().getBundle("navAdditionalArgs") : null;
            this.requestCode = bundle != null ? bundle.getInt("requestCode", -1) : -1;
        }
    }
}
