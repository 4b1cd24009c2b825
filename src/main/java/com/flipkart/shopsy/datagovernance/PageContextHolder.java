package com.flipkart.shopsy.datagovernance;

import android.text.TextUtils;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datagovernance.utils.PreviousPageLoadTime;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import app.log.Logger2;

import java.io.Serializable;
import java.util.Map;

/**
 * Updates navigation context each time the screen is created or backward navigation from
 * the same screen
 * <p>
 * Also updates global navigation state held in the app through {@link NavigationStateHolder} and acts as a controller for
 * updating app navigation state through UI interactions
 */
public class PageContextHolder implements ContextManager {

    /**
     * When true, building or restoring a context leaves the global navigation state held by
     * navigationStateHolder untouched.
     */
    private NavigationStateHolder navigationStateHolder;
    private NavigationContext navigationContext = null;
    private boolean doNotUpdateAppNavigation = false;
    /**
     * Cleared by assignNavigationContextFromParent, so a screen reusing its parent's context sends
     * no page view event.
     */
    private boolean shouldSendPageViewEvent = true;

    public PageContextHolder(NavigationStateHolder navigationStateHolder) {
        this.navigationStateHolder = navigationStateHolder;
    }

    /**
     * Returns null when there is no holder, no global state, no context yet, or page view sending
     * is off. Callers then skip the event and leave the backward flag as it is.
     */
    private PageViewEvent getPageViewEvent(String entryMethodName) {
        if (navigationStateHolder == null
                || !shouldSendPageViewEvent
                || navigationStateHolder.getNavigationState() == null
                || navigationContext == null
        ) {
            return null;
        }
        Logger2.debug("qazwsxedcrfv :  sendPageViewEvent : [" + navigationContext.getContextInfo().toString() + "]\n navigation type : " + navigationStateHolder.getNavigationState().isBackwardNavigation());
        PageViewEvent pageViewEvent = new PageViewEvent(navigationStateHolder.getNavigationState().isBackwardNavigation());
        pageViewEvent.setEntryMethod(entryMethodName);
        return pageViewEvent;
    }

    private PageViewEvent getPageViewEventWithAnalyticalNodeId(String entryMethodName, String anid) {
        if (navigationStateHolder == null
                || !shouldSendPageViewEvent
                || navigationStateHolder.getNavigationState() == null
                || navigationContext == null
        ) {
            return null;
        }
        Logger2.debug("qazwsxedcrfv :  sendPageViewEvent : [" + navigationContext.getContextInfo().toString() + "]\n navigation type : " + navigationStateHolder.getNavigationState().isBackwardNavigation());
        PageViewEvent pageViewEvent = new PageViewEvent(navigationStateHolder.getNavigationState().isBackwardNavigation(), anid);
        pageViewEvent.setEntryMethod(entryMethodName);
        return pageViewEvent;
    }

    /**
     * The field is replaced with a fresh context before the null check. So even when this returns
     * null, getNavigationContext afterwards gives an empty context, not the previous one.
     */
    private NavigationContext setNavContext(String ssid, ImpressionInfo impressionInfo, String fMethod,
                                            String cType, String pName, String cId, String mPlaceId, Serializable metaInfo) {

        ImpressionInfo finalImpressionInfo = impressionInfo;
        navigationContext = new NavigationContext();
        if (navigationStateHolder == null || navigationStateHolder.getNavigationState() == null) {
            return null;
        }
        GlobalContextInfo currentNavigationState = navigationStateHolder.getNavigationState();

        // fill impressionInfo in context
        if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
            navigationContext.getContextInfo().setImpressionInfo(impressionInfo);
        } else {
            ImpressionInfo currentImpressionInfo = currentNavigationState.getCurrentImpressionInfo();
            if (currentImpressionInfo != null && !TextUtils.isEmpty(currentImpressionInfo.impressionId)) {
                navigationContext.getContextInfo().setImpressionInfo(currentImpressionInfo);
            } else {
                finalImpressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
                navigationContext.getContextInfo().setImpressionInfo(finalImpressionInfo);
            }
        }

