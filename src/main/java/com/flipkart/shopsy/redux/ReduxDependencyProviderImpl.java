/*
 * Holds the current activity only through a weak reference, derives the navigator from it, and
 * lazily creates a single AppScreenProvider from the context given at construction.
 */
package com.flipkart.shopsy.redux;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.shopsy.redux.navigation.AppScreenProvider;

import java.lang.ref.WeakReference;

import app.nav.NavActivityProvider;

public class ReduxDependencyProviderImpl implements ReduxDependencyProvider {

    private Context context;

    private WeakReference<Activity> activityRef;

    public ReduxDependencyProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public Activity getActivity() {
        // Null before setActivity is called, after onDestroy clears the reference, or once the
        // activity has been garbage collected.
        return activityRef != null ? activityRef.get() : null;
    }

    private AppScreenProvider appScreenProvider;

    @Override
    public AppScreenProvider getAppScreenProvider() {
        // Created on first request and reused afterwards.
        if (appScreenProvider == null) {
            appScreenProvider = new AppScreenProvider(context);
        }
        return appScreenProvider;
    }

    @Override
    public NavigationControl getNavigator() {
        Activity activity = getActivity();
        // A navigator exists only when the activity implements NavActivityProvider; otherwise this
        // is null, and NavigationMiddleware then skips navigation.
        if (activity instanceof NavActivityProvider) {
            return ((NavActivityProvider) activity).getNavActivity();
        }
        return null;
    }

    public void onDestroy(AppCompatActivity activity) {
        Activity currentActivity = getActivity();
        // Clears only when the destroyed activity is the one held. If activity B was set before
        // A's onDestroy runs, B stays.
        if (currentActivity == activity) {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        // Replaces any earlier reference without clearing it.
        activityRef = new WeakReference<>(activity);
    }
}
