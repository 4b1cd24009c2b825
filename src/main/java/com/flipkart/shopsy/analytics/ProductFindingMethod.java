/*
 * Enumerates product-finding methods, covering browsing widgets, recommendations, notifications
 * and the Foz variants. The last three values are set aside for search methods.
 */
package com.flipkart.shopsy.analytics;

public enum ProductFindingMethod {

    Flyout,
    Banner,
    FOZ,
    Search,
    BrowseHistory,
    Merchandizing,
    VisualNavigation,
    SimilarProducts,
    Cart,
    Wishlist,
    Recommendation,
    NewLaunch,
    FilterWidget,
    MetroTile,
    MetroTileExp,
    Notification,
    Announcement,
    Foz_balloon,
    Foz_dotd,
    Foz_tab,
    Omu,
    Expandable,
    /* This is for search methods*/
    Voice_Search, Image_Search, GoogleNowSearch
}
