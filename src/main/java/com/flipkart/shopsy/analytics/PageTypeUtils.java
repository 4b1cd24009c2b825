package com.flipkart.shopsy.analytics;

import java.util.Locale;

/**
 * The page types the app tracks; preferences keep the last one by ordinal.
 */
public enum PageTypeUtils {
    None, AddressPage, AfterLogin, AttachBottomSheetPage, AttachVariantsPage, AutoSuggest,
    BnplCheckEligibilityHome, BnplCheckEligibilityStatus, BottomNavigation, BrandPage,
    BrowseHistory, CLP, Camera, Cart, CategoryPage, Chat, Checkout, CheckoutLogin, CombosPage,
    ConditionAssessor, DDLPage, DeepLink, Dynamic, FAQPage, FOZ, FilterPage, Flyout, Gallery,
    HomePage, HomePageRecommendation, InAppNotificationPage, LOYALTY_PAGE,
    LanguageSelectionPage_v1, MobileVerification, Notification, ProductGrid,
    ProductImageGalleryPage, ProductList, ProductListNullPage, ProductListRecommendation,
    ProductMoreSellerPage, ProductPage, ProductPageBarCode, ProductPageRecommendation,
    ProductReviewFullScreenPage, ProductReviewImageGalleryPage, ProductReviewPage,
    ProductSpecificationPage, ProductSummaryPage, QNAPage, REWARDS, RefineByCategoryPage,
    SearchListPage, SearchType, SellerPage, SplashPage, StoreFront, Story_Pager, Story_Theater,
    Ultra, UploadVideo, VideoPreview, Voice, WebView, WishList, cyvalor_bottomsheet;

    /**
     * The short name sent with tracking: the lower-cased constant name ("none" for None or null).
     */
    public static String getShortName(PageTypeUtils pageType) {
        return (pageType == null ? None : pageType).name().toLowerCase(Locale.US);
    }
}
