package com.flipkart.shopsy.datagovernance;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

import java.io.Serializable;

/**
 * Contract for a page's navigation context and data-governance events. BaseDGHelper calls the
 * eight-argument createNavContext with a null channel id and the page id in the pageType position.
 * It reads getNavigationContext to decide between rebuilding and refreshing, and stores that
 * context in saved state.
 */
public interface ContextManager {

	/**
     * Creates the navigation context after filling the basic info for navigation
     *
     * @param searchSessionId page session id
     * @param impressionInfo  page view id
     * @param findingMethod   finding method
     * @param pageName        page name
     * @param pageType        page id
     * @param channelId       channel id
     */
    NavigationContext createNavContext(String searchSessionId, ImpressionInfo impressionInfo, String findingMethod,
                                       String pageName, String pageType, String channelId, String marketPlaceId, Serializable meta);
    /**
     * Creates the navigation context after filling the basic info for navigation
     *
     * @param searchSessionId page session id
     * @param impressionInfo  page view id
     * @param findingMethod   finding method
     * @param pageName        page name
     * @param pageType        page id
     * @param channelId       channel id
     */
    NavigationContext createNavContext(String searchSessionId, ImpressionInfo impressionInfo, String findingMethod,
                                       String pageName, String pageType, String channelId, String marketPlaceId);

    /**
     * Common DG function to ingest any event
     *
     * @param event event that is being fired
     */
    void ingestEvent(DGEvent event);

    /**
     * To decide whether the page view event is to be sent
     *
     * @param shouldSendEvent boolean to find which Page Event to send
     */
    void setShouldSendPageViewEvent(boolean shouldSendEvent);

    /**
     * To send all pending page events to Batch
     */
    void sendPageEventsToBatch();


    /**
     * To set boolean to prevent the navigation context from updating
     *
     * @param doNotUpdateAppNavigation boolean to find whether to update navigation context
     */
    void setDoNotUpdateAppNavigation(boolean doNotUpdateAppNavigation);

    /**
     * This is to send Page View Events
     */
    void sendPageViewEvent();

    /**
     * Assigns the navigation context from the parent
     */
    NavigationContext assignNavigationContextFromParent();

    /**
     * To send Page View Event
     *
     * @param widgetName identifies required pageView Event
     */
    void sendPageViewEvent(String widgetName);

    /**
     * To get the NavigationContext
     *
     * @return NavigationContext
     */
    NavigationContext getNavigationContext();

    /**
     * To update search query ID in navigation context
     */
    void updateSearchQueryIdInNavContext(String searchQueryId);

    /**
     * Sets the boolean isFromBackward
     */
    void updateBackwardNavigationFlow(boolean isFromBackward);

    /**
     * BaseDGHelper calls this only when getNavigationContext() is non-null: for an already-loaded
     * page being re-initialized, or through updateNavigationLoadedBackStack.
     */
    void updateNavigationWhenLoadedFromBackStack();

}
