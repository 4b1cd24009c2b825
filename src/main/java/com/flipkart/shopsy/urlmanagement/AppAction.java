/*
 * Each constant's name is the action text itself. Enum name lookup is case-sensitive, so every
 * spelling and case here must stay as written, including addTocart, camera_all and home_page.
 * Renaming a constant stops that action from matching, and adding one lets a new action name
 * match.
 */
package com.flipkart.shopsy.urlmanagement;

/**
 * The actions a server action names (by the constant's name) that the app performs itself.
 */
public enum AppAction {
    /**
     * The names mix camelCase, snake_case and upper case. Near pairs such as share and shareV2, or
     * autoSuggest and autoSuggestV2, are separate constants, each matched only by its own exact
     * name.
     */
    OTT_VIDEO, addToBasket, addToCalendar, addToContacts, addToWishList, addTocart, adsWebview,
    allCategoriesMenu, allChat, allFriend, autoSuggest, autoSuggestV2, back, basket,
    bnplCheckEligibilityHome, bnplCheckEligibilityStatus, buyafterlogin, callUsWidget,
    camera_all, categoryPage, changePinCode, chat, checkEligibilityHome, checkEligibilityStatus,
    checkoutlogin, clearHistory, emailverification, fetchGuidedNavigation, homeMenuWebView,
    home_page, inAppNotification, login, logout, mobileverification, modifyNotifyMeButtonState,
    multiWidgetPage, nativeLogin, openBottomSheetCertificate, openChat, openEmail, openGallery,
    openUploadImageGallery, openUrlExternal, openWishList, popUp, productListView, productPage,
    questionnaireDeleteQuestion, questionnaireNextQuestion, questionnaireSelectOption,
    questionnaireUnSelectOption, questionnaireViewResult, reactView, referralPopup,
    retryUploadImage, searchPage, share, shareApp, shareV2, showCart, showPhonePeAccountDetails,
    showSnackBar, startChat, startConditionerAccessor, startPhonePeTransaction,
    startUPITransaction, storyTheater, storyTheaterPager, ultra, updateApp, upgradeApp,
    uploadImage, video, voiceShop, webView, wishlistAddOption, wishlistDeleteOption,
    wishlistSaveOption;
}
