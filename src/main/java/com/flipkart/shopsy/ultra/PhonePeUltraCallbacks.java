/*
 * Builds a javascript: URL that calls a function named by the caller with four placeholder
 * arguments. It loads that URL into the host activity's current fragment, but only when that
 * fragment is a resumed FKUltraFragment. Which constructor was used decides whether a host
 * activity is available at all.
 */
package com.flipkart.shopsy.ultra;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;

@SuppressWarnings("ALL")
@Deprecated
public class PhonePeUltraCallbacks {

    private final HomeFragmentHolderActivity activity;

    /**
     * When the fragment's activity is not a HomeFragmentHolderActivity, activity stays null and
     * loadPPUrl does nothing.
     */
    public PhonePeUltraCallbacks(Fragment fragment) {

        if (fragment.getActivity() instanceof HomeFragmentHolderActivity) {
            activity = (HomeFragmentHolderActivity) fragment.getActivity();
        } else
            activity = null;
    }

    public PhonePeUltraCallbacks(HomeFragmentHolderActivity activity) {
        this.activity = activity;
    }

    public void loadPPUrl(String subwayCallbackName) {
        if (activity != null) {
            String nativeToWebJs = "javascript:" + subwayCallbackName + "('" + null + "'  , '" + null + "' , '" + null + "' , '" + null + "') ";
            Fragment currentFragment = activity.getCurrentFragment();
            // A paused fragment or a fragment of another type is skipped, so the script is dropped
            // rather than queued.
            if (currentFragment instanceof FKUltraFragment && currentFragment.isResumed()) {
                ((FKUltraFragment) currentFragment).loadUrl(nativeToWebJs);
            }
        }
    }
}
