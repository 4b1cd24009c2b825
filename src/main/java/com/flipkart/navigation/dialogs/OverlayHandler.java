/*
 * Delays showing a fragment inside a dialog until the dialog's view exists. It also provides
 * static helpers that overlay dialogs share. The constructor stores the transaction as a pending
 * action, and markViewReady sets the flag. runIfReady posts the action to the main looper once and
 * then clears it. ON_DESTROY drops an action that has not been posted. The static helpers resolve
 * the enclosing NavigationHost or result listener for a dialog.
 */
package com.flipkart.navigation.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.navigation2.NavigationHelper;
import com.flipkart.shopsy.ViewIds;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.hosts.fragment.ResultController;
import com.flipkart.navigation.screen.FragmentScreen;
import navigation.host.FragmentHostResolver;
import navigation.host.NavigationHost;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

public class OverlayHandler implements LifecycleObserver {
    /**
     * Set only by markViewReady and never reset.
     */
    private boolean viewCreated;
    /**
     * Non-null only until it is posted or the lifecycle is destroyed, so the transaction is posted
     * at most once.
     */
    private Runnable pendingAction;

    public OverlayHandler(DialogFragment dialog, Lifecycle lifecycle, NavArgs navArgs, Fragment tempFragment,
                          FragmentScreen screenProvider, String tag) {
        lifecycle.addObserver(this);
        pendingAction = () -> showFragment(dialog, tempFragment, tag, navArgs, screenProvider);
        // viewCreated is always false for a new instance, so this call never posts. Showing waits
        // for markViewReady.
        runIfReady();
    }

    static FragmentManager resolveFragmentManager(DialogFragment dialog, Bundle savedInstance) {
        NavigationHost hostFragment = FragmentHostResolver.resolveFragmentHost(dialog);
        // Without an enclosing host this returns null; the saved-state bundle may itself be null.
        if (hostFragment != null) {
            if (savedInstance != null) {
                savedInstance.remove("useParentFragmentManager");
            }
            return hostFragment.getHostFragmentManager(savedInstance);
        }
        return null;
    }

    static void openFragment(DialogFragment dialog, FragmentTransaction fragmentTransaction, Fragment tempFragment,
                             String tag) {
        NavigationHost hostFragment = FragmentHostResolver.resolveFragmentHost(dialog);
        if (hostFragment != null) {
            hostFragment.openFragment(fragmentTransaction, tempFragment, tag);
        }
    }

    private static void showFragment(DialogFragment dialog, Fragment fragment, String tag, NavArgs navArgs, FragmentScreen screenProvider) {
        // The dialog's child fragment manager is used so the fragment lives inside the dialog
        // rather than beside it.
        FragmentTransaction fragmentTransaction = NavigationHelper.buildFragmentTransaction(dialog.getChildFragmentManager(), fragment, tag, navArgs, screenProvider, true);
        // Replacing rather than adding means a later show swaps out whatever fragment the
        // container holds.
        fragmentTransaction.replace(ViewIds.wrap_container, fragment, tag);
        fragmentTransaction.commit();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // An action already posted to the main looper is not cancelled here. Only one still
        // waiting for the view is dropped.
        pendingAction = null;
    }

    static void deliverResult(ScreenResult screenResult, DialogFragment dialog) {
        // With no listening parent the result is dropped silently.
        ScreenResultListener screenResultHost = ResultController.getResultableParent(dialog);
        if (screenResultHost != null) {
            screenResultHost.onScreenResult(screenResult);
        }
    }

    void markViewReady() {
        viewCreated = true;
        runIfReady();
    }

    // Posts the pending fragment transaction once the view exists.
    private void runIfReady() {
        if (viewCreated && pendingAction != null) {
            // Posting runs the commit on a later main-thread message instead of inside
            // onViewCreated. Clearing the action right after means repeated markViewReady calls
            // cannot post it twice.
            new Handler(Looper.getMainLooper()).post(pendingAction);
            pendingAction = null;
        }
    }
}
