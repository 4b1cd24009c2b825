/*
 * Mutable holder for the app's remote configuration JSON: each field takes the value of the
 * top-level key named in its @SerializedName, parsed into the model type shown. When the factory
 * in this package is registered, AppConfigTypeAdapter is used for this class. The fields have no
 * initializers, so any section not filled in stays null and callers have to null-check before use.
 * Several keys share a model type yet are separate values that can be configured independently.
 */
package com.flipkart.shopsy.response.config;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import app.search2.ImageSearchConfig;
import app.search2.SearchCampaigns;
import app.webconfig.WebResourceConfig;

import ads4.AdConfig;

import image.ImageConfig;

import reactnative.ReactNativeConfig;

import tracking.ViewabilityConfig;

import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.android.configmodel.AppShareConfig;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.ApiConfig;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.BooleanPair;
import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.android.configmodel.CheckoutInitConfig;
import com.flipkart.android.configmodel.CollapsedToolbarConfig;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.ComponentData;
import com.flipkart.android.configmodel.ConfigDataResponse;
import com.flipkart.android.configmodel.FileDownloaderConfig;
import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.HomePageConfig;
import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.android.configmodel.LoadConfig;
import com.flipkart.android.configmodel.LoginHintsConfig;
import com.flipkart.android.configmodel.NetworkConfig;
import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.NotificationConfig2;
import com.flipkart.android.configmodel.PageConfig;
import com.flipkart.android.configmodel.PlayerConfig;
import com.flipkart.android.configmodel.ProxyConfig;
import com.flipkart.android.configmodel.PullConfig;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.android.configmodel.RedirectConfig;
import com.flipkart.android.configmodel.RouteConfigHolder;
import com.flipkart.android.configmodel.ScreenConfigResponse;
import com.flipkart.android.configmodel.SearchBarConfig;
import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.android.configmodel.SearchConfig2;
import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.android.configmodel.SwipeRefreshConfig;
import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.android.configmodel.TextWidgetConfig;
import com.flipkart.android.configmodel.TitleImageHolder;
import com.flipkart.android.configmodel.TooltipConfig;
import com.flipkart.android.configmodel.TrackingConfig;
import com.flipkart.android.configmodel.TtsConfig;
import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.android.configmodel.UpiSourceWhitelist;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.android.configmodel.UserAgentConfig;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.android.configmodel.WebViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    /**
     * The key name is fixed by the JSON source, and the value is parsed as UploadConfig.
     */
    @SerializedName("checkEligibilityConfig")
    public UploadConfig checkEligibilityConfig;
    @SerializedName("fkCameraConfig")
    public ImageSearchConfig fkCameraConfig;
    /**
     * "Campagin" is the spelling of the JSON key; the field may be renamed, but the annotation
     * value has to stay as it is or the section will no longer be found.
     */
    @SerializedName("fkCameraConfigCampagin")
    public SearchCampaigns fkCameraConfigCampagin;
    @SerializedName("adsDataConfig")
    public AdConfig adsDataConfig;
    @SerializedName("jsResources")
    public WebResourceConfig jsResources;
    /**
     * Like the field above, the annotation string has to match the JSON key exactly, spelling
     * included.
     */
    @SerializedName("galdeDorConfig")
    public CollapsedToolbarConfig galdeDorConfig;
    @SerializedName("multiWidgetPageConfig")
    public PageConfig multiWidgetPageConfig;
    @SerializedName("appsPerfConfig")
    public LoadConfig appsPerfConfig;
    /**
     * The key starts with a capital S while the field does not; the annotation is what links them,
     * so removing it would make Gson look for "shopsyConfig" instead.
     */
    @SerializedName("ShopsyConfig")
    public AppGlobalConfig shopsyConfig;
    @SerializedName("shopsyUltraConfig")
    public WebConfig shopsyUltraConfig;
    @SerializedName("notificationThemeConfig")
    public NotificationConfig2 notificationThemeConfig;
    @SerializedName("reactNative")
    public ReactNativeConfig reactNative;
    @SerializedName("urlConfig")
    public UrlConfig urlConfig;
    @SerializedName("imageCompressionConfig")
    public ImageCompressionConfig imageCompressionConfig;
    /**
     * Shares ImageCompressionConfig with imageCompressionConfig but is read from its own key, so
     * the two settings are independent.
     */
    @SerializedName("kycImageCompressionConfig")
    public ImageCompressionConfig kycImageCompressionConfig;
    @SerializedName("vernacConfig")
    public LanguageConfig vernacConfig;
    /**
     * Uses the same AppUpgradeConfig type as appUpgradeData below, but the two come from different
     * keys and can differ.
     */
    @SerializedName("inAppUpdateData")
    public AppUpgradeConfig inAppUpdateData;
    @SerializedName("downloadConfig")
    public FileDownloaderConfig downloadConfig;
    @SerializedName("upiConfig")
    public UpiSourceWhitelist upiConfig;
    @SerializedName("loginConfig")
    public LoginHintsConfig loginConfig;
    /**
     * Declared as the concrete ArrayList rather than List, so any code that assigns this field has
     * to supply an ArrayList.
     */
    @SerializedName("blockedSharingApps")
    public ArrayList<String> blockedSharingApps;
    /**
     * Keyed form of the same ComponentData type that appShortcut holds as a list.
     */
    @SerializedName("shortCutConfigMap")
    public Map<String, ComponentData> shortCutConfigMap;
    @SerializedName("videoConfig")
    public PlayerConfig videoConfig;
    /**
     * Typed SearchConfig2, a different class from the SearchConfig values in marketplaceConfig.
     */
    @SerializedName("autoSuggestConfig")
    public SearchConfig2 autoSuggestConfig;
    @SerializedName("audioConfig")
    public AudioConfig audioConfig;
    /**
     * The key is all lower case, unlike most keys here.
     */
    @SerializedName("imageconfig")
    public ImageConfig imageconfig;
    @SerializedName("heliosConfig")
    public RedirectConfig heliosConfig;
    @SerializedName("bottomNavBarConfig")
    public BottomNavConfig bottomNavBarConfig;
    /**
     * Both keys and values are kept as raw strings; any further parsing is left to the caller.
     */
    @SerializedName("abRulesConfig")
    public Map<String, String> abRulesConfig;
    @SerializedName("screenConfig")
    public ScreenConfigResponse screenConfig;
    @SerializedName("webscriptsConfig")
    public ConfigDataResponse webscriptsConfig;
    /**
     * Values are boxed Integers, so unboxing the result of get for a missing key throws a
     * NullPointerException.
     */
    @SerializedName("abTrackingData")
    public Map<String, Integer> abTrackingData;
    @SerializedName("shareConfig")
    public AppShareConfig shareConfig;
    @SerializedName("marketplaceConfig")
    public Map<String, SearchConfig> marketplaceConfig;
    @SerializedName("appShortcut")
    public ArrayList<ComponentData> appShortcut;
    @SerializedName("reduxConfig")
    public CheckoutConfig reduxConfig;
    @SerializedName("videoWidgetConfig")
    public WebViewConfig videoWidgetConfig;
    @SerializedName("cyvaLorConfig")
    public CyvaLorConfig cyvaLorConfig;
    @SerializedName("styleConfig")
    public StyleTypeConfigs styleConfig;
    @SerializedName("nativeVideoPlayerConfig")
    public ProxyConfig nativeVideoPlayerConfig;
    @SerializedName("checkoutConfig")
    public CheckoutInitConfig checkoutConfig;
    @SerializedName("pullNotificationConfig")
    public PullConfig pullNotificationConfig;
    /**
     * Declared as HashMap rather than Map, so any assigned value has to be a HashMap.
     */
    @SerializedName("messages")
    public HashMap<String, String> messages;
    /**
     * Same type as cyvaLorConfig but a separate key, so the two are configured independently.
     */
    @SerializedName("cartIconCyvaLorConfig")
    public CyvaLorConfig cartIconCyvaLorConfig;
    @SerializedName("appUpgradeData")
    public AppUpgradeConfig appUpgradeData;
    @SerializedName("serviceProfileData")
    public TitleImageHolder serviceProfileData;
    /**
     * NotificationConfig is a different class from the NotificationConfig2 used for
     * notificationThemeConfig.
     */
    @SerializedName("pnConfig")
    public NotificationConfig pnConfig;
    /**
     * Typed ViewabilityConfig from the tracking package, not the configmodel TrackingConfig that
     * welbeNiaConfig uses.
     */
    @SerializedName("trackingConfig")
    public ViewabilityConfig trackingConfig;
    @SerializedName("appRateData")
    public PromptConfig appRateData;
    @SerializedName("networkConfig")
    public ApiConfig networkConfig;
    @SerializedName("addressTooltipConfig")
    public TooltipConfig addressTooltipConfig;
    @SerializedName("userAgentConfig")
    public UserAgentConfig userAgentConfig;
    /**
     * Kept as a raw JsonElement tree, so the caller decides how to interpret it.
     */
    @SerializedName("bottomBarv1Config")
    public JsonElement bottomBarv1Config;
    @SerializedName("swipeRefreshConfig")
    public SwipeRefreshConfig swipeRefreshConfig;
    /**
     * This is the only field without public, so only code in this package can read it directly.
     */
    @SerializedName("binaryReactConfig")
    NetworkConfig binaryReactConfig;
    @SerializedName("collectionsConfig")
    public CollectionsConfig collectionsConfig;
    @SerializedName("blockedAppVersions")
    public ArrayList<String> blockedAppVersions;
    @SerializedName("welbeNiaConfig")
    public TrackingConfig welbeNiaConfig;
    @SerializedName("batchNetworkingData")
    public Map<String, SyncConfig> batchNetworkingData;
    /**
     * Held as a plain string, not a parsed model.
     */
    @SerializedName("reactBottomBarDefaultResponse")
    public String reactBottomBarDefaultResponse;
    @SerializedName("webRouteConfig")
    public RouteConfigHolder webRouteConfig;
    /**
     * The fully qualified name is required because its simple name clashes with this class's own
     * name.
     */
    @SerializedName("rules")
    public com.flipkart.android.configmodel.AppConfig rules;
    @SerializedName("searchByVoiceConfig")
    public SearchBarConfig searchByVoiceConfig;
    /**
     * Parsed as BooleanPair.
     */
    @SerializedName("adMobConfig")
    public BooleanPair adMobConfig;
    @SerializedName("appTheme")
    public HomePageConfig appTheme;
    @SerializedName("vellatroStaticPanelConfig")
    public TextWidgetConfig vellatroStaticPanelConfig;
    @SerializedName("voiceConfig")
    public VoiceConfig voiceConfig;
    @SerializedName("ttsConfig")
    public TtsConfig ttsConfig;
}
