/*
 * Fixed set of constants whose name() is the string reported, as BNPLEligibilityStatusFragment
 * does with CheckEligibilityReviewSummaryPageName. Because the constant names are the values
 * themselves, renaming or recasing a constant changes what tracking reports.
 */
package com.flipkart.shopsy.analytics;

/**
 * The page names sent with page-view tracking.
 */
public enum PageName {
    /**
     * Constants are listed in ASCII order, capitals before lower case, which is why external and
     * swatch_selection come last.
     */
    AllQuestions, AttachVariants, BrowseHistory, BuybackDetail, CLP, Cart, CategoryPage,
    CheckEligibilityApprovedPageName, CheckEligibilityPermissionsPageName,
    CheckEligibilityRegretPageName, CheckEligibilityReviewSummaryPageName,
    CheckEligibilityThankyoupageName, CheckoutLogin, DynamicModuleLoader,
    EFACheckEligibilityPermissionsPageName, EFACheckEligibilityReviewSummaryPageName,
    EFACheckEligibilityThankyoupageName, EXCHANGE_QR, ExternalWebPage, FilterPage, Homepage,
    JusPay, LoginPage, NewUserFirstScreen, None, OTPEMAIL, OTPERR, OTPMAN, OTPMOB, OTPPASS,
    OTPSUCC, OTPVER, OTPWAIT, OTT_VIDEO, Ozone, PostAnswer, PostQuestion, ProductFAQPage,
    ProductImageGalleryPage, ProductListPage, ProductMultipleSellerPage, ProductPincodeModal,
    ProductReviewPage, ProductReview_FullscreenImage, ProductReview_ImageGallery,
    ProductSpecificationPage, ProductViewPage, RateTheApp, ReferralPopup, SearchPage,
    SearchResultPage, Search_StorePage, SellerInfoPage, SellerInfo_BottomSheet_Open,
    SplashScreen, StoreFront, TermsAndConditionsPage, UltraPage, VisualBrowsePage, WebPage,
    Wishlist, WriteReviewPage, external, swatch_selection;
}