        // Meta enrichment applies only under the config flag. An explicit metaInfo wins, and user
        // state meta is used only when non-empty, so the context never gets an empty map.
        if (FlipkartApplication.getConfigManager().isEnableNCMetaEnrichmentForSonic()) {
            if (metaInfo != null) {
                navigationContext.getContextInfo().setMetaInfo(metaInfo);
            } else {
                Map<String, Object> userStateMeta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
                if (!userStateMeta.isEmpty()) {
                    navigationContext.getContextInfo().setMetaInfo((Serializable) userStateMeta);
                }
            }
        }

        // fill previous page details in navigation context
        if (currentNavigationState != null) {
            // fill the previous page info from currentNavigationState
            navigationContext.getContextInfo().setPrevPageName(currentNavigationState.getCurrentPageName());
            navigationContext.getContextInfo().setPrevPageType(currentNavigationState.getCurrentPageType());
        } else {
            // as navigation state is null it is an anomaly
            navigationContext.getContextInfo().setPrevPageName(null);
            navigationContext.getContextInfo().setPrevPageType(null);
        }

        // fill current page details in navigation context
        navigationContext.getContextInfo().setPageName(pName);
        navigationContext.getContextInfo().setPageType(cType);

        // An empty finding method falls back to the one in the global state.
        if (StringUtils.isNullOrEmpty(fMethod)) {
            // if findingMethod not passed, and navigationState is not null, set findingMethod from there
            if (currentNavigationState != null) {
                navigationContext.getContextInfo().setFindingMethod(currentNavigationState.getFindingMethod());
            }
        } else {
            // if findingMethod is passed, set it in navigation context
            navigationContext.getContextInfo().setFindingMethod(fMethod);
        }

        String searchSessionIdStr = null;
        // With no ssid, a pending clear request is consumed once: the flag is reset and this page
        // gets no search session id. searchSessionIdStr stays null, so the global state also
        // receives none.
        if (StringUtils.isNullOrEmpty(ssid)) {
            // if current navigation state is null or app requested for clearing
            // search session id clear it and don't sent it to logs
            if (currentNavigationState == null || currentNavigationState.isClearSearchSessionId()) {
                navigationStateHolder.setClearSearchSessionId(false);
                navigationContext.getContextInfo().setSearchSessionId(null);
            } else {
                // searchSessionId is not passed, get it from the current navigation state
                navigationContext.getContextInfo().setSearchSessionId(currentNavigationState.getSearchSessionId());
                searchSessionIdStr = currentNavigationState.getSearchSessionId();
            }

        } else {
            // searchSessionId is passed
            navigationContext.getContextInfo().setSearchSessionId(ssid);
            searchSessionIdStr = ssid;
        }

        // An empty cId falls back to the global channel id for this context. The global update
        // below still receives the raw cId.
        if (StringUtils.isNullOrEmpty(cId) && currentNavigationState != null) {
            // if channelId not passed, and navigationState is not null, set channelId from there
            navigationContext.getContextInfo().setChannelId(currentNavigationState.getChannelId());
        } else {
            // if channelId is passed, set it in navigation context
            navigationContext.getContextInfo().setChannelId(cId);
        }

        // An empty marketplace id leaves whatever the new context holds by default.
        if (!TextUtils.isEmpty(mPlaceId)) {
            navigationContext.getContextInfo().setMarketPlaceId(mPlaceId);
        }

        // on a deep link opening, take the previous page from the current state and reset the flag
        if (currentNavigationState != null && currentNavigationState.isDeepLinkOpening()) {
            navigationContext.getContextInfo().setPrevPageName(currentNavigationState.getCurrentPageName());
            navigationContext.getContextInfo().setPrevPageType(currentNavigationState.getCurrentPageType());
            currentNavigationState.setDeepLinkOpening(false);
        }

        // update global navigation state unless disabled
        if (!doNotUpdateAppNavigation) {
            navigationStateHolder.updateCurrentNavigationState(finalImpressionInfo, pName, cType, cId,
                    fMethod, searchSessionIdStr, navigationContext);
        }

