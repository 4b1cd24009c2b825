package react.navigation;

import utils.BundleUtils;
import utils.FragmentFinder;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.CrossPlatformHost;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.WidgetActionUtils;
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactPageFragment;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.crash.CrashLogger;
import versions.ReactVersionProvider;
import navigation.NavigationHandler;

/**
 * Implementation of {@link NavigationHandler} for React Native Navigation.
 * <p>
 * This class dispatches navigation actions to the appropriate handling within a
 * {@link HomeFragmentHolderActivity} or a
 * {@link CrossPlatformFragment}.
 */
public class ReactNavigationHandler implements NavigationHandler {

    /**
     * Dismisses a cross-platform fragment by its tag.
     *
     * @param activity The current activity.
     * @param tag      The tag of the fragment to dismiss.
     */
    private void dismissFragment(Activity activity, String tag) {
        // A missing host or tag leaves nothing to close.
        CrossPlatformFragment fragment = findCrossPlatformFragment(activity, tag);
        if (fragment != null) {
            ((ReactPageFragment) fragment).onClosed();
        }
    }

    /**
     * Handles special navigation requests like loading home, logging in/out, or opening search.
     *
     * @param activity The current activity.
     * @param action   The special action string (e.g., "HOME", "LOGOUT").
     * @param params   Optional parameters for the action.
     */
    private static void handleSpecialNavigation(Activity activity, String action, ReadableMap params) {
        // Other activity types are ignored, as are action strings not listed below.
        if (activity instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity reactNativeActivity = (HomeFragmentHolderActivity) activity;
            switch (action) {
                case "HOME":
                    reactNativeActivity.loadHomeFragment();
                    break;
                case "LOGIN_TWO_STEP":
                    reactNativeActivity.doLogin();
                    break;
                case "LOGOUT":
                    reactNativeActivity.doLogout();
                    break;
                case "AUTOSUGGEST":
                    // Empty strings are the defaults when params is null.
                    String searchString = "";
                    String previousPage = "";
                    String marketPlace = "";
                    if (params != null) {
                        // Each key is read through BundleUtils.getStringOrDefault, so a key
                        // missing from params does not stop the search page from opening.
                        searchString = BundleUtils.getStringOrDefault(params, "SEARCH_QUERY");
                        previousPage = BundleUtils.getStringOrDefault(params, "KEYWORD_CURSOR");
                        marketPlace = BundleUtils.getStringOrDefault(params, "marketplace");
                    }

                    reactNativeActivity.openSearchPageWithQuery(searchString, previousPage, marketPlace);
                    break;
            }
        }
    }

