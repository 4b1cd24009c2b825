/*
 * Holds the application configuration as one flat object of flags, limits, sizes, URLs and nested
 * maps, with Gson annotations binding it to a JSON document. A field with @SerializedName is bound
 * to the quoted key, which need not match the field name. A field without it is bound, under
 * Gson's default naming, to a key equal to its own name. A missing key leaves a primitive at 0,
 * false or its initializer, and leaves a list, map, String, Long or Integer field null, so callers
 * must null-check those before use.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 *  Class to handle application configurations
 *
 */
public class AppConfig {

    public String homeTitle;
    public int pageSizeLimit;
    public int stackDepthLimit;
    public int retryLimit;
    public int threadPoolSize;
    /**
     * Elements are boxed Integer, so a JSON null inside the array becomes a null element rather
     * than 0.
     */
    @SerializedName("blockedAppVersionNumbers")
    public ArrayList<Integer> blockedAppVersionNumbers;
    @SerializedName("screenResolutions")
    public ArrayList<Integer> screenResolutions;
    @SerializedName("searchSupportedFilters")
    public ArrayList<String> searchSupportedFilters;
    @SerializedName("validHostnames")
    public ArrayList<String> validHostnames;

    @SerializedName("locationSource")
    public String locationSource;

    public String primaryCityName;
    public String secondaryCityName;
    @SerializedName("multiCityEnabled")
    public boolean multiCityEnabled;
    public int cacheSizeLimit;
    @SerializedName("clearProductInfoDb")
    public boolean clearProductInfoDb;
    @SerializedName("dbTimeout")
    public TimeoutConfig dbTimeout;
    @SerializedName("enableBatch")
    public boolean enableBatch;
    /**
     * Declared as a boxed Long, unlike the primitive fields, so an absent or null key gives null
     * rather than 0. Unboxing it without a check throws NullPointerException, and the same applies
     * to the Integer and Long fields below.
     */
    @SerializedName("autoSuggestCacheTTLInMillis")
    public Long autoSuggestCacheTTLInMillis;
    @SerializedName("autoSuggestHistoryCount")
    public Integer autoSuggestHistoryCount;

    @SerializedName("v5autoSuggestHistoryCount")
    public Integer v5autoSuggestHistoryCount;
    @SerializedName("autoSuggestTrimmingEnabled")
    public boolean autoSuggestTrimmingEnabled;
    @SerializedName("userStateSyncIntervalHours")
    public int userStateSyncIntervalHours;
    @SerializedName("appConfigSyncIntervalHours")
    public int appConfigSyncIntervalHours;
    @SerializedName("norriNoMaxLimit")
    public int norriNoMaxLimit;
    /**
     * The class declares no constructor, so the implicit no-arg one runs these initializers. An
     * absent key therefore leaves 0 here and 1 for fineOverCoarsePermissionCount, while a present
     * key overwrites them.
     */
    @SerializedName("maxLocationAccessAskCount")
    public int maxLocationAccessAskCount = 0;

    @SerializedName("fineOverCoarsePermissionCount")
    public int fineOverCoarsePermissionCount = 1;

    @SerializedName("maxBackStackCount")
    public int maxBackStackCount;

    @SerializedName("enableFirebaseAnalytics")
    public boolean enableFirebaseAnalytics;
    @SerializedName("enablePNUpstream")
    public boolean enablePNUpstream;
    @SerializedName("enableOldSellerDetailsPage")
    public boolean enableOldSellerDetailsPage;
    @SerializedName("PNImageDownloadTimeOut")
    public Long PNImageDownloadTimeOut;
    @SerializedName("enableImagePNWorkManager")
    public boolean enableImagePNWorkManager;

    /**
     * A two-level string map: for example {"a":{"b":"c"}} makes filterImagesMap.get("a").get("b")
     * equal "c". The Java name differs from the key, so renaming the field does not change what is
     * read.
     */
    @SerializedName("filterImages")
    public Map<String, Map<String, String>> filterImagesMap;

    /**
     * Key matching is case-sensitive, so only "FilterTTL" with a capital F fills filterTTL; a key
     * spelled "filterTTL" would be ignored.
     */
    @SerializedName("FilterTTL")
    public int filterTTL;
    @SerializedName("browsePageTTL")
    public int browsePageTTL;
    @SerializedName("isDipEnabled")
    public boolean isDipEnabled;
    public HashMap<String, Integer> versionCodeMap;
    @SerializedName("chunkSizeInKBs")
    public HashMap<String, Integer> chunkSizeInKBs;

