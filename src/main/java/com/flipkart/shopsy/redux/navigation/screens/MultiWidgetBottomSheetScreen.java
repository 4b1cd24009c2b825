/*
 * Shows a multi-widget screen inside a bottom sheet. createScreenArgs reads the action's
 * bottomSheetBehaviour param to choose a sheet config and its tracking source to choose a tracking
 * config, and stores both in the args bundle next to the action. getBottomSheetFragment reads them
 * back: with an action it builds the fragment from the action; without one it falls back to a
 * nested fragment-args bundle, the layout made by createBottomSheetBundle. Both paths return null
 * when their inputs are absent.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.screen.dialog.CustomBottomSheetScreen;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragment;
import com.flipkart.shopsy.newmultiwidget.BottomSheetMultiWidgetFragmentConfig;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.tracking4.AnalyticsTrackingData;
import app.serialization.provider.JsonUtils2;

public class MultiWidgetBottomSheetScreen extends CustomBottomSheetScreen {

    /**
     * Builds args for the no-action path of getBottomSheetFragment: the inner fragment args nested
     * under fragmentArgs plus the sheet and tracking configs under the keys that method reads.
     */
    public static Bundle createBottomSheetBundle(Bundle fragmentArgs,
                                                 BottomSheetMultiWidgetFragmentConfig bottomSheetMultiWidgetFragmentConfig,
                                                 BottomSheetTrackingConfig bottomSheetTrackingConfig) {
        Bundle bundle = new Bundle();
        bundle.putBundle("fragmentArgs", fragmentArgs);
        bundle.putParcelable("mwBottomSheetConfig", bottomSheetMultiWidgetFragmentConfig);
        bundle.putSerializable("mwBottomSheetTracking", bottomSheetTrackingConfig);
        return bundle;
    }

    /**
     * Mutates and returns the same bundle; without an action nothing is added and the bundle comes
     * back unchanged.
     */
    @Override
    public Bundle createScreenArgs(Bundle inputBundle) {
        final RenderableAction action = ScreenArgsUtils.fetchMAPIAction(inputBundle);
        BottomSheetMultiWidgetFragmentConfig mwBottomSheetConfig = null;
        BottomSheetTrackingConfig mwBottomSheetTracking = null;
        if (action != null) {
            // Assumes action.params is non-null when an action is present.
            final Object bottomSheetBehaviour = action.params.get("bottomSheetBehaviour");
            if (bottomSheetBehaviour != null) {
                BottomSheetConfig bottomSheetConfig;
                // The behaviour may already be a typed config or raw data that has to be
                // deserialized first.
                if (bottomSheetBehaviour instanceof BottomSheetConfig) {
                    bottomSheetConfig = (BottomSheetConfig) bottomSheetBehaviour;
                } else {
                    bottomSheetConfig = JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).deserializeBottomSheetBehaviourConfig(bottomSheetBehaviour);
                }
                if (bottomSheetConfig != null && !TextUtils.isEmpty(bottomSheetConfig.contentMode)) {
                    // Only the dynamic mode gets a resizable sheet; every other mode uses the default one
                    switch (bottomSheetConfig.contentMode) {
                        case "DYNAMIC":
                            // For example contentMode "DYNAMIC" gives (true, 3), while "DEFAULT",
                            // "FULL" or any other non-empty value such as "HALF" gives (false, 4).
                            mwBottomSheetConfig = new BottomSheetMultiWidgetFragmentConfig(true, 3);
                            break;
                        case "DEFAULT":
                        case "FULL":
                        default:
                            mwBottomSheetConfig = new BottomSheetMultiWidgetFragmentConfig(false, 4);
                            break;
                    }
                }
            }
            // Covers a missing behaviour, a null deserialization result and an empty contentMode,
            // giving the same config as the default case.
            if (mwBottomSheetConfig == null) {
                mwBottomSheetConfig = new BottomSheetMultiWidgetFragmentConfig(false, 4);
            }
            final AnalyticsTrackingData analyticsTrackingData = action.tracking;
            // Only the ADD_TO_CART and BUY_NOW sources get a tracking config; any other source
            // leaves it null.
            if (analyticsTrackingData != null && !TextUtils.isEmpty(analyticsTrackingData.trackingSource)) {
                if ("ADD_TO_CART".equals(action.tracking.trackingSource)) {
                    mwBottomSheetTracking = BottomSheetUtils.getTrackingConfigForATC();
                } else if ("BUY_NOW".equals(action.tracking.trackingSource)) {
                    mwBottomSheetTracking = BottomSheetUtils.getTrackingConfigForBN();
                }
            }
            inputBundle.putParcelable("mwBottomSheetConfig", mwBottomSheetConfig);
            // A null tracking config is still written, so the key is present with a null value.
            inputBundle.putSerializable("mwBottomSheetTracking", mwBottomSheetTracking);
        }
        return inputBundle;
    }

    @Override
    protected BottomSheetDialogFragment getBottomSheetFragment(Bundle screenArgs) {
        if (screenArgs != null) {
            // With an action these may be null and are passed on as is; the nested-args path below
            // needs both non-null.
            BottomSheetMultiWidgetFragmentConfig bottomSheetMultiWidgetFragmentConfig = screenArgs.getParcelable("mwBottomSheetConfig");
            BottomSheetTrackingConfig mwBottomSheetTracking = (BottomSheetTrackingConfig) screenArgs.getSerializable("mwBottomSheetTracking");
            RenderableAction renderableAction = ScreenArgsUtils.fetchMAPIAction(screenArgs);
            if (renderableAction != null) {
                return BottomSheetMultiWidgetFragment.newInstance(renderableAction,
                        bottomSheetMultiWidgetFragmentConfig, mwBottomSheetTracking);
            }
            // Reached only when no action is stored, which is the layout built by
            // createBottomSheetBundle.
            Bundle widgetScreenArgs = screenArgs.getBundle("fragmentArgs");
            if (widgetScreenArgs != null && bottomSheetMultiWidgetFragmentConfig != null && mwBottomSheetTracking != null) {
                return BottomSheetMultiWidgetFragment.newInstance(widgetScreenArgs,
                        bottomSheetMultiWidgetFragmentConfig, mwBottomSheetTracking);
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return "BOTTOM_SHEET_MULTI_WIDGET";
    }
}