    /**
     * Pops the activity's fragment stack.
     *
     * @param activity The current activity.
     */
    private static void popBack(Activity activity) {
        // Other activity types have no fragment stack to pop here.
        if (activity instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) activity).popFragmentStack();
        }
    }

    /**
     * Closes the cross-platform fragment with the given tag when navigating back.
     *
     * @param activity The current activity.
     * @param tag      The tag of the fragment to close.
     */
    private void navigateBackFragment(Activity activity, String tag) {
        CrossPlatformFragment tagToFragment = findCrossPlatformFragment(activity, tag);
        if (tagToFragment != null) {
            ((ReactPageFragment) tagToFragment).onClosed();
        }
    }

    /**
     * Helper method to handle navigation actions.
     * Dispatches a ROME action (via [action]) to the tagged fragment, or performs a plain action (via [status]).
     *
     * @param action   The ROME action.
     * @param activity The current activity.
     * @param tag      The tag of the fragment that dispatches the ROME action.
     * @param promise  The promise passed on with the ROME action.
     * @param status   The action to perform when no ROME action is given.
     */
    private void performNavigation(RenderableAction action, Activity activity, String tag, Promise promise, RenderableAction status) {

        // A ROME action goes to the tagged fragment, and is dropped when that fragment is not
        // found. Otherwise the plain action runs against the activity itself.
        if (action != null) {
            CrossPlatformFragment tagToFragment = findCrossPlatformFragment(activity, tag);
            if (tagToFragment != null) {
                ((ReactPageFragment) tagToFragment).dispatchAction(action, PageTypeUtils.None, null, promise);
            }
        } else if (status != null) {
            WidgetActionUtils.performAction(status, activity, PageTypeUtils.None, null);
        }
    }

    /**
     * Closes the cross-platform fragment with the given tag when navigating up.
     *
     * @param activity The current activity.
     * @param tag      The tag of the fragment to close.
     */
    private void navigateUpFragment(Activity activity, String tag) {
        CrossPlatformFragment tagToFragment = findCrossPlatformFragment(activity, tag);
        if (tagToFragment != null) {
            ((ReactPageFragment) tagToFragment).onClosed();
        }
    }

    /**
     * Removes a specific fragment identified by tag.
     *
     * @param activity The current activity.
     * @param tag      The tag of the fragment to remove.
     */
    private static void removeFragmentByTag(Activity activity, String tag) {
        // The cast is unchecked here; removeFragment checks the activity type before calling this.
        HomeFragmentHolderActivity reactNativeActivity = (HomeFragmentHolderActivity) activity;
        reactNativeActivity.removeFragmentWithTag(tag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dismiss(Activity activity, String tag) {
        // All fragment work below runs on the UI thread, whatever thread calls in.
        activity.runOnUiThread(() -> dismissFragment(activity, tag));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doSpecialNavigation(Activity activity, String action, ReadableMap params) {
        activity.runOnUiThread(() -> handleSpecialNavigation(activity, action, params));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void goBack(Activity activity) {
        activity.runOnUiThread(() -> popBack(activity));
    }

    /**
     * Helper to find a CrossPlatformFragment by its tag from the activity.
     */
    CrossPlatformFragment findCrossPlatformFragment(Activity activity, String tag) {
        // Null is returned when the activity has no CrossPlatformHost or the host has no fragment
        // with this tag.
        FragmentFinder<CrossPlatformHost> fragmentFinder = new FragmentFinder<>(activity, CrossPlatformHost.class);
        CrossPlatformHost crossPlatformHost = fragmentFinder.find();
        CrossPlatformFragment crossPlatformFragment = null;
        if (crossPlatformHost != null) {
            crossPlatformFragment = crossPlatformHost.getCrossPlatformFragment(tag);
        }
        return crossPlatformFragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateBack(Activity activity, String tag) {
        activity.runOnUiThread(() -> navigateBackFragment(activity, tag));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateToAction(Activity activity, String jsonString, String tag, Promise promise) {
        RenderableAction action = null;
        // Tag decides the JSON format: a non-empty tag means a ROME action for that fragment. An
        // empty tag means a plain RenderableAction, so exactly one of the two is parsed.
        if (!TextUtils.isEmpty(tag)) {
            // Parsing happens on the calling thread; only the navigation itself is posted to the
            // UI thread.
            action = SerializerProvider.getSerializer(activity).deserializeRomeAction(new JsonReader(new StringReader(jsonString)));
        }

        RenderableAction status = null;
        if (TextUtils.isEmpty(tag)) {
            status = SerializerProvider.getSerializer(activity).deserializeAction(jsonString);
        }

        // Effectively final copies, as the lambda requires.
        RenderableAction finalAction = action;
        RenderableAction finalStatus = status;
        activity.runOnUiThread(() -> performNavigation(finalAction, activity, tag, promise, finalStatus));
        // Logged right after posting, so it may run before the navigation itself.
        CrashLogger.pushAndUpdate("[SYNC] Navigation. React version: " + ReactVersionProvider.INSTANCE.getCurrentVersion("multiWidget", activity.getApplicationContext()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateUp(Activity activity, String tag) {
        activity.runOnUiThread(() -> navigateUpFragment(activity, tag));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeFragment(Activity activity, String tag) {
        // Only HomeFragmentHolderActivity can remove fragments by tag; other activities are
        // ignored.
        if (activity instanceof HomeFragmentHolderActivity)
            activity.runOnUiThread(() -> removeFragmentByTag(activity, tag));
    }
}
