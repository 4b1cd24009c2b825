/*
 * Enumerates the screens and widgets from which an item can be added to the cart, with None for no
 * location.
 */
package com.flipkart.shopsy.analytics;

public enum AddCartLocation {

    ProductPage,
    ProductListPage,
    ProductMultiSellerPage,
    ProductReviewPage,
    ProductSpecificationPage,
    ProductSummaryPage,
    WishListPage,
    HomePageRecommendationListPage,
    ProductPageRecommendationListPage,
    BrowseHistoryListPage,
    ProductListRecommendationPage,
    Combos,
    None,
    AttachWidget, AttachVariantsPage,
    AttachBottomSheet
}
