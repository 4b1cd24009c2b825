/*
 * Finishes a buy-now once the BottomSheetTask work started by CheckoutRunnable produces its
 * navigation result. onPostExecute tags that result with the page uid and looks up the React
 * fragment cached for the page. Only if that fragment exists does it either dispatch a
 * StartCheckoutAction to the activity's redux controller or launch buy now directly. Afterwards it
 * tells a GaldeDorFragment that checkout started.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import app.cookie.BuyNowLauncher;
import app.manager.DependencyLocator;
import app.redux.actions.StartCheckoutAction;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.ReduxControllerHolder;

class CheckoutTask extends BottomSheetTask {
    /**
     * Source of every value passed on to checkout; the task keeps no other state.
     */
    final CheckoutRunnable runnable;

    CheckoutTask(CheckoutRunnable runnable, Context context) {
        super(context);
        this.runnable = runnable;
    }

    @Override
    protected void onPostExecute(RenderableAction nextScreenNavigationContext) {
        // A null result is still carried forward: it goes as is to launchBuyNow, and the redux
        // path does not use it.
        if (nextScreenNavigationContext != null) {
            nextScreenNavigationContext.params.put("PAGE_UID", runnable.pageUid);
        }
        // This lookup gates the whole checkout: with no cached fragment for pageUid, neither path
        // runs.
        CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) new DependencyLocator<>(runnable.context, FragmentCache.class)
                .find().getCrossPlatformFragment(runnable.pageUid);
        if (fragment != null) {
            // With redux checkout the action goes to the store, otherwise buy now is launched directly
            if (FlipkartApplication.getConfigManager().isReduxCheckoutEnabled() &&
                    runnable.activity instanceof ReduxControllerHolder &&
                    runnable.activity instanceof NavigationStateHolder) {
                ((ReduxControllerHolder) runnable.activity).getReduxController()
                        .dispatch(new StartCheckoutAction(runnable.navigationData, runnable.request,
                                runnable.cartContext, runnable.pageUid, runnable.bundledCartItemStateMap,
                                runnable.aggregateTrackingParams, runnable.contextInfo,
                                ((NavigationStateHolder) runnable.activity).getNavigationState(),
                                runnable.buyNowEventData));

            } else {
                // The page uid is passed here directly as well as inside the navigation params set
                // above.
                BuyNowLauncher.launchBuyNow(runnable.cartContext, runnable.bundledCartItemStateMap,
                        true, null, runnable.activity, runnable.contextInfo, new AnalyticData(),
                        nextScreenNavigationContext, runnable.aggregateTrackingParams,
                        runnable.pageUid,
                        runnable.request,
                        runnable.buyNowEventData);
            }
            // Runs after either path, so the fragment is notified once checkout has been
            // dispatched or launched.
            if (fragment instanceof GaldeDorFragment) {
                ((GaldeDorFragment) fragment).onCheckoutStarted();
            }
        }
    }
}
