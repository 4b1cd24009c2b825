/*
 * Static helpers that derive a request code and a screen identifier from NavArgs, build a fragment
 * transaction, and forward success or failure to an optional NavigationCallback.
 * buildFragmentTransaction writes the request code into the fragment's arguments, adds the
 * transaction to the back stack under the tag, applies custom animations and decides the primary
 * navigation fragment. It returns the transaction without committing it. Every notify method does
 * nothing when the callback is null. The failure methods pass a fixed code for their path: 0 for
 * fragment, 1 for activity, 2 for dialog, 3 for fragment manager and 5 for a host that is not
 * navigable.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.directions.NavigationOptions;
import com.flipkart.navigation.directions.ResultableNavArgs;
import com.flipkart.navigation.directions.typeargs.TypeNavArgs;
import com.flipkart.navigation.screen.ActivityScreen;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.anim.FragmentAnimationOptions;
import com.flipkart.navigation.screen.dialog.DialogScreen;

import navigation.host.NavigableHost;

public class NavigationHelper {
    /**
     * Returns the request code only for ResultableNavArgs; any other NavArgs, and null, give -1,
     * which callers treat as no request code.
     */
    static int requestCodeOf(NavArgs navArgs) {
        if(navArgs instanceof ResultableNavArgs) {
            return ((ResultableNavArgs) navArgs).getRequestCode();
        }
        // no request code
        return -1;
    }

    /**
     * Adds the request code only when the direction is 3 and a code exists, nesting it as
     * requestCode inside a navAdditionalArgs bundle. For example, code 42 yields arguments
     * containing navAdditionalArgs holding requestCode 42.
     */
    private static void attachRequestCodeArgs(NavArgs navArgs, Fragment fragment) {
        // direction 3: navigation for a result
        if(navArgs.getDirection() == 3 &&
                requestCodeOf(navArgs) != -1) {
            // If request code is present, attach those too
            Bundle requestCodeArgs = new Bundle();
            requestCodeArgs.putInt("requestCode", requestCodeOf(navArgs));
            // Reusing the existing arguments keeps what the fragment was created with; a fresh
            // Bundle is made only when it has none, which is why setArguments follows.
            Bundle fragmentArgs = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            fragmentArgs.putBundle("navAdditionalArgs", requestCodeArgs);
            fragment.setArguments(fragmentArgs);
        }
    }

    public static FragmentTransaction buildFragmentTransaction(
            FragmentManager fragmentManager,
            Fragment fragment,
            String tag,
            NavArgs navArgs,
            FragmentScreen fragmentScreen,
            boolean fallbackPrimaryNavigation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Attach additional args to fragment arguments

        attachRequestCodeArgs(navArgs, fragment);

        // The back stack entry is named by tag, so popping with that name undoes this transaction.
        transaction = transaction.addToBackStack(
                tag
        );
        // Applying animations
        FragmentAnimationOptions anim = fragmentScreen.getCustomAnimation(navArgs.getArguments());

        // The screen supplies animations based on the nav arguments; null keeps the default
        // transition.
        if (anim != null) {
            transaction = transaction.setCustomAnimations(
                    anim.getEnterAnim(),
                    anim.getExitAnim(),
                    anim.getPopEnterAnim(),
                    anim.getPopExitAnim()
            );
        }
        // Explicit NavigationOptions take precedence. When they are present, the fragment becomes
        // primary only if isPrimaryNavigation is true, and fallbackPrimaryNavigation is ignored;
        // only when the options are null does the fallback flag decide.
        NavigationOptions options = navArgs.getNavigationOptions();
        if (options != null) {
            if (options.isPrimaryNavigation()) {
                transaction = transaction.setPrimaryNavigationFragment(fragment);
            }
        } else {
            if(fallbackPrimaryNavigation) {
                transaction = transaction.setPrimaryNavigationFragment(fragment);
            }
        }
        // The caller must commit this transaction for the back stack, animation and primary
        // settings to apply, though the fragment's arguments were already changed above.
        return transaction;
    }


    /**
     * Typed arguments identify the screen by screen id; all other arguments fall back to the URI.
     */
    public static String getScreenIdentifier(NavArgs navArgs) {
        if(navArgs instanceof TypeNavArgs) {
            return ((TypeNavArgs) navArgs).getScreenId();
        }
        return navArgs.getURI();
    }


    /**
     * True only for the exact marker NAV_PROPERTY_UNDECLARED; a null token gives false because
     * equals is called on the literal.
     */
    public static boolean isUndeclared(String token) {
        return "NAV_PROPERTY_UNDECLARED".equals(token);
    }

    public static void notifyNavigationSuccess(NavArgs navArgs, NavigationCallback navigationCallback) {
        if(navigationCallback != null) {
            navigationCallback.onSuccess(navArgs);
        }
    }

    public static void notifyFragmentNavigationSuccess(NavArgs navArgs, NavigationCallback navigationCallback, Fragment fragment) {
        if(navigationCallback != null) {
            navigationCallback.onFragmentSuccess(navArgs, fragment);
        }
    }

    public static void notifyActivityFailure(NavArgs navArgs, NavigationCallback navigationCallback, ActivityScreen forScreen) {
        if(navigationCallback != null) {
            navigationCallback.onFailure(navArgs, 1, forScreen.getType());
        }
    }

    public static void notifyDialogFailure(NavArgs navArgs, NavigationCallback navigationCallback, DialogScreen forScreen) {
        if(navigationCallback != null) {
            navigationCallback.onFailure(navArgs, 2, forScreen.getType());
        }
    }

    public static void notifyFragmentFailure(NavArgs navArgs, NavigationCallback navigationCallback, FragmentScreen forScreen) {
        if(navigationCallback != null) {
            navigationCallback.onFailure(navArgs, 0, forScreen.getType());
        }
    }

    public static void notifyFragmentManagerFailure(NavArgs navArgs, NavigationCallback navigationCallback) {
        if(navigationCallback != null) {
            // No screen is involved at this point, so the screen type passed is null.
            navigationCallback.onFailure(navArgs, 3, null);
        }
    }

    public static void notifyHostNotNavigable(NavArgs navArgs, NavigationCallback navigationCallback, NavigableHost navigableHost) {
        if(navigationCallback != null) {
            // The reason is the text HOST NULL for a null host, otherwise the host's canonical
            // class name, which is null for anonymous or local classes.
            navigationCallback.onFailure(navArgs, 5, navigableHost != null ? navigableHost.getClass().getCanonicalName() : "HOST NULL");
        }
    }
}
