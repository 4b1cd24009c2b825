package com.flipkart.shopsy.datagovernance;

/**
 * API method to be implemented by the holder of the navigation state
 */
public interface NavigationStateHolder {

    /**
     * Fetches the {@link GlobalContextInfo} object kept in context by the navigation state holder
     *
     * @return current navigation state of the application
     */
    GlobalContextInfo getNavigationState();

    /**
     * Updates the backward navigation flow
     * Call this API with param true in case of a backward navigation
     *
     * @param isBackwardNavigation is navigation backwards and not forwards
     */
    void updateStackNavigationFlow(boolean isBackwardNavigation);

    /**
     * Updates the current navigation state with the details of the loaded screen and its
     * {@link NavigationContext}
     *
     * @param info  impressionInfo of the currently loaded screen
     * @param name  Name of the currently loaded screen
     * @param type  type of the currently loaded screen
     * @param cId   channelId of the screen
     * @param fMtd  finding method for the page
     * @param ssId  searchSessionId of the page if initiated from search
     * @param iNava the navigation context to update with
     */
    void updateCurrentNavigationState(ImpressionInfo info, String name, String type, String cId,
                                      String fMtd, String ssId, NavigationContext iNava);


    /**
     * Client provided handling to flag if the search session Id stored in Global context could be
     * cleared before adding to any page events.
     *
     * @param isClearSearchSessionId state to denote if the session id can be cleared or not
     */
    void setClearSearchSessionId(boolean isClearSearchSessionId);

    /**
     * Updates the search query id in the navigation context
     *
     * @param searchQueryId queryId returned by the search request
     */
    void updateSearchQueryIdInNavigationContext(String searchQueryId);

    /**
     * Initialises the navigation state
     */
    void initNavigationState();
}
