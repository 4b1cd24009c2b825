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
    public ArrayList<Integer> integerIdList;
    public ArrayList<Integer> integerListL;
    public ArrayList<String> stringListI;
    public ArrayList<String> stringListJ;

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
     * Boxed Long and Integer fields stay null when their key is absent, so "not sent" can be told
     * apart from zero. Primitive fields read as 0 or false instead.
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
     * Under reflective Gson deserialization an absent key leaves this initializer value of 0 in
     * place.
     */
    @SerializedName("maxLocationAccessAskCount")
    public int maxLocationAccessAskCount = 0;

    /**
     * Starts at 1, unlike the other counters, so an absent key leaves 1 under reflective Gson
     * deserialization.
     */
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
    /**
     * The key begins with an upper-case letter. JSON keys are case-sensitive, and the annotation
     * rather than the field name decides the match.
     */
    @SerializedName("PNImageDownloadTimeOut")
    public Long PNImageDownloadTimeOut;
    @SerializedName("enableImagePNWorkManager")
    public boolean enableImagePNWorkManager;

    /**
     * The outer string key maps to an inner string-to-string map. Either level can be null when
     * the key is absent.
     */
    public Map<String, Map<String, String>> nestedStringMap;

    /**
     * The key "FilterTTL" is capitalised while the field is not, so only this annotation keeps
     * them matched.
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
    public boolean flagM;
    public boolean flagN;
    public String labelO;
    public String labelP;
    public String labelQ;
    public boolean flagZ;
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

    public String labelR;
    public String labelS;
    public String labelT;
    public String labelU;
    public String labelV;
    public String labelW;
    public String labelX;
    public String labelY;
    /**
     * The key name says seconds, while autoSuggestCacheTTLInMillis above is in milliseconds.
     * Convert before comparing the two.
     */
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
    public double ratioT;
    public double ratioU;
    @SerializedName("ratingColorConfig")
    public HashMap<String, String> ratingColorConfig;
    public boolean flagW;
    public int countV;
    @SerializedName("enableInAppReviews")
    public boolean enableInAppReviews;
    public boolean flagH;
    @SerializedName("splashStateFlowTrackingEnabled")
    public boolean splashStateFlowTrackingEnabled;
    @SerializedName("buyNowAbTrackingEnabled")
    public boolean buyNowAbTrackingEnabled;

    @SerializedName("okHttpStatMaxSizeForPersistence")
    public int okHttpStatMaxSizeForPersistence;
    @SerializedName("enableCartNudge")
    public boolean enableCartNudge;

    public int countM;

    public int countN;

    public int countO;

    public int countP;
    public int countQ;
    public int countR;

    public int countS;

    @SerializedName("isAdditionalPageDisabled")
    public boolean isAdditionalPageDisabled;

    @SerializedName("enablePreviewThumbnail")
    public boolean enablePreviewThumbnail;
    @SerializedName("enableF7")
    public boolean enableF7;
}
