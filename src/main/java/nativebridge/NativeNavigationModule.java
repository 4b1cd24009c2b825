/*
 * Carries navigation requests from React Native into the native screen stack. Each public entry
 * point hands its work to the activity through runOnUiThread; navigateToAction first parses its
 * JSON on the calling thread. A module name selects a cached cross-platform fragment through the
 * activity's FragmentCache. goBack, removeFragment and special navigation act only when the
 * activity is a HomeFragmentHolderActivity. When no fragment is found or the activity type does
 * not match, nothing happens.
 */
package nativebridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;

import java.io.StringReader;

import app.navigation4.NavigationController2;
import app.manager.DependencyLocator;
import app.manager.ReadableMapDefaults;
import app.cart.model.NavigationData;
import app.serialization.provider.JsonUtils2;
import app.crash.CrashLogger;
import app.reactnative.bundles.ReactNativeManager;
import com.google.gson.stream.JsonReader;

public class NativeNavigationModule implements NavigationController2 {
    @Override
    public void navigateToAction(Activity activity, String json, String tag, Promise promise) {
        // A non-empty tag selects the Rome action format and names the target module. An empty tag
        // means the JSON is a plain RenderableAction. Only one of the two values below is parsed,
        // and the other stays null.
        NavigationData navigationData =
            !TextUtils.isEmpty(tag)
                ? JsonUtils2.getSerializer(activity).deserializeRomeAction(new JsonReader(new StringReader(json)))
                : null;

        RenderableAction action =
            TextUtils.isEmpty(tag) ? JsonUtils2.getSerializer(activity).deserializeAction(json) : null;

        // Only the dispatch runs on the UI thread. The crash-log breadcrumb is pushed right after
        // posting, so it can be written before the dispatch runs.
        activity.runOnUiThread(() -> dispatchNavigationAction(navigationData, activity, tag, promise, action));
        CrashLogger.pushAndUpdate("[SYNC] Navigation. React version: " +
            ReactNativeManager.Companion.getCurrentVersion("multiWidget", activity.getApplicationContext()));
    }

    /**
     * moduleName receives the tag. It is used only in the NavigationData branch, which a non-empty
     * tag selects.
     */
    private void dispatchNavigationAction(@Nullable NavigationData navigationData,
                                          @NonNull Activity activity,
                                          @NonNull String moduleName,
                                          Promise promise,
                                          RenderableAction action) {

        if (navigationData != null) {
            CrossPlatformFragment fragment = findCrossPlatformFragment(activity, moduleName);

            // The cast expects the cached fragment for this module to be a
            // CrossPlatformReactFragment. The promise is handed on only in this branch.
            if (fragment != null) {
                ((CrossPlatformReactFragment) fragment).dispatchAction(navigationData, PageTypeUtils.None, null,
                    promise);
            }
        } else if (action != null) {
            ActionRouter.performAction(action, activity, PageTypeUtils.None, null);
        }
    }

    @Override
    public void navigateUp(Activity activity, String moduleName) {
        activity.runOnUiThread(() -> navigateUpFragment(activity, moduleName));
    }

    @Override
    public void navigateBack(Activity activity, String moduleName) {
        activity.runOnUiThread(() -> navigateBackFragment(activity, moduleName));
    }

    @Override
    public void goBack(Activity activity) {
        activity.runOnUiThread(() -> goBackFragment(activity));
    }

    @Override
    public void dismiss(Activity activity, String moduleName) {
        activity.runOnUiThread(() -> dismissFragment(activity, moduleName));
    }

    @Override
    public void doSpecialNavigation(Activity activity, String navigationKey, ReadableMap additionalData) {
        activity.runOnUiThread(() -> handleSpecialNavigation(activity, navigationKey, additionalData));
    }

    @Override
    public void removeFragment(Activity activity, String moduleName) {

        // The type is checked before posting, so removeTaggedFragment can cast without checking
        // again.
        if (activity instanceof HomeFragmentHolderActivity) {
            activity.runOnUiThread(() -> removeTaggedFragment(activity, moduleName));
        }
    }

    private static void handleSpecialNavigation(Activity activity,
                                                @NonNull String navigationKey,
                                                @Nullable ReadableMap additionalData) {
        if (activity instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity homeFragmentHolderActivity = ((HomeFragmentHolderActivity) activity);
            // Keys other than these four cases are ignored.
            switch (navigationKey) {
                case "LOGOUT":
                    homeFragmentHolderActivity.doLogout();
                    break;

                case "HOME":
                    homeFragmentHolderActivity.loadHomeFragment();
                    break;

                case "LOGIN_TWO_STEP":
                    homeFragmentHolderActivity.doLogin();
                    break;

                case "AUTOSUGGEST":
                    // Without additionalData, all three arguments stay empty strings. Otherwise
                    // each one is read through ReadableMapDefaults under its own key, so
                    // {"SEARCH_QUERY":"shoes"} yields the query "shoes", and the helper fills in
                    // the absent cursor and marketplace.
                    String query = "", marketPlace = "", cursor = "";
                    if (additionalData != null) {
                        query = ReadableMapDefaults.getStringOrDefault(additionalData, "SEARCH_QUERY");
                        cursor = ReadableMapDefaults.getStringOrDefault(additionalData, "KEYWORD_CURSOR");
                        marketPlace = ReadableMapDefaults.getStringOrDefault(additionalData, "marketplace");
                    }

                    homeFragmentHolderActivity.openSearchPageWithQuery(query, cursor, marketPlace);
                    break;
            }
        }
    }

    /**
     * Returns null when the activity exposes no FragmentCache or the cache holds nothing under
     * moduleName; callers treat null as nothing to do.
     */
    CrossPlatformFragment findCrossPlatformFragment(Activity activity, @NonNull String moduleName) {
        FragmentCache cache = getFragmentCache(activity);

        return cache != null ? cache.getCrossPlatformFragment(moduleName) : null;
    }

    private FragmentCache getFragmentCache(Activity activity) {
        // Builds a new locator on every lookup, so no cache reference is kept between calls.
        return new DependencyLocator<>(activity, FragmentCache.class).find();
    }

    /**
     * navigateUp, navigateBack and dismiss all end in onClosed on the same fragment lookup, so
     * they behave alike.
     */
    private void navigateUpFragment(Activity activity, @NonNull String moduleName) {
        CrossPlatformFragment fragment = findCrossPlatformFragment(activity, moduleName);

        if (fragment != null) {
            ((CrossPlatformReactFragment) fragment).onClosed();
        }
    }

    private void navigateBackFragment(Activity activity, @NonNull String moduleName) {
        CrossPlatformFragment fragment = findCrossPlatformFragment(activity, moduleName);

        if (fragment != null) {
            ((CrossPlatformReactFragment) fragment).onClosed();
        }
    }

    /**
     * Pops the holder's own fragment stack; no module name is involved.
     */
    private static void goBackFragment(Activity activity) {

        if (activity instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) activity).popFragmentStack();
        }
    }

    private void dismissFragment(Activity activity, @NonNull String moduleName) {
        CrossPlatformFragment fragment = findCrossPlatformFragment(activity, moduleName);

        if (fragment != null) {
            ((CrossPlatformReactFragment) fragment).onClosed();
        }
    }

    /**
     * The unchecked cast relies on removeFragment having confirmed the activity type before
     * posting.
     */
    private static void removeTaggedFragment(Activity activity, @NonNull String moduleName) {
        HomeFragmentHolderActivity holderActivity = (HomeFragmentHolderActivity) activity;
        holderActivity.removeFragmentWithTag(moduleName);
    }
}
