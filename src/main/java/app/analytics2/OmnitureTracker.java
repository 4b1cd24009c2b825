/*
 * Collects analytics values for product, cart, search, login, chat, permission and other screens
 * into one shared OmniturePageData builder and hands them to a helper, with side calls to Branch,
 * MoEHelper, TuneApiClient and CrashLogger. Most methods only stage values, either as page data
 * through setOmniturePageData or as action data through setOmnitureActionData. trackPage passes
 * the builder's page map to the helper with a screen name and then clears it; trackEvents does the
 * same for the action map with an event name. So values staged by one call travel with whichever
 * later call flushes the matching map, and the order of calls decides which page view or event
 * carries them. Static fields such as productFindingMethod, eVar51Value, offerId, sProduct and the
 * search modes carry context from browse and search into later product strings; search and home
 * page views reset offerId.
 */
package app.analytics2;

import app.product.widget.RequestParamsHolder;

import app.model.page2.StringMap;

import analytics.OmniturePageData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.ListingPreservationState;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarBadgeManager;
import com.flipkart.shopsy.utils.AutoSuggestType;
import com.flipkart.shopsy.utils.SellerTypes;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;
import com.evtelin.pla.models.conversion.Listings;
import com.evtelin.pla.models.conversion.Order;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;
import io.branch.referral.util.ProductCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import tune.TuneApiClient;

import app.cart.CartItem;
import cart.model.CartItemData;
import app.model.account.Account;
import app.model.checkout.Banner;
import app.tracking4.AnalyticsTrackingData;
import cartrequest.CartContext;
import checkout.CheckoutRequest;
import app.model3.ActionPayload;
import app.log.Logger2;
import app.crash.CrashLogger;
import app.serialization.provider.JsonUtils2;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.RecentlyViewUtils;
import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Holds no instance state: every member is static, so all screens share one staging builder and
 * one helper, and the context fields below keep their values until a later call overwrites them.
 */
public class OmnitureTracker {
    /**
     * Raised by sendAutoSuggestUsed and consumed by the next sendSearchTriggered, which clears it
     * and stages event41 once for each time it was raised.
     */
    private static Boolean autoSuggestUsed = false;
    /**
     * Last product string kept across calls; written by sendProductVarResponse, setSProduct and
     * setSProductFromPageContext, and read by buildProductReviewParams and
     * sendCohortizedImageGalleryClicked. Local variables named sProduct in several methods shadow
     * it and leave it untouched.
     */
    private static String sProduct;
    /**
     * Most recent string from buildLoginDetails; sendLastLoginPrp21Value appends a suffix to it
     * when sending but does not store the longer result back.
     */
    private static String lastLoginDetails;
    /**
     * Written as eVar61 into product strings and returned by buildProductParams; while unset,
     * string concatenation renders it as the text null.
     */
    private static String productFindingMethod;
    /**
     * Last non-null mode seen by sendSearchTriggered, reused by sendSearchNullResults for its
     * searchMode field.
     */
    private static SearchMode lastSearchMode = SearchMode.None;
    /**
     * One-shot override set by sendSearchMode; sendSearchTriggered uses it instead of its own
     * argument when it is not None, then resets it to None.
     */
    private static SearchMode searchMode = SearchMode.None;
    /**
     * Offer id from sendOfferId, appended as eVar55 to product strings and params; search and home
     * page views and null search results reset it to null so it does not reach later products.
     */
    private static String offerId;
    /**
     * Extra parts joined after the channel name by getEntryChannel; stored together with
     * entryChannelName by setEntryChannel.
     */
    private static String[] entryChannelParams;
    /**
     * Entry channel name; once it is non-empty, setEntryChannel no longer changes it or its
     * params.
     */
    private static String entryChannelName;
    /**
     * Set by setSource and copied into review params by buildProductReviewParams when non-empty.
     */
    private static String source;
    /**
     * Shared staging object: page data and action data accumulate here until trackPage or
     * trackEvents flushes the matching map; setOmnitureTrackingBuilder can replace it.
     */
    private static OmniturePageData trackingBuilder = new OmniturePageData();
    /**
     * Public flag; while true, the next sendProductViewV3 that reaches its tracking step stages
     * event105 and sets the flag back to false.
     */
    public static boolean firstProductViewPending;
    /**
     * Written as eVar51; set by either setProductFindingMethod overload and rendered as null in
     * product strings while unset.
     */
    private static String eVar51Value;
    /**
     * Receives the flushed maps in trackPage and trackEvents and the activity lifecycle calls; its
     * type shares this class's simple name, hence the qualified name. setOmnitureHelper can swap
     * it.
     */
    private static analytics.OmnitureTracker omnitureHelper = new analytics.OmnitureTracker();

    /**
     * Stages the screen name under the smsPermissionAutoDetectCode key as page data; nothing is
     * sent here.
     */
    public static void setProp62(String screenName) {
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", screenName);
    }

    public static void sendRegistrationEventToTune() {
    }

    /**
     * Empty or null ids are ignored so an earlier campaignId stays staged; a non-empty id becomes
     * page data and nothing is sent here.
     */
    public static void sendOcmpid(String ocmpid) {
        if (TextUtils.isEmpty(ocmpid)) {
            return;
        }
        trackingBuilder.setOmniturePageData("campaignId", ocmpid);
    }

    /**
     * Builds a complete page view: page type, page name, the offer value and event1 are staged and
     * then flushed, together with any page data staged earlier, under the terms page name.
     */
    public static void termsAndConditionsPageView(String crossSellThresh) {

        trackingBuilder.setOmniturePageData("pageType", PageType.TermsAndConditionsPage.name())
                .setOmniturePageData("pageType", PageType.TermsAndConditionsPage.name())
                .setOmniturePageData("pageName", PageName.TermsAndConditionsPage.name())
                .setOmniturePageData("OfferShown", crossSellThresh)
                .setOmniturePageData("event1", "1");


        trackPage(PageName.TermsAndConditionsPage.name());
    }

    /**
     * Stages event52 as action data and flushes it at once; the empty event name is still
     * non-null, so trackEvents does send the action map.
     */
    public static void reviewExpandEvent() {
        trackingBuilder.setOmnitureActionData("event52", "1");
        trackEvents("");
    }

    /**
     * Only stages event207 as page data; the crash marker leaves with whichever page view is
     * flushed next.
     */
    public static void appCrashed() {
        trackingBuilder.setOmniturePageData("event207", "1");
    }

    /**
     * Null or empty lists are ignored; otherwise the offers are joined in the a; b form and staged
     * as action data for a later event.
     */
    public static void sendOffersShown(List<String> offers) {
        if (offers == null || offers.size() <= 0)
            return;
        String offersString = joinOffers(offers);
        trackingBuilder.setOmnitureActionData("OfferShown", offersString);
    }

    public static void sendAddToBasketProductVarResponse(PageContextResponse pageContextResponse, String listingId) {
        // Suffix that ends the product string; a non-empty listingId adds an eVar60 part, e.g. L1
        // gives the location part followed by |eVar60=L1.
        String crossSellIdentifier = "|eVar18=" + AddCartLocation.ProductPage.toString();
        if (!TextUtils.isEmpty(listingId)) {
            crossSellIdentifier += "|eVar60=" + listingId;
        }
        sendProductVarResponse(pageContextResponse, crossSellIdentifier);
    }

    /**
     * A null response stages nothing. Category and vertical default to empty when analytics data
     * is missing; the string from createProductVarString uses the fixed marketplace literal, is
     * kept in the static sProduct for later review-gallery params, and is staged as the action
     * products value.
     */
    public static void sendProductVarResponse(PageContextResponse pageContextResponse, String crossSellIdentifier) {
        if (pageContextResponse == null)
            return;
        AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
        String vertical = "";
        String category = "";
        String productId = pageContextResponse.getProductId();
        if (analyticsData != null) {
            category = analyticsData.category;
            vertical = analyticsData.vertical;
        }
        String sproduct = createProductVarString(category, vertical, "SHOPSY", productId, crossSellIdentifier);
        sProduct = sproduct;
        trackingBuilder.setOmnitureActionData("&&products", sproduct);
    }

    public static void sendDeprioritizedProductClick() {
        trackingBuilder.setOmniturePageData("event188", "1");
    }

    public static void sendDetailsCalloutClick() {
        trackingBuilder.setOmniturePageData("event190", "1");
    }

    /**
     * Joins product id, category, vertical, marketplace and the static context into one product
     * string. With all statics unset, C, V, M, P1 and an empty suffix give
     * ;P1;;;;eVar22=C|evar19=V|eVar93=M | eVar51=null | eVar61=null | eVar55=null, and
     * crossSellIdentifier is appended verbatim at the end.
     */
    public static String createProductVarString(String category, String vertical, String type, String productId, String crossSellIdentifier) {
        return ";" + productId + ";;;;eVar22=" + category
                + "|" + "evar19" + "=" + vertical
                + "|eVar93=" + type
                + " | eVar51=" + eVar51Value
                + " | eVar61=" + productFindingMethod
                + " | eVar55=" + offerId
                + crossSellIdentifier;
    }

    public static void sendGuideClickedInfo(int parentId, int childIndex, String url) {
        // parentId is decremented before formatting, so parentId 3, childIndex 1 and url u give
        // gs_2_1_u; sendGuidesShown uses parentId as passed.
        trackingBuilder.setOmnitureActionData("guideClickedInfo", "gs_" + (--parentId) + "_" + childIndex + "_" + url)
                .setOmnitureActionData("event75", "1");
        trackEvents("GuideClickedInfo");
    }

    public static void sendGrocerySwatchTrackPage(String sProduct, String storeId) {
        // The parameter sProduct shadows the static field, which stays unchanged; blank product
        // and store values are skipped, and a store id is staged under both storeId and eVar95
        // before the swatch page view is flushed.
        trackingBuilder.setOmniturePageData("event575", "Swatch popup opened");
        String pageName = PageName.swatch_selection.name();

        if (!TextUtils.isEmpty(sProduct))
            trackingBuilder.setOmniturePageData("&&products", sProduct);
        if (!TextUtils.isEmpty(storeId)) {
            trackingBuilder.setOmniturePageData("storeId", storeId);
            trackingBuilder.setOmniturePageData("eVar95", storeId);
        }
        trackingBuilder.addPageParams(pageName, PageType.Swatch, null, "GROCERY");
        trackPage(pageName);
    }

    public static void sendSizeChartClick(String listingId, PageContextResponse pageContextResponse) {

        // The product string is staged only when a response is given, using a local sProduct that
        // leaves the static field alone; event64 and the flush happen in every case.
        if (pageContextResponse != null) {
            AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
            String vertical = "";
            String category = "";
            if (analyticsData != null) {
                category = analyticsData.category;
                vertical = analyticsData.vertical;
            }
            String sProduct = ";" + listingId + ";;;;eVar22=" + category
                    + "|evar19=" + vertical
                    + "|eVar93=SHOPSY";
            trackingBuilder.setOmnitureActionData("&&products", sProduct);
        }
        trackingBuilder.setOmnitureActionData("event64", "1");
        trackEvents("SizeChartClick");
    }

    public static void sendGuidesShown(int parentId, int childIndex) {
        // Unlike sendGuideClickedInfo, parentId is not decremented here, e.g. 3 and 1 give gs_3_1;
        // staged as page data only.
        trackingBuilder.setOmniturePageData("guidesShown", "gs_" + parentId + "_" + childIndex)
                .setOmniturePageData("event74", "1");
    }

    public static void setFilterProductCount(String count) {
        // Empty counts are skipped so an earlier staged productCount survives.
        if (TextUtils.isEmpty(count))
            return;
        trackingBuilder.setOmniturePageData("productCount", count);
    }

    public static void sendFilterPage(String name) {
        // Page params use the given name with the store filters page type, then trackPage flushes
        // them along with any page data already staged.
        trackingBuilder.addPageParams(name, PageType.StoreFilters, null, "SHOPSY");
        trackPage(name);
    }

    public static void sendAdEventShown() {
        trackingBuilder.setOmniturePageData("event62", "1");
    }

    public static void sendFlyoutClicked() {
        trackingBuilder.setOmniturePageData("event28", "1");
    }

    public static void sendCallUsClicked() {
        trackingBuilder.setOmnitureActionData("event18", "1");
        trackEvents("");
    }

    public static void setEntryChannel(final String channelName, final String... channelParams) {
        // Takes effect only while entryChannelName is empty, so the first call with a non-empty
        // name fixes both name and params; a call with an empty name stores its params but leaves
        // the slot open for the next call to replace them.
        if (TextUtils.isEmpty(entryChannelName)) {
            entryChannelName = channelName;
            entryChannelParams = channelParams;
        }
    }

    public static void sendEntryChannel() {
        trackingBuilder.setOmniturePageData("entryChannelName", getEntryChannel());
    }

    public static String getEntryChannel() {
        // Falls back to the Direct channel name when no name is stored and appends each param
        // after an underscore, e.g. name Push with params a and b gives Push_a_b.
        if (entryChannelParams == null) {
            return TextUtils.isEmpty(entryChannelName) ? EntryChannel.Direct.name() : entryChannelName;
        }
        StringBuilder entryChannel = new StringBuilder(TextUtils.isEmpty(entryChannelName) ? EntryChannel.Direct.name() : entryChannelName);
        for (String entryChannelParam : entryChannelParams) {
            entryChannel.append("_").append(entryChannelParam);
        }
        return entryChannel.toString();
    }

    public static void sendContactUs() {
        trackingBuilder.setOmnitureActionData("event19", "1");
        trackEvents("ContactUs");
    }

    public static void sendAugmentedSearchShown() {
        trackingBuilder.setOmniturePageData("event45", "1");
    }

    public static void sendHomeClickedInFlyout() {
        trackingBuilder.setOmniturePageData("event27", "1");
    }

    public static void sendLogoutClicked() {
        trackingBuilder.setOmniturePageData("event70", "1");
    }

    public static void incrementSwipeRefreshCount() {
        // Reads the current event471 count from the page map and writes it back plus one, e.g. a
        // stored 2 becomes 3 and an absent key becomes 1; the raw Map value is turned into text
        // before parsing.
        Map trackingMap = trackingBuilder.getTrackingMap();

        int count = 0;
        if (trackingMap.containsKey("event471")) {
            count = Integer.parseInt("" + trackingMap.get("event471"));
        }
        trackingBuilder.setOmniturePageData("event471", String.valueOf(++count));
    }

    public static void sendClearHistoryEvent() {
        trackingBuilder.setOmnitureActionData("event71", "1");
        trackEvents("ClearHistoryEvent");
    }

    public static void sendClearFilterEvent() {
        trackingBuilder.setOmnitureActionData("event69", "1");
        trackEvents("ClearFilterEvent");
    }

    public static void sendMoreFilterClicked() {
        trackingBuilder.setOmnitureActionData("event18", "1");
        trackEvents("FilterMoreClick");
    }

    public static void sendStylePickerClicked() {
        trackingBuilder.setOmnitureActionData("event34", "1");
        trackEvents("StylePickerClicked");
    }

    public static void sendLoginAction(final String prefix,
                                       final String state, final String type, final String name, final String email) {
        // Convenience overload that records login details with all four event flags off.
        sendLoginAction(prefix, state, type, name, email, false, false, false, false);
    }

    public static void sendLoginAction(final String prefix,
                                       final String state, final String type, final String name, final String email, boolean isLogin, boolean isOtpSent, boolean isAutoRead, boolean isSocialLogin) {
        // Building the details also updates lastLoginDetails; each true flag then adds its own
        // event to the staged action data.
        String loginDetails = lastLoginDetails = buildLoginDetails(prefix, state, type, name);

        trackingBuilder.setOmnitureActionData("Logindetails", loginDetails);
        if (isLogin)
            trackingBuilder.setOmnitureActionData("event5", "1");
        if (isOtpSent)
            trackingBuilder.setOmnitureActionData("event263", "1");
        if (isAutoRead)
            trackingBuilder.setOmnitureActionData("event82", "1");
        if (isSocialLogin)
            trackingBuilder.setOmnitureActionData("event85", "1");

        // The email argument is used as the event name; a null email makes trackEvents skip
        // sending and leaves the staged login data for the next flushed event.
        trackEvents(email);
    }

    public static void sendGPSLocation(String lastAddress) {
        // Blank addresses are ignored so an earlier staged gpsLocation is kept.
        if (TextUtils.isEmpty(lastAddress))
            return;
        trackingBuilder.setOmniturePageData("gpsLocation", lastAddress);
    }

    public static void sendPinCodeDialogCheck(final String pinCode, final String products) {
        // Falls back to the saved user pin code when none is passed; if both are empty nothing is
        // staged. The products value is staged as given and nothing is sent here.
        String tempPin = pinCode;
        if (TextUtils.isEmpty(pinCode))
            tempPin = AppPreferences.instance().getUserPinCode();

        if (TextUtils.isEmpty(tempPin))
            return;

        trackingBuilder.setOmnitureActionData("finalPincode", tempPin)
                .setOmnitureActionData("&&products", products)
                .setOmnitureActionData("event15", "1");
    }

    public static void sendAddToCartExtraEventToTune(ReadableMap result) {
        String category;
        String productId;

        // Reads price, productId and category from the map, where String.valueOf turns a missing
        // key into the text null, then logs a Branch ADD_TO_CART event carrying every map entry as
        // metadata and calls TuneApiClient with the parsed price.
        Map<String, Object> params = result.toHashMap();
        long trackingPrice;
        try {
            // Prices that are missing, non-numeric or decimal, e.g. 199.5, fail Long.parseLong;
            // the failure is reported through CrashLogger and 1 is sent instead.
            trackingPrice = Long.parseLong(String.valueOf(params.get("price")));
        } catch (NumberFormatException e) {
            Exception exception = new Exception("ADD_TO_CART: " + e.getMessage());
            CrashLogger.logException(exception);
            trackingPrice = 1;
        }
        productId = String.valueOf(params.get("productId"));
        category = String.valueOf(params.get("category"));
        ContentMetadata metadata = toContentMetadata(result);
        BranchUniversalObject branchUniversalObject = (new BranchUniversalObject()).setContentMetadata(metadata);
        (new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)).addContentItems(branchUniversalObject).logEvent(FlipkartApplication.getAppContext());

