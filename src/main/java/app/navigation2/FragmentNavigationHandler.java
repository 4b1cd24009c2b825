/*
 * Puts fragment screens into a host's fragment manager and pops its back stack. applyDirections
 * maps go back to a pop, and open and open-for-result to a commit of the screen's fragment.
 * Open-and-close becomes a pop followed by that commit. Which fragment manager the host returns
 * depends on a flag bundle built from the direction. The commit either replaces the host's root
 * layout or hands the transaction to the host when it has no root layout id.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.Screen;

import navigation.host.NavigableHost;

import app.nav.NavigationActivity;

public class FragmentNavigationHandler<S extends Screen> implements NavigationHandler<S> {

    /**
     * An undeclared identifier pops only the top entry. A named one pops every entry above the
     * entry with that name and keeps the named entry, because the flag is 0. Success is reported
     * once the pop is requested, however many entries it removes.
     */
    private void popToScreen(NavigableHost host, NavArgs navArgs, String identifier, NavigationCallback callback) {
        FragmentManager fragmentManager = host.getHostFragmentManager(buildFragmentManagerArgs(navArgs));
        if (fragmentManager != null) {
            if (NavigationHelper.isUndeclared(identifier)) {
                fragmentManager.popBackStack();
            } else {
                fragmentManager.popBackStack(identifier, 0);
            }
            NavigationHelper.notifyNavigationSuccess(navArgs, callback);
        } else
            NavigationHelper.notifyFragmentManagerFailure(navArgs, callback);
    }

    /**
     * Back requests both the parent and the child manager, open-for-result requests only the
     * child, and every other direction passes null to getHostFragmentManager. Example: direction 3
     * yields a bundle whose only key is useChildFragmentManager, set to true.
     */
    private Bundle buildFragmentManagerArgs(@NonNull NavArgs navArgs) {
        Bundle bundle = new Bundle();
        int direction = navArgs.getDirection();
        switch (direction) {
            case 1:
                bundle.putBoolean("useParentFragmentManager", true);
                bundle.putBoolean("useChildFragmentManager", true);
                return bundle;
            case 3:
                bundle.putBoolean("useChildFragmentManager", true);
                return bundle;
        }
        return null;
    }

    private void showInHost(NavigableHost host, @NonNull FragmentScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        FragmentManager fragmentManager = host.getHostFragmentManager(buildFragmentManagerArgs(navArgs));
        if (fragmentManager != null) {
            commitFragment(fragmentManager, host, screen, navArgs, navigationCallback);
        } else {
            NavigationHelper.notifyFragmentManagerFailure(navArgs, navigationCallback);
        }
    }

    private void commitFragment(@NonNull FragmentManager fragmentManager, @NonNull NavigableHost host,
                                @NonNull FragmentScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        Fragment fragment = screen.getFragment(navArgs.getArguments());
        String screenIdentifier = NavigationHelper.getScreenIdentifier(navArgs);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = NavigationHelper.buildFragmentTransaction(fragmentManager, fragment, screenIdentifier, navArgs, screen, true);
            int rootLayoutId = host.getRootLayoutId();
            // A root layout id of 0 means there is no container to replace into, so the
            // uncommitted transaction goes to host.openFragment instead.
            if (rootLayoutId != 0) {
                // The fragment is tagged with the screen identifier, the same name used for
                // back-stack pops in popToScreen.
                fragmentTransaction.replace(rootLayoutId, fragment, screenIdentifier);
                fragmentTransaction.commit();
            } else {
                host.openFragment(fragmentTransaction, fragment, screenIdentifier);
            }
            NavigationHelper.notifyFragmentNavigationSuccess(navArgs, navigationCallback, fragment);
        } else {
            NavigationHelper.notifyFragmentFailure(navArgs, navigationCallback, screen);
        }
    }

    private void replaceFragment(NavigableHost host, @NonNull FragmentScreen screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        FragmentManager fragmentManager = host.getHostFragmentManager(buildFragmentManagerArgs(navArgs));
        if (fragmentManager != null) {
            // The top entry is popped before the new fragment is committed, so the new screen
            // takes the current one's place on the back stack.
            fragmentManager.popBackStack();
            commitFragment(fragmentManager, host, screen, navArgs, navigationCallback);
        } else {
            NavigationHelper.notifyFragmentManagerFailure(navArgs, navigationCallback);
        }
    }

    @Override
    public void applyDirections(@NonNull NavigableHost host, @NonNull S screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        switch (navArgs.getDirection()) {
            case 1: // go back
                // The pop target is the NavArgs screen identifier, so the same kind of identifier
                // that names a screen on open names the entry to return to.
                popToScreen(host, navArgs, NavigationHelper.getScreenIdentifier(navArgs), navigationCallback);
                break;
            case 2: // pop the back stack, then show the screen
                if (screen != null)
                    replaceFragment(host, (FragmentScreen) screen, navArgs, navigationCallback);
                break;
            // Open-for-result commits the same way as a plain open; the only difference is the
            // child-manager flag built for direction 3.
            case 3:
            case 0:
                if (screen != null)
                    showInHost(host, (FragmentScreen) screen, navArgs, navigationCallback);
                break;
        }
    }

    @Override
    public boolean resolve(@NonNull NavigableHost host, NavigationActivity navigationActivity, @NonNull NavArgs navArgs) {
        // Mirrors ActivityNavigationHandler.resolve: back navigation from a host that is not a
        // NavigationActivity is handled here by popping the fragment back stack.
        return (navArgs.getDirection() == 1 && !(host instanceof NavigationActivity));
    }

    @Override
    public String getType() {
        return "FRAGMENT";
    }
}