        Logger2.debug("qazwsxedcrfv123 :  createNavContext : " + navigationContext.getContextInfo().toString());
        return navigationContext;
    }

    /**
     * The stored previous page load trace is attached to one page view event only, then removed
     * from preferences so the next event does not repeat it.
     */
    private void setPreviousPageLoadTime(PageViewEvent pageViewEvent) {
        PreviousPageLoadTime previousPageLoadTrace = AppPreferences.instance().getPreviousPageLoadTrace();
        if (previousPageLoadTrace != null) {
            pageViewEvent.setPreviousPageLoadTime(previousPageLoadTrace);
            AppPreferences.instance().edit().setPreviousPageLoadTrace(null).apply();
        }
    }


    /**
     * Assigns the navigation context restored from a saved bundle
     *
     * @param navigationContext the navigation context to assign
     */
    public void assignNavContextFromSavedBuldle(NavigationContext navigationContext) {
        // Sets the field only. The global state and the page view flag are not touched.
        this.navigationContext = navigationContext;
    }

    @Override
    public NavigationContext assignNavigationContextFromParent() {
        // Requires the global state to exist. The parent's current context is cloned so this
        // screen works on its own copy.
        GlobalContextInfo globalCurrentState = navigationStateHolder.getNavigationState();
        try {
            navigationContext = globalCurrentState.getCurrentNavigationContext().clone();
            shouldSendPageViewEvent = false; // the parent's context is reused, so no page view event is sent
            Logger2.debug("qazwsxedcrfv :  assignNavigationContextFromParent : " + navigationContext.getContextInfo().toString());
            return navigationContext;
        } catch (CloneNotSupportedException cne) {
            // On failure the previous context and page view flag stay unchanged and null is
            // returned.
            Logger2.printStackTrace(cne);
        }
        return null;
    }

    /**
     * Creates navigation context when the screen is loaded.
     *
     * @param ssid           SearchSessionId of current page
     * @param impressionInfo (ast, impressionId)
     * @param fMethod        FindingMethod of current page
     * @param cType          Page Type of current page
     * @param pNme           Page Name of current page
     * @param cId            Channel Id of current page
     * @param mPlaceId       MarketPlaceId of current page
     */
    @Override
    public NavigationContext createNavContext(String ssid, ImpressionInfo impressionInfo,
                                              String fMethod, String cType, String pNme, String cId, String mPlaceId) {
        // metaInfo is null here, so with enrichment on the meta comes from user state.
        return setNavContext(ssid, impressionInfo, fMethod, cType, pNme, cId, mPlaceId, null);
    }

    /**
     * Returns the navigation context object that contains the context state in that current scope
     * this screen is currently loaded in
     *
     * @return The navigation context object of that current loaded scope
     */
    @Override
    public NavigationContext getNavigationContext() {
        return navigationContext;
    }

    /**
     * Add data gov event to be batched along with associated navigation context
     *
     * @param dgEvent data gov event
     */
    @Override
    public void ingestEvent(DGEvent dgEvent) {
        // Events are tied to whatever context is held now. Before a context is created that is
        // null.
        DGEventsController.getInstance().ingestEvent(navigationContext, dgEvent);
    }

    @Override
    public void sendPageEventsToBatch() {
        DGEventsController.getInstance().flushEvents(navigationContext);
    }

    /**
     * Adds the page view event of the current loaded screen to the batching queue.
     */
    @Override
    public void sendPageViewEvent() {
        // After queuing, the backward flag is reset so the next page counts as forward unless
        // flagged again.
        PageViewEvent pageViewEvent = getPageViewEvent(PageViewEvent.EntryMethod.Click.name());
        if (pageViewEvent != null) {
            setPreviousPageLoadTime(pageViewEvent);
            DGEventsController.getInstance().ingestEvent(navigationContext, pageViewEvent);
            updateBackwardNavigationFlow(false);
        }
    }

    @Override
    public void setDoNotUpdateAppNavigation(boolean val) {
        this.doNotUpdateAppNavigation = val;
    }

    /**
     * Client provided handling to flag if pve for an screen should be sent or not
     *
     * @param flag pve send flag
     */
    @Override
    public void setShouldSendPageViewEvent(boolean flag) {
        this.shouldSendPageViewEvent = flag;
    }

    /**
     * Updates the backward navigation flow
     * Call this API with param true in case of a backward navigation
     *
     * @param isBackwardNavigation whether it is backward or forward navigation
     */
    @Override
    public void updateBackwardNavigationFlow(boolean isBackwardNavigation) {
        navigationStateHolder.updateStackNavigationFlow(isBackwardNavigation);
    }

    /**
     * Updates the navigation context and the global navigation state when the screen is
     * loaded from the back stack
     */
    @Override
    public void updateNavigationWhenLoadedFromBackStack() {
        // Needs both the global state and a held context. Only a null ContextInfo is guarded.
        GlobalContextInfo gNav = navigationStateHolder.getNavigationState();
        String currentPageName = gNav.getCurrentPageName();
        String currentPageType = gNav.getCurrentPageType();

        ContextInfo contextInfo = navigationContext.getContextInfo();
        if (contextInfo == null) return;

        // The global current page is still the page being left, so it becomes this screen's
        // previous page before the global state is pointed back here.
        contextInfo.setPrevPageName(currentPageName);
        contextInfo.setPrevPageType(currentPageType);
        contextInfo.setChannelId(gNav.getChannelId());
        // The restored impression info is replaced by the global one only while the preference
        // reports popping all refine fragments.
        if (AppPreferences.instance().isPoppingAllRefineFragment()) {
            contextInfo.setImpressionInfo(gNav.getCurrentImpressionInfo());
        }

        // A restored screen without a search session id drops the global one and cancels any
        // pending clear request.
        if (TextUtils.isEmpty(contextInfo.getSearchSessionId())) {
            navigationStateHolder.getNavigationState().setSearchSessionId(null);
            navigationStateHolder.setClearSearchSessionId(false);

        }

        Logger2.debug("qazwsxedcrfv :  updateNavigationWhenLoadedFromBackStack : " + contextInfo.toString());

        // Makes the restored context the global current one, using its own stored values.
        if (!doNotUpdateAppNavigation)
            navigationStateHolder.updateCurrentNavigationState(contextInfo.getImpressionInfo(),
                    contextInfo.getPageName(),
                    contextInfo.getPageType(),
                    contextInfo.getChannelId(),
                    contextInfo.getFindingMethod(),
                    contextInfo.getSearchSessionId(),
                    navigationContext);

    }

    @Override
    public void updateSearchQueryIdInNavContext(String searchQueryId) {
        // The search query id becomes the impression id. The whole impression info is replaced, so
        // its other fields become null. Needs a held context.
        navigationContext.getContextInfo().setImpressionInfo(new ImpressionInfo(searchQueryId, null, null));
    }

    @Override
    public NavigationContext createNavContext(String ssid, ImpressionInfo impressionInfo,
                                              String fMethod, String cType, String pNme, String cId, String mPlaceId, Serializable metaInfo) {
        // Same as the seven argument form, but with an explicit metaInfo that wins when enrichment
        // is on.
        return setNavContext(ssid, impressionInfo, fMethod, cType, pNme, cId, mPlaceId, metaInfo);
    }

    @Override
    public void sendPageViewEvent(String anid) {
        // Same flow as sendPageViewEvent(), with the analytical node id carried on the event.
        PageViewEvent pageViewEvent = getPageViewEventWithAnalyticalNodeId(PageViewEvent.EntryMethod.Click.name(), anid);
        if (pageViewEvent != null) {
            setPreviousPageLoadTime(pageViewEvent);
            DGEventsController.getInstance().ingestEvent(navigationContext, pageViewEvent);
            updateBackwardNavigationFlow(false);
        }
    }

    /**
     * Same flow, but records the given entry method instead of Click.
     */
    public void sendPageViewEvent(PageViewEvent.EntryMethod entryMethod) {
        PageViewEvent pageViewEvent = getPageViewEvent(entryMethod.name());
        if (pageViewEvent != null) {
            setPreviousPageLoadTime(pageViewEvent);
            DGEventsController.getInstance().ingestEvent(navigationContext, pageViewEvent);
            updateBackwardNavigationFlow(false);
        }
    }

}
