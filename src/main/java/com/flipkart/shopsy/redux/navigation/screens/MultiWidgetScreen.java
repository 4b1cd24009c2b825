/*
 * Shows a full-screen multi-widget fragment built from the action in the screen args, adding no
 * extra arguments of its own. The route switches to the multi-widget bottom-sheet type when the
 * navigation extras ask for it. Both directions of the transition use the fade animations.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cart.model.NavigationData;
import navigation.ScreenArgsRefiner;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.anim.FragmentAnimationOptions;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2;
import com.flipkart.shopsy.utils.StringUtils;

public class MultiWidgetScreen extends FragmentScreen implements ScreenArgsRefiner {

    @Override
    public Fragment getFragment(Bundle screenArgs) {
        // Returns null when the args, the action or the factory result is missing.
        if(screenArgs != null) {
            RenderableAction renderableAction = ScreenArgsUtils.fetchMAPIAction(screenArgs);
            if(renderableAction != null) {
                MultiWidgetBaseFragment fragment = MultiWidgetFragmentFactory2.newInstance(renderableAction);
                if (fragment != null) return fragment;
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return "MULTI_WIDGET";
    }

    @Override
    public Bundle createScreenArgs(Bundle inputBundle) {
        // No screen-specific keys are added; the common bundle passes through unchanged.
        return inputBundle;
    }

    @Override
    public String refineScreenType(String screenType, NavigationData data) {
        // Maps to BOTTOM_SHEET_MULTI_WIDGET, the type MultiWidgetBottomSheetScreen registers, so
        // that screen handles the route instead.
        boolean shouldLaunchInBottomSheet = StringUtils.fetchBoolean(data.extras, "openInBottomSheet");
        return shouldLaunchInBottomSheet ? "BOTTOM_SHEET_MULTI_WIDGET" : screenType;
    }

    @Override
    public FragmentAnimationOptions getCustomAnimation(Bundle screenArgs) {
        // The same fade pair is used for enter, exit and both pop transitions.
        return new FragmentAnimationOptions(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