    @SerializedName("enableHomeIcon")
    public boolean enableHomeIcon;
    @SerializedName("handleCrashGracefully")
    public boolean handleCrashGracefully;
    /**
     * The key writes AB in capitals while the field uses Ab; only the annotated spelling is
     * matched.
     */
    @SerializedName("trackABWithAppLaunch")
    public boolean trackAbWithAppLaunch;
    /**
     * Upper-case JSON keys such as FAQ are bound to camel-case URL fields, as are the page URL
     * keys from CHECKOUT_SUMMARY to TRACK_ORDER below.
     */
    @SerializedName("FLIPKART_FIRST_MANAGE")
    public String flipkartFirstManageUrl;
    @SerializedName("FAQ")
    public String faqUrl;
    @SerializedName("FLIPKART_FIRST")
    public String flipkartFirstUrl;
    @SerializedName("enableDallanex")
    public boolean dallanexEnabled;
    @SerializedName("enableCrashlyticsBreadcrumbs")
    public boolean enableCrashlyticsBreadcrumbs;
    @SerializedName("enableFrescoImageDownloadPN")
    public boolean enableFrescoImageDownloadPN;
    @SerializedName("enableFallbackImagePN")
    public boolean enableFallbackImagePN;
    @SerializedName("enablePayByUPI")
    public boolean enablePayByUPI;
    @SerializedName("isPcrEnabled")
    public boolean isPcrEnabled;

    @SerializedName("CHECKOUT_SUMMARY")
    public String checkoutSummaryUrl;
    @SerializedName("VIEW_CART")
    public String viewCartUrl;
    @SerializedName("CONTACT_US")
    public String contactUsUrl;
    @SerializedName("POLICIES")
    public String policiesUrl;
    @SerializedName("MY_ADDRESS")
    public String myAddressUrl;
    @SerializedName("MY_ORDERS")
    public String myOrdersUrl;
    @SerializedName("FORGOT_PASSWORD")
    public String forgotPasswordUrl;
    @SerializedName("TRACK_ORDER")
    public String trackOrderUrl;
    @SerializedName("internalStorageCleanUpTaskIntervalInSeconds")
    public Long internalStorageCleanUpTaskIntervalInSeconds;
    @SerializedName("idleTimeToDeleteFileInSeconds")
    public Long idleTimeToDeleteFileInSeconds;
    @SerializedName("vernacularEnabled")
    public boolean vernacularEnabled;
    @SerializedName("orderConfirmationUrlPattern")
    public String orderConfirmationUrlPattern;
    @SerializedName("jusPayUrlPattern")
    public String jusPayUrlPattern;
    @SerializedName("isNewRelicEnabled")
    public boolean isNewRelicEnabled;
    @SerializedName("isMarketplaceCartEnabled")
    public boolean isMarketplaceCartEnabled;
    @SerializedName("enableReactBottomBar")
    public boolean enableReactBottomBar;
    @SerializedName("enableInAppUpdateNew")
    public boolean enableInAppUpdateNew;
    @SerializedName("triggerPendingInAppUpdate")
    public boolean triggerPendingInAppUpdate;
    /**
     * A double, so fractional values are kept as they are, unlike the int width fields further
     * down, which reject a fractional number.
     */
    @SerializedName("homePageWidgetWidth")
    public double homePageWidgetWidth;
    @SerializedName("OmuInfiniteListWidgetWidth")
    public double omuInfiniteListWidgetWidth;
    @SerializedName("ratingColorConfig")
    public HashMap<String, String> ratingColorConfig;
    @SerializedName("enableAdditionalData")
    public boolean enableAdditionalData;
    @SerializedName("emailVerificationLaunchCount")
    public int emailVerificationLaunchCount;
    @SerializedName("enableInAppReviews")
    public boolean enableInAppReviews;
    @SerializedName("clearLayoutsDB")
    public boolean clearLayoutsDb;
    @SerializedName("splashStateFlowTrackingEnabled")
    public boolean splashStateFlowTrackingEnabled;
    @SerializedName("buyNowAbTrackingEnabled")
    public boolean buyNowAbTrackingEnabled;

    @SerializedName("okHttpStatMaxSizeForPersistence")
    public int okHttpStatMaxSizeForPersistence;
    @SerializedName("enableCartNudge")
    public boolean enableCartNudge;

    /**
     * Bound to the key exactly as spelled in the annotation, which differs from the field name;
     * the JSON must use that spelling.
     */
    @SerializedName("defaultImageResoultion")
    public int defaultImageResolution;

    @SerializedName("listViewWidth")
    public int listViewWidth;

    @SerializedName("socialVerificationLaunchCount")
    public int socialVerificationLaunchCount;

    @SerializedName("layoutCacheSize")
    public int layoutCacheSize;
    @SerializedName("gridViewWidth")
    public int gridViewWidth;
    @SerializedName("otpWaitTimeout")
    public int otpWaitTimeout;

    @SerializedName("fullViewHeight")
    public int fullViewHeight;

    @SerializedName("isAdditionalPageDisabled")
    public boolean isAdditionalPageDisabled;

    @SerializedName("enablePreviewThumbnail")
    public boolean enablePreviewThumbnail;
    @SerializedName("enableF7")
    public boolean enableF7;
}
