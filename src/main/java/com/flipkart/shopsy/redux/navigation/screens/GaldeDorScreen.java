/*
 * Builds a React Native fragment for a route from the action and the react bundle, project and
 * screen names in the screen args. createScreenArgs writes those names (through
 * ScreenArgsUtils.setReactScreenArgs) before getFragment reads them back, so the two must run in
 * that order. After the fragment is created, the page-load trace name and the sequence tracking
 * name are copied into the fragment's own arguments. refineScreenType sends the same route to a
 * bottom-sheet or dialog screen type when the navigation extras ask for one, and the screen uses
 * fade animations.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.cart.model.NavigationData;
import navigation.ScreenArgsRefiner;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.screen.FragmentScreen;
import com.flipkart.navigation.screen.anim.FragmentAnimationOptions;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.utils.StringUtils;

public class GaldeDorScreen extends FragmentScreen implements ScreenArgsRefiner {

    /**
     * Copies urlMeta's mapiScreenName into the fragment arguments as V4PageLoadTrace; null args,
     * no urlMeta or an empty name leave the fragment untouched. The fragment must already hold an
     * arguments bundle.
     */
    private void applyPageLoadTrace(Bundle screenArgs, Fragment galdeDorFragment) {
        Bundle urlMetaBundle = null;
        if (screenArgs != null) {
            urlMetaBundle = screenArgs.getBundle("urlMeta");
        }
        String v4PageLoadTrace = null;
        if (urlMetaBundle != null) {
            v4PageLoadTrace = urlMetaBundle.getString("mapiScreenName", "");
        }
        if (!TextUtils.isEmpty(v4PageLoadTrace)) {
            galdeDorFragment.getArguments().putString("V4PageLoadTrace", v4PageLoadTrace);
        }
    }

    /**
     * Copies the value as is, null included; screenArgs must be non-null, which getFragment checks
     * before calling.
     */
    private void applyPageLoadSeqTrackingName(Bundle screenArgs, Fragment galdeDorFragment) {
        String pageLoadSeqTrackingName = screenArgs.getString("pageLoadSeqTrackingName");
        galdeDorFragment.getArguments().putString("pageLoadSeqTrackingName", pageLoadSeqTrackingName);
    }

    @Override
    public Fragment getFragment(Bundle screenArgs) {
        if (screenArgs != null) {
            RenderableAction renderableAction = ScreenArgsUtils.fetchMAPIAction(screenArgs);
            if (renderableAction != null) {
                final ReactBundle reactBundle = ReactNativeUtils.getReactBundle(screenArgs);
                // Bundle and project names gate creation; the screen name is not checked and may
                // be empty.
                if (!TextUtils.isEmpty(reactBundle.getBundleName()) && !TextUtils.isEmpty(reactBundle.getProjectName())) {
                    GaldeDorFragment galdeDorFragment = ReactFragmentFactory.newInstance(FlipkartApplication.getAppContext(), reactBundle.getBundleName()
                            , reactBundle.getScreenName(), reactBundle.getProjectName(), renderableAction);
                    // Both trace helpers run after creation because they write into the new
                    // fragment's arguments.
                    applyPageLoadTrace(screenArgs, galdeDorFragment);
                    applyPageLoadSeqTrackingName(screenArgs, galdeDorFragment);
                    return galdeDorFragment;
                }
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return "REACT_MULTI_WIDGET";
    }

    @Override
    public Bundle createScreenArgs(Bundle inputBundle) {
        return ScreenArgsUtils.setReactScreenArgs(inputBundle);
    }

    /**
     * The bottom-sheet flag is checked first, so extras with both flags set give
     * BOTTOM_SHEET_REACT_MULTI_WIDGET; neither flag keeps the incoming type.
     */
    @Override
    public String refineScreenType(String screenType, NavigationData data) {
        boolean shouldLaunchInBottomSheet = StringUtils.fetchBoolean(data.extras, "openInBottomSheet");
        if (shouldLaunchInBottomSheet) {
            return "BOTTOM_SHEET_REACT_MULTI_WIDGET";
        }
        if (StringUtils.fetchBoolean(data.extras, "openInDialog")) {
            return "DIALOG_REACT_MULTI_WIDGET";
        }
        return screenType;
    }

    @Override
    public FragmentAnimationOptions getCustomAnimation(Bundle screenArgs) {
        // The platform fade-in and fade-out animations fill all four slots.
        return new FragmentAnimationOptions(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Immutable holder for the three react names; the fields are set only by the constructor.
     */
    public static class ReactBundle {

        private String bundleName;

        private String projectName;

        private String screenName;

        public ReactBundle(String bundleName, String projectName, String screenName) {
            this.bundleName = bundleName;
            this.projectName = projectName;
            this.screenName = screenName;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getScreenName() {
            return screenName;
        }
    }
}
