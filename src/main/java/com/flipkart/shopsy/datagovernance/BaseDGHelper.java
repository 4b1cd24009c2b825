/*
 * Owns a page's navigation-context manager for data-governance events and runs its setup. On
 * construction it creates the manager, then either fills a new context from the launch arguments,
 * refreshes it after a back-stack return, or restores it from saved state. onSaveInstanceState
 * stores the context under the same key that restoration reads. The other methods forward page
 * events, page views and back-navigation flags to the manager once it exists. Subclasses supply
 * only getPageDetails, whose page name and id go into each new context.
 */
package com.flipkart.shopsy.datagovernance;

import android.app.Activity;
import android.os.Bundle;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.io.Serializable;

public abstract class BaseDGHelper {

    /**
     * Bundle key written by onSaveInstanceState and read back by initializeContextManager.
     */
    private static final String FRAGMENT_CONTEXT_INFO = "fragment_context_info";
    /**
     * Starts false and changes only through setAlreadyLoaded. So during construction the
     * back-stack branch is never taken; only a later explicit call to initializeContextManager can
     * reach it.
     */
    private boolean mIsAlreadyLoaded = false;
    private ContextManager contextManager;

    public BaseDGHelper(Bundle savedInstanceState, Activity activity, Bundle bundle) {
        initializeContextManager(savedInstanceState, activity, bundle);
    }

    public abstract FlipkartBaseFragment.PageDetails getPageDetails();

    /**
     * A method to assign values to Navigation Context.
     *
     * @param bundle which has values to be stored in Navigation Context
     */
    public void assignNavigationContextValues(Bundle bundle) {
        // A null bundle, or a key missing from it, leaves the matching value null. meta is read
        // only when the config flag is on and DG_META is present.
        ImpressionInfo impressionInfo = DGEventsController.instantiate(bundle);
        String channelId = null;
        String findingMethod = null;
        String marketId = null;
        String searchSessionId = null;
        Serializable meta = null;

        if (bundle != null) {
            if (FlipkartApplication.getConfigManager().isEnableNCMetaEnrichmentForSonic() && bundle.containsKey("DG_META")) {
                meta = bundle.getSerializable("DG_META");
            }
            findingMethod = bundle.getString("DG_FINDING_METHOD");
            searchSessionId = bundle.getString("DG_SESSION_IMPRESSION_ID");
            marketId = bundle.getString("marketplace");
        }

        // When reached from the constructor, this runs before the subclass constructor body, so an
        // implementation must not depend on its own fields being set. pageId is passed as the page
        // type argument.
        FlipkartBaseFragment.PageDetails pageDetails = getPageDetails();

        contextManager.createNavContext(searchSessionId, impressionInfo, findingMethod, pageDetails.pageName,
                pageDetails.pageId, channelId, marketId, meta);
    }

    public ContextManager getContextManager() {
        return contextManager;
    }

    public void initializeContextManager(Bundle savedInstanceState, Activity activity, Bundle bundle) {
        // With a null activity nothing is set up and contextManager stays null. The forwarding
        // methods below then skip their work, and onSaveInstanceState stores null.
        if (activity != null) {
            // The manager is built once and reused on later calls. The activity must implement
            // NavigationStateHolder, or the cast throws ClassCastException.
            if (contextManager == null) {
                contextManager = new PageContextHolder((NavigationStateHolder) activity);
            }
            if (savedInstanceState == null) {
                if (mIsAlreadyLoaded && contextManager.getNavigationContext() != null) {
                    updateNavigationLoadedBackStack();
                } else {
                    assignNavigationContextValues(bundle);
                }
            } else {
                // Restores the context saved by onSaveInstanceState. A null entry, stored while no
                // manager existed, is ignored.
                NavigationContext navigationcontext = savedInstanceState.getParcelable(FRAGMENT_CONTEXT_INFO);
                if (navigationcontext != null) {
                    ((PageContextHolder) contextManager).assignNavContextFromSavedBuldle(navigationcontext);
                }
            }
        }
    }

    public void updateNavigationLoadedBackStack() {
        if (contextManager != null && contextManager.getNavigationContext() != null) {
            contextManager.updateNavigationWhenLoadedFromBackStack();
        }
    }

    /**
     * @return value of isAlreadyLoaded
     */
    public boolean isAlreadyLoaded() {
        return mIsAlreadyLoaded;
    }

    /**
     * Save the fragment state in savedInstanceState
     */

    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(FRAGMENT_CONTEXT_INFO,
                (contextManager != null) ? contextManager.getNavigationContext() : null);
    }

    /**
     * Sends the pending page events to the batch.
     */
    public void sendPageEvents() {
        if (getContextManager() != null) {
            contextManager.sendPageEventsToBatch();
        }
    }

    /**
     * Send Page View Events, unless a deep link is being opened
     *
     * @param activity instance
     */
    public void sendPageViewEvent(Activity activity) {
        if (contextManager != null) {
            // A pending deep-link flag swallows exactly one page view: the first call clears the
            // flag and sends nothing, and the next call sends normally.
            if (((NavigationStateHolder) activity).getNavigationState().isDeepLinkOpening()) {
                ((NavigationStateHolder) activity).getNavigationState().setDeepLinkOpening(false);
            } else {
                contextManager.sendPageViewEvent();
            }
        }
    }

    public void setAlreadyLoaded(boolean alreadyLoaded) {
        this.mIsAlreadyLoaded = alreadyLoaded;
    }

    /**
     * Sets the boolean isFromBackward
     */
    public void updateBackwardNavigationFlow() {
        if (getContextManager() != null) {
            contextManager.updateBackwardNavigationFlow(true);
        }
    }
}
