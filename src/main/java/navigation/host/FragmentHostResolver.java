package navigation.host;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.flipkart.navigation.hosts.fragment.NavHostProvider;

import app.nav.NavActivityProvider;

public class FragmentHostResolver {

    /**
     * Convert {@link Activity} into {@link NavigationHost} instance.
     *
     * @param activity {@link Activity}
     * @return {@link NavigationHost} of the given {@link Activity}
     *          otherwise null
     */
    private static NavigationHost asNavHostFromActivity(Activity activity) {
        // A direct NavigationHost implementation is checked before a NavActivityProvider. A null
        // activity fails both instanceof checks and yields null.
        if (activity instanceof NavigationHost) {
            return (NavigationHost) activity;
        } else if (activity instanceof NavActivityProvider) {
            return ((NavActivityProvider) activity)
                    .getNavActivity();
        }

        return null;
    }

    /**
     * Convert {@link Fragment} into {@link NavigationHost} instance.
     *
     * @param fragment {@link Fragment}
     * @return {@link NavigationHost} of the given {@link Fragment}
     *          otherwise null
     */
    private static NavigationHost asNavHostFromFragment(Fragment fragment) {
        if (fragment instanceof NavigationHost) {
            return (NavigationHost) fragment;
        } else if (fragment instanceof NavHostProvider) {
            return ((NavHostProvider) fragment).getNavHost();
        }

        return null;
    }


    /**
     * Get fragment manager from {@link NavigationHost}
     *
     * @param navigationHost {@link NavigationHost}
     * @return {@link FragmentManager} instance of the given {@link NavigationHost}
     *          otherwise null
     */
    private static FragmentManager getHostFragmentManagerFromHost(
            NavigationHost navigationHost, Bundle extra) {
        // A null result lets callers fall back to a default FragmentManager.
        if (navigationHost == null) return null;
        return navigationHost.getHostFragmentManager(extra);
    }

    /**
     * Get the closest parent {@link FragmentManager}
     */
    private static FragmentManager findFragmentManager(
            Fragment fragment, Bundle extra) {
        // Removing the flag changes the caller's bundle, so the host never sees
        // useParentFragmentManager. extra is non-null here, because the flag can only be true when
        // extra was given.
        extra.remove("useParentFragmentManager");

        // The parent fragment is checked before the activity. A parent that is not a host still
        // ends the search with its child manager, so the activity is never consulted.
        Fragment rootFragment = fragment.getParentFragment();
        NavigationHost rootParent = asNavHostFromFragment(rootFragment);
        if (rootFragment != null) {
            FragmentManager manager =
                    getHostFragmentManagerFromHost(
                            rootParent
                            , extra);

            // This falls back to the parent's own child manager when the parent host gives none.
            return manager != null ? manager : rootFragment
                    .getChildFragmentManager();
        }
        FragmentActivity activity = fragment.getActivity();
        NavigationHost rootActivity = asNavHostFromActivity(activity);
        if (activity != null) {
            FragmentManager manager =
                    getHostFragmentManagerFromHost(
                            rootActivity, extra);
            // This falls back to the activity's support manager when the activity host gives none.
            return manager != null ? manager : activity.getSupportFragmentManager();
        }
        // Reached only when the fragment has neither a parent nor an activity.
        return null;
    }

    /**
     * Get the {@link FragmentManager} for a hosted fragment
     *
     * @param fragment fragment to be hosted
     * @param extra Extra bundle
     * @return {@link FragmentManager} of the hosted fragment
     */
    public static FragmentManager getHostFragmentManager(
            Fragment fragment
            , Bundle extra){
        // Both flags default to false, so a null extra yields fragment.getFragmentManager().
        boolean useChildFragmentManager = false;
        boolean useParentFragmentManager = false;

        if (extra != null) {
            useChildFragmentManager = extra.getBoolean("useChildFragmentManager"
                    , false);
            useParentFragmentManager = extra.getBoolean("useParentFragmentManager"
                    , false);
        }

        // If both flags are set, the parent flag wins over the child flag.
        if (useParentFragmentManager) {
            return findFragmentManager(fragment, extra);
        } else if (useChildFragmentManager) {
            return fragment
                    .getChildFragmentManager();
        } else {
            return fragment
                    .getFragmentManager();
        }
    }

    /**
     * Get the {@link NavigationHost} for a given {@link Fragment}
     *
     * @param fragment The fragment to find host for
     * @return {@link NavigationHost} for a given {@link Fragment}
     */
    public static NavigationHost resolveFragmentHost(
            Fragment fragment) {

        //get host which is hosting the parent of current fragment
        NavigationHost host =
                asNavHostFromFragment(
                        fragment.getParentFragment());
        // The activity host is looked up even when a parent host exists; it is used only as the
        // fallback.
        NavigationHost activityHost = asNavHostFromActivity(
                fragment.getActivity());

        //if the parent not found then fallback on Activity
        if(host == null) {
            host = activityHost;
        }

        return host;
    }
}
