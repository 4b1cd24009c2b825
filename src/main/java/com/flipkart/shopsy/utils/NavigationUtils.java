/*
 * Checks whether an activity or fragment is in a state where fragment navigation may run. The
 * activity must exist and be neither finishing nor destroyed, and the fragment must be added and
 * neither detached nor being removed. The fragment manager must exist, must not be destroyed and
 * must not have saved its state.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class NavigationUtils {

    public static boolean canActivityNavigate(Activity activity, FragmentManager activityFragmentManager) {
        return isActivityAlive(activity) && isFragmentManagerNavigable(activityFragmentManager);
    }

    public static boolean canFragmentNavigate(Fragment fragment, Activity activity, FragmentManager fragmentFragmentManager) {
        return isActivityAndFragmentAlive(fragment, activity) && isFragmentManagerNavigable(fragmentFragmentManager);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * fragment must be non-null, because only the activity is null-checked.
     */
    public static boolean isActivityAndFragmentAlive(Fragment fragment, Activity activity) {
        return !fragment.isDetached() && !fragment.isRemoving() && fragment.isAdded() && isActivityAlive(activity);
    }

    public static boolean isFragmentManagerNavigable(FragmentManager fragmentManager) {
        // isStateSaved is true once state has been saved, and committing a fragment transaction
        // from then on throws IllegalStateException.
        return fragmentManager != null && !fragmentManager.isDestroyed() && !fragmentManager.isStateSaved();
    }


}
