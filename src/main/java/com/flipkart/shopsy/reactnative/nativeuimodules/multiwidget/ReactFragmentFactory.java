/*
 * Chooses which React page fragment to create for a navigation request. isNewReactV4Enabled picks
 * between the view-model fragments and the older GaldeDor fragments. It combines page exclusions,
 * the installed multiWidget bundle version, the Android version, remote config, an A/B flag and a
 * per-request extra. The RenderableAction overload also sends product list views to browse
 * variants, which the NavigationData overload does not. Both take the extras map and the screen
 * name from the action before deciding.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import android.content.Context;
import android.os.Build;

import abtest.AbEventTracker;
import app.cart.model.NavigationData;
import app.reactnative.bundles.ReactNativeManager;

import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.galdedor.fragments.BrowseReactViewModelFragment;
import com.flipkart.shopsy.galdedor.fragments.ReactViewModelFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;

import java.util.Map;

public class ReactFragmentFactory {
    private static boolean isInterstitialBottomSheet(String pageType) {
        return pageType != null && pageType.contains("Interstitial_bottom_sheet_pp");
    }

    private static boolean isResellerNotificationsPath(String category) {
        return category != null && category.equalsIgnoreCase("/reseller-notifications");
    }

    /**
     * Checks run in order and the first decisive one wins: excluded pages, then bundle version,
     * then the OS gate, then the config flags, then the reactNewV4Flow extra. The category is
     * tested for the bottom-sheet marker, while screenName is tested for the reseller path.
     * Example: an installed bundle version of 10 against a configured minimum of 12 returns false
     * even when the extra is true.
     */
    public static boolean isNewReactV4Enabled(String category, Map<String, Object> extras, String screenName, Context context) {
        boolean newReactV4 = false;
        if (isInterstitialBottomSheet(category) || isResellerNotificationsPath(screenName)) {
            return newReactV4;
        }
        if (ReactNativeManager.Companion.getCurrentVersion("multiWidget", context) >= FlipkartApplication.getConfigManager().getNewV4RNMWBundle()) {
            // While this config switch is on, API 27 (O_MR1) and below stay on the old flow.
            if (FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                return newReactV4;
            }
            // The new flow needs the master config switch plus either the ShopsyAppPerformance A/B
            // flag (default false) or the enable-for-all switch.
            boolean isNewV4FlowEnabled = FlipkartApplication.getConfigManager().isNewV4FlowEnabled() && (AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.ShopsyAppPerformance, false) || FlipkartApplication.getConfigManager().isNewV4FlowEnabledForAll());
            if (isNewV4FlowEnabled) {
                return true;
            } else {
                // Null extras, or a missing or non-Boolean value, leave the result false.
                Object extra = extras != null ? extras.get("reactNewV4Flow") : null;
                if (extra instanceof Boolean) {
                    newReactV4 = (Boolean) extra;
                }
            }
        }
        return newReactV4;
    }

    public static GaldeDorFragment newInstance(Context context, String category, String title, String paramName, RenderableAction mAction) {
        Map<String, Object> extras = null;
        if (mAction != null) {
            extras = mAction.params;
        }
        String screenName = null;
        if (mAction != null) {
            screenName = mAction.getUrl();
        }
        // A null action skips the browse branch, but it can still get a ReactViewModelFragment if
        // the flags alone enable V4.
        if (mAction != null && AppAction.productListView.toString().equalsIgnoreCase(mAction.type)) {
            if (isNewReactV4Enabled(category, extras, screenName, context)) {
                return BrowseReactViewModelFragment.Companion.newInstance(context, category, title, paramName, mAction);
            } else {
                return BrowseGaldeDorFragment.newInstance(context, category, title, paramName, mAction);
            }
        } else {
            if (isNewReactV4Enabled(category, extras, screenName, context)) {
                return ReactViewModelFragment.Companion.newInstance(context, category, title, paramName, mAction);
            } else {
                return ReactCursorLoaderFragment.newInstance(context, category, title, paramName, mAction);
            }
        }
    }

    public static GaldeDorFragment newInstance(Context context, String category, String title, String paramName, NavigationData mAction) {
        Map<String, Object> extras = null;
        if (mAction != null) {
            extras = mAction.extras;
        }
        String screenName = null;
        if (mAction != null) {
            screenName = mAction.screenName;
        }

        // Here a null action always yields a ReactCursorLoaderFragment, unlike in the
        // RenderableAction overload.
        if (mAction != null && isNewReactV4Enabled(category, extras, screenName, context)) {
            return ReactViewModelFragment.Companion.newInstance(context, category, title, paramName, mAction);
        } else {
            return ReactCursorLoaderFragment.newInstance(context, category, title, paramName, mAction);
        }
    }
}
