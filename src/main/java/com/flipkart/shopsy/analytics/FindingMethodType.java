/*
 * Enumerates how content was found, covering recommendations, search, notifications, deep links
 * and wishlists, with None for no method.
 */
package com.flipkart.shopsy.analytics;

public enum FindingMethodType {

    RECO,
    Merch,
    Banner,
    Flyout,
    SEARCH,
    Fallback,
    InAppNotification,
    PushNotification,
    DEEPLINK,
    AppWidget,
    None,
    LogIn, Organic, MenuItem, Chat,
    BrowseHistory,
    NEW_WISHLIST,
    WISHLIST,
    Onboarding,
}
