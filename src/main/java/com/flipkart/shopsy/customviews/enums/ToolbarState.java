/*
 * Names the toolbar configurations and turns a state name string into the matching constant by
 * comparing it with each constant's name, ignoring case.
 */
package com.flipkart.shopsy.customviews.enums;

import android.text.TextUtils;

public enum ToolbarState {
    Home,
    Default_Back,
    Default_Back_V3,
    Browse_V3,
    Search_Page,
    Search_Result_Page,
    Search_Result_Page_V3,
    Cart,
    ProductImageGallery_Page,
    FiltersPage,
    VisualHistory,
    NoActionBar,
    ProductInternalPage,
    FACETVALUEV3,
    CategoryPage,
    FiltersPageV3,
    FilterFacetValueV3,
    Product_Page,
    BrandPage,
    OfferZone,
    TabMenu,
    OfferZoneDealCard,
    BrandStore,
    CLP,
    Wishlist,
    InAppNotificationPage,
    WebView,
    CheckoutLogin,
    ReactNative,
    HPReactNative,
    ConditionAssessor,
    ABB,
    InBottomSheet,
    VariantsSelection,
    CrossToolbar,
    ReviewImageGalleryPage,
    BottomSheetInterstitial,
    CheckEligibilityHome,
    CheckEligibilityStatus,
    GaldeDorV4,
    LifestyleProductImageGalleryPage,
    MyQna,
    LoginV4,
    None,
    COLLECTIONS_HP,
    DynamicModuleLoader,
    Hyperlocal,
    BridgeWebview;

    public static ToolbarState getToolBarState(String stateName) {
        // Null and empty input return null before the loop, so equalsIgnoreCase is never called on
        // null.
        if (TextUtils.isEmpty(stateName)) return null;

        for (ToolbarState state : ToolbarState.values()) {
            // toString is not overridden, so this compares against the declared name;
            // "search_result_page" gives Search_Result_Page, and an unknown name falls through to
            // null.
            if (stateName.equalsIgnoreCase(state.toString())) {
                return state;
            }
        }
        return null;
    }
}
