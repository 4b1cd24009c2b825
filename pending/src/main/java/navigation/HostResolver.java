/*
 * Works out which FragmentManager a fragment should navigate with, and which FragmentHost sits
 * directly above it. getHostFragmentManager reads two boolean flags from the extras. The parent
 * flag wins over the child flag. With neither flag set, the fragment's own manager is returned.
 * The parent path goes to the parent fragment, or to the activity if there is no parent. It asks
 * that level's host for a manager and otherwise falls back to the parent's child manager or the
 * activity's support manager.
 */
package navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import activityhosts.NavActivityProvider;
import com.flipkart.navigation.hosts.fragment.NavHostProvider;

public class HostResolver {
    private static final String EXTRA_USE_CHILD_FRAGMENT_MANAGER = "useChildFragmentManager";
    private static final String EXTRA_USE_PARENT_FRAGMENT_MANAGER = "useParentFragmentManager";

    /**
     * An activity counts as a host if it is one itself or if it provides one through
     * getNavActivity. Any other activity, or null, gives null.
     */
    private static FragmentHost findHostFromActivity(Activity activity) {
        if (activity instanceof FragmentHost) return (FragmentHost) activity;
        else if (activity instanceof NavActivityProvider)
            return ((NavActivityProvider) activity).getNavActivity();
        return null;
    }

    private static FragmentHost findHostFromFragment(Fragment fragment) {
        if (fragment instanceof FragmentHost) {
            return (FragmentHost) fragment;
        } else if (fragment instanceof NavHostProvider)
            return ((NavHostProvider) fragment).getNavHost();
        return null;
    }

    private static FragmentManager fragmentManagerFromHost(FragmentHost fragmentHost, Bundle extras) {
        if (fragmentHost != null) {
            return fragmentHost.getHostFragmentManager(extras);
        }
        return null;
    }

    private static FragmentManager resolveFallbackManager(Fragment fragment, Bundle extras) {
        FragmentHost fragmentHost;
        // The flag is removed from the caller's own Bundle, so the host below receives the extras
        // without it.
        extras.remove(EXTRA_USE_PARENT_FRAGMENT_MANAGER);
        final Fragment parentFragment = fragment.getParentFragment();
        // This runs before the null check. It is harmless there, because null fails both
        // instanceof tests and gives a null host.
        fragmentHost = findHostFromFragment(parentFragment);
        if (parentFragment != null) {
            FragmentManager fragmentManager = fragmentManagerFromHost(fragmentHost, extras);
            // A manager from the parent's host wins. The parent's child manager is used when there
            // is no host or the host returns null.
            return fragmentManager != null ? fragmentManager : parentFragment.getChildFragmentManager();
        }

        FragmentActivity activity = fragment.getActivity();
        fragmentHost = findHostFromActivity(activity);
        if (activity != null) {
            FragmentManager fragmentManager = fragmentManagerFromHost(fragmentHost, extras);
            return fragmentManager != null ? fragmentManager : activity.getSupportFragmentManager();
        }
        // With no parent fragment and no attached activity, the result is null.
        return null;
    }

    public static FragmentManager getHostFragmentManager(Fragment fragment, Bundle extras) {
        boolean useChild = false;
        boolean useParent = false;
        if (extras != null) {
            useChild = extras.getBoolean(EXTRA_USE_CHILD_FRAGMENT_MANAGER, false);
            useParent = extras.getBoolean(EXTRA_USE_PARENT_FRAGMENT_MANAGER, false);
        }
        // Example: both flags true takes the parent path, and only the child flag gives the child
        // manager. Null extras leave both flags false, so resolveFallbackManager never receives
        // null extras.
        return useParent ? resolveFallbackManager(fragment, extras) : (useChild ? fragment.getChildFragmentManager() : fragment.getFragmentManager());
    }

    public static FragmentHost resolveFragmentHost(Fragment fragment) {
        FragmentHost parentHost = findHostFromFragment(fragment.getParentFragment());
        FragmentHost activityHost = findHostFromActivity(fragment.getActivity());
        // Only the direct parent fragment is checked, not further ancestors. Its host takes
        // precedence over the activity's host.
        return parentHost == null ? activityHost : parentHost;
    }
}
