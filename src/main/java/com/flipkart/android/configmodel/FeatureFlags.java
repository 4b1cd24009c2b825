/*
 * Holds feature switches and tuning values read from a JSON object, each field bound to the key in
 * its @SerializedName, which often differs from the Java name. Most entries are booleans that stay
 * false when their key is absent; the rest are strings, string lists, boxed Integers and a few
 * numeric values. FeatureFlagsAdapter reads and writes these same keys by hand, so a renamed key
 * must be changed in both places.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeatureFlags {

    /**
     * The explicit = false here and on other fields matches what Java already gives an unset
     * boolean field, so a missing key leaves these flags false either way.
     */
    @SerializedName(value = "enableKevlar")
    public boolean kevlarEnabled = false;
    /**
     * Plain string; it is null when the key is missing or set to JSON null.
     */
    @SerializedName(value = "kevlarRegex")
    public String kevlarRegex;
    @SerializedName(value = "enableKevlarTokenLogs")
    public boolean kevlarTokenLogsEnabled = false;
    @SerializedName(value = "receiveHTTPURLInWebview")
    public boolean receiveHttpUrlInWebview;

    @SerializedName(value = "enablePhonePe")
    public boolean phonePeEnabled = false;

    @SerializedName(value = "enablePhonePeQuickCheckout")
    public boolean phonePeQuickCheckoutEnabled = false;

    @SerializedName(value = "enableCohortTracking")
    public boolean cohortTrackingEnabled;
    @SerializedName(value = "enableExternalEntryEvent")
    public boolean externalEntryEventEnabled;
    @SerializedName(value = "enableClientABv2Event")
    public boolean clientABv2EventEnabled;
    @SerializedName(value = "enableSessionCheckForServerABv2")
    public boolean sessionCheckForServerABv2Enabled;
    @SerializedName(value = "enableMonitoring")
    public boolean monitoringEnabled;
    /**
     * Null rather than empty when the key is absent, so code reading it must check for null before
     * iterating.
     */
    @SerializedName(value = "blackListedMonitoringActions")
    public ArrayList<String> blackListedMonitoringActions;
    /**
     * Declared long, so byte counts beyond the int range still fit; it is 0 when the key is
     * absent.
     */
    @SerializedName(value = "maxCursorWindowRowSizeBytes")
    public long maxCursorWindowRowSizeBytes;
    @SerializedName(value = "disableDBWritesToFile")
    public boolean dbWritesToFileDisabled = false;
    @SerializedName(value = "enableBranchLoggingAsync")
    public boolean branchLoggingAsyncEnabled;
    @SerializedName(value = "enableNewV4Flow")
    public boolean newV4FlowEnabled;
    /**
     * Boxed Integer, so null means the key was not supplied, which is different from an explicit
     * 0.
     */
    @SerializedName(value = "newV4RNMWBundle")
    public Integer newV4RnmwBundle;
    @SerializedName(value = "infiniteLoaderInterval")
    public Integer infiniteLoaderInterval;
    @SerializedName(value = "enableEagerPageFetch")
    public boolean eagerPageFetchEnabled;
    @SerializedName(value = "enableNCMetaEnrichmentForSonic")
    public boolean ncMetaEnrichmentForSonicEnabled;
    @SerializedName(value = "enableV4FDPIngestion")
    public boolean v4FdpIngestionEnabled;
    @SerializedName(value = "isNewFdpFlowEnabled")
    public boolean newFdpFlowEnabled = false;
    @SerializedName(value = "fdpIngestionUserSwitchModEndValue")
    public float fdpIngestionUserSwitchModEndValue;
    @SerializedName(value = "disableBrotliForPageFetch")
    public boolean brotliForPageFetchDisabled;
    @SerializedName(value = "enableCursorClose")
    public boolean cursorCloseEnabled;
    @SerializedName(value = "isV4DisabledForLowerAndroidVersion")
    public boolean v4DisabledForLowerAndroidVersion;

    @SerializedName(value = "isProgressbarInPNEnabled")
    public boolean progressbarInPnEnabled;

    /**
     * Bound to the key newFdpFlowVersionEnabled even though the field holds an int rather than a
     * flag.
     */
    @SerializedName(value = "newFdpFlowVersionEnabled")
    public int newFdpFlowVersion;

    @SerializedName(value = "newSearchBarEnabledScreens")
    public ArrayList<String> newSearchBarEnabledScreens;

    /**
     * Also an int, despite its key newV4FlowEnabledVersion; 0 when absent.
     */
    @SerializedName(value = "newV4FlowEnabledVersion")
    public int newV4FlowVersion;

    @SerializedName(value = "isNewV4FlowEnabledForAll")
    public boolean newV4FlowEnabledForAll;

    @SerializedName(value = "sendWhiteListedCookiesToRV")
    public boolean sendWhiteListedCookiesToRv;

    @SerializedName(value = "whiteListedCookies")
    public ArrayList<String> whiteListedCookies;

    @SerializedName(value = "isTruecallerEnabledForAll")
    public boolean truecallerEnabledForAll;

    /**
     * Declared as List rather than ArrayList like the other string lists, which is why
     * FeatureFlagsAdapter keeps a separate List adapter for it.
     */
    @SerializedName(value = "supportedMarketPlacesForASV2")
    public List<String> supportedMarketPlacesForAsv2;

    @SerializedName(value = "isRnAutosuggestV2Enabled")
    public boolean rnAutosuggestV2Enabled;
    @SerializedName(value = "enableASZPCaching")
    public boolean aszpCachingEnabled;
    @SerializedName(value = "isRnv5AutosuggestEnabled")
    public boolean rnv5AutosuggestEnabled;
    @SerializedName(value = "enableSearchQueriesOnReactHP")
    public boolean searchQueriesOnReactHpEnabled;
    @SerializedName(value = "isReactHomePageEnabled")
    public boolean reactHomePageEnabled;
    @SerializedName(value = "enablePNHPReDirect")
    public boolean pnhpRedirectEnabled;
    @SerializedName(value = "enableNativeWidgetLogging")
    public boolean nativeWidgetLoggingEnabled;

}
