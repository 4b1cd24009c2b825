package com.flipkart.shopsy.utils;

/**
 * Enumeration of various types of auto suggest values that need to be displayed
 */
public enum AutoSuggestType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    RecentSearch,
    BrowseHistory,
    TopSearches,
    ClearHistory
}
