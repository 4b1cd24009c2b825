/*
 * Enumerates page identifiers, from login and product screens to chat, eligibility checks and
 * loyalty pages, and maps free-form strings onto them. getPageType checks the constants in
 * declaration order and compares each name without regard to case. Names are matched exactly as
 * spelled here, including mixed styles such as external, cyvalor_bottomsheet and
 * DELIVERY_ADDRESS_SELECTION, so renaming a constant changes which input strings resolve to it.
 */
package com.flipkart.shopsy.analytics;

import app.log.Logger2;

public enum PageType {

    Login,
    SignUpPage,
    Homepage,
    StoreFront,
    ProductList,
    CLP,
    Search,
    Product,
    SellerInfo,
    Webview,
    Wishlist,
    StoreFilters,
    ProductRefineCategory,
    ProductReview,
    ProductReview_FullscreenImage,
    ProductReview_ImageGallery,
    ProductFAQ,
    ProductSeller,
    ProductSwatch,
    ProductSpecification,
    ProductSummary,
    ProductImageGallery,
    UserPage,
    Recommendation,
    Notification,
    OrderConfirmationPage,
    ExternalWebView,
    Ozone,
    CombosPage,
    MultipleCombos,
    Search_StorePage,
    SearchPage,
    Chat,
    Chat_AllChats,
    Chat_SingleChat,
    Chat_SellerChat,
    Chat_GroupChat,
    Chat_ShoppingContacts,
    Chat_InviteFriends,
    Chat_Settings,
    Chat_GroupInfo,
    Chat_ContactInfo,
    Chat_SharedList,
    VisualSearch,
    Chat_GetStartedPage,
    Seller_Chat,
    VisualBrowse,
    CheckoutLogin,
    external,
    BrandPage,
    None,
    VasListingPage,
    VasStorepage,
    SplashScreen,
    NewUserFirstScreen,
    FilterPage,
    Category,
    TermsAndConditionsPage,
    ConditionAssessor,
    ReferralPopup,
    JusPay,
    ABB_know_more,
    PostQuestion,
    PostAnswer,
    AllQuestions,
    AllAnswers,
    UgcSearch,
    RateProduct,
    WriteReview,
    SubmitReviewSuccess,
    AttachExperimentPage,
    AttachVariantsPage,
    ProductRPD,
    ProductDescription,
    ProductPincodeModal,
    ProductPincodePopUp,
    Ultra,
    CheckEligibilityPermissionsPage, CheckEligibilityReviewSummaryPage, CheckEligibilityThankyoupage, CheckEligibilityRegretPage, CheckEligibilityApprovedPage, CheckEligibilityNetworkErrorPage,
    EFACheckEligibilityPermissionsPage, EFACheckEligibilityReviewSummaryPage, EFACheckEligibilityThankyoupage, EFACheckEligibilityRegretPage, EFACheckEligibilityApprovedPage, EFACheckEligibilityNetworkErrorPage,
    Compare,
    DELIVERY_ADDRESS_SELECTION, LOYALTY_PAGE, REWARDS,
    VOICE, LanguageSelectionPage_v1, OTT_VIDEO, Swatch, cyvalor_bottomsheet, DynamicModuleLoader;


    // Case-insensitive lookup by name; falls back to None when nothing matches.
    public static PageType getPageType(String pageTypeStr) {
        PageType type;
        // This is a linear scan over values(), which returns a new array on each call. For the
        // input "homepage", the loop stops at Homepage, the third constant.
        for (PageType pageType : PageType.values()) {
            if (pageType.name().equalsIgnoreCase(pageTypeStr)) {
                type = pageType;
                return type;
            }
        }
        // A null or unmatched input such as "Cart" logs a debug line and returns None, whereas
        // valueOf would throw. Null never matches because equalsIgnoreCase returns false for it.
        Logger2.debug("Page type is not present for " + pageTypeStr);
        return None;
    }
}