        TuneApiClient.makeAPICall("fb_mobile_add_to_cart", productId, category, trackingPrice);

    }

    public static void sendAddToCartEventToTune(String productId, String sales, String category) {
        // Sends one add-to-cart signal to three services: a Branch ADD_TO_CART event, a
        // TuneApiClient call and a MoEHelper addtocart event.
        long trackingPrice;
        try {
            // The integer price falls back to 1 on any parse failure, null included, since
            // Long.parseLong throws NumberFormatException for null.
            trackingPrice = Long.parseLong(sales);
        } catch (NumberFormatException e) {
            Logger2.printStackTrace(e);
            trackingPrice = 1;
        }
        double actualPrice;
        try {
            // The decimal price keeps fractions, e.g. 199.5 gives trackingPrice 1 but actualPrice
            // 199.5; null throws NullPointerException here, so both exceptions fall back to the
            // integer value.
            actualPrice = Double.parseDouble(sales);
        } catch (NumberFormatException | NullPointerException e) {
            actualPrice = trackingPrice;
        }
        // For Branch
        CurrencyType currency = CurrencyType.INR;
        ProductCategory productCategoryL = ProductCategory.getValue(category);

        BranchUniversalObject branchUniversalObject = (new BranchUniversalObject())
                .setContentMetadata(
                        (new ContentMetadata())
                                .addCustomMetadata("productId", productId)
                                .addCustomMetadata("category", category)
                                .addCustomMetadata("price", sales)
                                .setPrice(actualPrice, currency)
                                .setSku(productId)
                                .setProductCategory(productCategoryL)
                );
        (new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)).addContentItems(branchUniversalObject).logEvent(FlipkartApplication.getAppContext());

        //for Tune
        TuneApiClient.makeAPICall("fb_mobile_add_to_cart", productId, category, trackingPrice);

        //for Moengage
        Properties eventBuilder = new Properties()
                .addAttribute("date", new Date())
                .addAttribute("prodId", productId)
                .addAttribute("category", category)
                .addAttribute("type", "cart-page");
        MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent("addtocart", eventBuilder);
    }

    public static void sendBuyNowEventToTune(String productId, String price, String category) {
        // Same integer price fallback as the add-to-cart path: anything Long.parseLong rejects is
        // logged and sent as 1 with the initiated-checkout name.
        long trackingPrice;
        try {
            trackingPrice = Long.parseLong(price);
        } catch (NumberFormatException e) {
            Logger2.printStackTrace(e);
            trackingPrice = 1;
        }
        TuneApiClient.makeAPICall("fb_mobile_initiated_checkout", productId, category, trackingPrice);
    }

    public static void sendBuyWithGuaranteeClick() {
        trackingBuilder.setOmniturePageData("eVar91", "ABB_CartAdd");
    }

    private static boolean isBranchAsync() {
        // Read from the config manager on every call, so a config change applies to the next
        // Branch call.
        return FlipkartApplication.getConfigManager().isBranchLoggingAsync();
    }

    public static void sendCartViewEventToBranch(ReadableArray productsInCart) {
        // With async logging on, the cart is sent on a parallel AsyncRunner task; this catch
        // covers scheduling and the synchronous call, while exceptions inside the Runnable occur
        // on the other thread.
        try {
            if (isBranchAsync())
                AsyncRunner.runAsyncParallel(new Runnable() {
                    @Override
                    public void run() {
                        sendCartToBranch(productsInCart);
                    }
                });
            else sendCartToBranch(productsInCart);
        } catch (Exception e) {
            Logger2.error("Branch", "Error sendCartViewEventToBranch " + e.getMessage());
        }
    }

    private static void sendCartToBranch(ReadableArray productsInCart) {
        // An empty array sends nothing; entries that are not maps or are null maps are skipped,
        // and the VIEW_CART event is logged only if at least one item was converted.
        if (productsInCart.size() > 0) {
            List<BranchUniversalObject> buoList = new ArrayList<>();

            for (int iterator = 0; iterator < productsInCart.size(); iterator++) {
                switch (productsInCart.getType(iterator)) {
                    case Map:
                        ReadableMap productAsMap = productsInCart.getMap(iterator);
                        if (productAsMap != null) {
                            ContentMetadata metadata = toContentMetadata(productAsMap);
                            BranchUniversalObject branchUniversalObject = (new BranchUniversalObject()).setContentMetadata(metadata);
                            buoList.add(branchUniversalObject);
                        }
                        break;
                    default:
                        break;
                }
            }
            if (buoList.size() > 0) {
                (new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_CART)).addContentItems(buoList).logEvent(FlipkartApplication.getAppContext());
            }
        }
    }

    public static void sendProductViewEventToBranch(ReadableMap result) {
        // Same async or synchronous choice as the cart path, for a single VIEW_ITEM event.
        try {
            if (isBranchAsync())
                AsyncRunner.runAsyncParallel(new Runnable() {
                    @Override
                    public void run() {
                        trackBranchProductView(result);
                    }
                });
            else trackBranchProductView(result);
        } catch (Exception e) {
            Logger2.error("Branch", "Error sendProductViewEventToBranch " + e.getMessage());
        }
    }

    public static void sendProductViewEventToTune(String productId, String category, String marketplace, String vertical, String screenName, String pageType) {
        TextUtils.isEmpty(marketplace);
        // Forwards productId and category to TuneApiClient with a zero value under the
        // content-view name.
        TuneApiClient.makeAPICall("fb_mobile_content_view", productId, category, 0.0);
    }

    private static void trackBranchProductView(ReadableMap result) {
        // Turns every entry of the map into string metadata and logs it as a Branch VIEW_ITEM
        // event against the application context.
        ContentMetadata metadata = toContentMetadata(result);
        BranchUniversalObject branchUniversalObject = (new BranchUniversalObject()).setContentMetadata(metadata);
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM);
        event.addContentItems(branchUniversalObject).logEvent(FlipkartApplication.getAppContext());
    }


    public static void sendProductViewV3(PageContextResponse pageContextResponse, boolean isNTBProduct, boolean isUserInPinCode) {
        // Builds and sends the product page view. Recently viewed items are updated first; then
        // the page name, product attributes, the product string and several conditional events are
        // staged from the response's tracking and analytics data, the page is flushed, and a
        // content-view call goes to TuneApiClient. This update runs before the null check, so it
        // also receives a null response.
        RecentlyViewUtils.updateRecentlyViewItems(pageContextResponse);
        if (pageContextResponse == null) {
            return;
        }
        // Any exception in the body is logged and ends the method, in which case neither the page
        // view nor the TuneApiClient call is made.
        try {
            Boolean bestSeller = Boolean.FALSE;
            SellerTypes defaultSellerType = SellerTypes.NONE;
            StringBuilder nbfcValue = new StringBuilder();
            TrackingDataV2Shopsy trackingDataV2 = pageContextResponse.getTrackingDataV2();
            boolean isListingPreserved;
            String isDeliveryFaster;
            String pinAvailability;
            SellerTypes sellerType;
            String vbAvailability;
            String summaryCallouts;
            String offerShown;
            String isMultipleDeliveryAvailable;
            String serviceability;
            String inventoryStatus;
            String sproductSuffix;
            ListingPreservationState listingPreservationState;

            // With tracking data every field is derived from it; without it the delivery flags
            // become unknown, text fields become empty, the seller type is the default and there
            // is no preservation state.
            if (trackingDataV2 != null) {
                inventoryStatus = trackingDataV2.productStatus;
                vbAvailability = trackingDataV2.visualBrowseEnabled ? "VB_present" : "VB_absent";
                bestSeller = trackingDataV2.preferredSellerWSR;
                sellerType = SellerTypes.getSellerType(trackingDataV2.wsrSellerPresent, trackingDataV2.sellerCount);
                boolean isNbfcAvailable = trackingDataV2.nbfcAvailable;
                isListingPreserved = trackingDataV2.listingPreserved;
                boolean isPrexoAvailable = trackingDataV2.prexoAvailable;
                List<String> offerIds = trackingDataV2.offerIds;
                sproductSuffix = trackingDataV2.sProductSuffix;
                summaryCallouts = trackingDataV2.summaryCallouts;
                offerShown = joinOffers(offerIds);
                // Five availability flags joined by |, e.g. all true gives
                // NBFC_OFFER|Exchange_available|ABB_available|PAE_available|BNPL_available;
                // without tracking data the builder stays empty.
                nbfcValue.append(isNbfcAvailable ? "NBFC_OFFER" : "NBFC_not_available");
                nbfcValue.append("|");
                nbfcValue.append(isPrexoAvailable ? "Exchange_available" : "Exchange_not_available");
                nbfcValue.append("|");
                nbfcValue.append(trackingDataV2.abbAvailable ? "ABB_available" : "ABB_not_available");
                nbfcValue.append("|");
                nbfcValue.append(trackingDataV2.paeAvailable ? "PAE_available" : "PAE_not_available");
                nbfcValue.append("|");
                nbfcValue.append(trackingDataV2.bnplAvailable ? "BNPL_available" : "BNPL_not_available");
                // Uses the pin code saved in preferences: with none saved, serviceability stays
                // blank because the serviceable flag has no pin to refer to.
                if (TextUtils.isEmpty(AppPreferences.instance().getUserPinCode())) {
                    pinAvailability = "pincode_absent";
                    serviceability = "";
                } else {
                    pinAvailability = "pincode_present";
                    serviceability = trackingDataV2.serviceable ? "serviceable" : "non-serviceable";
                }
                isDeliveryFaster = String.valueOf(trackingDataV2.fasterDeliveryAvailable);
                isMultipleDeliveryAvailable = String.valueOf(trackingDataV2.multipleDeliveryAvailable);
                listingPreservationState = trackingDataV2.listingPreservationState;
            } else {
                isDeliveryFaster = "unknown";
                isMultipleDeliveryAvailable = "unknown";
                vbAvailability = "";
                sproductSuffix = "";
                summaryCallouts = "";
                pinAvailability = "";
                serviceability = "";
                sellerType = defaultSellerType;
                isListingPreserved = false;
                inventoryStatus = "";
                listingPreservationState = null;
                offerShown = "";
            }
            String listingId = pageContextResponse.getProductId();
            String title;
            // Missing titles give an empty product title rather than null.
            if (pageContextResponse.getTitles() != null) {
                title = pageContextResponse.getTitles().title;
            } else {
                title = "";
            }
            AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
            String superCategory;
            String category;
            String vertical;
            String subCategory;
            // The four category fields default to empty strings when analytics data is absent.
            if (analyticsData != null) {
                category = analyticsData.category;
                subCategory = analyticsData.subCategory;
                superCategory = analyticsData.superCategory;
                vertical = analyticsData.vertical;
            } else {
                superCategory = "";
                subCategory = "";
                vertical = "";
                category = "";
            }
            // A null seller type from the tracking data falls back to NONE so name() can be called
            // below.
            SellerTypes finalSellerType = sellerType != null ? sellerType : defaultSellerType;
            String screen = PageName.ProductViewPage.name();
            PageType pageType = PageType.Product;
            // The page name is the product page name plus the category, e.g. category Mobiles
            // gives ProductViewPage:Mobiles; addPageParams returns the builder so the attribute
            // calls chain on it.
            OmniturePageData pageData = trackingBuilder.addPageParams(screen + ":" + category, pageType, category, "SHOPSY")
                    .setOmniturePageData("superCategory", superCategory)
                    .setOmniturePageData("subCategory", subCategory)
                    .setOmniturePageData("vertical", vertical)
                    .setOmniturePageData("productTitle", title)
                    .setOmniturePageData("inventoryStatus", inventoryStatus)
                    .setOmniturePageData("sellerType", finalSellerType.name())
                    .setOmniturePageData("vbInfo", vbAvailability)
                    .setOmniturePageData("OfferShown", offerShown)
                    .setOmniturePageData("nbfcAvailable", nbfcValue.toString())
                    .setOmniturePageData("eVar80", "FasterDeliveryavailable_" + isDeliveryFaster +
                            "|MultipleDeliveryAvailable_" + isMultipleDeliveryAvailable);
            String jusPayLockedState = trackingDataV2 != null ? trackingDataV2.lockinBenefits : null;
            // eVar78 is staged only when the tracking data has a non-empty lockinBenefits value.
            if (!TextUtils.isEmpty(jusPayLockedState)) {
                pageData.setOmniturePageData("eVar78", jusPayLockedState);
            }

            // Base product string, extended below in a fixed order: eVar51, eVar55, the server
            // suffix, then eVar94. With no extras, listing P1, vertical V, category C and method
            // Search give ;P1;;;;evar19=V | eVar22=C | eVar93=<marketplace literal> |
            // eVar61=Search.
            String sproduct = ";" + listingId + ";;;;evar19=" + vertical + " | eVar22=" + category
                    + " | eVar93=SHOPSY | eVar61=" + productFindingMethod;

            if (!TextUtils.isEmpty(eVar51Value)) {
                sproduct += " | eVar51=" + eVar51Value;
            }
            if (offerId != null && offerId.length() > 0) {
                sproduct += " | eVar55 = " + offerId;
            }
            if (!TextUtils.isEmpty(sproductSuffix)) {
                sproduct += sproductSuffix;
            }

            // eVar94 needs both a sale id and a display state, joined by an underscore.
            if (trackingDataV2 != null && !TextUtils.isEmpty(trackingDataV2.saleId) && !TextUtils.isEmpty(trackingDataV2.asmDisplayState)) {
                sproduct += " | eVar94 = " + trackingDataV2.saleId + "_" + trackingDataV2.asmDisplayState;
            }


            trackingBuilder.setOmniturePageData("&&products", sproduct);
            trackingBuilder.setOmniturePageData("event2", "1");
            // event105 marks only the first product view after the flag was raised; clearing it
            // here keeps later views from repeating it.
            if (firstProductViewPending) {
                trackingBuilder.setOmniturePageData("event105", "1");
                firstProductViewPending = false;
            }

            if (isUserInPinCode) {
                trackingBuilder.setOmniturePageData("event104", "1");
            }
            // event20 flags an out-of-stock product, compared ignoring case, when
            // preferredSellerWSR is true.
            if ("Out of Stock".equalsIgnoreCase(inventoryStatus) && bestSeller) {
                trackingBuilder.setOmniturePageData("event20", "1");
            }
            if (isNTBProduct) {
                trackingBuilder.setOmniturePageData("event35", "1");
            }
            // Both preservation events need the listing to be flagged preserved and a state object
            // to be present.
            if (isListingPreserved && listingPreservationState != null) {
                if (listingPreservationState.listingUnavailable) {
                    trackingBuilder.setOmniturePageData("event184", "1");
                }
                if (listingPreservationState.listingNotServiceable) {
                    trackingBuilder.setOmniturePageData("event185", "1");
                }
            }
            if (trackingDataV2 != null && trackingDataV2.videoAvailable) {
                trackingBuilder.setOmniturePageData("event186", "1");
            }
            if (!TextUtils.isEmpty(summaryCallouts)) {
                trackingBuilder.setOmniturePageData("prop70", summaryCallouts);
            }

            // Serviceability and pin info are left out for out-of-stock products.
            if (!"Out of Stock".equalsIgnoreCase(inventoryStatus)) {
                pageData.setOmniturePageData("serviceabilityInfo", serviceability);
                pageData.setOmniturePageData("pinInfo", pinAvailability);
            }
            // The page is flushed under the same name given to addPageParams, before the
            // TuneApiClient call.
            trackPage(screen + ":" + category);
            sendProductViewEventToTune(listingId, category, pageContextResponse.marketplace, vertical, screen, pageType.name());
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    public static void sendAccessedThroughToChatButton(String accessMethod) {
        // prop42 is the last page type name from preferences, with the access method appended
        // after an underscore when present, e.g. Product_chat.
        String lastPageType = AppPreferences.instance().getLastPageTypeInPageTypeUtil().name();
        trackingBuilder.setOmniturePageData("prop42", TextUtils.isEmpty(accessMethod) ? lastPageType
                : lastPageType + "_" + accessMethod);
    }

    public static void sendBuyNowClicked(Map<String, CartItemData> productsInCart, String listingId, AddCartInfo addCartInfo, boolean isBuyNow, TrackingDataV2Shopsy pageContextTrackingV2, String action) {
        // An empty cart map stages nothing. A buy-now call stages the data as action data and
        // flushes it as BuyNow; otherwise the same data is staged as page data for a later page
        // view.
        if (StringUtils.isNullOrEmpty(productsInCart))
            return;
        if (isBuyNow) {
            addBuyNowOmnitureData(trackingBuilder, productsInCart, listingId, addCartInfo, pageContextTrackingV2, true, action);
            trackEvents("BuyNow");
        } else
            addBuyNowOmnitureData(trackingBuilder, productsInCart, listingId, addCartInfo, pageContextTrackingV2, false, action);
    }

    public static void addDependentCartClick(List<CartItemData> addedProduct, WidgetPageContext widgetPageContext,
                                             boolean silent, int widgetPosition, String place,
                                             AddCartLocation location) {
        // Tracks dependent items added to the cart next to the product page item. With page
        // context and tracking data it merges the page product string with each added item,
        // avoiding a duplicate entry for the page listing; without tracking data it builds a
        // simpler list from the items. A null list returns before anything is staged, scAdd
        // included.
        if (addedProduct == null) {
            return;
        }
        // Alias of the shared builder; page and action writes below all land on the same object.
        OmniturePageData builder = trackingBuilder;

        // Without page context only the scAdd marker and the flush at the end run.
        if (widgetPageContext != null) {
            PageContextResponse pageContextResponse = widgetPageContext.getPageContextResponse();
            String listingId = null;

            // Both the listing id and the page product id are read only when the context has a
            // product listing identifier; otherwise they stay null and nothing matches them.
            if (widgetPageContext.getProductListingIdentifier() != null)
                listingId = widgetPageContext.getPageContextResponse().getListingId();

            String currentListingIdAtPDP = null;
            if (widgetPageContext.getProductListingIdentifier() != null)
                currentListingIdAtPDP = widgetPageContext.getPageContextResponse().getProductId();
            boolean containsPDPListingIdInAddedProduct = false;
            // True when any added item carries the page's product id; with a null page id equals
            // never matches.
            for (CartItemData cartItemData : addedProduct) {
                if (cartItemData.productId.equals(currentListingIdAtPDP))
                    containsPDPListingIdInAddedProduct = true;
            }

            if (pageContextResponse != null && widgetPageContext.getPageContextResponse().getTrackingDataV2() != null) {
                boolean isPreseldSellerSelected = false;
                TrackingDataV2Shopsy trackingDataV2Shopsy = pageContextResponse.getTrackingDataV2();

                // The page's tracking listing id is compared with the context listing id to decide
                // whether the preferred seller is selected; an empty tracking id leaves it false.
                if (!StringUtils.isNullOrEmpty(trackingDataV2Shopsy.listingId)) {
                    isPreseldSellerSelected = trackingDataV2Shopsy.listingId.equals(listingId);
                }

                // The offer list starts from the page offers and grows with each added item's
                // offers below.
                String offerShown = joinOffers(trackingDataV2Shopsy.offerIds);
                boolean isRequestProductPresentInBackend = false;
                StringBuilder sProductValue = new StringBuilder(offerShown);

                String productInfo = "";

                // When the page item is among the added items and the tracking data already has
                // its product string, that string plus the cart location is used, and the flag
                // stops the same item being appended again from cart data.
                if (containsPDPListingIdInAddedProduct && !TextUtils.isEmpty(trackingDataV2Shopsy.sproduct)) {
                    productInfo = trackingDataV2Shopsy.sproduct + " | eVar18=" + location.name() + ",";
                    isRequestProductPresentInBackend = true;
                }

                String rinfo;
                // place must be non-null here since startsWith and equals are called on it. abb,
                // open-variants places, the proceed widget and any other place each map to their
                // own prefix, e.g. place FOO gives reco_pp_add_to_cart_FOO_.
                if ("abb".equals(place)) {
                    rinfo = "abb_pp_add_to_cart_";
                } else if (place.startsWith("openVariantsPage_")) {
                    if (("openVariantsPage_" + WidgetType.ATTACH_V2_BUNDLED_CART_BUY_NOW.name()).equals(place)) {
                        rinfo = "reco_pp_buy_now_attach_open_swatch_";
                    } else {
                        rinfo = "reco_pp_add_to_cart_attach_open_swatch_";
                    }
                } else if (place.equals(WidgetType.ATTACH_VARIANTS_PROCEED_WIDGET.name())) {
                    rinfo = "reco_pp_add_to_cart_attach_swatch_";
                } else {
                    rinfo = "reco_pp_add_to_cart_" + place + "_";
                }

                // The recommendation id is prefix, item count and widget position, plus _popup for
                // ATTACH_INTERVENTION places, e.g. place FOO, two items and position 3 give
                // reco_pp_add_to_cart_FOO_2_3.
                builder.setOmniturePageData("sellerType",
                        SellerTypes.getSellerType(trackingDataV2Shopsy.wsrSellerPresent, trackingDataV2Shopsy.sellerCount).name())
                        .setOmniturePageData("isSellerPrefered", "" + isPreseldSellerSelected)
                        .setOmniturePageData("RecommendationInfo_iCmpId", rinfo + addedProduct.size() + "_" + widgetPosition
                                + (place.startsWith("ATTACH_INTERVENTION") ? "_popup" : ""));

                StringBuilder products = new StringBuilder();
                boolean isPDPProductAdded = false;
                boolean containsBundledOffer = false;

                for (CartItemData dataItem : addedProduct) {
                    // Entries with no cart item still count toward the bundle check below but add
                    // nothing to the product list.
                    CartItem item = dataItem != null ? dataItem.getCartItem() : null;

                    if (item != null) {
                        String preferresSeller = item.listingId;

                        if (!TextUtils.isEmpty(preferresSeller) && preferresSeller.equals(listingId)) {
                            isPDPProductAdded = true;
                        }

                        // Items other than the page listing are always appended; the page listing
                        // is appended here only when its server-side product string was not
                        // already used.
                        if (!preferresSeller.equals(listingId) || (preferresSeller.equals(listingId) && !isRequestProductPresentInBackend)) {
                            String eVar60 = "";
                            if (!TextUtils.isEmpty(dataItem.listingId)) {
                                eVar60 = " | eVar60=" + dataItem.listingId;
                            }
                            // Each entry is the item's product string, an optional eVar60 listing
                            // part, the attach variable and the cart location, ending in a comma.
                            products.append(dataItem.sProduct);
                            products.append(eVar60);
                            products.append(" | ").append(getCartItemVariable(dataItem)).append(" | eVar18=");
                            products.append(location.name());
                            products.append(",");

                            sProductValue.append(formatOffers(dataItem.getOffer()));

                        }
                        // For the page listing, the trailing comma of productInfo is replaced by
                        // the item's eVar60 part and a new comma, e.g. S | eVar18=X, becomes S |
                        // eVar18=X | eVar60=L9,.
                        if (preferresSeller.equals(listingId)) {
                            if (productInfo.contains(",")) {
                                productInfo = productInfo.substring(0, productInfo.lastIndexOf(","));
                            }
                            productInfo = productInfo + (!TextUtils.isEmpty(dataItem.listingId) ? " | eVar60=" + dataItem.listingId + "," : ",");
                        }
                    }

                    // Once any item reports a bundle offer the flag stays true.
                    if (dataItem != null && (!containsBundledOffer)) {
                        containsBundledOffer = dataItem.isHasBundleOffer();
                    }

                }
                if (sProductValue.length() > 0) {
                    sProductValue = new StringBuilder(sProductValue.indexOf(";") != -1 ? (sProductValue.substring(0, sProductValue.lastIndexOf(";"))) : sProductValue.toString());
                    builder.setOmniturePageData("OfferShown", sProductValue.toString());
                }
                // The event count excludes the page item when it was added with others, e.g. three
                // items including it give 2, while a lone page item still counts 1.
                int event22Count = addedProduct.size();
                if (isPDPProductAdded && addedProduct.size() > 1) {
                    event22Count -= 1;
                }
                // Places starting with openVariantsPage_ skip the event count.
                if (!place.startsWith("openVariantsPage_"))
                    builder.setOmniturePageData("event22", String.valueOf(event22Count));
                if (containsBundledOffer)
                    builder.setOmniturePageData("event90", "1");
                // Page product first, then the other items; everything after the last comma is cut
                // off before staging, which removes the final separator.
                String productVar = productInfo + products.toString();
                if (!StringUtils.isNullOrEmpty(productVar)) {
                    builder.setOmniturePageData("&&products", productVar.contains(",") ? productVar.substring(0, productVar.lastIndexOf(",")) : productVar);
                }

            } else {
                // Fallback when tracking data is missing: every item is listed from its own
                // product string and the event count is always one less than the list size, e.g.
                // one item gives 0.
                StringBuilder products = new StringBuilder();
                StringBuilder offerShownProduct = new StringBuilder();
                String rinfo;
                if ("abb".equals(place)) {
                    rinfo = "abb_pp_add_to_cart_";
                } else if (place.startsWith("openVariantsPage_")) {
                    if (("openVariantsPage_" + WidgetType.ATTACH_V2_BUNDLED_CART_BUY_NOW.name()).equals(place)) {
                        rinfo = "reco_pp_buy_now_attach_open_swatch_";
                    } else {
                        rinfo = "reco_pp_add_to_cart_attach_open_swatch_";
                    }
                } else if (place.equals(WidgetType.ATTACH_VARIANTS_PROCEED_WIDGET.name())) {
                    rinfo = "reco_pp_add_to_cart_attach_swatch_";
                } else {
                    rinfo = "reco_pp_add_to_cart_" + place + "_";
                }
                builder.setOmniturePageData("RecommendationInfo_iCmpId", rinfo
                        + (addedProduct.size()) + "_"
                        + widgetPosition);

                for (CartItemData cartItemData : addedProduct) {
                    offerShownProduct.append(formatOffers(cartItemData.getOffer()));

                    String eVar60 = !TextUtils.isEmpty(cartItemData.listingId) ? " | eVar60=" + cartItemData.listingId : "";
                    products.append(cartItemData.sProduct).append(eVar60).append(" | ")
                            .append(getCartItemVariable(cartItemData)).append(" | ")
                            .append("eVar18")
                            .append("=").append(location.name()).append(" ,");
                }
                if (products.length() > 0) {
                    // Entries end with a space and comma, so cutting at the last comma removes the
                    // final separator.
                    products = new StringBuilder(products.indexOf(";") != -1 ? products.substring(0, products.lastIndexOf(",")) : products.toString());
                    builder.setOmniturePageData("&&products", products.toString());
                }

                if (offerShownProduct.length() > 0) {
                    offerShownProduct = new StringBuilder(offerShownProduct.indexOf(";") != -1 ? (offerShownProduct.substring(0, offerShownProduct.lastIndexOf(";"))) : offerShownProduct.toString());
                    builder.setOmniturePageData("OfferShown", offerShownProduct.toString());
                }
                if (!place.startsWith("openVariantsPage_"))
                    builder.setOmniturePageData("event22", String.valueOf(addedProduct.size() - 1));
            }
        }

        // scAdd is skipped for open-variants places; silent calls put it in action data for the
        // event below, others in page data for the page view.
        if (!place.startsWith("openVariantsPage_")) {
            if (silent)
                trackingBuilder.setOmnitureActionData("scAdd", "1");
            else
                builder.setOmniturePageData("scAdd", "1");
        }

        // Silent adds flush action data as BundleAddToCart; otherwise the product page view is
        // flushed with everything staged as page data.
        if (silent) {
            trackEvents("BundleAddToCart");
        } else {
            trackPage(AddCartLocation.ProductPage.name());
        }
    }

    public static void addDependentCartClick(List<CartItemData> addedProduct, WidgetPageContext widgetPageContext,
                                             boolean silent, boolean isPositionSet, String place) {
        // Older variant for attach widgets: stages eVar18, builds one product entry per item with
        // category and vertical taken from the page for the page listing or from the item
        // otherwise, records offers and bundle events, then marks scAdd and flushes an event or a
        // page view. Null or empty lists do nothing.
        if (addedProduct != null && !addedProduct.isEmpty()) {
            OmniturePageData builder = trackingBuilder;
            builder.setOmniturePageData("eVar18", AddCartLocation.ProductPage.toString());
            if (widgetPageContext != null) {
                PageContextResponse pageContextResponse = widgetPageContext.getPageContextResponse();
                String listingId = null;
                if (widgetPageContext.getProductListingIdentifier() != null)
                    listingId = widgetPageContext.getPageContextResponse().getListingId();

                if (pageContextResponse != null && widgetPageContext.getPageContextResponse().getTrackingDataV2() != null) {
                    TrackingDataV2Shopsy trackingDataV2Shopsy = pageContextResponse.getTrackingDataV2();
                    // The preferred-seller flag is true only when the page tracking listing id is
                    // non-empty and equals the context listing id.
                    boolean isPreferredSeller = !StringUtils.isNullOrEmpty(trackingDataV2Shopsy.listingId)
                            ? trackingDataV2Shopsy.listingId.equals(listingId) : false;
                    AnalyticsData analyticsData = pageContextResponse.analyticsData;
                    String category;
                    String vertical;
                    if (analyticsData != null) {
                        category = analyticsData.category;
                        vertical = analyticsData.vertical;
                    } else {
                        category = "";
                        vertical = "";
                    }
                    // Position is reduced to 1 or 0 from isPositionSet, e.g. place FOO, two items
                    // and a set position give reco_pp_add_to_cart_FOO_2_1.
                    String rinfo = "abb".equals(place) ? "abb_pp_add_to_cart_" : "reco_pp_add_to_cart_" + place + "_";
                    builder.setOmniturePageData("sellerType",
                            SellerTypes.getSellerType(trackingDataV2Shopsy.wsrSellerPresent, trackingDataV2Shopsy.sellerCount).name())
                            .setOmniturePageData("isSellerPrefered", "" + isPreferredSeller)
                            .setOmniturePageData("RecommendationInfo_iCmpId", rinfo + addedProduct.size() + "_" + (isPositionSet ? "1" : "0")
                                    + (place.startsWith("ATTACH_INTERVENTION") ? "_popup" : ""));
                    StringBuilder products = new StringBuilder();
                    StringBuilder offerShown = new StringBuilder();
                    boolean isPDPProductAdded = false;
                    for (CartItemData dataItem : addedProduct) {
                        CartItem item = dataItem != null ? dataItem.getCartItem() : null;
                        if (item != null) {
                            String itemListingId = item.listingId;
                            // Entries with no cart item are skipped; each written entry ends with
                            // a comma.
                            products.append(";").append(dataItem.productId).append(";;;;");
                            if (!TextUtils.isEmpty(itemListingId) && itemListingId.equals(listingId)) {
                                products.append("evar19=").append(vertical).append(" | ")
                                        .append("eVar22").append("=").append(category).append(" | ");
                                isPDPProductAdded = true;
                            } else {
                                products.append("evar19=").append(dataItem.vertical).append(" | ")
                                        .append("eVar22").append(" = ").append(dataItem.category).append(" | ");
                            }
                            products.append("eVar51=").append(eVar51Value).append(" | ")
                                    .append("eVar61").append("=").append(productFindingMethod).append(" | ")
                                    .append("eVar60").append("=").append(dataItem.listingId).append(" | ")
                                    .append("eVar93").append("=").append("SHOPSY").append(" | ")
                                    .append(getCartItemVariable(dataItem)).append(" | ")
                                    .append("eVar18").append("=")
                                    .append((WidgetType.ATTACH_INTERVENTION_ATC.name().equals(place)
                                            ? AddCartLocation.AttachBottomSheet : AddCartLocation.AttachWidget).name())
                                    .append(",");
                        }
                        if (dataItem != null) {
                            // event90 is staged as soon as any item has a bundle offer.
                            if (dataItem.isHasBundleOffer()) {
                                builder.setOmniturePageData("event90", "1");
                            }
                            offerShown.append(formatOffers(dataItem.getOffer()));
                        }
                    }
                    int size = addedProduct.size();
                    // Counts the items, minus one when the page listing itself was added, e.g.
                    // three items with the page listing give 2.
                    builder.setOmniturePageData("event22", String.valueOf(isPDPProductAdded ? size - 1 : size));
                    if (!StringUtils.isNullOrEmpty(products.toString())) {
                        // Drops the last character, which is the trailing comma of the final
                        // entry.
                        builder.setOmniturePageData("&&products", products.substring(0, products.length() - 1));
                    }
                    if (!TextUtils.isEmpty(offerShown.toString())) {
                        builder.setOmniturePageData("OfferShown",
                                offerShown.indexOf(";") != -1 ? offerShown.substring(0, offerShown.lastIndexOf(";")) : offerShown.toString());
                    }
                } else {
                    // Without tracking data each item is listed by id with the static context and
                    // location, without category or vertical.
                    StringBuilder products = new StringBuilder();
                    StringBuilder offerShown = new StringBuilder();
                    for (CartItemData dataItem : addedProduct) {
                        products.append(";").append(dataItem.productId).append(" | ")
                                .append("eVar61").append("=").append(productFindingMethod).append(" | ")
                                .append("eVar51").append("=").append(eVar51Value).append(" | ")
                                .append("eVar93").append("=").append("SHOPSY").append(" | ")
                                .append("eVar60").append("= ").append(dataItem.listingId).append(" | ")
                                .append("eVar18").append("=")
                                .append((WidgetType.ATTACH_INTERVENTION_ATC.name().equals(place)
                                        ? AddCartLocation.AttachBottomSheet : AddCartLocation.AttachWidget).name())
                                .append(", ");
                        offerShown.append(formatOffers(dataItem.getOffer()));
                    }
                    if (!StringUtils.isNullOrEmpty(products.toString())) {
                        builder.setOmniturePageData("&&products", products.substring(0, products.length() - 1));
                        if (!TextUtils.isEmpty(offerShown.toString())) {
                            builder.setOmniturePageData("OfferShown",
                                    offerShown.indexOf(";") != -1 ? offerShown.substring(0, offerShown.lastIndexOf(";")) : offerShown.toString());
                        }
                    }
                }
            }
            // Silent adds flush action data as BundleAddToCart; others stage scAdd as page data
            // and flush the product page view.
            if (silent) {
                trackingBuilder.setOmnitureActionData("scAdd", "1");
                trackEvents("BundleAddToCart");
            } else {
                builder.setOmniturePageData("scAdd", "1");
                trackPage(AddCartLocation.ProductPage.name());
            }
        }
    }

    public static void sendAddToCartProductPageV3(Banner cartItem, PageContextResponse pageContextResponse, boolean silent) {

        // Requires a cart item with an id or url. buildAddToCartParams also fires the external
        // add-to-cart calls, so they run in both branches; silent adds merge the params into the
        // action map and flush them, others merge into the page map and send nothing here.
        if (TextUtils.isEmpty(cartItem.id) && TextUtils.isEmpty(cartItem.url))
            return;
        if (silent) {
            trackingBuilder.getTrackingActionMap().putAll(buildAddToCartParams(cartItem, pageContextResponse, AddCartLocation.ProductPage.toString()));
            trackEvents("AddToCart");
        } else
            trackingBuilder.getTrackingMap().putAll(buildAddToCartParams(cartItem, pageContextResponse, AddCartLocation.ProductPage.toString()));

    }

    public static void sendAttachBottomSheetDismissed(String key) {
        // The caller-chosen key becomes an action field set to 1 and is flushed right away.
        trackingBuilder.setOmnitureActionData(key, "1");
        trackEvents("AttachBottomSheetDismissed");
    }

    public static void sendAttachBottomSheetShown(String key) {
        // Same key form as the dismissed variant but only staged, so it rides on the next flushed
        // event.
        trackingBuilder.setOmnitureActionData(key, "1");
    }

    public static void sendAddToCompareEvent(String page, String entryPoint, String loginPrefix, String type) {
        // An empty page name skips everything; otherwise the type value is staged as the products
        // field and the event name is the page followed by _Add to compare.
        if (!TextUtils.isEmpty(page)) {
            trackingBuilder.setOmnitureActionData("event192", "1")
                    .setOmnitureActionData("&&products", type)
                    .setLoginStatusAndPageTypeAction(page, loginPrefix, entryPoint);
            trackEvents(page + "_Add to compare");
        }
    }

    public static void sendCompareRemoveDialogShownEvent(String page, String entryPoint, String loginPrefix) {
        // Same guard as sendAddToCompareEvent, staging only login status and page type before the
        // exceeded event.
        if (!TextUtils.isEmpty(page)) {
            trackingBuilder.setLoginStatusAndPageTypeAction(page, loginPrefix, entryPoint);
            trackEvents(page + "_Exceeded Add to compare");
        }
    }

    public static void resetAutoSuggestType() {
        // Resets the staged autoSuggestType to the home page name.
        trackingBuilder.setOmniturePageData("autoSuggestType", PageTypeUtils.HomePage.name());
    }

    public static void sendAutoSuggestUsed() {
        // Only raises the static flag; unlike setAutoSuggestUsed it stages nothing until the next
        // sendSearchTriggered.
        autoSuggestUsed = true;
    }

    public static String addEvar(String productString, String key, String value) {
        // Appends one key=value part after a pipe, e.g. S, eVar5 and x give S|eVar5=x; null parts
        // appear as null.
        return productString + "|" + key + "=" + value;
    }

    public static void sendAugmentedSearchClicked() {
        trackingBuilder.setOmnitureActionData("event42", "1");
        trackEvents("AugmentedSearchClicked");

    }

    public static void sendAutoReadSMSHappened() {
        trackingBuilder.setOmniturePageData("event84", "1");
    }

    private static String joinOffers(List<String> offers) {
        // Joins offers with a semicolon and a space, e.g. a, b, c gives a; b; c; null or empty
        // lists give an empty string.
        StringBuilder offerShown = new StringBuilder();
        if (offers != null && offers.size() > 0) {
            int len = offers.size();
            for (int i = 0; i < len; i++) {
                offerShown.append(offers.get(i));
                if (i != len - 1)
                    offerShown.append("; ");
            }
        }

        return offerShown.toString();
    }

    private static String formatOffers(String offers) {
        // Splits a comma list and rejoins it with joinOffers without trimming, e.g. a,b gives a; b
        // and a, b keeps the extra space; empty input gives an empty string.
        return !TextUtils.isEmpty(offers) ? joinOffers(new ArrayList<>(Arrays.asList(offers.split(",")))) : "";
    }

    public static void sendBarCodeFailed() {
        trackingBuilder.setOmnitureActionData("event3", "1");
        trackEvents("BarCodeFailed");
    }

    public static void sendBSNOpenedEvent() {
        trackingBuilder.setOmniturePageData("event431", "1");
    }

    public static void sendBSNTracking(Map<String, String> data) {
        // Builds BSN_<position>_<content id> from the tracking params and uses it both as the
        // staged value and as the event name; missing params appear as null, and a null map does
        // nothing.
        if (data != null) {
            TrackingParams params = new TrackingParams(data);
            String levelType = params.getModulePosition();
            String levelTypeValue = params.getContentId();
            StringBuilder tracking = new StringBuilder();
            tracking.append("BSN_")
                    .append(levelType)
                    .append("_")
                    .append(levelTypeValue);
            trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", tracking.toString());
            trackEvents(tracking.toString());
        }
    }

    public static void sendComboToggleTracking(Map<String, String> data, Map<String, Object> eventData, Integer widgetPosition) {
        // Tracks a combo quantity change: stages the combo count or 1, the product string, a cart
        // add or remove marker, listing details and module positions, updates the static finding
        // method, then flushes AddToCombo.
        TrackingParams params = new TrackingParams(data);
        String title = params.getVarComboProductCount();
        trackingBuilder.setOmnitureActionData("event157", title != null ? title : "1");

        if (params.getSProductValue() != null)
            trackingBuilder.setOmnitureActionData("&&products", params.getSProductValue());


        // Quantities default to -1 when eventData or a key is missing, so two missing values
        // compare equal and count as an add; e.g. old 2 and new 1 is a removal. Present values
        // must be Integer for the casts.
        int oldQuantityInt = -1;
        int quantityInt = -1;

        if (eventData != null) {
            Object oldQuantity = eventData.get("oldQuantity");
            if (oldQuantity != null) {
                oldQuantityInt = (Integer) oldQuantity;
            }
            Object quantity = eventData.get("quantity");
            if (quantity != null) {
                quantityInt = (Integer) quantity;
            }
        }
        boolean trackingEvent = oldQuantityInt <= quantityInt;

        if (trackingEvent)
            trackSCAddEvent();
        else
            trackSCRemoveEvent();

        List listingIds = null;

        // Only a List under lids is used; any other type leaves the listing details out.
        if (eventData != null && eventData.containsKey("lids")) {
            Object lids = eventData.get("lids");
            if (lids instanceof List) {
                listingIds = (List) lids;
            }
        }


        // Listing ids are joined with underscores and the display price appended after a
        // semicolon, e.g. L1, L2 and 499 give L1_L2;499.
        StringBuilder listingDetails = new StringBuilder();
        if (!StringUtils.isEmpty(listingIds)) {
            for (int i = 0; i < listingIds.size(); i++) {
                listingDetails.append((String) listingIds.get(i));
                if (i != listingIds.size() - 1)
                    listingDetails.append("_");
            }

            String comboDisplayPrice = params.getVarComboDisplayPricePrice();

            if (!TextUtils.isEmpty(comboDisplayPrice))
                listingDetails.append(";").append(comboDisplayPrice);

            trackingBuilder.setOmnitureActionData("listingDetails", listingDetails.toString());
        }

        String entryPoint = params.getOTracker1();
        String newPageModule = params.getOTracker();

        // The entry point sets productFindingMethod first; a widget type below overrides it and
        // also sets eVar51 to widget_module_pagetype, so the call order decides which value wins.
        if (!TextUtils.isEmpty(entryPoint)) {
            setLastFindingMethod(entryPoint);
        }

        String detailEvar51 = params.getWidgetType();
        if (!StringUtils.isNullOrEmpty(detailEvar51))
            setProductFindingMethod(detailEvar51, detailEvar51 + "_" + params.getModuleId() + "_" + params.getPageType());

        // Module fields get the widget position appended when one is given, e.g. entry hp_x and
        // position 2 give hp_x_2.
        if (!TextUtils.isEmpty(entryPoint)) {
            if (widgetPosition != null) {
                trackingBuilder.setOmnitureActionData("NewPageModule", entryPoint + "_" + widgetPosition.toString());
            } else {
                trackingBuilder.setOmnitureActionData("NewPageModule", entryPoint);
            }
        }

        if (!TextUtils.isEmpty(newPageModule)) {
            if (widgetPosition != null) {
                trackingBuilder.setOmnitureActionData("PageModule", newPageModule + "_" + widgetPosition.toString());
            } else {
                trackingBuilder.setOmnitureActionData("PageModule", newPageModule);
            }
        }
        trackEvents("AddToCombo");
    }

    public static StringMap getV4TrackingContext(String screenName) {
        // Returns null when the chosen params are null (no finding method) or empty, so callers
        // must handle a missing context.
        Map<String, String> params = getV4Params(screenName);
        StringMap stringMap = null;
        if (!StringUtils.isNullOrEmpty(params)) {
            stringMap = new StringMap();
            stringMap.params = params;
        }
        return stringMap;
    }

    public static RequestParamsHolder getTrackingRequestDataProductPage() {
        // The param map is null when no finding method is set.
        RequestParamsHolder requestParamsHolder = new RequestParamsHolder();
        requestParamsHolder.paramMap = buildProductParams();
        return requestParamsHolder;
    }

    private static Map<String, String> getV4Params(String screenName) {
        // screenName must be non-null; names starting with the review image gallery short name get
        // review params, all others product params.
        if (screenName.startsWith(PageTypeUtils.getShortName(PageTypeUtils.ProductReviewImageGalleryPage))) {
            return buildProductReviewParams();
        }
        return buildProductParams();
    }

    private static Map<String, String> buildProductParams() {
        // Null without a finding method; otherwise eVar61 always, plus eVar51 and eVar55 when set,
        // e.g. eVar61=Search and eVar55=O1.
        if (TextUtils.isEmpty(productFindingMethod)) {
            return null;
        }
        Map<String, String> productParams = new HashMap<>(3);
        productParams.put("eVar61", productFindingMethod);
        if (!TextUtils.isEmpty(eVar51Value)) {
            productParams.put("eVar51", eVar51Value);
        }
        if (!TextUtils.isEmpty(offerId)) {
            productParams.put("eVar55", offerId);
        }
        return productParams;
    }

    private static Map<String, String> buildProductReviewParams() {
        // Holds only the non-empty entries among source and sProduct, so it may be empty but is
        // never null.
        Map<String, String> productReviewParams = new HashMap<>(2);
        if (!TextUtils.isEmpty(source)) {
            productReviewParams.put("source", source);
        }
        if (!TextUtils.isEmpty(sProduct)) {
            productReviewParams.put("sProduct", sProduct);
        }
        return productReviewParams;
    }

    /**
     * Builds the add-to-cart field map. With tracking data it fills seller type, offers, the
     * preferred-seller flag and a full product string with category, vertical, context, page
     * context id and location; without it only a short product string. scAdd is always set, and
     * the external add-to-cart calls fire before returning.
     */
    private static Map<String, Object> buildAddToCartParams(Banner cartItem, PageContextResponse pageContextResponse, String place) {
        String eventValue = "";
        String category;
        final Map<String, Object> addToCartMap = new HashMap<>();
        String pageContextId = cartItem.pageContextId;
        if (pageContextResponse != null && pageContextResponse.getTrackingDataV2() != null) {
            boolean isPreferredSeller = false;
            if (!TextUtils.isEmpty(pageContextResponse.getTrackingDataV2().listingId)) {
                // The preferred-seller flag compares the tracking listing id with the cart item's
                // url field.
                isPreferredSeller = pageContextResponse.getTrackingDataV2().listingId.equals(cartItem.url);
            }
            // The event value is the final price when present, otherwise an empty string, which
            // the external call parses as the fallback price 1.
            if (pageContextResponse.getPricing() != null && pageContextResponse.getPricing().getFinalPrice() != null) {
                eventValue = "" + pageContextResponse.getPricing().getFinalPrice().getValue();
            }
            String vertical;
            AnalyticsData analyticsData = pageContextResponse.analyticsData;
            if (analyticsData != null) {
                category = analyticsData.category;
                vertical = analyticsData.vertical;
            } else {
                category = "";
                vertical = "";
            }

            String offerShown = joinOffers(pageContextResponse.getTrackingDataV2().offerIds);
            String sproductSuffix = pageContextResponse.getTrackingDataV2().sProductSuffix;

            SellerTypes sellerType = SellerTypes.getSellerType(pageContextResponse.getTrackingDataV2().wsrSellerPresent, pageContextResponse.getTrackingDataV2().sellerCount);
            addToCartMap.put("sellerType", sellerType.name());
            addToCartMap.put("OfferShown", offerShown);
            addToCartMap.put("isSellerPrefered", "" + isPreferredSeller);
            String exchangeDetails = "";
            // eVar51 is included only when set, placed just before eVar60 in the string.
            if (!TextUtils.isEmpty(eVar51Value)) {
                exchangeDetails = "eVar51=" + eVar51Value + " | ";
            }
            String sproduct = ";" + cartItem.id + ";;;;" + "evar19=" + vertical + " | " + "eVar22=" + category
                    + " | " + "eVar61=" + productFindingMethod + " | " + "eVar93=SHOPSY" + " | " + exchangeDetails +
                    "eVar60=" + pageContextId + " | " + "eVar18=" + place;
            if (offerId != null && offerId.length() > 0) {
                sproduct += " | " + "eVar55=" + offerId;
            }
            if (!TextUtils.isEmpty(sproductSuffix)) {
                sproduct += sproductSuffix;
            }
            addToCartMap.put("&&products", sproduct);
        } else {
            // Short form without category or vertical; unset statics appear as null and the
            // category sent externally is empty.
            String sproduct = ";" + cartItem.id + " | eVar61=" + productFindingMethod + " | eVar51=" + eVar51Value + " | eVar60= " + pageContextId
                    + " | eVar18=" + place;
            if (offerId != null && offerId.length() > 0) {
                sproduct += " | " + "eVar55=" + offerId;
            }
            addToCartMap.put("&&products", sproduct);
            category = "";
        }
        addToCartMap.put("scAdd", "1");

        sendAddToCartEventToTune(cartItem.id, eventValue, category);
        return addToCartMap;


    }

    public static void sendBuyNowTracking(Map<String, CartItemData> productsInCart, String listingId, AddCartInfo addCartInfo, TrackingDataV2Shopsy pageContextTrackingV2, final String action) {
        // A null info or empty cart map does nothing. RESERVE is tracked as a silent buy-now
        // event, COMPLETE_PURCHASE is not tracked here, and any other action, null included,
        // stages the data as page data.
        if (addCartInfo == null || StringUtils.isNullOrEmpty(productsInCart))
            return;

        if (!"COMPLETE_PURCHASE".equals(action) && !"RESERVE".equals(action))
            sendBuyNowClicked(productsInCart, listingId, addCartInfo, false, pageContextTrackingV2, action);
        else if ("RESERVE".equals(action))
            sendBuyNowClicked(productsInCart, listingId, addCartInfo, true, pageContextTrackingV2, action);
    }

    private static void addBuyNowOmnitureData(OmniturePageData builder,
                                              Map<String, CartItemData> products,
                                              String selectedSellerId,
                                              AddCartInfo addCartInfo,
                                              TrackingDataV2Shopsy pageContextTrackingV2,
                                              boolean isSilent, final String action) {
        // Builds buy-now fields for the selected item and the rest of the cart. When page tracking
        // data exists its product string stands for the selected item, which is then skipped from
        // cart data; other items use their own strings. Fields go to action data when silent and
        // page data otherwise, and a TuneApiClient checkout call is made for each non-selected
        // item and once for the selected one.
        Map<String, Object> map = new HashMap<>();
        // The cart map is looked up by selectedSellerId; without an entry nothing is staged or
        // sent.
        CartItemData selectedProduct = products.get(selectedSellerId);
        if (selectedProduct == null)
            return;
        // i becomes 1 when page tracking data is present, meaning the page product string
        // represents the selected item.
        int i = 0;
        String productsValue;
        String isPreferredSeller = "";
        String listingId;
        if (!TextUtils.isEmpty(selectedProduct.listingId))
            listingId = selectedProduct.listingId;
        else
            listingId = "";
        StringBuilder sProductValue = new StringBuilder();
        String sproduct = "";
        if (pageContextTrackingV2 != null) {
            List<String> offers = pageContextTrackingV2.offerIds;
            sProductValue = new StringBuilder(joinOffers(offers));
            sproduct = pageContextTrackingV2.sproduct;
            i = 1;
        }
        if (addCartInfo != null) {
            map.put("sellerType", addCartInfo.getSellerTypes().name());
            isPreferredSeller = "" + addCartInfo.isSellerPreferedSeller();
            // eVar94 from the ASM tracking var is appended only when a page product string exists.
            if (!TextUtils.isEmpty(sproduct) && !TextUtils.isEmpty(addCartInfo.getAsmTrackingVar())) {
                sproduct = sproduct + "|eVar94=" + addCartInfo.getAsmTrackingVar();
            }
            String loginTrackingData = addCartInfo.getProp64();
            if (!TextUtils.isEmpty(loginTrackingData)) {
                map.put("loginTrackingData", loginTrackingData);
            }
        }

        if (!TextUtils.isEmpty(sproduct)) {
            String eVar60Suffix = !TextUtils.isEmpty(listingId) ? " | eVar60" + "=" + listingId : "";
            sproduct = sproduct + eVar60Suffix;
        }
        // A recommendation id is built only for the three attach locations, e.g. attach widget
        // with two items and quantity 1 gives reco_pp_buy_now_attach_2_1; the bottom sheet adds
        // _popup.
        if (addCartInfo != null && !TextUtils.isEmpty(addCartInfo.getLocation().name())) {
            String rInfo = null;
            if (addCartInfo.getLocation().equals(AddCartLocation.AttachWidget)) {
                rInfo = "reco_pp_buy_now_attach_";
            } else if (addCartInfo.getLocation().equals(AddCartLocation.AttachVariantsPage)) {
                rInfo = "reco_pp_buy_now_attach_swatch_";
            } else if (addCartInfo.getLocation().equals(AddCartLocation.AttachBottomSheet)) {
                rInfo = "reco_pp_buynow_" + AddCartLocation.AttachBottomSheet.name() + "_";
            }
            if (!TextUtils.isEmpty(rInfo)) {
                rInfo += products.size() + "_" + addCartInfo.quantity;
                if (addCartInfo.getLocation().equals(AddCartLocation.AttachBottomSheet)) {
                    rInfo += "_popup";
                }
                if (isSilent) {
                    builder.setOmnitureActionData("RecommendationInfo_iCmpId", rInfo);
                } else {
                    builder.setOmniturePageData("RecommendationInfo_iCmpId", rInfo);
                }
            }
        }
        StringBuilder productDetails = new StringBuilder();
        boolean bundledOffer = false;
        for (Map.Entry<String, CartItemData> entry : products.entrySet()) {
            CartItemData dataItem = entry.getValue();
            if (dataItem != null) {
                if (!bundledOffer) {
                    bundledOffer = dataItem.isHasBundleOffer();
                }

                // Every non-selected item is listed; the selected item only when no page product
                // string stands for it.
                if (!dataItem.productId.equals(selectedProduct.productId) || (dataItem.productId.equals(selectedProduct.productId) && i == 0)) {
                    // This eVar60 tag carries the selected item's listing id on every entry that
                    // already has a product string.
                    String preferredSellerTag = !TextUtils.isEmpty(listingId) ? " | eVar60" + "=" + listingId : "";
                    if (TextUtils.isEmpty(dataItem.sProduct)) {
                        productDetails.append(buildCartItemString(dataItem)).append(" | ").append("eVar93").append(
                                "=").append("SHOPSY").append(" | ")
                                .append(getCartItemVariable(dataItem)).append(",");
                    } else {
                        productDetails.append(dataItem.sProduct)
                                .append(" | ").append(getCartItemVariable(dataItem)).append(preferredSellerTag).append(",");
                    }
                    sProductValue.append(formatOffers(dataItem.getOffer()));
                }
                // Each other item gets its own checkout call; a missing price is passed as null
                // and ends up sent as 1.
                if (!dataItem.productId.equals(selectedProduct.productId))
                    sendBuyNowEventToTune(dataItem.productId, (dataItem.getPrice() != null) ? dataItem.getPrice().toString() : null, dataItem.category);
            }
        }
        // event22 counts the other items, e.g. three entries give 2; a single item stages none.
        if (products.size() > 1) {
            if (isSilent) {
                builder.setOmnitureActionData("event22", String.valueOf(products.size() - 1));
            } else {
                builder.setOmniturePageData("event22", String.valueOf(products.size() - 1));
            }
        }
        if (bundledOffer) {
            map.put("event90", 1);
        }

        if (!TextUtils.isEmpty(sProductValue.toString())) {
            sProductValue = new StringBuilder((sProductValue.toString().contains(";")) ? sProductValue.substring(0, sProductValue.lastIndexOf(";")) : sProductValue.toString());
            if (isSilent) {
                builder.setOmnitureActionData("OfferShown", sProductValue.toString());
            } else {
                builder.setOmniturePageData("OfferShown", sProductValue.toString());
            }
        }
        // With a page product string it leads the list, followed by a comma and the item entries.
        if (i != 0) {
            productsValue = sproduct + "," + productDetails;
        } else {
            productsValue = productDetails.toString();
        }
        if (productsValue.contains(",") && (productsValue.lastIndexOf(",") != (productsValue.indexOf(",")))) {
            if (productsValue.contains(",")) {
                productsValue = productsValue.substring(0, productsValue.lastIndexOf(","));
            }
        }
        if (isSilent) {
            builder.setOmnitureActionData("&&products", productsValue);

        } else {
            builder.setOmniturePageData("&&products", productsValue);

        }
        // event10 is always set, and scCheckout for every action except RESERVE, compared ignoring
        // case.
        map.put("isSellerPrefered", isPreferredSeller);
        sendBuyNowEventToTune(selectedProduct.productId, addCartInfo != null ? addCartInfo.getFsp() : "", addCartInfo != null ? addCartInfo.getCategory() : "");
        map.put("event10", "1");
        if (!"RESERVE".equalsIgnoreCase(action))
            map.put("scCheckout", "1");
        // Silent calls merge into the action map; others merge into the page map, and for the
        // attach bottom sheet the whole action map is copied into the page map as well, without
        // clearing it.
        if (isSilent) {
            builder.getTrackingActionMap().putAll(map);
        } else {
            builder.getTrackingMap().putAll(map);
            if (addCartInfo != null && AddCartLocation.AttachBottomSheet.equals(addCartInfo.getLocation())) {
                builder.getTrackingMap().putAll(builder.getTrackingActionMap());
            }
        }
    }

    private static String buildCartItemString(CartItemData dataItem) {
        // Product string from cart data alone, e.g. id P, vertical V and category C give
        // ;P;;;;evar19=V | eVar22 = C | eVar61=... | eVar51=... | eVar60=<listing>, with unset
        // statics shown as null.
        String productString = ";" + dataItem.productId + ";;;;";
        String withCategory = productString + "evar19=" + dataItem.vertical + " | eVar22 = " + dataItem.category + " | ";
        return withCategory + "eVar61=" + productFindingMethod + " | eVar51=" + eVar51Value + " | eVar60=" + dataItem.listingId;
    }

    private static String getCartItemVariable(CartItemData dataItem) {
        // eVar75 holds the productId of the item's attach info; items without attach info give an
        // empty string.
        CartItem item = dataItem != null ? dataItem.getCartItem() : null;
        if (item != null && item.attachInfo != null) {
            return "eVar75" + "=" + item.attachInfo.productId;
        }
        return "";
    }

    public static void sendCheckoutError() {
        // Stages the checkout init failure code as prop37 and flushes it under an empty event
        // name.
        trackingBuilder.setOmnitureActionData("prop37", "CHECKOUT_INIT_FAILURE");
        trackEvents("");
    }

    public static void sendCohortizedImageFilterClicked(String filterName) {
        trackingBuilder.setOmnitureActionData("prop33", filterName);
        trackEvents("Fliter_Click_RnR");
    }

    public static void sendCohortizedImageGalleryClicked(String place) {
        // Reuses the static sProduct from an earlier product call; if none was stored, the
        // products field is staged as null.
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", place);
        trackingBuilder.setOmniturePageData("&&products", sProduct);
    }

    public static void sendContinueClick(PageContextResponse pageContextResponse) {
        // The page product string, event171 and scCheckout go out together as one event.
        setAsmProductData("&&products", pageContextResponse);
        trackingBuilder.setOmnitureActionData("event171", "1");
        trackingBuilder.setOmnitureActionData("scCheckout", "1");
        trackEvents("ASM continue after buy now");
    }

    public static void sendJoinWaitListClick(PageContextResponse pageContextResponse) {
        setAsmProductData("&&products", pageContextResponse);
        trackingBuilder.setOmnitureActionData("event173", "1");
        trackEvents("ASM join waitlist");
    }

    public static void sendRegisterClick(PageContextResponse pageContextResponse) {
        // Registration from a product page; the overload below builds the string from sale fields
        // instead.
        setAsmProductData("&&products", pageContextResponse);
        trackingBuilder.setOmnitureActionData("event101", "1");
        trackEvents("ASM successful registration");
    }

    public static void sendRegisterClick(String saleId, String displayState, String marketplace) {
        // Uses CLP as the product id, e.g. sale S, state D and marketplace M give
        // ;CLP;;;;eVar93=M|eVar94=S_D.
        String asmVariable = "|eVar94=" + saleId + "_" + displayState;
        trackingBuilder.setOmnitureActionData("&&products", ";CLP;;;;eVar93=" + marketplace + asmVariable);
        trackingBuilder.setOmnitureActionData("event101", "1");
        trackEvents("ASM successful registration");
    }

    public static void sendCompletePurchaseClick(PageContextResponse pageContextResponse) {
        setAsmProductData("&&products", pageContextResponse);
        trackingBuilder.setOmnitureActionData("event172", "1");
        trackingBuilder.setOmnitureActionData("scCheckout", "1");
        trackEvents("ASM complete checkout after buy now");
    }

    public static void sendProductNotifyMe(PageContextResponse pageContextResponse) {
        setAsmProductData("&&products", pageContextResponse);
        trackingBuilder.setOmnitureActionData("event60", "1");
        trackEvents("ProductNotifyMe");
    }

    private static void setAsmProductData(String key, PageContextResponse pageContextResponse) {
        // A null response stages nothing. eVar94 is added only when a sale id exists, e.g. product
        // P, category C and sale S in state D give ;P;;;;eVar22=C|eVar94=S_D | eVar93=<marketplace
        // literal>.
        if (pageContextResponse != null) {
            TrackingDataV2Shopsy trackingDataV2 = pageContextResponse.trackingDataV2;
            AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
            String category = analyticsData != null ? analyticsData.category : "";
            String postfix = trackingDataV2 != null && !TextUtils.isEmpty(trackingDataV2.saleId)
                    ? "|eVar94=" + trackingDataV2.saleId + "_" + trackingDataV2.asmDisplayState : "";
            String sProduct = ";" + pageContextResponse.getProductId() + ";;;;" + "eVar22" + "=" + category + postfix
                    + " | eVar93" + "=" + "SHOPSY";
            trackingBuilder.setOmnitureActionData(key, sProduct);
        }

    }

    private static void setProductActionData(String key, String productId, String category) {
        // The third argument is written as eVar22 whatever it holds; wishlist calls pass the
        // product title there.
        trackingBuilder.setOmnitureActionData(key, ";" + productId + ";;;;eVar22=" + category);
    }

    public static void sendCheckoutEvent(boolean isAvailable) {
        // scCheckout is always staged; the two availability events only when isAvailable is true.
        trackingBuilder.setOmniturePageData("scCheckout", "1");
        if (isAvailable) {
            trackingBuilder.setOmniturePageData("event30", "1");
            trackingBuilder.setOmniturePageData("event134", "1");
        }
    }

    public static void sendAffid(String affIdValue) {
        // Blank ids are ignored so an earlier staged affId survives.
        if (TextUtils.isEmpty(affIdValue))
            return;
        trackingBuilder.setOmniturePageData("affId", affIdValue);
    }

    public static void sendDeepLinkCampaign(String token) {
        // Blank tokens are ignored; otherwise the token is flushed at once as a campaign event.
        if (TextUtils.isEmpty(token))
            return;
        trackingBuilder.setOmnitureActionData("deepLinkCampaign", token);
        trackEvents("DeepLinkCampaignEvent");
    }

    public static void sendEventForShareSheetPlatformClick(String network, int scoreValue) {
        // Copies the last page name into the action data so the share event carries it; eVar149 is
        // network:score, e.g. mail:4.
        String pageName = trackingBuilder.getLastPageName();
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        trackingBuilder.setOmnitureActionData("event341", "1");
        trackingBuilder.setOmnitureActionData("eVar149", network + ":" + scoreValue);
        trackEvents(pageName + ":Share Click");
    }

    public static void sendEventForReactTooltipView() {
        trackingBuilder.setOmniturePageData("event531", "1");
    }

    public static void sendVoiceMicClickEvent(String voiceEvent, Map<String, String> extraArgs) {
        // extraArgs must be non-null; each entry is staged as action data before eVar93 is set to
        // GROCERY and the event flushed.
        for (Map.Entry<String, String> arg : extraArgs.entrySet()) {
            trackingBuilder.setOmnitureActionData(arg.getKey(), arg.getValue());
        }
        trackingBuilder.setOmnitureActionData("eVar93", "GROCERY");
        trackEvents(voiceEvent);
    }

    public static void trackShopsyReferralSignup(String referralCode) {
        // event705, a fixed eVar111 label and the code as eVar112 go out as one event.
        trackingBuilder.setOmnitureActionData("event705", "1");
        trackingBuilder.setOmnitureActionData("eVar111", "Referral_Signup");
        trackingBuilder.setOmnitureActionData("eVar112", referralCode);
        trackEvents("shopsy_successful_signup");
    }

    public static void sendVoicePermissionGranted(String pageNameParam) {
        // The event name is the parameter, while the pageName field comes from the builder's last
        // page name.
        String pageName = trackingBuilder.getLastPageName();
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        trackingBuilder.setOmnitureActionData("event506", "1");
        trackEvents(pageNameParam);
    }

    public static void sendVoicePermissionDenied(String pageNameParam) {
        String pageName = trackingBuilder.getLastPageName();
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        trackingBuilder.setOmnitureActionData("event507", "1");
        trackEvents(pageNameParam);
    }

    public static void trackShopsyReferralLanding(String referralCode) {
        // Landing counterpart of the signup call, staged as page data only.
        trackingBuilder.setOmniturePageData("eVar111", "Referral_Visit");
        trackingBuilder.setOmniturePageData("eVar112", referralCode);
    }

    public static void trackShopsyLastChannel(String lastChannelTrackingName, String lastChannel) {
        // Both key and value come from the caller and are staged as page data.
        trackingBuilder.setOmniturePageData(lastChannelTrackingName, lastChannel);
    }

    public static void sendVoiceQueryAdded(Map<String, String> extras, String pageName) {
        // extras must be non-null; searchQuery is set to the pageName argument after the extras,
        // so it overrides any searchQuery among them.
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            trackingBuilder.setOmnitureActionData(extra.getKey(), extra.getValue());
        }
        trackingBuilder.setOmnitureActionData("searchQuery", pageName);
        trackEvents("VOICE_INPUT");
    }

    public static void sendAssistantIngressEvent() {
        trackingBuilder.setOmnitureActionData("event344", "1");
        trackEvents("Voice Session Initiation");
    }

    public static void sendAssistantSessionCreated(String sessionId) {
        // Same event name as sendAssistantIngressEvent, but with event578 and the session id as
        // eVar161.
        trackingBuilder.setOmnitureActionData("event578", "1");
        trackingBuilder.setOmnitureActionData("eVar161", sessionId);
        trackEvents("Voice Session Initiation");
    }

    public static void setDiscoveryAssistantTrackingData(String sessionId, String gpsLocation, String sessionState) {
        // sessionState must be non-null; navigation in any case stages the fields as page data,
        // any other state as action data, and nothing is sent here.
        if (sessionState.equalsIgnoreCase("navigation")) {
            trackingBuilder.setOmniturePageData("event577", "1");
            trackingBuilder.setOmniturePageData("gpsLocation", gpsLocation);
            trackingBuilder.setOmniturePageData("eVar161", sessionId);
        } else {
            trackingBuilder.setOmnitureActionData("event577", "1");
            trackingBuilder.setOmnitureActionData("gpsLocation", gpsLocation);
            trackingBuilder.setOmnitureActionData("eVar161", sessionId);
        }
    }

    public static void sendInAppNotificationAlertEvent() {
        trackingBuilder.setOmniturePageData("event517", "1");
    }

    public static void setAutoSuggestUsed() {
        // Stages event242 directly, unlike sendAutoSuggestUsed which only raises the flag read by
        // sendSearchTriggered.
        trackingBuilder.setOmniturePageData("event242", "1");
    }


    public static void sendCheckEligibilityContinueShopping(PageType pageType) {
        // The eligibility calls below share one shape: a page type name, a prop28 value and a
        // fixed event name flushed together.
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        trackingBuilder.setOmnitureActionData("prop28", "Continue_shopping (for thank you)");
        trackEvents("Click_on_continue_shopping");
    }

    public static void sendCheckEligibilityNotificationEvent(String message) {
        trackingBuilder.setOmnitureActionData("prop28", message);
        trackEvents("");
    }

    public static void sendCheckEligibilityContinueClickPermissions(PageType pageType) {
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        trackingBuilder.setOmnitureActionData("prop28", "continue_click_On_permission_page");
        trackEvents("Continue_click_on_permission_page");
    }

    public static void sendCheckEligibilityAllowPermission(String value, PageType pageType) {
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        trackingBuilder.setOmnitureActionData("prop28", value);
        trackEvents("Allow_click_on_Review_summary");
    }

    public static void sendOpenCheckEligibilityWebpages(String value, PageType pageType) {
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        trackingBuilder.setOmnitureActionData("prop28", value);
        trackEvents("T&C_click_On_permissionPage_BNPL");
    }

    public static void sendCertificationLearnMoreVideoClick(String videoTitle, String products, PageType pageType, String listingId) {
        // pageType is prefixed with the listing id, e.g. L1:Product, and prop14 uses position 0
        // with the video title.
        trackingBuilder.setOmnitureActionData("pageType", listingId + ":" + pageType.name());
        trackingBuilder.setOmnitureActionData("&&products", products);
        trackingBuilder.setOmnitureActionData("prop14", "Video_Durability_0_" + videoTitle);
        trackingBuilder.setOmnitureActionData("event189", "1");
        trackEvents("Durability_Video Play");
    }

    public static void sendCheckEligibilityContinueUpload(PageType pageType) {
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        trackingBuilder.setOmnitureActionData("prop28", "continue_click");
        trackEvents("Allow_click_on_Review_summary");
    }

    public static void sendConditionAssessorTracking(String initialMessage) {
        // Blank messages are ignored; otherwise the message is sent at once.
        if (TextUtils.isEmpty(initialMessage))
            return;
        trackingBuilder.setOmnitureActionData("ConditionAssessor", initialMessage);
        trackEvents("PrexoConditionAccessorClick");
    }

    public static void sendVideoDriftCorrectionEvent(Long driftStartTime, Long driftEndTime, String videoId, String listingId, Long drift) {
        // prop45 packs the drift window, the video and listing, and the drift, e.g. 10, 20, v, L
        // and 5 give 10_20|v_L|5; null Longs appear as null.
        trackingBuilder.setOmnitureActionData("prop45", driftStartTime + "_" + driftEndTime + "|" + videoId + "_" + listingId + "|" + drift);
        trackingBuilder.setOmnitureActionData("event486", "1");
        trackEvents("videoDriftCorrected");
    }

    public static void sendAttachRecoInfoOnAddToCart(String dependency, List<String> innerCards) {
        // innerCards must be non-null; a non-empty dependency leads and all parts are comma-joined
        // into the products field, which is staged without sending.
        List<String> productsList = new ArrayList<>(innerCards.size() + 1);
        if (!TextUtils.isEmpty(dependency)) {
            productsList.add(dependency);
        }
        productsList.addAll(innerCards);
        String products = StringUtils.join(productsList, ",");
        trackingBuilder.setOmnitureActionData("&&products", products);
    }

    @SuppressLint("DefaultLocale")
    public static void sendAttachRecoInfoOnAddToCart(String widgetType, int productCount, int position) {
        // String.format runs without a locale, hence the lint suppression; e.g. W, 2 and 1 give
        // reco_pp_add_to_cart_W_2_1.
        String recoInfo = String.format("reco_pp_add_to_cart_%s_%d_%d", widgetType, productCount, position);
        trackingBuilder.setOmnitureActionData("RecommendationInfo_iCmpId", recoInfo);
    }

    public static void setLastFindingMethod(String lastFindingMethod) {
        // Blank values are ignored; unlike setProductFindingMethod this never touches eVar51Value.
        if (TextUtils.isEmpty(lastFindingMethod)) {
            return;
        }
        productFindingMethod = lastFindingMethod;
    }

    public static void sendPageViewForBrandChat(String chatId, PageType pageType, String title) {
        // A non-empty title becomes the products field; event530 then goes out with the chat page
        // view.
        if (!TextUtils.isEmpty(title))
            trackingBuilder.setOmniturePageData("&&products", title);
        trackingBuilder.setOmniturePageData("event530", "1");
        sendPageViewForChat(chatId, pageType);
    }

    public static void sendPageViewForChat(String chatId, PageType pageType) {
        // The chat id is both page name and screen name, with the fixed marketplace literal.
        trackingBuilder.addPageParams(chatId, pageType, null, "SHOPSY");
        trackPage(chatId);
    }

    public static void sendChatActions(int position, String value) {
        // Position 50 maps to the sellerChatSeen field and any other position to prop<position>,
        // e.g. 12 gives prop12.
        trackingBuilder.setOmnitureActionData((position == 50 ? "sellerChatSeen" : "prop" + position), value);
        trackEvents("SellerChatActions");
    }

    public static void sendSelectSeller(String mid) {
        trackingBuilder.setOmnitureActionData("prop70", mid);
        trackingBuilder.setOmnitureActionData("event68", "1");
        trackEvents("SellerCardChange");
    }

    public static void sendChatPersonalShare(String path, int size) {
        // The value is path_size, e.g. images_3.
        trackingBuilder.setOmnitureActionData("flipkartSharesViaChat", path + "_" + size);
        trackEvents("MultimediaShareCount");
    }

    public static void sendAskTheSellerButtonSeen() {
        trackingBuilder.setOmniturePageData("sellerChatSeen", "seller_chat_seen");
    }

    public static void sendPageViewFromReact(Activity activityCtx, String screenName, String pageType, PageViewTracking tracking) {
        // Blank screen name or page type skips the view; a null fragment is resolved from the
        // activity later in sendPageView.
        if (TextUtils.isEmpty(screenName) || TextUtils.isEmpty(pageType))
            return;
        sendPageView(activityCtx, screenName, pageType, tracking);
    }

    public static void sendEventForBadgesAndBubble(String className) {
        trackingBuilder.setOmniturePageData("prop46", className);
    }

    public static void sendPageViewPopup(String pageName, PageType pageType, String crossSellIdentifier) {
        // Popup pages pass crossSellIdentifier as the marketplace argument of addPageParams before
        // flushing.
        trackingBuilder.addPageParams(pageName, pageType, null, crossSellIdentifier);
        trackPage(pageName);
    }

    private static PageViewTracking getCurrentFragmentOf(Activity activityCtx) {
        // Returns the holder activity's current fragment when it implements PageViewTracking, and
        // null for any other activity or fragment.
        if (activityCtx instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) activityCtx;
            if (activity.getCurrentFragment() instanceof PageViewTracking) {
                return (PageViewTracking) activity.getCurrentFragment();
            }
        }
        return null;
    }

    public static void sendAdsEvent(String shareType, String path, boolean isLAT) {
        // shareType and path are joined with #, and the limit-ad-tracking flag maps to optOut or
        // optIn.
        trackingBuilder.setOmniturePageData("sendAdsEvent_chatShareDetails", shareType + "#" + path);
        if (isLAT) {
            trackingBuilder.setOmniturePageData("AdvertisingPreference", "optOut");
        } else {
            trackingBuilder.setOmniturePageData("AdvertisingPreference", "optIn");
        }
    }

    public static void sendNumberOfDigitalAttachProducts(int size) {
        // The item count itself is the event value.
        trackingBuilder.setOmnitureActionData("event196", String.valueOf(size));
    }

    public static void sendInAppNotificationReadVariables(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        trackingBuilder.setOmniturePageData("inAppNotificationRead", eventName);
    }

    public static void sendInAppNotificationVariables(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        trackingBuilder.setOmniturePageData("inAppNotification", eventName);
    }

    public static void sendBasketOfferCalloutClickTracking(Map<String, String> data) {
        // Null or empty maps are ignored; offer and D2R details are read through TrackingParams.
        if (data == null || data.size() == 0) {
            return;
        }
        TrackingParams params = new TrackingParams(data);
        trackingBuilder.setOmniturePageData("eVar157", params.getOfferDetails())
                .setOmniturePageData("eVar160", params.getD2rDetails());
    }

    public static void sendMarketPlaceServicabilityPincodeViewed(String crossSellThresh, String listingId) {
        // A blank threshold falls back to the marketplace literal, e.g. listing L1 gives
        // ;L1;;;;eVar93=<marketplace literal>; this local sProduct does not change the static
        // field.
        String sProduct = ";" + listingId + ";;;;" + "eVar93" + "=";
        if (TextUtils.isEmpty(crossSellThresh)) {
            crossSellThresh = "SHOPSY";
        }
        sProduct += crossSellThresh;
        trackingBuilder.setOmnitureActionData("&&products", sProduct);
        trackEvents("PinCodePopupShown");
    }

    public static void sendLoginActionEvent(Map<String, String> extras) {
        // Null or empty maps are ignored. actionName is removed from the caller's map and used as
        // the event name, so the map is changed; entries with a null key or value are skipped, and
        // without actionName the event name is empty but still sent.
        if (extras == null || extras.size() == 0) {
            return;
        }

        String trackingEvent = "";

        if (extras.containsKey("actionName")) {
            trackingEvent = extras.get("actionName");
            extras.remove("actionName");
        }
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            if (extra.getKey() != null && extra.getValue() != null) {
                trackingBuilder.setOmnitureActionData(extra.getKey(), extra.getValue());
            }
        }

        trackEvents(trackingEvent);
    }

    private static void trackBranchPageView(Activity activityCtx, String pageName, String pageType) {
        // Custom Branch event named Page View with alias PAGE_VIEW, logged against the activity's
        // application context.
        BranchEvent event = new BranchEvent("Page View");
        event.addCustomDataProperty("pageName", pageName)
                .addCustomDataProperty("pageType", pageType)
                .setCustomerEventAlias("PAGE_VIEW")
                .logEvent(activityCtx.getApplicationContext());
    }

    public static void sendInAppNotificationVariablesIm(String msgId) {
        // Blank ids are ignored; otherwise the id is flushed as a dismiss event.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        trackingBuilder.setOmnitureActionData("inAppNotification", msgId);
        trackEvents("NotificationDismiss");
    }

    public static void sendFirebaseEvent(Context activityCtx, String eventName, Map<String, Object> eventParams) {
        // Converts the map with toBundle, passing null on as null, and logs any exception.
        try {
            sendFirebaseEvent(activityCtx, eventName, eventParams != null ? toBundle(eventParams) : null);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    public static void sendFirebaseEvent(Context activityCtx, String eventName, Bundle eventParams) {
        // Empty names or null params send nothing; the bundle goes to CrashLogger.logCustomEvents
        // and failures there are only logged.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (eventParams != null) {
            try {
                CrashLogger.logCustomEvents(eventName, eventParams);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    public static void sendFirebasePurchaseEvent(Context activityCtx, String eventName, List<Order> orderAdapter) {
        // Sends one event per order with listings: the amounts are summed and then adjusted by the
        // fixed formula below, e.g. 100 and 50 give (150 + 5) * 0.95 = 147.25. Null or empty lists
        // send nothing, and an amount Double.parseDouble rejects ends the loop through the outer
        // catch.
        try {
            int count = 0;
            if (orderAdapter != null) {
                count = orderAdapter.size();
            }

            if (orderAdapter == null || count == 0) {
                return;
            }

            for (int i = 0; i < count; i++) {
                Order order = orderAdapter.get(i);
                if (order != null && order.getListings() != null && order.getListings().size() != 0) {
                    List<Listings> listings = order.getListings();
                    double value = 0.0;
                    for (Listings listing : listings) {
                        value += Double.parseDouble(listing.getAmount());
                    }

                    Bundle parameters = new Bundle();
                    parameters.putString("transaction_id", order.getOrderId());
                    parameters.putString("currency", "INR");
                    parameters.putDouble("value", (value + 5.0) * 0.95);
                    sendFirebaseEvent(activityCtx, eventName, parameters);
                }
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    public static void setProductFindingMethod(String lastFindingMethod, String browsePostion) {
        // Null arguments are skipped one by one, but empty strings are stored, unlike the
        // single-argument overload.
        if (lastFindingMethod != null)
            productFindingMethod = lastFindingMethod;
        if (browsePostion != null)
            eVar51Value = browsePostion;
    }

    public static void setProductFindingMethod(String findingMethod) {
        // Always replaces the finding method; eVar51 is replaced only when unset or when the
        // method contains Search, cta_trackingId, D2R or coupon, or starts with WL_. E.g. eVar51
        // hp_1 with method Browse keeps hp_1, while Search_x replaces it.
        if (TextUtils.isEmpty(findingMethod)) {
            return;
        }
        productFindingMethod = findingMethod;
        if (TextUtils.isEmpty(eVar51Value) || findingMethod.contains("Search") || findingMethod.contains("cta_trackingId")
                || findingMethod.contains("D2R") || findingMethod.startsWith("WL_") || findingMethod.contains("coupon")) {
            eVar51Value = findingMethod;
        }
    }

    public static void sendProductListPage(Analytics analytics, String store, int count, String screenName, PageType pageType) {
        // Only the search page clears offerId here. The page name gets the category after a colon
        // when present, but trackPage is called with the bare screen name.
        if (!TextUtils.isEmpty(screenName) && screenName.equals(PageName.SearchPage.name()))
            offerId = null;
        String superCategory = "";
        String subCategory = "";
        String vertical = "";
        String category = "";
        if (analytics != null) {
            superCategory = analytics.getSuperCategory();
            subCategory = analytics.getSubCategory();
            vertical = analytics.getVertical();
            category = analytics.getCategory();
        }
        String pageName = TextUtils.isEmpty(category) ? screenName : screenName + ":" + category;
        trackingBuilder.addPageParams(pageName, pageType, category, "SHOPSY")
                .setOmniturePageData("superCategory", superCategory)
                .setOmniturePageData("subCategory", subCategory)
                .setOmniturePageData("vertical", vertical)
                .setOmniturePageData("storeId", store)
                .setOmniturePageData("productCount", "" + count);
        trackPage(screenName);

    }

    public static void sendPageView(Activity activityCtx, String screenName, String pageType, PageViewTracking fragment) {
        // A null fragment is looked up from the activity; the view is not forced.
        sendPageView(activityCtx, screenName, pageType, null, fragment == null ? getCurrentFragmentOf(activityCtx) : fragment, false);
    }

    public static void sendPageView(Activity activityCtx, String screenName, PageType pageType) {
        // Delegates with the enum name and no fragment, so the fragment is looked up from the
        // activity.
        sendPageView(activityCtx, screenName, pageType.name(), null);
    }

    public static void sendPageView(Activity activityCtx, String screenName, PageType pageType, Map<String, String> extras) {
        HomeFragmentHolderActivity activity;
        PageViewTracking currentFragment;
        // Resolves the current fragment the same way as getCurrentFragmentOf before delegating.
        if (activityCtx instanceof HomeFragmentHolderActivity
                && (activity = (HomeFragmentHolderActivity) activityCtx).getCurrentFragment() instanceof PageViewTracking) {
            currentFragment = (PageViewTracking) activity.getCurrentFragment();
        } else {
            currentFragment = null;
        }
        sendPageView(activityCtx, screenName, pageType.name(), extras, currentFragment, false);
    }

    public static void sendForcedPageView(Activity activityCtx, String screenName, String pageType, PageViewTracking fragment) {
        // Forced variant: the view is sent even if the fragment has already tracked one.
        sendPageView(activityCtx, screenName, pageType, null, fragment == null ? getCurrentFragmentOf(activityCtx) : fragment, true);
    }

    public static void sendForcedPageViewFromReact(Activity activityCtx, String screenName, String pageType, PageViewTracking fragment) {
        // Blank names skip the forced view.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(pageType)) {
            sendForcedPageView(activityCtx, screenName, pageType, fragment);
        }
    }

    public static void sendPageView(Activity activityCtx, String screenName, String pageType, Map<String, String> extras, PageViewTracking fragment, boolean forceLogPageView) {
        // Sends a page view plus MoEHelper and Branch events. For the holder activity, a fragment
        // that already tracked a view, without force, only records its last page name and type;
        // fragments are marked tracked on every call, and nothing is sent when the activity has no
        // active fragment. Other activities always send with the fixed marketplace. Search and
        // home views also drop the stored offer id.
        if (!TextUtils.isEmpty(screenName) && (screenName.equals(PageName.SearchPage.name()) || screenName.equals(PageName.Homepage.name())))
            offerId = null;
        String marketplace = "SHOPSY";
        if (activityCtx instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) activityCtx;
            boolean isPageViewRedudant = false;

            if (fragment != null) {
                marketplace = fragment.getMarketplace();
                if (fragment.isPageViewTracked() && !forceLogPageView) {
                    isPageViewRedudant = true;
                }
                if (isPageViewRedudant) {
                    // Redundant views still update the saved last page name and type, e.g.
                    // <marketplace>:Home and <marketplace>:HomePage.
                    trackingBuilder.saveLastPageTypeName(marketplace + ":" + screenName, marketplace + ":" + pageType);
                }
                // Marked tracked before the active-fragment check, so a call that returns early
                // still counts as tracked.
                fragment.setPageViewTracked(true);
            }

            if (activity.getActiveFragment() == null) {
                return;
            }
            if (isPageViewRedudant)
                return;
        }

        trackingBuilder.addPageParams(screenName, pageType, null, marketplace);
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                trackingBuilder.setOmniturePageData(extra.getKey(), extra.getValue());
            }
        }
        trackPage(screenName);
        final String finalPageType = pageType;
        final String finalScreenname = screenName;

        // Page types in this config list are excluded from the MoEHelper and Branch calls, not
        // from the page view already flushed above.
        ArrayList<String> pageTypeListToNotEmitEvent = FlipkartApplication.getConfigManager().blacklistedPagesForMoengage();

        if (activityCtx != null && !pageTypeListToNotEmitEvent.contains(finalPageType)) {
            Properties eventBuilder = new Properties()
                    .addAttribute("date", new Date())
                    .addAttribute("pageName", finalScreenname)
                    .addAttribute("pageType", finalPageType);
            MoEHelper.getInstance(activityCtx.getApplicationContext()).trackEvent("pageview", eventBuilder);

            //For Branch
            try {
                // Same async choice as the other Branch calls; the catch covers scheduling and the
                // synchronous call.
                if (isBranchAsync()) {
                    AsyncRunner.runAsyncParallel(new Runnable() {
                        @Override
                        public void run() {
                            trackBranchPageView(activityCtx, finalScreenname, finalPageType);
                        }
                    });
                } else trackBranchPageView(activityCtx, finalScreenname, finalPageType);
            } catch (Exception e) {
                Logger2.error("Branch", "Error sendPageViewEventToBranch " + e.getMessage());
            }
        }
    }

    public static void sendHomePageView(Activity activityCtx, String screenName, PageType pageType, Map<String, String> extras) {
        // Clears offerId even when returning early, stages extras before the page params, and
        // flushes either at once or from the bottom-bar badge callback.
        offerId = null;
        // A holder activity with no active fragment sends nothing.
        if (activityCtx instanceof HomeFragmentHolderActivity
                && ((HomeFragmentHolderActivity) activityCtx).getActiveFragment() == null) {
            return;
        }

        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                trackingBuilder.setOmniturePageData(extra.getKey(), extra.getValue());
            }
        }

        trackingBuilder.addPageParams(screenName, pageType, null, "SHOPSY");
        if (FlipkartApplication.getConfigManager().isReactBottomBarEnabled()) {
            // The flush is handed to the badge check as a callback, so the page data stays staged
            // until that callback runs.
            BottomBarBadgeManager.checkForBottomBarBadgesAndBubbleEvent(activityCtx, () -> trackPageDeferred(screenName));
        } else {
            trackPage(screenName);
        }
        // Unlike sendPageView, the pageType attribute is the enum itself and no blacklist check or
        // Branch event applies.
        Properties eventBuilder = new Properties()
                .addAttribute("date", new Date())
                .addAttribute("pageName", screenName)
                .addAttribute("pageType", pageType);
        if (activityCtx != null)
            MoEHelper.getInstance(activityCtx.getApplicationContext()).trackEvent("pageview", eventBuilder);
    }

    private static String getMapString(Map<String, Object> map, String key) {
        // Returns the value only when it is a String, otherwise an empty string, so missing keys
        // and other types never yield null.
        Object value = map.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return "";
    }

    private static void trackPageDeferred(String screenName) {
        // Named wrapper passed as the deferred callback.
        trackPage(screenName);
    }

    public static void sendPinCodeCheck() {
        // Uses the saved pin; without one nothing is staged or sent.
        String pinCode = AppPreferences.instance().getUserPinCode();
        if (TextUtils.isEmpty(pinCode))
            return;

        trackingBuilder.setOmnitureActionData("finalPincode", pinCode);
        trackingBuilder.setOmnitureActionData("event15", "1");
        trackEvents("PincodeCheck");
    }

    public static void sendPinCodeDialogTracking(boolean isServiceable, String eventName) {
        trackingBuilder.setOmnitureActionData("serviceabilityInfo", isServiceable ? "serviceable" : "non-serviceable");
        trackEvents(eventName);
    }

    public static void sendWrongPincodeEntered(String tempPin, String place) {
        // Blank pins are ignored; the builder's login status is added, and place goes to
        // smsPermissionAutoDetectCode only when given.
        if (TextUtils.isEmpty(tempPin))
            return;

        trackingBuilder.setOmnitureActionData("finalPincode", tempPin).setOmnitureActionData("serviceabilityInfo", "invalid-pincode")
                .setOmnitureActionData("loginStatus", trackingBuilder.getLoginStatus());
        if (!TextUtils.isEmpty(place)) {
            trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", place);
        }
        trackingBuilder.setOmnitureActionData("event15", "1");

        trackEvents("InvalidPincodeEntered");
    }

    public static void sendPincodeServiceableEvent(final String value, String place, boolean isServiceable, boolean isStatusPresent, String listingId) {
        // Blank pins are ignored; serviceability is NA unless a status is present, then
        // serviceable or non-serviceable. The listing id is staged as the products field as given.
        if (TextUtils.isEmpty(value))
            return;
        String serviceable = "NA";
        if (isStatusPresent) {
            serviceable = isServiceable ? "serviceable" : "non-serviceable";
        }
        trackingBuilder.setOmnitureActionData("finalPincode", value).setOmnitureActionData("serviceabilityInfo", serviceable)
                .setOmnitureActionData("loginStatus", trackingBuilder.getLoginStatus());
        if (!TextUtils.isEmpty(place)) {
            trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", place);
        }
        trackingBuilder.setOmnitureActionData("&&products", listingId);
        trackingBuilder.setOmnitureActionData("event15", "1");
        trackEvents("PincodeServiceable");
    }

    public static String getProductFindingMethod() {
        return productFindingMethod;
    }

    public static String getEVar51Value() {
        return eVar51Value;
    }

    public static void sendRateAndUpgradeAppEvent(String message) {
        // Blank messages send nothing; otherwise the message travels in the Logindetails field.
        if (!TextUtils.isEmpty(message)) {
            trackingBuilder.setOmnitureActionData("Logindetails", message);
            trackEvents("RateAndUpgradeAppEvent");
        }

    }

    public static void sendChooseLanguageHeaderIconClick() {
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "language_selection_header_clicked");
    }

    public static void sendGAPGotoCartClicked() {
        // Both values are staged as page data; nothing is sent here.
        OmniturePageData builderV2 = trackingBuilder;
        builderV2.setOmniturePageData("smsPermissionAutoDetectCode", "GAP_Go_To_Cart");
        builderV2.setOmniturePageData("event135", "1");
    }

    public static void setFlipkartPreferenceManager(AppPreferences preferences) {
        // Replaces the AppPreferences singleton that the pin code, referral and preburn lookups in
        // this class read.
        AppPreferences.setInstance(preferences);
    }

    public static void sendMenuL0Click(TrackingParams trackingParams,
                                       String menuName, String screenName, String pageType) {
        // The trackers are read before the menu check, so trackingParams must be non-null; a blank
        // menu name then skips everything, and the pageType field receives the screenName
        // argument.
        String oTracker = trackingParams.getOTracker();
        String oTracker1 = trackingParams.getOTracker1();
        if (TextUtils.isEmpty(menuName))
            return;
        trackingBuilder.setOmnitureActionData("PageModule", oTracker);
        trackingBuilder.setOmnitureActionData("NewPageModule", oTracker1);
        trackingBuilder.setOmnitureActionData("tabWidgetTitle", menuName);
        trackingBuilder.setOmnitureActionData("pageType", screenName);
        trackingBuilder.setOmnitureActionData("event187", "1");
        trackEvents("Bottom Sheet_Menu L0 click");
    }

    public static void sendBarCodeClicked() {
        trackingBuilder.setOmnitureActionData("event47", "1");
        trackEvents("BarCodeClicked");
    }


    public static void sendCyvaLorHelpButtonClick(boolean isGuideNavHelpButtonClosed) {
        // The event name depends on whether the guided nav help button was closed; the last page
        // name rides along.
        trackingBuilder.setOmnitureActionData("event325", "1");
        String pageName = trackingBuilder.getLastPageName();
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        if (isGuideNavHelpButtonClosed)
            trackEvents("guided_nav_help_clicked");
        else
            trackEvents("GN - HELP button clicks");
    }

    public static void setCyvaLorProp51Event(Map<String, Integer> cyvaLorProp51EventsMapData) {
        // Joins entries as key,count separated by |, e.g. a=1 and b=3 give a,1|b,3 in map
        // iteration order; null or empty maps stage nothing.
        if (cyvaLorProp51EventsMapData != null && cyvaLorProp51EventsMapData.size() > 0) {
            StringBuilder cyvaLorProp51EventString = new StringBuilder();

            for (Map.Entry<String, Integer> cyvaLorProp51Event : cyvaLorProp51EventsMapData.entrySet()) {
                if (!TextUtils.isEmpty(cyvaLorProp51EventString))
                    cyvaLorProp51EventString.append("|");
                cyvaLorProp51EventString.append(cyvaLorProp51Event.getKey()).append(",").append(cyvaLorProp51Event.getValue());

            }

            trackingBuilder.setOmniturePageData("prop51", cyvaLorProp51EventString.toString());

        }
    }

    public static void setCyvaLorProp26Event(Map<String, String> cyvaLorProp26EventsMapData) {
        // Stages event324 and joins only the values with |, e.g. x|y; null or empty maps stage
        // nothing.
        if (cyvaLorProp26EventsMapData != null && cyvaLorProp26EventsMapData.size() > 0) {
            trackingBuilder.setOmniturePageData("event324", "1");
            StringBuilder cyvaLorProp26EventString = new StringBuilder();

            for (Map.Entry<String, String> cyvaLorProp26Event : cyvaLorProp26EventsMapData.entrySet()) {
                if (!TextUtils.isEmpty(cyvaLorProp26EventString))
                    cyvaLorProp26EventString.append("|");
                cyvaLorProp26EventString.append(cyvaLorProp26Event.getValue());

            }

            trackingBuilder.setOmniturePageData("prop26", cyvaLorProp26EventString.toString());

        }

    }

    public static OmniturePageData getTrackingBuilder() {
        // Exposes the shared builder; changes made through it affect what later flushes send.
        return trackingBuilder;
    }

    public static void setOmnitureTrackingBuilder(OmniturePageData builder) {
        // Replaces the shared builder; values staged on the old one are no longer flushed by this
        // class.
        trackingBuilder = builder;
    }

    public static void setOmnitureHelper(analytics.OmnitureTracker helper) {
        omnitureHelper = helper;
    }

    public static void configureAppMeasurement(Context context) {
        // Forwarded to the builder unchanged.
        trackingBuilder.configureAppMeasurement(context);
    }

    public static void onActivityCreated(Activity activity) {
        // Lifecycle calls are forwarded to the helper unchanged.
        omnitureHelper.onActivityCreated(activity);
    }

    public static void onActivityPaused() {
        omnitureHelper.onActivityPaused();
    }

    public static void onActivityResumed(Activity activity) {
        omnitureHelper.onActivityResumed(activity);
    }

    public static void sendOfferId(String offerIdValue) {
        // Blank ids are ignored; a non-empty id is kept for later product strings and staged under
        // both eVar55 and offerId.
        if (TextUtils.isEmpty(offerIdValue))
            return;
        offerId = offerIdValue;
        trackingBuilder.setOmniturePageData("eVar55", offerIdValue).setOmniturePageData("offerId", offerIdValue);
    }

    public static void sendDeleteFromWishList(String productId, String productTitle) {
        // A blank title becomes an empty eVar22 value in the product string.
        setProductActionData("&&products", productId, TextUtils.isEmpty(productTitle) ? "" : productTitle);
        trackingBuilder.setOmnitureActionData("event23", "1");
        trackEvents("RemoveFromWishlist");
    }

    public static void sendSilentBuyNow(CartContext cartContext, Map<String, Banner> widgetCardDataMap, boolean isSilentBuyNow, String listingId,
                                        TrackingDataV2Shopsy pageContextTrackingV2, Map<String, AnalyticsTrackingData> widgetTrackingPropertiesMap) {
        // Adds the aggregate attach data with BUY_NOW intent, then event10, and flushes as BuyNow.
        addAggregateCartData(cartContext, widgetCardDataMap, isSilentBuyNow, listingId, pageContextTrackingV2, widgetTrackingPropertiesMap, "BUY_NOW");
        trackingBuilder.setOmnitureActionData("event10", "1");

        trackEvents("BuyNow");
    }

    public static void sendAggregateBuyNowLoggedIn(final List<String> widgetProductId,
                                                   boolean isSilentBuyNow,
                                                   final CheckoutRequest checkoutRequest,
                                                   Map<String, AnalyticsTrackingData> widgetTrackingPropertiesMap, HashMap<String, String> extras) {
        // Adds attach data for a logged-in buy now, event10 and the error context; extras must be
        // non-null.
        addBuyNowLoggedInData(widgetProductId, isSilentBuyNow, checkoutRequest, widgetTrackingPropertiesMap);
        trackingBuilder.setOmnitureActionData("event10", "1");
        setErrorContext(extras);
        trackEvents("BuyNow");
    }

    public static void sendTransactCompleteFailure(HashMap<String, String> extras, String eventName) {
        // extras must be non-null; only the error context is added before flushing under the given
        // name.
        setErrorContext(extras);
        trackEvents(eventName);
    }

    private static void addBuyNowLoggedInData(final List<String> widgetProductId,
                                              boolean isSilentBuyNow,
                                              final CheckoutRequest checkoutRequest,
                                              Map<String, AnalyticsTrackingData> widgetTrackingPropertiesMap) {
        // Builds buy-now attach data from the checkout request. The parent product's string and
        // offers lead only for a silent buy now whose parent is among the selected ids; each
        // selected widget entry adds its source id, attach and location parts and offers, and
        // counters drive the recommendation id and events. widgetProductId must be non-null;
        // missing tracking data returns early.
        final String selectProductId = checkoutRequest.parentProductId;
        TrackingDataV2Shopsy pageContextTrackingV2Platform = checkoutRequest.trackingDataV2;
        if (pageContextTrackingV2Platform == null) {
            return;
        }
        // include is true only for a silent buy now with the parent product among the widget ids.
        boolean include = isSilentBuyNow && widgetProductId.contains(selectProductId);
        StringBuilder sProductValue = include ? new StringBuilder(joinOffers(pageContextTrackingV2Platform.offerIds)) : new StringBuilder();
        StringBuilder productBuilder = new StringBuilder();

        if (include && !TextUtils.isEmpty(pageContextTrackingV2Platform.sproduct)) {
            productBuilder = new StringBuilder(pageContextTrackingV2Platform.sproduct);
            productBuilder.append("|").append("eVar18").append("=").append(AddCartLocation.ProductPage.name());
            // eVar94 needs both sale id and display state, joined by an underscore.
            if (!TextUtils.isEmpty(pageContextTrackingV2Platform.saleId) && !TextUtils.isEmpty(pageContextTrackingV2Platform.asmDisplayState))
                productBuilder.append("|").append("eVar94").append("=").append(pageContextTrackingV2Platform.saleId).append("_")
                        .append(pageContextTrackingV2Platform.asmDisplayState);

        }
        int reco_count = 0, digital_count = 0, abb_count = 0;
        boolean isSpecialCareApplied = false;
        if (widgetTrackingPropertiesMap != null) {
            for (Map.Entry<String, AnalyticsTrackingData> trackingInfo : widgetTrackingPropertiesMap.entrySet()) {
                if (widgetProductId.contains(trackingInfo.getKey())) {
                    AnalyticsTrackingData analyticsTrackingData = trackingInfo.getValue();
                    switch (analyticsTrackingData.widgetType) {
                        case "product_page_digital_attach":
                            digital_count++;
                            break;
                        case "product_page_abb":
                            abb_count++;
                            break;
                        case "reco": {
                            // For reco widgets the productId field is read as a boolean flag;
                            // parseBoolean accepts only true in any case, so other text leaves the
                            // special-care flag off.
                            String specialCareValue = trackingInfo.getValue().productId;
                            if (!TextUtils.isEmpty(specialCareValue) && Boolean.parseBoolean(specialCareValue)) {
                                isSpecialCareApplied = true;
                            }
                            reco_count++;
                            break;
                        }
                        default:
                            break;
                    }
                    // Each matched entry is appended after a comma, whatever its widget type.
                    productBuilder.append(",").append(analyticsTrackingData.sourceId);
                    productBuilder.append(" | ");
                    // eVar75 is omitted for collection checkout.
                    if (!checkoutRequest.isCollectionCheckout) {
                        productBuilder.append("eVar75").append("=").append(selectProductId).append(" | ");
                    }
                    productBuilder.append("eVar18").append("=").append(AddCartLocation.ProductPage.name());
                    sProductValue.append(formatOffers(analyticsTrackingData.offer));
                }
            }
        }
        String rInfo = null;
        // The recommendation id counts reco items with a fixed trailing 0, e.g. two reco items
        // give reco_pp_buy_now_attach_2_0, and event22 repeats the count.
        if (reco_count > 0) {
            rInfo = "reco_pp_buy_now_attach_" + reco_count + "_0";
        }
        if (rInfo != null) {
            trackingBuilder.setOmnitureActionData("RecommendationInfo_iCmpId", rInfo);
            trackingBuilder.setOmnitureActionData("event22", String.valueOf(reco_count));
            if (isSpecialCareApplied) trackingBuilder.setOmnitureActionData("event90", "1");
        }
        if (digital_count > 0) trackingBuilder.setOmnitureActionData("event196", String.valueOf(digital_count));
        if (abb_count > 0) trackingBuilder.setOmnitureActionData("eVar91", "ABB_BuyNow");
        if (!TextUtils.isEmpty(productBuilder.toString())) {
            trackingBuilder.setOmnitureActionData("&&products", productBuilder.toString());
        }
        if (!TextUtils.isEmpty(sProductValue.toString())) {
            trackingBuilder.setOmnitureActionData("OfferShown", sProductValue.toString());
        }
        SellerTypes sellerType = SellerTypes.getSellerType(pageContextTrackingV2Platform.wsrSellerPresent, pageContextTrackingV2Platform.sellerCount);
        trackingBuilder.setOmnitureActionData("sellerType", sellerType.name());
        // The preferred-seller flag is staged only when the tracking listing id is non-empty.
        if (!TextUtils.isEmpty(pageContextTrackingV2Platform.listingId)) {
            boolean isPreferredSeller = pageContextTrackingV2Platform.listingId.equals(selectProductId);
            trackingBuilder.setOmnitureActionData("isSellerPrefered", "" + isPreferredSeller);
        }
    }

    public static void sendAggregateAttachProductClick(String mid, String crossSellIdentifier, TrackingDataV2Shopsy pageContextTrackingV2) {
        // Starts from crossSellIdentifier; with tracking data the page listing id is added as
        // eVar75 and the page product string follows after a comma.
        StringBuilder productBuilder = new StringBuilder(crossSellIdentifier);

        if (pageContextTrackingV2 != null) {
            productBuilder.append(" | ").append("eVar75").append("=").append(pageContextTrackingV2.listingId).append(",")
                    .append(pageContextTrackingV2.sproduct);
        }
        trackingBuilder.setOmnitureActionData("event197", "1").setOmnitureActionData("&&products", productBuilder.toString());
        trackEvents("PP_" + mid + "_Add Product Click");
    }

    public static void sendAggregatePricingClick(TrackingDataV2Shopsy trackingDataV2Shopsy) {
        // trackingDataV2Shopsy must be non-null; its product string goes out with product page
        // status and type.
        trackingBuilder.setLoginStatusAndPageTypeAction(PageType.Product.name(), "SHOPSY", PageName.ProductViewPage.name());
        trackingBuilder.setOmnitureActionData("&&products", trackingDataV2Shopsy.sproduct);
        trackEvents("PP_sticky price callout");
    }

    private static void addAggregateCartData(CartContext cartContext,
                                             Map<String, Banner> widgetCardDataMap,
                                             boolean isSilentBuyNow,
                                             String listingId,
                                             TrackingDataV2Shopsy pageContextTrackingV2,
                                             Map<String, AnalyticsTrackingData> widgetTrackingPropertiesMap, String intent) {
        // Shared by aggregate buy now and add to cart, where intent picks the words in the
        // recommendation id and eVar91. Only widget entries present in both the cart context and
        // the card map, and marked selected, are counted and listed.
        Banner selectedItemPosition = widgetCardDataMap.get(listingId);
        // include is true only for a silent call whose selected listing's card is marked selected.
        boolean include = isSilentBuyNow && selectedItemPosition != null && selectedItemPosition.selected;
        StringBuilder sProductValue = include && pageContextTrackingV2 != null ? new StringBuilder(joinOffers(pageContextTrackingV2.offerIds)) : new StringBuilder();
        StringBuilder productBuilder = new StringBuilder();

        if (include && pageContextTrackingV2 != null && !TextUtils.isEmpty(pageContextTrackingV2.sproduct)) {
            productBuilder = new StringBuilder(pageContextTrackingV2.sproduct);
            productBuilder.append("|").append("eVar18").append("=").append(AddCartLocation.ProductPage.name());
        }
        Map<String, Account> accountMap = cartContext.cartContext;
        int reco_count = 0, digital_count = 0, abb_count = 0;
        boolean isSpecialCareApplied = false;
        if (widgetTrackingPropertiesMap != null) {
            for (Map.Entry<String, AnalyticsTrackingData> trackingInfo : widgetTrackingPropertiesMap.entrySet()) {
                if (accountMap.containsKey(trackingInfo.getKey()) && widgetCardDataMap.containsKey(trackingInfo.getKey())) {
                    Banner banner = widgetCardDataMap.get(trackingInfo.getKey());
                    if (banner != null && banner.selected) {
                        AnalyticsTrackingData analyticsTrackingData = trackingInfo.getValue();
                        // Entries without a widget type are not counted but are still listed
                        // below.
                        if (analyticsTrackingData.widgetType != null)
                            switch (analyticsTrackingData.widgetType) {
                                case "product_page_digital_attach":
                                    digital_count++;
                                    break;
                                case "product_page_abb":
                                    abb_count++;
                                    break;
                                case "reco": {
                                    String specialCareValue = analyticsTrackingData.productId;
                                    if (!TextUtils.isEmpty(specialCareValue) && Boolean.parseBoolean(specialCareValue)) {
                                        isSpecialCareApplied = true;
                                    }
                                    reco_count++;
                                    break;
                                }
                                default:
                                    break;
                            }
                        // Each selected entry adds its source id, page context id, the page
                        // listing as eVar75 and the product page location.
                        productBuilder.append(",").append(analyticsTrackingData.sourceId);
                        productBuilder.append(" | ").append("eVar60").append("=").append(banner.pageContextId);
                        productBuilder.append(" | ");
                        productBuilder.append("eVar75").append("=").append(listingId).append(" | ");
                        productBuilder.append("eVar18").append("=").append(AddCartLocation.ProductPage.name());
                        sProductValue.append(formatOffers(analyticsTrackingData.offer));
                    }
                }
            }
        }
        if (reco_count > 0) {
            // E.g. three reco items for ADD_TO_CART give reco_pp_add_to_cart_attach_3_0; any other
            // intent uses buy_now.
            String rInfo = "reco_pp_" + ("ADD_TO_CART".equals(intent) ? "add_to_cart" : "buy_now") + "_attach_" + reco_count + "_0";
            trackingBuilder.setOmnitureActionData("RecommendationInfo_iCmpId", rInfo);
            if (isSpecialCareApplied) trackingBuilder.setOmnitureActionData("event90", "1");
            trackingBuilder.setOmnitureActionData("event22", String.valueOf(reco_count));
        }
        if (digital_count > 0)
            trackingBuilder.setOmnitureActionData("event196", String.valueOf(digital_count));
        // eVar91 is ABB_CartAdd for ADD_TO_CART and ABB_BuyNow otherwise.
        if (abb_count > 0) trackingBuilder.setOmnitureActionData("eVar91", "ABB_" + ("ADD_TO_CART".equals(intent) ? "CartAdd" : "BuyNow"));
        if (!TextUtils.isEmpty(productBuilder.toString())) {
            trackingBuilder.setOmnitureActionData("&&products", productBuilder.toString());
        }
        if (!TextUtils.isEmpty(sProductValue.toString())) {
            trackingBuilder.setOmnitureActionData("OfferShown", sProductValue.toString());
        }
        if (pageContextTrackingV2 != null) {
            SellerTypes sellerType = SellerTypes.getSellerType(pageContextTrackingV2.wsrSellerPresent, pageContextTrackingV2.sellerCount);
            trackingBuilder.setOmnitureActionData("sellerType", sellerType.name());
            if (!TextUtils.isEmpty(pageContextTrackingV2.listingId)) {
                boolean isPreferredSeller = pageContextTrackingV2.listingId.equals(listingId);
                trackingBuilder.setOmnitureActionData("isSellerPrefered", "" + isPreferredSeller);
            }
        }
    }

    public static void sendNumberOfSearchedKeywords(int count) {
        trackingBuilder.setOmniturePageData("numberOfSearchedKeywords", Integer.toString(count));
    }

    public static void trackSCAddEvent() {
        // Staged as action data only.
        trackingBuilder.setOmnitureActionData("scAdd", "1");
    }

    public static void trackSCRemoveEvent() {
        // Removal is marked by scRemove together with event99 set to -1.
        trackingBuilder.setOmnitureActionData("scRemove", "1");
        trackingBuilder.setOmnitureActionData("event99", "-1");
    }

    public static void setCrossSellReco(String value) {
        trackingBuilder.setOmniturePageData("RecommendationInfo_iCmpId", value);
    }

    public static void setSProduct(String sProduct) {
        // Overwrites the static product string used by review-gallery params and the gallery
        // click.
        OmnitureTracker.sProduct = sProduct;
    }

    public static void setSource(String source) {
        OmnitureTracker.source = source;
    }

    public static String getProductVar() {
        // Reads the products value from the page map; null when none is staged, and the cast
        // expects a String.
        return (String) trackingBuilder.getTrackingMap().get("&&products");
    }

    public static void sendFingerPrintTracking(String videoUrlIdentifier) {
        trackingBuilder.setOmniturePageData("event297", videoUrlIdentifier);
    }

    public static void sendFingerPrintEnrolledTracking(String videoUrlIdentifier) {
        trackingBuilder.setOmniturePageData("event298", videoUrlIdentifier);
    }

    public static void sendReferrer(String webAppReferrerId) {
        if (TextUtils.isEmpty(webAppReferrerId))
            return;
        trackingBuilder.setOmniturePageData("eVar75", webAppReferrerId);
    }

    public static void sendAddressClickedEvent(String metaInfo) {
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "PincodeModal_" + metaInfo);
    }

    public static void sendSearchNullResults(final String searchValue) {

        // Flushes any pending page data as a search page view first, then stages the null-search
        // fields with the last known search mode and flushes them as NullSearch.
        offerId = null;
        trackPage(PageName.SearchPage.name());
        trackingBuilder.setOmnitureActionData("event7", "1")
                .setOmnitureActionData("searchQuery", searchValue)
                .setOmnitureActionData("searchQuery", searchValue)
                .setOmnitureActionData("searchMode", lastSearchMode.name());
        trackEvents("NullSearch");
    }

    public static void sendAppLanguage(String device_language) {
        if (!TextUtils.isEmpty(device_language)) {
            trackingBuilder.setOmniturePageData("eVar154", device_language);
        }
    }

    public static void sendSysPinChanged(String oldPin, String newPin) {
        if (TextUtils.isEmpty(oldPin) || TextUtils.isEmpty(newPin))
            return;
        trackingBuilder.setOmniturePageData("sysPinChanged", oldPin + "_" + newPin);
    }

    public static void sendLoginComplete() {
        trackingBuilder
                .setOmniturePageData("event5", "1");
    }

    public static void setOmniturePageData(String key, String value) {
        // Skips blank values or keys instead of staging them, unlike the direct builder calls used
        // elsewhere.
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(key))
                trackingBuilder.setOmniturePageData(key, value);
        }
    }

    public static void setOmnitureActionData(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(key))
                trackingBuilder.setOmnitureActionData(key, value);
        }
    }

    public static void sendSearchTriggered(String query, SearchMode searchMode, boolean isOfferSearch) {
        // A pending override from sendSearchMode wins over the argument and is reset; a non-null
        // result becomes lastSearchMode. E.g. sendSearchMode(Voice) followed by a Text search
        // stages Voice and event343. A raised auto-suggest flag is consumed into event41.
        if (OmnitureTracker.searchMode != SearchMode.None) {
            searchMode = OmnitureTracker.searchMode;
            OmnitureTracker.searchMode = SearchMode.None;
        }

        if (searchMode != null) {
            OmnitureTracker.lastSearchMode = searchMode;
        }
        trackingBuilder.setOmniturePageData("searchQuery", query)
                .setOmniturePageData("searchQuery", query)
                .setLastPageEvar()
                .setOmniturePageData("searchMode", searchMode != null ? searchMode.name() : "")
                .setOmniturePageData("event6", "1");
        if (isOfferSearch)
            trackingBuilder.setOmniturePageData("event40", "1");

        if (autoSuggestUsed) {
            autoSuggestUsed = false;
            trackingBuilder.setOmniturePageData("event41", "1");
        }
        if (searchMode == SearchMode.Voice) {
            trackingBuilder.setOmniturePageData("event343", "1");
        }
    }

    public static void sendAutoSuggestType(String category) {
        trackingBuilder.setOmniturePageData("autoSuggestType", category);

    }

    public static void sendAutoSuggestType(AutoSuggestType autoSuggestType, int relativeMargin) {
        // The value is type_margin, the type's text followed by an underscore and the margin.
        trackingBuilder.setOmniturePageData("autoSuggestType", autoSuggestType.toString() + "_" + relativeMargin);
    }

    public static void sendSearchMode(SearchMode searchMode) {
        OmnitureTracker.searchMode = searchMode;
    }

    public static void sendTotalProductViewed(int productViewed) {
        trackingBuilder.setOmniturePageData("totalProductViewed", String.valueOf(productViewed));

    }

    public static void sendProductClickedOnBrowsePage(Integer relativeMargin) {
        // Stores a one-based index, e.g. 0 gives 1.
        trackingBuilder.setOmniturePageData("productClickedIndex", Integer.toString(relativeMargin + 1));
    }

    public static void sendSearchSuccessful() {
        trackingBuilder
                .setOmniturePageData("event14", "1");

    }

    public static void sendAddToWishList(String listingId, String title) {

        // A blank title becomes empty; the title is used both as eVar22 and as the category passed
        // to TuneApiClient.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        setProductActionData("&&products", listingId, title);
        trackingBuilder.setOmnitureActionData("event21", "1");
        trackEvents("AddToWishlist");
        sendAddToWishlistEventToTuneWithCategory(listingId, title);
    }

    public static void sendAddToWishlistEventToTune(String productId) {
        // No category is passed on this path.
        TuneApiClient.makeAPICall("fb_mobile_add_to_wishlist", productId, null, 0.0);
    }

    public static void sendAddToWishlistEventToTuneWithCategory(String productId, String category) {
        TuneApiClient.makeAPICall("fb_mobile_add_to_wishlist", productId, category, 0.0);
    }

    public static void sendWishListEventToTunesReact(String productId) {
        // React entry point for the same wishlist call.
        sendAddToWishlistEventToTune(productId);
    }

    public static void sendWishListEventToTunesReactWithCategory(String productId, String category) {
        sendAddToWishlistEventToTuneWithCategory(productId, category);
    }

    public static void sendShareTheAppClicked() {
        trackingBuilder.setOmnitureActionData("event31", "1");
        trackEvents("ShareTheAppClicked");
    }

    public static void sendFilterApplied(String filterApplied) {
        // Blank filter text is ignored.
        if (TextUtils.isEmpty(filterApplied))
            return;
        trackingBuilder.setOmnitureActionData("FiltersSelection", filterApplied);
        trackingBuilder.setOmnitureActionData("event50", "1");
        trackEvents("FilterApply");
    }

    public static void sendSocialSharing(String shareOption, String productTitle) {

        trackingBuilder.setOmnitureActionData("event13", "1");
        // The value is option_title, e.g. mail_Shoes.
        trackingBuilder.setOmnitureActionData("currentProductTitle", shareOption + "_" + productTitle);
        trackEvents("ShareOnProductPage");
    }

    public static void sendSmsAccessPermission(String smsAccessPermissionAutoDetect) {
        trackingBuilder
                .setOmnitureActionData("smsPermissionAutoDetectCode", smsAccessPermissionAutoDetect);
        trackEvents("SmsAccessPermission");
    }

    public static void sendUpcomingLanguageClicked(String className) {
        trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", className);
        trackEvents(className);
    }

    public static void sendFlipkartSharesViaChat(int position, PageName pageName) {
        String appendString;
        // History, wishlist and cart pages get a label before the position, e.g. Wishlist and 3
        // give Wishlist_3; other pages give _3.
        if (pageName == PageName.BrowseHistory) {
            appendString = "Recent";
        } else if (pageName == PageName.Wishlist) {
            appendString = "Wishlist";
        } else if (pageName == PageName.Cart) {
            appendString = "Cart";
        } else {
            appendString = "";
        }
        trackingBuilder.setOmnitureActionData("flipkartSharesViaChat", appendString + "_" + position);
        trackEvents("");
    }

    public static void sendHomeIconClicked() {
        trackingBuilder.setOmniturePageData("event39", "1");
    }

    public static void sendHomeNavIconClicked() {
        trackingBuilder.setOmniturePageData("event561", "1");
    }

    public static void setBottomNavVisibility(String pageType) {
        trackingBuilder.setOmniturePageData("event500", pageType);
    }

    public static void sendStoryClickEvent(int position) {
        trackingBuilder.setOmnitureActionData("evant420", "1");
        // The event name includes the story position, e.g. Story_2_clicked.
        trackEvents("Story_" + position + "_clicked");
    }

    /**
     * event90 is "1" or "0", and physicalCount feeds both event22 and the recommendation id.
     */
    public static void setItemAttached(String sproduct, boolean skippedClick, boolean addToCart, int physicalCount, int totalDigitalAttachmentCount,
                                       int digitalCount) {
        // Stages the attach summary as page data; nothing here flushes it.
        trackingBuilder.setOmniturePageData("&&products", sproduct);
        trackingBuilder.setOmniturePageData("event22", String.valueOf(physicalCount));
        trackingBuilder.setOmniturePageData("event90", String.valueOf(skippedClick ? 1 : 0));
        // Add-to-cart also marks cart view and open and uses an id ending _atcpopup; otherwise
        // checkout and event225 are staged with an id ending _buynowpopup, e.g. physicalCount 2
        // gives reco_pp_buy_now_PHYSICAL_ATTACH_2_buynowpopup.
        if (addToCart) {
            trackingBuilder.setOmniturePageData("scAdd", "1");
            trackingBuilder.setOmniturePageData("scView", "1");
            trackingBuilder.setOmniturePageData("scOpen", "1");
            trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "Attach_ATC_Bottomsheet_GoToCart");
            trackingBuilder.setOmniturePageData("RecommendationInfo_iCmpId", "reco_pp_add_to_cart_PHYSICAL_ATTACH_" + physicalCount + "_atcpopup");
        } else {
            trackingBuilder.setOmniturePageData("scCheckout", "1");
            trackingBuilder.setOmniturePageData("event225", "1");
            trackingBuilder.setOmniturePageData("RecommendationInfo_iCmpId", "reco_pp_buy_now_PHYSICAL_ATTACH_" + physicalCount + "_buynowpopup");
        }
    }

    public static void onATCBottomSheetSkipped() {
        // Skipping the add-to-cart sheet still marks the cart as viewed and opened.
        trackingBuilder.setOmniturePageData("scView", "1");
        trackingBuilder.setOmniturePageData("scOpen", "1");
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "Attach_ATC_Bottomsheet_GoToCart");
    }

    public static void onBuyNowBottomSheetSkipped() {
        trackingBuilder.setOmniturePageData("event226", "1");
        trackingBuilder.setOmniturePageData("scCheckout", "1");
    }

    public static void sendCartView() {
        trackingBuilder.setOmniturePageData("scView", "1");
        trackingBuilder.setOmniturePageData("scOpen", "1");
    }

    public static void sendOitV2WidgetTracking(Map<String, String> trackingDataMap) {
        // The event name is the widget type, or order_in_transit_v2 when missing, then | and the
        // content id.
        TrackingParams params = new TrackingParams(trackingDataMap);

        trackingBuilder.setOmnitureActionData("eVar108", params.getVarWidgetTrackingDetails())
                .setOmnitureActionData("prop38", params.getVarOitOrderId())
                .setOmnitureActionData("event426", "1");

        trackEvents((params.getWidgetType() != null ? params.getWidgetType() : "order_in_transit_v2") + "|" + params.getContentId());
    }

    public static void sendMakeAndModel(String makeAndModel) {
        // Blank values are ignored; the preburn flag from preferences is staged as text alongside.
        if (TextUtils.isEmpty(makeAndModel))
            return;
        trackingBuilder
                .setOmniturePageData("deviceMakeAndModel", makeAndModel)
                .setOmniturePageData("isPreBurnApp", AppPreferences.instance().isPreburnApp().toString());
    }

    public static void sendDeliveryAddressClick() {
        trackingBuilder.setOmniturePageData("event256", "1");
        trackingBuilder.setOmniturePageData("pev2", "Address_selection_attempt_on_HL_home");
    }

    public static void sendClearCartShownPopup(PageTypeUtils pageTypeUtils, String pageName) {
        trackingBuilder.setOmnitureActionData("event438", "1");
        // pageTypeUtils.toString() is used as the pageType value.
        trackingBuilder.setOmnitureActionData("pageType", pageTypeUtils.toString());
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        trackEvents("Clear basket popup shown");
    }

    public static void sendClearCartAccepted() {
        trackingBuilder.setOmnitureActionData("event436", "1");
        trackEvents("Cart cleared from clear basket popup");
    }

    public static void sendYoutubeClickEvent(String pageType, String videoCode) {
        // The caller's pageType string is used as the key, with the video code as the value.
        trackingBuilder.setOmnitureActionData(pageType, videoCode);
        trackEvents("YoutubeClickEvent");
    }

    public static void sendSPBackPress(String data) {
        // The SP setters write to only two keys, so each call replaces whatever the last call
        // under the same key staged.
        trackingBuilder.setOmniturePageData("SPOtpViewShown", data);
    }

    public static void sendSPConfirmBtnClick(String data) {
        trackingBuilder.setOmniturePageData("SPOptionsViewShown", data);
    }

    public static void sendSPError(String data) {
        trackingBuilder.setOmniturePageData("SPOtpViewShown", data);
    }

    public static void sendSPOptionsViewShown(String data) {
        trackingBuilder.setOmniturePageData("SPOptionsViewShown", data);
    }

    public static void sendSPOtpCaptured(String data) {
        trackingBuilder.setOmniturePageData("SPOptionsViewShown", data);
    }

    public static void sendSPOtpViewShown(String data) {
        trackingBuilder.setOmniturePageData("SPOtpViewShown", data);
    }

    public static void sendSPTracking(String data) {
        trackingBuilder.setOmniturePageData("SPOtpViewShown", data);
    }

    public static void sendOnContinueInStickyNudgeWidget(String eventName) {
        trackingBuilder.setOmnitureActionData("event527", "1");
        // The last page name is copied so the continue event carries it.
        String pageName = trackingBuilder.getLastPageName();
        trackingBuilder.setOmnitureActionData("pageName", pageName);
        trackEvents(eventName);
    }

    private static void setUltraProductData(final String ultraData, final PageType ultraType, final boolean expectedDataFromPreviousPage) {
        // Formats ;<type>;;;;eVar93=<data>, e.g. Ultra_X gives ;Ultra;;;;eVar93=Ultra_X; the flag
        // picks page data for a page view or action data for an event.
        String ultraProductData = ";%s;;;;eVar93=%s";
        String productData = String.format(ultraProductData, ultraType.name(), ultraData);
        if (expectedDataFromPreviousPage) {
            trackingBuilder.setOmniturePageData("&&products", productData);
        } else {
            trackingBuilder.setOmnitureActionData("&&products", productData);
        }
    }

    public static void sendUltraPageView(final String permission) {
        // Ultra ids are Ultra_ plus the permission, e.g. Ultra_LOCATION; page params, status and
        // product data are staged and flushed as the Ultra page view.
        final String sachetID = "Ultra_" + permission;
        trackingBuilder.addPageParams("EntryPage", PageType.Ultra, null, sachetID);
        trackingBuilder.setLoginStatusAndPageType(PageType.Ultra.name(), sachetID, "EntryPage");
        setUltraProductData(sachetID, PageType.Ultra, true);
        trackPage(PageType.Ultra.name());
    }

    public static void sendUltraInit(final String permission) {
        final String sachetID = "Ultra_" + permission;
        // The product string is staged as action data and the event is named permission_UltraInit.
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setOmnitureActionData("prop52", permission + "_UltraInit");
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, " UltraInit");
        trackEvents(permission + "_UltraInit");
    }

    public static void sendUltraSourceChanged(String eventPlacement, String permission) {
        final String sachet = "Ultra_" + permission;
        // Staged as page data with event86 and a combined pageType, then flushed as a page view.
        setUltraProductData(sachet, PageType.Ultra, true);
        trackingBuilder.setOmniturePageData("prop56", eventPlacement);
        trackingBuilder.setOmniturePageData("event86", "1");
        trackingBuilder.setOmniturePageData("pageType", sachet + ":" + PageType.Ultra.name());
        trackPage(PageType.Ultra.name());
    }

    public static void sendUltraPermissionAllowed(final String permission) {
        final String sachetID = "Ultra_" + permission;
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setOmnitureActionData("prop52", permission + "_Permission_Allowed");
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        trackEvents(permission + "_Permission_Allowed");
    }

    public static void sendUltraPermissionDenied(final String permission) {
        final String sachetID = "Ultra_" + permission;
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        trackingBuilder.setOmnitureActionData("prop52", permission + "_Permission_Dismiss");
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackEvents(permission + "_Permission_Dismiss");
    }

    public static void sendUltraExitPopupShown(final String permission) {
        final String sachetID = "Ultra_" + permission;
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        trackingBuilder.setOmnitureActionData("prop52", permission + "_ExitFlow_Pop up");
        trackEvents(permission + "_ExitFlow_Pop up");
    }

    public static void sendUltraExitPopupConfirmed(final String permission) {
        final String sachetID = "Ultra_" + permission;
        // Stages the exit as page data only; nothing is sent here.
        setUltraProductData(sachetID, PageType.Ultra, true);
        trackingBuilder.setOmniturePageData("event87", "1");
        trackingBuilder.setOmniturePageData("prop52", permission + "_ExitFlow_Exited");
        trackingBuilder.setLoginStatusAndPageType(PageType.Ultra.name(), sachetID, "EntryPage");
    }

    public static void sendUltraExitPopupDismissed(final String permission) {
        final String sachetID = "Ultra_" + permission;
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setOmnitureActionData("prop52", permission + "_ExitFlow_Dismissed");
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        trackEvents(permission + "_ExitFlow_Dismissed up");
    }

    public static void sendUltraOffersMenuClick(final String campaignName) {
        // The campaign name forms both the id and the menu label, e.g. C gives Ultra_C and
        // C_OffersSeen; product data is staged as page data while the event is flushed.
        final String sachetID = "Ultra_" + campaignName;
        final String menu = campaignName + "_OffersSeen";
        trackingBuilder.setLoginStatusAndPageType(PageType.Ultra.name(), sachetID, menu);
        trackingBuilder.setOmnitureActionData("prop52", menu);
        setUltraProductData(sachetID, PageType.Ultra, true);
        trackEvents(menu);
    }

    public static void sendUltraPaymentSuccess(final String permission, final String amount) {
        final String sachetID = "Ultra_" + permission;
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setOmnitureActionData("event88", "1");
        // event89 carries the amount only when one is given.
        if (!TextUtils.isEmpty(amount))
            trackingBuilder.setOmnitureActionData("event89", amount);
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, " PaymentConfirmation");
        trackEvents(permission + "_ PaymentConfirmation");
    }

    public static void sendUltraPermissionShown(final String permission, final Scope[] scopes) {
        final String sachetID = "Ultra_" + permission;
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        // Each scope title is appended with _1, e.g. P with scopes A and B gives
        // P_Permission_AskUserInfo_A_1_B_1.
        StringBuilder scopeBuffer = new StringBuilder();
        scopeBuffer.append(permission).append("_Permission_AskUserInfo");
        for (Scope scope : scopes) {
            scopeBuffer.append("_").append(scope.title).append("_1");
        }
        trackingBuilder.setOmnitureActionData("prop52", scopeBuffer.toString());
        trackEvents(permission + "_Permission_AskUserInfo");
    }

    public static void sendUltraPermissionEditorShown(final String permission, final EditorMode type) {
        final String sachetID = "Ultra_" + permission;
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        // ASK mode maps to Bottomsheet and any other mode to Overflow in prop52; the event name
        // always says BottomsheetLoad.
        String editorType = EditorMode.ASK == type ? "Bottomsheet" : "Overflow";
        trackingBuilder.setOmnitureActionData("prop52", permission + "_Permission_" + editorType + "_Edit");
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackEvents(permission + "_Permission_BottomsheetLoad");
    }

    public static void sendUltraPermissionEditorSaveClicked(final String permission, final List<Scope> flippedProperties) {
        final String sachetID = "Ultra_" + permission;
        trackingBuilder.setLoginStatusAndPageTypeActionForUltra(PageType.Ultra.name(), sachetID, "EntryPage");
        // Each flipped scope appends _title(Rem), e.g. P_Permission_Edit_Allow_A(Rem).
        StringBuilder scopeBuffer = new StringBuilder();
        scopeBuffer.append(permission).append("_Permission_Edit_Allow");
        for (Scope scope : flippedProperties) {
            scopeBuffer.append("_").append(scope.title).append("(Rem)");
        }
        trackingBuilder.setOmnitureActionData("prop52", scopeBuffer.toString());
        setUltraProductData(sachetID, PageType.Ultra, false);
        trackEvents(permission + "_Permission_Allowed");
    }

    public static void sendDeliveryInstallationVideoClick(final String pageName, PageType pageType, PageContextResponse pageContextResponse) {
        // The product string and pageType are staged only for a non-null response; prop14,
        // event189 and the flush always run.
        if (pageContextResponse != null) {
            AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
            String vertical = "";
            String category = "";
            String listingId = pageContextResponse.getProductId();
            if (analyticsData != null) {
                category = analyticsData.category;
                vertical = analyticsData.vertical;
            }
            trackingBuilder.setOmnitureActionData("pageType", "SHOPSY:" + pageType.name());
            trackingBuilder.setOmnitureActionData("&&products", ";" + listingId + ";;;;" + "eVar22=" + category + "|" + "evar19" + "=" + vertical + "|eVar93=SHOPSY");
        }
        trackingBuilder.setOmnitureActionData("prop14", "Video_Installation_0_" + pageName);
        trackingBuilder.setOmnitureActionData("event189", "1");
        trackEvents("Installation_Video Play");
    }

    public static void setClearFilterEvent() {
        trackingBuilder.setOmnitureActionData("event69", "1");
        trackEvents("FilterClearClick");
    }

    public static void sendBranchEvent(String eventname, String key1, String var1, String key2) {
    }

    public static BranchEvent getBranchEventName(String eventName) {
        BranchEvent event;
        // Uses the standard Branch event when the name matches an enum constant exactly, e.g.
        // PURCHASE; any other name becomes a custom event with that name.
        try {
            BRANCH_STANDARD_EVENT val = BRANCH_STANDARD_EVENT.valueOf(eventName);
            event = new BranchEvent(val);
        } catch (IllegalArgumentException exception) {
            event = new BranchEvent(eventName);
        }
        return event;
    }

    public static void sendImageInReviewRotateClick(String pageName) {
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        if (!TextUtils.isEmpty(pageName))
            trackingBuilder.setOmnitureActionData("&&products", pageName);
        trackEvents("UGC_ImagesinReview_RotateImage");
    }

    public static void sendImageUploadSourceClick(String source) {
        trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", "AddImageReview_source_" + source);
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        trackEvents("UGC_ImagesinReview_AddImage_Selectsource");
    }

    public static void sendImageInReviewEdit(String pageName) {
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        if (!TextUtils.isEmpty(pageName))
            trackingBuilder.setOmnitureActionData("&&products", pageName);
        trackEvents("UGC_ImagesinReview_Edit_Image");
    }

    public static void sendImageInReviewCropInitClick(String pageName) {
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        if (!TextUtils.isEmpty(pageName))
            trackingBuilder.setOmnitureActionData("&&products", pageName);
        trackEvents("UGC_ImagesinReview_CropImage_init");
    }

    public static void sendImageInReviewCropSuccessClick(String pageName) {
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        if (!TextUtils.isEmpty(pageName))
            trackingBuilder.setOmnitureActionData("&&products", pageName);
        trackEvents("UGC_ImagesinReview_CropImage_Success");
    }

    public static void sendImageInReviewDeleteClick(String pageName) {
        trackingBuilder.setOmnitureActionData("pageType", PageName.WriteReviewPage.name());
        if (!TextUtils.isEmpty(pageName))
            trackingBuilder.setOmnitureActionData("&&products", pageName);
        trackEvents("UGC_ImagesinReview_DeleteImage");
    }

    public static void trackUGCVotes(String url) {
        trackEvents("UGCVote");
    }

    public static void sendReviewImagesGalleryTrackPage(String sProduct, String listingId) {
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "PP_ProductReview_" + listingId + "_ViewAll");

        if (!TextUtils.isEmpty(sProduct))
            trackingBuilder.setOmniturePageData("&&products", sProduct);
        String pageName = PageName.ProductReview_ImageGallery.name();
        trackingBuilder.addPageParams(pageName, PageType.ProductReview_ImageGallery, null, "SHOPSY");
        trackPage(pageName);
    }

    public static void sendFaqPage(String listingId) {
        trackingBuilder.addPageParams(PageName.ProductFAQPage.name(), PageType.ProductFAQ, null, listingId);
        trackPage(PageName.ProductFAQPage.name());
    }

    public static void sendAdwordsInfoToOmniture() {
        trackingBuilder.setOmnitureActionData("referralSource", "googleuac");
        trackEvents("GooglePlaySourceEvent");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Bundle toBundle(Map<String, Object> resultArray) {
        // Copies supported values into a Bundle: strings, doubles, ints and booleans as
        // themselves, other numbers such as Long as doubles, nested maps as nested bundles; nulls
        // and other types are dropped.
        Bundle resultBundle = new Bundle();
        for (Map.Entry<String, Object> data : resultArray.entrySet()) {
            String key = data.getKey();
            Object value = data.getValue();
            if (value instanceof String) {
                resultBundle.putString(key, (String) value);
            } else if (value instanceof Double) {
                resultBundle.putDouble(key, (Double) value);
            } else if (value instanceof Integer) {
                resultBundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                resultBundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                resultBundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                Bundle nestedBundle = toBundle((Map) value);
                if (nestedBundle != null) {
                    resultBundle.putBundle(key, nestedBundle);
                }
            }

        }
        return resultBundle;
    }

    private static void setErrorContext(HashMap<String, String> extraArguments) {
        // extraArguments must be non-null; a non-empty errorContext becomes prop37 with the
        // PP_ACTA_ prefix, e.g. timeout gives PP_ACTA_timeout.
        if (extraArguments.containsKey("errorContext")) {
            String prop37value = extraArguments.get("errorContext");
            if (!TextUtils.isEmpty(prop37value)) {
                trackingBuilder.setOmnitureActionData("prop37", "PP_ACTA_" + prop37value);
            }
        }
    }

    private static ContentMetadata toContentMetadata(ReadableMap result) {
        // Every entry becomes custom string metadata; null values become the text null.
        Map<String, Object> map = result.toHashMap();
        ContentMetadata metadata = new ContentMetadata();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            metadata.addCustomMetadata(key, String.valueOf(map.get(key)));
        }

        return metadata;
    }

    public static void trackPage(String screenName) {
        // Sends only with a non-null name and a non-empty page map, passing the map to the helper
        // and then clearing it, so staged page data goes out once.
        if (screenName != null && !trackingBuilder.getTrackingMap().isEmpty()) {
            omnitureHelper.trackPage(screenName, trackingBuilder.getTrackingMap());
            trackingBuilder.clearMap();
        }
    }

    public static void trackPageFromReact(String screenName) {
        // Blank names are ignored before trackPage.
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        trackPage(screenName);
    }

    public static HashMap<String, String> getGoToCartPageData() {
        // Returns a new single-entry map on each call, so callers may change it.
        HashMap<String, String> buyNowOrAddToCart = new HashMap<>(1);
        buyNowOrAddToCart.put("smsPermissionAutoDetectCode", "PP_Go to Cart");
        return buyNowOrAddToCart;
    }

    public static void sendNoSellerAvailableForPinCode() {
        trackingBuilder.setOmnitureActionData("event24", "1");
    }

    public static void sendAggregateAttachCartAdd(CartContext cartContext,
                                                  Map<String, Banner> widgetCardDataMap,
                                                  boolean isSilentAddToCart, String listingId,
                                                  TrackingDataV2Shopsy pageContextTrackingV2,
                                                  Map<String, AnalyticsTrackingData> widgetTrackingPropertiesMap,
                                                  HashMap<String, String> extras) {
        // extras and widgetTrackingPropertiesMap must be non-null. A silent add of a listing in
        // the card map with no widget entries is sent as AddToCart, everything else as
        // BundleAddToCart.
        addAggregateCartData(cartContext, widgetCardDataMap, isSilentAddToCart, listingId, pageContextTrackingV2, widgetTrackingPropertiesMap, "ADD_TO_CART");
        trackingBuilder.setOmnitureActionData("scAdd", "1");
        setErrorContext(extras);
        if (isSilentAddToCart && widgetCardDataMap.containsKey(listingId) && widgetTrackingPropertiesMap.size() == 0) {
            trackEvents("AddToCart");
        } else {
            trackEvents("BundleAddToCart");
        }
    }

    public static void sendSRSTabEvent(int pos) {
        trackingBuilder.setOmnitureActionData("SRSTabSelectedPosition", "" + pos);
        trackEvents("");
    }

    public static void trackGenericWidgetAction(RenderableAction renderableAction) {
        // Only the WRITE_REVIEW announcement is tracked; null actions, tracking or announcements
        // are ignored.
        if (renderableAction != null && renderableAction.getTracking() != null && renderableAction.getTracking().getAnnouncement() != null) {
            String announcement = renderableAction.getTracking().getAnnouncement();
            if (announcement.equals("WRITE_REVIEW")) {
                trackingBuilder.setOmnitureActionData("event103", "1");
                trackEvents("WriteReviewclick_ProductPage");
            }
        }
    }

    public static void trackEvents(String eventName) {
        // Sends only with a non-null name and a non-empty action map, so an empty string still
        // sends; the map is cleared after handing it to the helper.
        if ((eventName != null) && (!trackingBuilder.getTrackingActionMap().isEmpty())) {
            omnitureHelper.trackEvent(eventName, trackingBuilder.getTrackingActionMap());
            trackingBuilder.clearActionMap();
        }
    }

    public static void trackEventsFromReact() {
        // Uses an empty event name, which still flushes the action map.
        trackEventsFromReact("");
    }

    public static void trackEventsFromReact(String eventName) {
        trackEvents(eventName);
    }

    public static void trackGalleryImageSwipe() {
        int swipeCount;
        // Increments the staged event72 count, e.g. 4 becomes 5; an empty or non-numeric value
        // restarts at 1.
        String count = trackingBuilder.getValueFromTrackingDataMap("event72");
        if (TextUtils.isEmpty(count))
            swipeCount = 1;
        else
            try {
                swipeCount = Integer.parseInt(count) + 1;
            } catch (NumberFormatException e) {
                swipeCount = 1;
            }
        trackingBuilder.setOmniturePageData("event72", String.valueOf(swipeCount));
    }

    public static void trackCustomerReviewImageSwipe() {
        int swipeCount;
        // Same counter logic on event92, for customer review images.
        String count = trackingBuilder.getValueFromTrackingDataMap("event92");
        if (TextUtils.isEmpty(count))
            swipeCount = 1;
        else
            try {
                swipeCount = Integer.parseInt(count) + 1;
            } catch (NumberFormatException e) {
                swipeCount = 1;
            }
        trackingBuilder.setOmniturePageData("event92", String.valueOf(swipeCount));
    }

    public static void trackEvent(ActionPayload eventInformation) {
        // Payloads with no values do nothing; blank keys are skipped and the payload type is the
        // event name.
        if (!eventInformation.values.isEmpty()) {
            for (Map.Entry<String, String> key : eventInformation.values.entrySet()) {
                String field = key.getKey();
                if (!TextUtils.isEmpty(field))
                    trackingBuilder.setOmnitureActionData(field, key.getValue());
            }
            trackEvents(eventInformation.type);
        }
    }

    /**
     * The key is evar plus the number, e.g. 7 gives evar7.
     */
    public static void setAbData(int evarCount, String abExpermentData) {
        if (TextUtils.isEmpty(abExpermentData))
            return; //We don't want empty data for abexperiment.
        trackingBuilder.setOmnitureActionData("evar" + evarCount, abExpermentData);
    }

    public static void sendAbData() {
        // Flushes the staged A/B values under ABData.
        trackEvents("ABData");
    }

    public static void setBottomNavProps(String bottomNav) {
        trackingBuilder.setOmniturePageData("prop46", bottomNav);
    }

    public static String getLanguage(String deviceLanguageCode) {
        // hi and en map to HINDI and ENGLISH ignoring case; null or any other code gives NA.
        if (deviceLanguageCode != null) {
            if ("hi".equalsIgnoreCase(deviceLanguageCode))
                return "HINDI";
            else if ("en".equalsIgnoreCase(deviceLanguageCode))
                return "ENGLISH";
        }
        return "NA";
    }

    public static void trackBranchEvent(final String eventName, ReadableMap eventData) {
        // Builds the event from the name, attaches the map as metadata and logs it; failures are
        // reported through CrashLogger as a new exception carrying the message.
        try {
            final BranchEvent branchEventName = OmnitureTracker.getBranchEventName(eventName);
            ContentMetadata metadata = toContentMetadata(eventData);
            BranchUniversalObject branchUniversalObject = (new BranchUniversalObject()).setContentMetadata(metadata);
            branchEventName.addContentItems(branchUniversalObject).logEvent(FlipkartApplication.getAppContext());
        } catch (Exception e) {
            Exception exception = new Exception("trackBranchEvent: " + e.getMessage());
            CrashLogger.logException(exception);
        }
    }

    public static void trackMoengageEvent(final String eventName, ReadableMap eventData) {
        // Each entry is added as a string attribute, plus the current date; failures go to
        // CrashLogger.
        try {
            final Properties eventBuilder = new Properties();
            Map<String, Object> map = eventData.toHashMap();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                eventBuilder.addAttribute(key, String.valueOf(map.get(key)));
            }
            eventBuilder.addAttribute("date", new Date());
            MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent(eventName, eventBuilder);
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }

    public static void sendProductSwypeUsed() {
        trackingBuilder.setOmniturePageData("event9", "1");
    }

    public static void sendSelectedSellerCardPageName(String pageName, String pageType) {
        // The pageType argument is passed to addPageParams as its marketplace argument, with the
        // Product page type.
        trackingBuilder.addPageParams(pageName, PageType.Product, null, pageType);
        trackPage(pageName);
    }

    public static void sendCertificateDetailsBottomSheetOpen(PageType pageType, String entryPoint) {
        trackingBuilder.setOmnitureActionData("pageType", entryPoint + ":" + pageType.name());
        trackingBuilder.setOmnitureActionData("prop41", "BottomSheet_pp_durability");
        trackEvents("BottomSheet_pp_durability");
    }

    public static void sendSellerDetailsPageOpened(String crossSellIdentifier, PageType pageType, String entryPoint, String entryPointName) {

        // prop42 is set only for a non-empty entry point name; the product string and bottom sheet
        // label go out with the seller info event.
        if (!TextUtils.isEmpty(entryPointName)) {
            trackingBuilder.setOmnitureActionData("prop42", entryPointName);
        }
        trackingBuilder.setOmnitureActionData("&&products", crossSellIdentifier);
        trackingBuilder.setOmnitureActionData("prop41", "BottomSheet_SellerInfoOpen");
        trackingBuilder.setLoginStatusAndPageTypeAction(pageType.name(), entryPoint, PageName.ProductViewPage.name());
        trackEvents(PageName.SellerInfo_BottomSheet_Open.name());
    }

    public static void sendVasModuleOnClickInfo(String cardType, String position) {
        // Missing card type or position become NA, e.g. a missing type at position 2 gives
        // reco_pp_NA_2.
        String vasModuleCardType = TextUtils.isEmpty(cardType) ? "NA" : cardType;
        String vasModulePosition = TextUtils.isEmpty(position) ? "NA" : position;
        trackingBuilder.setOmnitureActionData("RecommendationInfo_iCmpId", "reco_pp_" + vasModuleCardType + "_" + vasModulePosition);
        trackEvents("VasModuleClick");
    }

    public static void sendLastLoginPrp21Value(String eventName, String value) {
        // Appends value to the stored login details unless it is already at the end, e.g. A_B c:d
        // with _X gives A_B c:d_X; the stored value is not updated, and the event is flushed
        // either way.
        if (!TextUtils.isEmpty(lastLoginDetails) && !lastLoginDetails.endsWith(value)) {
            trackingBuilder.setOmnitureActionData("Logindetails", lastLoginDetails + value);
        }
        trackEvents(eventName);
    }

    public static void sendPromotionKnowMoreClick(Map<String, String> customeEvent) {
        // customeEvent must be non-null; a non-empty prop47 is sent as currentProductTitle under
        // an empty event name.
        if (customeEvent.containsKey("prop47") && !TextUtils.isEmpty(customeEvent.get("prop47"))) {
            trackingBuilder.setOmnitureActionData("currentProductTitle", customeEvent.get("prop47"));
            trackEvents("");
        }
    }

    public static void sendProp47PageData(Map<String, String> customeEvent) {
        if (customeEvent.containsKey("prop47") && !TextUtils.isEmpty(customeEvent.get("prop47"))) {
            trackingBuilder.setOmniturePageData("currentProductTitle", customeEvent.get("prop47"));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setSProductFromPageContext(RenderableAction renderableAction) {
        // Reads productId, marketplace and the analytics category and vertical from the action's
        // pageContext map and stores the product string statically; a non-map context changes
        // nothing, and missing fields become empty strings.
        Object pageContext = renderableAction.params.get("pageContext");
        if (pageContext instanceof Map) {
            Map<String, Object> data = (Map) pageContext;

            String category = "";
            String vertical = "";

            Object analyticsData = data.get("analyticsData");
            if (analyticsData instanceof Map) {
                Map<String, Object> analyticsMap = (Map) analyticsData;
                category = getMapString(analyticsMap, "category");
                vertical = getMapString(analyticsMap, "vertical");
            }

            String sProduct = createProductVarString(category, vertical, getMapString(data, "marketplace"), getMapString(data, "productId"), "");
            Logger2.debug("ActionPerformer", "productString: " + sProduct);
            setSProduct(sProduct);
        }
    }

    public static void setLocaleProps(String locale) {
        trackingBuilder.setOmniturePageData("eVar142", locale);
    }

    public static void sendRecommendationInfo(int prvPosition, String prvContext, String context, String productPos, Analytics data, String primaryTitle) {
        // Builds reco_<previous context>_<context>_<super>_<vertical>_<product pos>_<previous pos>
        // plus an optional title, with NA for missing parts. E.g. 2, pp, empty context, 5, data S
        // and V, no title give reco_pp_NA_S_V_5_2; a home-page context or null data gives _NA_NA
        // instead of categories, and -1 gives NA.
        String eReco = "reco_" + prvContext;

        if (!TextUtils.isEmpty(context)) {
            eReco = eReco + "_" + context;
        } else {
            eReco = eReco + "_NA";
        }
        if (data != null && prvContext != null && !prvContext.equals(PageTypeUtils.getShortName(PageTypeUtils.HomePage))) {
            eReco = eReco + "_" + data.getSuperCategory() + "_" + data.getVertical();
        } else {
            eReco = eReco + "_NA_NA";
        }

        if (TextUtils.isEmpty(productPos)) {
            eReco = eReco + "_NA";
        } else {
            eReco = eReco + "_" + productPos;
        }

        if (prvPosition == -1) {
            eReco = eReco + "_NA";
        } else {
            eReco = eReco + "_" + prvPosition;
        }

        if (!TextUtils.isEmpty(primaryTitle))
            eReco += "_" + primaryTitle;
        trackingBuilder.setOmniturePageData("RecommendationInfo_iCmpId", eReco);
    }

    public static void sendRateAndReviewTracking(String listingId, String crossSellThresh) {
        // Staged as action data only; the threshold is written as eVar22.
        trackingBuilder.setOmnitureActionData("event38", "1");
        setProductActionData("&&products", listingId, crossSellThresh);
    }

    public static void sendFilterDoneClicked() {
        trackingBuilder.setOmnitureActionData("event46", "1");
        trackEvents("FilterDoneClick");
    }

    public static void setLoginSuccessfulPageData(String pageName, String pageType, String loginStatus, String extraData) {
        // Also updates lastLoginDetails through buildLoginDetails.
        String loginDetails = buildLoginDetails(pageName, pageType, loginStatus, extraData);
        if (!TextUtils.isEmpty(loginDetails)) {
            trackingBuilder.setOmniturePageData("Logindetails", loginDetails);
        }
    }

    private static String buildLoginDetails(String pageName, String pageType, String loginStatus, String extraData) {
        // pageName must be non-null; e.g. login, Page, LoggedIn and x give LOGIN_Page LoggedIn:x,
        // which is also stored as lastLoginDetails.
        return lastLoginDetails = ((pageName.toUpperCase(Locale.US)) + "_" + (pageType) + " " + (loginStatus) + ":" + (extraData));
    }

    public static void sendLoginPageViewTracking(String pageName, String pageType, String loginStatus, String extraData, String eventName) {
        // Stages login details, and only for a non-empty event name adds page params under that
        // name and flushes the login page view.
        String loginDetails = buildLoginDetails(pageName, pageType, loginStatus, extraData);
        if (!TextUtils.isEmpty(loginDetails)) {
            trackingBuilder.setOmniturePageData("Logindetails", loginDetails);
        }
        if (!TextUtils.isEmpty(eventName)) {
            trackingBuilder.addPageParams(eventName, PageType.Login, null, "SHOPSY");
            trackPage(PageName.LoginPage.toString());
        }

    }

    public static void sendAddToBasketEvent(boolean scadd) {
        // event157 is always staged but flushed only when scadd is true.
        trackingBuilder.setOmnitureActionData("event157", "1");
        if (scadd)
            trackEvents("AddToBasket");
    }

    public static void sendForgotChurn(String aptPincode, PageType pageType) {
        // The pin string is used as both page name and screen name.
        trackingBuilder.setOmniturePageData("event102", "1").addPageParams(aptPincode, pageType, null, "SHOPSY");
        trackPage(aptPincode);
    }

    public static void sendWidgetPageNameEvent(String pageName) {
        trackingBuilder.setOmniturePageData("pageName", pageName);
        trackPage(pageName);
    }

    public static void addModulePosition(Map<String, String> trackingData, String position) {
        // Changes the caller's map: otracker1 becomes its old value plus _position, e.g. hp_x and
        // 3 give hp_x_3.
        if (trackingData != null) {
            trackingData.put("otracker1", new TrackingParams(trackingData).getOTracker1() + "_" + position);
        }
    }

    public static void appendPageData(String value, String key) {
        // Note the argument order, value then key; values accumulate with semicolons, e.g. a then
        // b gives a;b.
        String existingValue = trackingBuilder.getValueFromTrackingDataMap(key);
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(existingValue)) {
            builder.append(value);
        } else {
            builder.append(existingValue).append(";").append(value);
        }
        trackingBuilder.setOmniturePageData(key, builder.toString());
    }

    public static void fireBottomSheetDismissEvent(BottomSheetTrackingConfig config) {
        // Stages the dismiss params that have non-null keys and values, then flushes the
        // configured page name.
        for (Map.Entry<String, String> entry : config.dismissParams.entrySet()) {
            if (entry.getValue() != null && entry.getKey() != null) {
                trackingBuilder.setOmniturePageData(entry.getKey(), entry.getValue());
            }
        }
        trackPage(config.trackingPageName);
    }

    public static void fireBottomSheetImpressionEvent(BottomSheetTrackingConfig config) {
        // Impression params are staged only; no page view is sent.
        for (Map.Entry<String, String> entry : config.impressionParams.entrySet()) {
            if (entry.getValue() != null && entry.getKey() != null) {
                trackingBuilder.setOmniturePageData(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void fireDoubleTapEvent() {
        trackingBuilder.setOmnitureActionData("event33", "1");
        trackEvents("");
    }

    public static void sendActionOmnitureData(String pageModule, boolean isAction) {
        // Blank modules are ignored. Modules starting with hp_ in any case are copied to eVar68;
        // action mode flushes an event, page mode only stages.
        if (TextUtils.isEmpty(pageModule)) {
            return;
        }
        if (isAction) {
            trackingBuilder.setOmnitureActionData("PageModule", pageModule);
            if (pageModule.toLowerCase().startsWith("hp_")) {
                trackingBuilder.setOmnitureActionData("eVar68", pageModule);
            }
            trackEvents("sendActionOmnitureData");
        } else {
            trackingBuilder.setOmniturePageData("PageModule", pageModule);
            if (pageModule.toLowerCase().startsWith("hp_")) {
                trackingBuilder.setOmniturePageData("eVar68", pageModule);
            }
        }
    }

    public static void sendActionOmnitureData(AnalyticsTrackingData trackingData, String position, boolean isAction) {
        // Positions are appended as tracker_position, e.g. hp_x and 3 give hp_x_3. In action mode
        // PageModule needs a non-empty tracker and an event is flushed; in page mode a non-null
        // tracker is enough and nothing is sent.
        String oTracker = trackingData.otracker;
        String oTracker1 = trackingData.otracker1;
        if (isAction) {
            if (!TextUtils.isEmpty(oTracker)) {
                trackingBuilder.setOmnitureActionData("PageModule", oTracker + "_" + position);
                if (oTracker.toLowerCase().startsWith("hp_")) {
                    trackingBuilder.setOmnitureActionData("eVar68", oTracker + "_" + position);
                }
            }
            if (!TextUtils.isEmpty(oTracker1)) {
                if (!TextUtils.isEmpty(position)) {
                    trackingBuilder.setOmnitureActionData("NewPageModule", oTracker1 + "_" + position);
                } else {
                    trackingBuilder.setOmnitureActionData("NewPageModule", oTracker1);
                }
            }
            trackingBuilder.setOmnitureActionData("ContentID", trackingData.getContentId());
            trackingBuilder.setOmnitureActionData("eVar100", trackingData.getEf_Id());
            trackingBuilder.setOmnitureActionData("&&products", trackingData.sourceId);
            trackEvents("sendActionOmnitureData");
        } else {
            if (oTracker != null) {
                trackingBuilder.setOmniturePageData("PageModule", oTracker + "_" + position);
                if (oTracker.toLowerCase().startsWith("hp_")) {
                    trackingBuilder.setOmniturePageData("eVar68", oTracker + "_" + position);
                }
            }
            if (!TextUtils.isEmpty(oTracker1)) {
                if (!TextUtils.isEmpty(position)) {
                    trackingBuilder.setOmniturePageData("NewPageModule", oTracker1 + "_" + position);
                } else {
                    trackingBuilder.setOmniturePageData("NewPageModule", oTracker1);
                }
            }
            trackingBuilder.setOmniturePageData("ContentID", trackingData.getContentId());
            trackingBuilder.setOmniturePageData("eVar100", trackingData.getEf_Id());
            trackingBuilder.setOmniturePageData("&&products", trackingData.sourceId);
        }
    }

    public static void sendActionTracking(Map<String, String> extras) {
        // Null or empty maps are ignored; pairs with a null key or value are skipped.
        if (extras != null && extras.size() != 0) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                if (extra.getKey() != null && extra.getValue() != null) {
                    trackingBuilder.setOmniturePageData(extra.getKey(), extra.getValue());
                }
            }
        }
    }

    public static void sendActivationSuccessCoinInfo(Map<String, String> coinInfo) {
        // Null or empty maps send nothing; otherwise all pairs are staged and flushed together.
        if (coinInfo != null && !coinInfo.isEmpty()) {
            for (Map.Entry<String, String> entry : coinInfo.entrySet()) {
                trackingBuilder.setOmnitureActionData(entry.getKey(), entry.getValue());
            }
            trackEvents("ActivationSuccess");
        }
    }

    public static void sendAddressPageView(Context context, int addressCount, String marketplace, PageName pageName, PageType pageType, String products) {
        // Reads location permission at call time and stages name_LocationAccess_<flag>_N<count>,
        // e.g. true and 2 give ..._LocationAccess_true_N2, then flushes the page.
        boolean hasLocationPermission = PermissionResolver.hasPermissionGroup(context, PermissionGroupType.ACCESS_LOCATION);
        String name = pageName.name();
        trackingBuilder.addPageParams(name, pageType, null, marketplace);
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", name + "_LocationAccess_" + hasLocationPermission + "_N" + addressCount);
        trackingBuilder.setOmniturePageData("&&products", products);
        trackPage(name);
    }

    public static void sendAddressTooltipShownEvent(boolean isShown, String tooltipType, String tooltipText) {
        // eVar147 is staged only when a tooltip type is also given; the event is flushed in every
        // case.
        if (isShown) {
            trackingBuilder.setOmnitureActionData("event427", "1");
        }
        if (!TextUtils.isEmpty(tooltipType)) {
            trackingBuilder.setOmnitureActionData("eVar122", tooltipType);
            if (!TextUtils.isEmpty(tooltipText)) {
                trackingBuilder.setOmnitureActionData("eVar147", tooltipText);
            }
        }
        trackEvents("HL_homepage_variables_set");
    }

    public static void sendAutoLoginTracking() {
        trackingBuilder.setOmniturePageData("event352", "1");
    }

    public static void sendBrowsePageToggleView(String viewType) {
        // Blank view types are ignored.
        if (TextUtils.isEmpty(viewType)) {
            return;
        }
        trackingBuilder.setOmnitureActionData("browsePageToggleViewType", viewType);
        trackEvents("BrowsePageViewChange");
    }

    public static void sendCohortTackingData(String cohort, String cohortDetails) {
        // Both strings must be non-null; each is staged only when non-empty.
        if (!cohort.isEmpty()) {
            trackingBuilder.setOmniturePageData("prop13", cohort);
        }
        if (!cohortDetails.isEmpty()) {
            trackingBuilder.setOmniturePageData("prop55", cohortDetails);
        }
    }

    public static void sendGalleryProductInfoClickEvent(String products, String marketplace) {
        trackingBuilder.setOmnitureActionData("&&products", products);
        trackingBuilder.setLoginStatusAndPageTypeAction(PageType.ProductImageGallery.name(), marketplace,
                PageName.ProductImageGalleryPage.name());
        trackEvents("MoreInfo_ImageGallery");
    }

    public static void sendIcmpId(String icmpId) {
        if (TextUtils.isEmpty(icmpId)) {
            return;
        }
        trackingBuilder.setOmniturePageData("RecommendationInfo_iCmpId", icmpId);
    }

    public static void sendInYourCartWidgetTracking(Map<String, String> trackingData) {
        TrackingParams params = new TrackingParams(trackingData);
        // Cart counts, total price and offer details are read through TrackingParams and staged
        // together.
        trackingBuilder.setOmniturePageData("event78", params.getFkItemCount())
                .setOmniturePageData("event79", params.getGroceryItemCount())
                .setOmniturePageData("event108", params.getUniqueItemCount())
                .setOmniturePageData("event116", params.getOOSItemCount())
                .setOmniturePageData("event97", params.getTotalCartPrice())
                .setOmniturePageData("eVar157", params.getOfferDetails())
                .setOmniturePageData("eVar160", params.getD2rDetails());
    }

    public static void sendLanguageChangedOnStrongSignal() {
        trackingBuilder.setOmniturePageData("event524", "1");
    }

    public static void sendLoginClosedTracking() {
        trackingBuilder.setOmniturePageData("event361", "1");
    }

    public static void sendLoginCountryCodeClick() {
        trackingBuilder.setOmniturePageData("event357", "1");
    }

    public static void sendLoginInitiatedTracking(Map<String, String> extras) {
        if (extras != null && extras.size() != 0) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                if (extra.getKey() != null && extra.getValue() != null) {
                    trackingBuilder.setOmniturePageData(extra.getKey(), extra.getValue());
                }
            }
        }
    }

    public static void sendLoginPage(PageName pageName, PageType pageType) {
        // Stages the login page params and events without flushing.
        trackingBuilder.addPageParams(pageName.name(), pageType, null, "SHOPSY").setOmniturePageData("event12", "1")
                .setOmniturePageData("event1", "1");
    }

    public static void sendNeoNotifyMeClickEvent(AnalyticsTrackingData trackingData) {
        // NewPageModule is otracker1_position when otracker1 is non-empty.
        if (!TextUtils.isEmpty(trackingData.otracker1)) {
            trackingBuilder.setOmnitureActionData("NewPageModule", trackingData.otracker1 + "_" + trackingData.getPosition());
        }
        trackingBuilder.setOmnitureActionData("event305", "1");
        trackEvents("NotifyMe");
    }

    public static void sendNotificationClicked(String notification) {
        if (TextUtils.isEmpty(notification)) {
            return;
        }
        trackingBuilder.setOmnitureActionData("notificationClicked", notification);
        trackEvents("PushNotificationClick");
    }

    public static void sendOTPAutoFilledTracking() {
        trackingBuilder.setOmniturePageData("event353", "1");
    }

    public static void sendPageTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        trackingBuilder.setOmniturePageData("currentProductTitle", title);
    }

    public static void sendPmuImageOptionClicked(Map<String, String> trackingData, String pageName) {
        TrackingParams params = new TrackingParams(trackingData);
        trackingBuilder.setOmnitureActionData("event479", "1");
        trackingBuilder.setOmnitureActionData("pageType", params.getPageType());
        if (!TextUtils.isEmpty(params.getSProductValue())) {
            trackingBuilder.setOmnitureActionData("&&products", params.getSProductValue());
        }
        if (!TextUtils.isEmpty(pageName)) {
            trackingBuilder.setOmnitureActionData("pageName", pageName);
        }
        trackEvents("PMU Carousel Click");
    }

    public static void sendPriceLayoutClick(PageContextResponse pageContextResponse) {
        // Without a response the event is still flushed, with no product string; otherwise C, V
        // and M give ;ProductPage;;;;eVar22=C|evar19=V|eVar93=M.
        if (pageContextResponse != null) {
            AnalyticsData analyticsData = pageContextResponse.getAnalyticsData();
            String marketplace = pageContextResponse.getMarketplace();
            String category = "";
            String vertical;
            if (analyticsData != null) {
                category = analyticsData.category;
                vertical = analyticsData.vertical;
            } else {
                vertical = "";
            }
            trackingBuilder.setOmnitureActionData("&&products",
                    ";ProductPage;;;;eVar22=" + category + "|evar19=" + vertical + "|eVar93=" + marketplace);
            trackingBuilder.setOmnitureActionData("event187", "1");
        }
        trackEvents("PP_offers_click");
    }

    public static void sendProductClickedOnSearchPage() {
        trackingBuilder.setOmniturePageData("event44", "1");
    }

    public static void sendProductImageClick(int position, boolean isImageGallery) {
        // Defaults to also staging event72.
        sendProductImageClick(position, isImageGallery, true);
    }

    public static void sendProductImageClick(int position, boolean isImageGallery, boolean trackSwipe) {
        String prefix;
        // Positions accumulate in one field, prefixed IG for the image gallery and P otherwise,
        // e.g. P1 followed by gallery position 2 gives P1;IG2.
        if (isImageGallery) {
            prefix = "IG";
        } else {
            prefix = "P";
        }
        String existingValue = trackingBuilder.getValueFromTrackingDataMap("productImageClickPosition");
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(existingValue)) {
            builder.append(prefix).append(position);
        } else {
            builder.append(existingValue).append(";").append(prefix).append(position);
        }
        trackingBuilder.setOmniturePageData("productImageClickPosition", builder.toString());
        if (trackSwipe) {
            trackingBuilder.setOmniturePageData("event72", "1");
        }
    }

    public static void sendProductNewVersionClicked() {
        trackingBuilder.setOmniturePageData("smsPermissionAutoDetectCode", "PP_NewUpgrade_Click");
    }

    public static void sendProductVideoClick(String videoType, int position, String videoTitle, PageContextResponse pageContextResponse, PageType pageType) {
        trackingBuilder.setOmnitureActionData("pageType", pageType.name());
        // sendProductVarResponse also overwrites the static sProduct with this product.
        sendProductVarResponse(pageContextResponse, "");
        trackingBuilder.setOmnitureActionData("prop14", "Video_" + videoType + "_" + position + "_" + videoTitle);
        trackingBuilder.setOmnitureActionData("event189", "1");
        trackEvents(videoType + "_Video Play");
    }

    public static void sendProductZoomEvent(int position) {
        // Zoom positions join the same accumulated field with the ZG prefix, e.g. P1;ZG3.
        String existingValue = trackingBuilder.getValueFromTrackingDataMap("productImageClickPosition");
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(existingValue)) {
            builder.append("ZG").append(position);
        } else {
            builder.append(existingValue).append(";").append("ZG").append(position);
        }
        trackingBuilder.setOmniturePageData("productImageClickPosition", builder.toString());
        trackingBuilder.setOmniturePageData("event118", "1");
    }

    public static void sendReactEnabledTracking() {
        trackingBuilder.setOmniturePageData("prop66", String.valueOf(FlipkartApplication.getConfigManager().isReactNativeEnabled()));
    }

    public static void sendRecoLoadV3(String recoLoad) {
        trackingBuilder.setOmnitureActionData("recoLoad", recoLoad);
        trackEvents("ProductRecoModuleImpression");
    }

    public static void sendReferralInfo(String referrer) {
        // Handles referrer UTM fields once. A blank referrer only sets the send-tracking flag; an
        // already sent referral returns; otherwise each present UTM key is staged, the sent flag
        // saved, the event flushed, and the send-tracking flag set when neither source nor medium
        // is present. E.g. utm_source=a&utm_campaign=b stages a and b.
        if (TextUtils.isEmpty(referrer)) {
            AppPreferences.instance().edit().setShouldSendTrackingData(true).apply();
            return;
        }
        if (AppPreferences.instance().isReferralSentOmniture()) {
            return;
        }
        Map<String, String> referrerParams = StringUtils.splitIntoMap(referrer, "&", "=");
        if (referrerParams.containsKey("utm_source")) {
            trackingBuilder.setOmnitureActionData("referralSource", referrerParams.get("utm_source"));
        }
        if (referrerParams.containsKey("utm_campaign")) {
            trackingBuilder.setOmnitureActionData("referralCampaign", referrerParams.get("utm_campaign"));
        }
        if (referrerParams.containsKey("utm_medium")) {
            trackingBuilder.setOmnitureActionData("referralMedium", referrerParams.get("utm_medium"));
        }
        if (referrerParams.containsKey("utm_creative")) {
            trackingBuilder.setOmnitureActionData("referralCreative", referrerParams.get("utm_creative"));
        }
        if (referrerParams.containsKey("utm_term")) {
            trackingBuilder.setOmnitureActionData("referralTerm", referrerParams.get("utm_term"));
        }
        AppPreferences.instance().edit().setReferralSentOmniture(true).apply();
        trackEvents("GooglePlayCampaignEvent");
        if (TextUtils.isEmpty(referrerParams.get("utm_source")) && TextUtils.isEmpty(referrerParams.get("utm_medium"))) {
            AppPreferences.instance().edit().setShouldSendTrackingData(true).apply();
        }
    }

    public static void sendSearchAllResultsClicked() {
        trackingBuilder.setOmnitureActionData("event155", "1");
        trackEvents("SearchAllResultsClicked");
    }

    public static void sendShowAllClicked() {
        trackingBuilder.setOmnitureActionData("event30", "1");
        trackEvents("");
    }

    public static void sendSmartLockUsed() {
        trackingBuilder.setOmniturePageData("event82", "1");
    }

    public static void sendSortSelected(String sortOption) {
        trackingBuilder.setOmnitureActionData("sortOption", sortOption);
        trackingBuilder.setOmnitureActionData("event25", "1");
        trackEvents("SortClick");
    }

    public static void sendStickyNudgeWidgetShown(String widgetInfo) {
        trackingBuilder.setOmnitureActionData("event526", "1");
        if (widgetInfo != null) {
            trackingBuilder.setOmnitureActionData("eVar150", widgetInfo);
        }
        trackEvents("language_nudge_shown");
    }

    public static void sendSubCategory(String subCategory) {
        if (TextUtils.isEmpty(subCategory)) {
            return;
        }
        trackingBuilder.setOmnitureActionData("PageModule", "FOZ_dropdown_" + subCategory);
        trackEvents("");
    }

    public static void sendSubCategoryTracking(Map<String, String> data) {
        if (data != null) {
            TrackingParams params = new TrackingParams(data);
            String modulePosition = params.getModulePosition();
            String titlePrimary = params.getTitlePrimary();
            String levelType = params.getLevelType();
            StringBuilder tracking = new StringBuilder();
            // Builds BSN_<level type>_<position>_<title> and uses it both as the staged value and
            // as the event name; a null map does nothing.
            tracking.append("BSN_")
                    .append(levelType)
                    .append("_")
                    .append(modulePosition)
                    .append("_")
                    .append(titlePrimary);
            trackingBuilder.setOmnitureActionData("smsPermissionAutoDetectCode", tracking.toString());
            trackEvents(tracking.toString());
        }
    }

    public static void sendTabWidgetChange(String tabTitle, String products) {
        // Blank titles are ignored.
        if (TextUtils.isEmpty(tabTitle)) {
            return;
        }
        trackingBuilder.setOmnitureActionData("tabWidgetTitle", tabTitle);
        trackingBuilder.setOmnitureActionData("&&products", products);
        trackEvents("OfferzoneTabChange");
    }

    public static void sendTitleClickTracking(Map<String, String> trackingData) {
        // Pairs with a null or empty key or value are skipped.
        if (trackingData != null) {
            for (Map.Entry<String, String> entry : trackingData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!StringUtils.isNullOrEmpty(key) && !StringUtils.isNullOrEmpty(value)) {
                    trackingBuilder.setOmniturePageData(key, value);
                }
            }
        }
    }

    public static void sendTuneEventForPurchase(List<Order> orders, Context context) {
        int size;
        if (orders != null) {
            size = orders.size();
        } else {
            size = 0;
        }
        // For a non-empty order list: saves the order-success flag, logs one Branch PURCHASE per
        // order with its items and adjusted revenue, then one MoEHelper purchase event and one
        // TuneApiClient call with the serialized trimmed ids and the amounts joined by semicolons.
        if (orders != null && size != 0) {
            AppPreferences.instance().edit().saveIsOrderSuccessful(true).apply();
            ArrayList<String> listingIds = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Order order = orders.get(i);
                if (order != null && order.getListings() != null && order.getListings().size() != 0) {
                    List<Listings> listings = order.getListings();
                    List<BranchUniversalObject> contentItems = new ArrayList<>();
                    double total = 0.0;
                    for (Listings listing : listings) {
                        String amount = listing.getAmount();
                        // An amount Double.parseDouble rejects throws out of this method, after
                        // any earlier orders were logged.
                        double price = Double.parseDouble(amount);
                        String category = listing.getCategory();
                        ProductCategory productCategory = ProductCategory.getValue(category);
                        String listingId = listing.getListingId();
                        String sku = trimListingId(listingId);
                        contentItems.add(new BranchUniversalObject()
                                .setContentMetadata(new ContentMetadata()
                                        .addCustomMetadata("orderId", order.getOrderId()).addCustomMetadata("productId", "")
                                        .addCustomMetadata("listingId", listingId).addCustomMetadata("category", category)
                                        .addCustomMetadata("price", amount).addCustomMetadata("brand", "NA")
                                        .addCustomMetadata("name", "NA").addCustomMetadata("condition", "NEW")
                                        .addCustomMetadata("quantity", listing.getQuantity())
                                        .setPrice(Double.valueOf(price), CurrencyType.INR)
                                        .setProductCategory(productCategory).setSku(sku)));
                        total += price;
                        listingIds.add(listingId);
                        values.add(amount);
                    }
                    // Revenue uses the same formula as sendFirebasePurchaseEvent, e.g. amounts 100
                    // and 50 give 147.25.
                    new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE).addContentItems(contentItems).setTransactionID(order.getOrderId())
                            .setCurrency(CurrencyType.INR).setRevenue((total + 5.0) * 0.95)
                            .logEvent(FlipkartApplication.getAppContext());
                }
            }
            Properties eventBuilder = new Properties().addAttribute("date", new Date());
            MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent("purchase", eventBuilder);
            TuneApiClient.makeAPICall("fb_mobile_purchase", JsonUtils2.getSerializer(context).serialize(trimListingIds(listingIds)), joinWithSemicolon(values), 0L);
        }
    }

    private static String joinWithSemicolon(ArrayList<String> values) {
        // Joins with semicolons and drops the trailing one, e.g. a and b give a;b; an empty list
        // gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            builder.append(values.get(i));
            builder.append(";");
        }
        String joined = builder.toString();
        int length = joined.length();
        if (length > 0) {
            length--;
            joined = joined.substring(0, length);
        }
        return joined;
    }

    // strips the fixed-length prefix and suffix around the SKU in a listing id
    private static String trimListingId(String listingId) {
        if (listingId != null) {
            // Ids shorter than nine characters make substring throw, which is logged and yields an
            // empty string, as does null; e.g. a twelve-character id keeps characters 3 to 5.
            try {
                return listingId.substring(3, listingId.length() - 6);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return "";
    }

    private static ArrayList<String> trimListingIds(ArrayList<String> listingIds) {
        // Returns an empty list for null or empty input; otherwise one trimmed id per input, in
        // order.
        ArrayList<String> emptyList = new ArrayList<>();
        if (StringUtils.isNullOrEmpty(listingIds)) {
            return emptyList;
        }
        ArrayList<String> trimmedIds = new ArrayList<>();
        for (String listingId : listingIds) {
            trimmedIds.add(trimListingId(listingId));
        }
        return trimmedIds;
    }

    public static void sendUnreadConversation(String conversationId) {
        // The value is Chatmessage_ plus the conversation id.
        trackingBuilder.setOmnitureActionData("notificationClicked", "Chatmessage_" + conversationId);
        trackEvents("ChatPushnotificationClick");
    }

    public static void sendUserStateLockinTracking(String userState) {
        trackingBuilder.setOmniturePageData("eVar99", userState);
    }

    public static void sendVernacularSelection(String language, String source) {
        // eVar128 is language|source.
        trackingBuilder.setOmnitureActionData("eVar128", language + "|" + source);
        trackingBuilder.setOmnitureActionData("event330", "1");
        trackEvents("Language finalized");
    }

    public static void sendVernacularSelectionError(String error) {
        trackingBuilder.setOmniturePageData("prop37", error);
    }

    public static void sendVernacularSelectionWidgetShown(boolean isStrongSignal) {
        trackingBuilder.setOmniturePageData("event329", "1");
        if (isStrongSignal) {
            trackingBuilder.setOmniturePageData("event523", "1");
        }
    }

    public static void sendViewMoreOnClpClicked() {
        trackingBuilder.setOmnitureActionData("event29", "1");
        trackEvents("ViewMoreOnClp");
    }

    public static void setEvar76(String value) {
        trackingBuilder.setOmniturePageData("eVar76", value);
    }

    public static void setbackFillUsed() {
        trackingBuilder.setOmniturePageData("event232", "1");
    }

    public static void trackReferralPage() {
        // Stages the referral popup page fields and event1, then flushes them as that page.
        trackingBuilder.setOmniturePageData("pageType", PageType.ReferralPopup.name());
        trackingBuilder.setOmniturePageData("pageType", PageType.ReferralPopup.name());
        trackingBuilder.setOmniturePageData("pageName", PageName.ReferralPopup.name());
        trackingBuilder.setOmniturePageData("event1", "1");
        trackPage(PageName.ReferralPopup.name());
    }

    public static void trackTtsFailedEvent() {
        // Sets eVar93 to GROCERY and flushes it under the TTS failure event name.
        trackingBuilder.setOmnitureActionData("eVar93", "GROCERY");
        trackEvents("Voice_tts_request_failed");
    }

    public static void trackTtsRequestEvent() {
        trackingBuilder.setOmnitureActionData("eVar93", "GROCERY");
        trackEvents("Voice_tts_request_started");
    }
}
