package com.flipkart.shopsy.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import preferences.PreferenceStore;
import storage.StorageHelper;
import app.config.ConfigCodec;
import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import payload.AppConfigVersion;
import ads.AdsConfigData;
import camera.CameraConfig;
import image.ImageConfig;
import reactnative.ReactNativeConfig;
import tracking.TrackingConfig;
import webresource.JsResourceData;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flipkart.android.configmodel.AbExperiment;
import com.flipkart.android.configmodel.WelbeNiaConfig;
import com.flipkart.android.configmodel.AdMobConfig;
import com.flipkart.android.configmodel.AddressTooltipConfig;
import com.flipkart.android.configmodel.AppTheme;
import com.flipkart.android.configmodel.AppUpgradeData;
import com.flipkart.android.configmodel.AppsPerfConfig;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.AutoSuggestConfig;
import com.flipkart.android.configmodel.BatchingData;
import com.flipkart.android.configmodel.BinaryReactEnvironmentConfig;
import com.flipkart.android.configmodel.BottomNavBarConfig;
import com.flipkart.android.configmodel.CheckEligibilityConfig;
import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.ConfigRules;
import com.flipkart.android.configmodel.DownloadConfig;
import com.flipkart.android.configmodel.VellatroStaticPanelConfig;
import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.HeliosConfig;
import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.LoginConfig;
import com.flipkart.android.configmodel.MarketplaceData;
import com.flipkart.android.configmodel.MultiWidgetPageConfig;
import com.flipkart.android.configmodel.NativeVideoPlayerConfig;
import com.flipkart.android.configmodel.NetworkConfig;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.android.configmodel.PullNotificationConfig;
import com.flipkart.android.configmodel.PushNotificationConfig;
import com.flipkart.android.configmodel.GaldeDorConfig;
import com.flipkart.android.configmodel.ReduxConfig;
import com.flipkart.android.configmodel.ScreenConfig;
import com.flipkart.android.configmodel.SearchByVoiceConfig;
import com.flipkart.android.configmodel.ServiceProfileData;
import com.flipkart.android.configmodel.ShareConfig;
import com.flipkart.android.configmodel.ShopsyConfig;
import com.flipkart.android.configmodel.ShortcutConfig;
import com.flipkart.android.configmodel.StyleConfig;
import com.flipkart.android.configmodel.SwipeRefreshConfig;
import com.flipkart.android.configmodel.TtsConfig;
import com.flipkart.android.configmodel.UpiWhitelistConfig;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.android.configmodel.UserAgentConfig;
import com.flipkart.android.configmodel.VernacConfig;
import com.flipkart.android.configmodel.VideoConfig;
import com.flipkart.android.configmodel.VideoWidgetConfig;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.WebRouteConfig;
import com.flipkart.android.configmodel.WebViewConfig2;
import com.flipkart.android.configmodel.WebscriptsConfig;
import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.response.config.AppConfigResponse;
import com.flipkart.shopsy.wike.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Persists app config nodes as JSON strings under prefixed preference keys and parses them again
 * on every getter call. Nothing parsed is cached here. Most getters return null when the string is
 * missing or fails to parse.
 */
public class AppConfigPreferenceManager {
    /**
     * Must stay declared above every registerConfigKey call. Static initializers run in textual
     * order, so if this field came later it would still be null when the first constant registers,
     * and class initialization would fail with a NullPointerException.
     */
    private static Map<String, String> keyByConfigName = new HashMap<>();
    /**
     * These keys have no config name. applyConfigs never touches them, and they are written only
     * through their own editor methods.
     */
    public static final String hasConfigKey = registerConfigKey("key_has_config", null);
    public static final String appConfigHashKey = registerConfigKey("app_config_hash", null);
    public static final String appliedAbExperimentsKey = registerConfigKey("key_applied_ab_experiments", null);
    /**
     * The second argument must equal both the JSON node name and the matching case label in
     * applyConfigs or applyConfigByName. Otherwise the node is either skipped or routed to the
     * default, which returns false.
     */
    public static final String abRulesConfigKey = registerConfigKey("key_abrules_config", "abRulesConfig");
    public static final String appRateConfigKey = registerConfigKey("key_apprate_config", "appRateData");
    public static final String rateTheAppConfigKey = registerConfigKey("key_rate_the_app_config", "rateTheAppConfig");
    public static final String imageConfigKey = registerConfigKey("key_image_config", "imageconfig");
    public static final String rulesConfigKey = registerConfigKey("key_rules_config", "rules");
    public static final String bottomNavBarConfigKey = registerConfigKey("key_bottom_nav_bar_config", "bottomNavBarConfig");
    public static final String appUpgradeConfigKey = registerConfigKey("key_appupgrade_config", "appUpgradeData");
    public static final String inAppUpdateConfigKey = registerConfigKey("key_in_app_update_config", "inAppUpdateData");
    public static final String blockedAppConfigKey = registerConfigKey("key_blockedapp_config", "blockedAppVersions");
    public static final String serviceProfileConfigKey = registerConfigKey("key_serviceprofile_config", "serviceProfileData");
    public static final String appThemeConfigKey = registerConfigKey("key_apptheme_config", "appTheme");
    public static final String blockedSharingAppConfigKey = registerConfigKey("key_blocked_sharing_app_config", "blockedSharingApps");
    public static final String batchNetworkingDataKey = registerConfigKey("key_batch_networking_data", "batchNetworkingData");
    public static final String jsResourcesKey = registerConfigKey("key_js_resources", "jsResources");
    public static final String adsConfigResponseKey = registerConfigKey("ads_config_response", "adsDataConfig");
    public static final String pullNotificationConfigKey = registerConfigKey("pull_notification_config", "pullNotificationConfig");
    public static final String abTrackingDataKey = registerConfigKey("ab_tracking_data", "abTrackingData");
    public static final String reactNativeConfigKey = registerConfigKey("key_react_native_config", "reactNative");
    public static final String trackingConfigKey = registerConfigKey("key_tracking_config", "trackingConfig");
    public static final String appShortcutConfigMapKey = registerConfigKey("app_shortcut_config_map", "appShortcut");
    public static final String videoWidgetConfigKey = registerConfigKey("key_video_widget_config", "videoWidgetConfig");
    public static final String checkoutConfigKey = registerConfigKey("key_checkout_config", "checkoutConfig");
    public static final String loginConfigKey = registerConfigKey("key_login_config", "loginConfig");
    public static final String checkEligibilityConfigKey = registerConfigKey("key_check_eligibility_config", "checkEligibilityConfig");
    public static final String multiWidgetPageConfigKey = registerConfigKey("key_mwp_config", "multiWidgetPageConfig");
    public static final String screenConfigKey = registerConfigKey("key_screen_config", "screenConfig");
    public static final String marketplaceConfigKey = registerConfigKey("key_marketplace_config", "marketplaceConfig");
    public static final String nativeVideoPlayerConfigKey = registerConfigKey("key_native_video_player_config", "nativeVideoPlayerConfig");
    public static final String ultraConfigKey = registerConfigKey("key_ultra_config", "shopsyUltraConfig");
    public static final String imageCompressionConfigKey = registerConfigKey("image_compression_config", "imageCompressionConfig");
    public static final String kycImageCompressionConfigKey = registerConfigKey("kyc_image_compression_config", "kycImageCompressionConfig");
    public static final String galdeDorConfigKey = registerConfigKey("key_react_multi_widget_config", "galdeDorConfig");
    public static final String downloadConfigKey = registerConfigKey("download_config", "downloadConfig");
    public static final String urlConfigKey = registerConfigKey("url_config", "urlConfig");
    public static final String appsPerfConfigKey = registerConfigKey("key_apps_perf_config", "appsPerfConfig");
    public static final String voiceConfigKey = registerConfigKey("key_voice_config", "voiceConfig");
    public static final String videoConfigKey = registerConfigKey("key_videoConfig", "videoConfig");
    public static final String audioConfigKey = registerConfigKey("key_audioConfig", "audioConfig");
    /**
     * This is stored as an int through setBottomNavBarIndex, not as JSON. Because it has no config
     * name, the node loop leaves it alone.
     */
    public static final String bottomNavBarIndexKey = registerConfigKey("key_bottom_nav_bar_index", null);
    public static final String reduxConfigKey = registerConfigKey("key_redux_config", "reduxConfig");

    // Registered only so that these nodes can be looked up by config name.
    static {
        registerConfigKey("fkCameraConfig", "fkCameraConfig");
        registerConfigKey("fkCameraConfigCampagin", "fkCameraConfigCampagin");
    }

    public static final String styleConfigKey = registerConfigKey("key_style_config", "styleConfig");
    public static final String cyvaLorConfigKey = registerConfigKey("key_guided_nav_config", "cyvaLorConfig");
    public static final String cartIconCyvaLorConfigKey = registerConfigKey("key_cart_icon_guided_nav_config", "cartIconCyvaLorConfig");
    public static final String userAgentConfigKey = registerConfigKey("key_user_agent_config", "userAgentConfig");
    public static final String swipeRefreshConfigKey = registerConfigKey("key_swipe_refresh_config", "swipeRefreshConfig");
    public static final String autoSuggestConfigKey = registerConfigKey("key_auto_suggest_config", "autoSuggestConfig");
    public static final String heliosConfigKey = registerConfigKey("key_helios_config", "heliosConfig");
    private static final String collectionsConfigKey = registerConfigKey("key_collections_config", "collectionsConfig");
    private static final String webscriptsConfigKey = registerConfigKey("key_webscripts_config", "webscriptsConfig");
    private static final String shareConfigKey = registerConfigKey("key_share_config", "shareConfig");
    private static final String ttsConfigKey = registerConfigKey("key_tts_config", "ttsConfig");
    private static final String searchByVoiceConfigKey = registerConfigKey("key_search_by_voice_config", "searchByVoiceConfig");
    /**
     * This node is stored and read back as a raw JSON string and is never parsed into a model
     * here.
     */
    private static final String reactBottomBarConfigKey = registerConfigKey("key_react_bottom_nav_config", "bottomBarv1Config");
    private static final String reactBottomBarDefaultDataKey = registerConfigKey("key_react_bottom_bar_default_data", "reactBottomBarDefaultResponse");
    public static final String addressTooltipConfigKey = registerConfigKey("key_address_tooltip_config", "addressTooltipConfig");

    static {
        // This is registered by name only, and the node loop sends it to the default of
        // applyConfigByName.
        registerConfigKey("key_hyperlocal_config", "hyperlocalConfig");
    }

    private static final String vernacConfigKey = registerConfigKey("key_vernac_config", "vernacConfig");
    private static final String binaryReactConfigKey = registerConfigKey("key_binary_react_config", "binaryReactConfig");
    private static final String webRouteConfigKey = registerConfigKey("key_web_route_config", "webRouteConfig");
    private static final String networkConfigKey = registerConfigKey("key_network_config", "networkConfig");
    private static final String welbeNiaConfigKey = registerConfigKey("key_acs_tracking_config", "welbeNiaConfig");
    private static final String upiConfigKey = registerConfigKey("key_upi_config", "upiConfig");
    private static final String adMobConfigKey = registerConfigKey("adMobConfig", "adMobConfig");
    private static final String vellatroStaticPanelConfigKey = registerConfigKey("vellatro_static_panel_config", "vellatroStaticPanelConfig");
    /**
     * The config name is capitalized, and the lookup and the "ShopsyConfig" case label must keep
     * exactly this spelling.
     */
    public static final String shopsyConfigKey = registerConfigKey("key_shopsy_config", "ShopsyConfig");

    static {
        // This is registered by name only, and the node loop sends it to the default of
        // applyConfigByName.
        registerConfigKey("key_notification_theme_config", "notificationThemeConfig");
    }

    private Context context;
    private StorageHelper storageHelper;
    private SharedPreferences sharedPreferences;

    /**
     * Nothing is read at construction. Every getter goes to the preference store at call time.
     */
    public AppConfigPreferenceManager(Context context) {
        this.context = context;
        this.storageHelper = new StorageHelper();
        this.sharedPreferences = new PreferenceStore(context, storageHelper);
    }

    /**
     * Builds the full preference key by adding the fixed prefix. When configName is given, it also
     * records which key applyConfigs and getAppConfigWithForNode use for that node name.
     */
    private static String registerConfigKey(String key, String configName) {
        if (!TextUtils.isEmpty(configName)) {
            // Only non-empty config names are mapped, so they can be found by node name. For
            // example, registerConfigKey("key_rules_config", "rules") maps "rules" to
            // "com.flipkart.shopsy.ecom.key_rules_config". Registering the same config name again
            // replaces its earlier key.
            keyByConfigName.put(configName, "com.flipkart.shopsy.ecom." + key);
        }
        return "com.flipkart.shopsy.ecom." + key;
    }

    private String getKeyForConfigName(String configName) {
        return keyByConfigName.get(configName);
    }

    private String getStringPref(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private boolean getBooleanPref(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    DownloadConfig getDownloadConfig() {
        // This getter has no emptiness check, so a missing key passes "" to the deserializer. Only
        // JsonParseException is caught and turned into null, and any other exception propagates.
        String jsonConfig = getStringPref(downloadConfigKey, "");

        try {
            return getConfigSerializer().deserializeDownloadConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    CameraConfig getCameraConfig2() {
        CameraConfig fkCameraConfig;
        try {
            // This does not read from preferences. The config manager's camera config is
            // preferred, and the fixed JSON below is parsed only when the manager returns null.
            // getCameraConfig() is called twice, once for the check and once for the value.
            fkCameraConfig = FlipkartApplication.getConfigManager().getCameraConfig() != null ? FlipkartApplication.getConfigManager().getCameraConfig() :
                    getConfigSerializer().deserializeFkCameraConfig("{\"enabledLensGroupIds\":[\"5673627085176832\",\"5681375407505408\"],\"leftGroupIds\":[\"5681375407505408\"],\"rightGroupIds\":[\"5673627085176832\"],\"imageSearchAction\":{\"screenType\":\"multiWidgetPage\",\"type\":\"NAVIGATION\",\"originalUrl\":\"/image-search\",\"url\":\"http://www.shop.example/image-search\",\"params\":{\"openInBottomSheet\":true,\"bottomSheetBehaviour\":{\"backgroundColor\":\"#00000000\",\"contentMode\":\"DYNAMIC\",\"cornerRadius\":10,\"peekHeight\":2,\"showNotch\":false},\"screenName\":\"multiWidget\"},\"loginType\":\"LOGIN_NOT_REQUIRED\"},\"imageSearchCompressionConfig\":{\"imageCompressionAllowed\":true,\"minImageSizeToCompress\":1024,\"compressionQuality\":70},\"imageSearchReqParams\":{\"q\":\"visual-search\",\"requestType\":\"image_search\"}}");
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            fkCameraConfig = null;
        }
        return fkCameraConfig;
    }

    VellatroStaticPanelConfig getVellatroStaticPanelConfig() {
        String jsonConfig = getStringPref(vellatroStaticPanelConfigKey, "");

        try {
            return getConfigSerializer().deserializeVellatroStaticPanelConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    CyvaLorConfig getCyvaLorConfig() {
        String jsonConfig = getStringPref(cyvaLorConfigKey, "");
        // An empty or missing string returns null without calling the deserializer. A parse
        // failure is logged and also yields null.
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeCyvaLorConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    HeliosConfig getHeliosConfig() {
        String jsonConfig = getStringPref(heliosConfigKey, "");

        try {
            return getConfigSerializer().deserializeHeliosConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ImageCompressionConfig getImageCompressionConfig() {
        String jsonConfig = getStringPref(imageCompressionConfigKey, "");

        try {
            return getConfigSerializer().deserializeImageCompressionConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * This uses the same model and deserializer as getAppUpgradeData, but reads the separate
     * inAppUpdateData key.
     */
    AppUpgradeData getInAppUpdateConfig() {
        String jsonConfig = getStringPref(inAppUpdateConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppUpgradeData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    JsResourceData getJsResourcesConfig() {
        String jsonConfig = getStringPref(jsResourcesKey, "");

        try {
            return getConfigSerializer().deserializeWebResourceConfigData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * This uses the same deserializer as getImageCompressionConfig, but reads the KYC-specific
     * key.
     */
    ImageCompressionConfig getKycImageCompressionConfig() {
        String jsonConfig = getStringPref(kycImageCompressionConfigKey, "");

        try {
            return getConfigSerializer().deserializeImageCompressionConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    LoginConfig getLoginConfig() {
        String jsonConfig = getStringPref(loginConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeLoginConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    Map<String, MarketplaceData> getMarketplaceConfigs() {
        String jsonConfig = getStringPref(marketplaceConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeMapStringMarketplaceData(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    MultiWidgetPageConfig getMultiWidgetPageConfig() {
        String jsonConfig = getStringPref(multiWidgetPageConfigKey, "");

        try {
            return getConfigSerializer().deserializeMultiWidgetPageConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    NativeVideoPlayerConfig getNativeVideoPlayerConfig() {
        String jsonConfig = getStringPref(nativeVideoPlayerConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeNativeVideoPlayerConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    NetworkConfig getNetworkConfig() {
        String configJson = getStringPref(networkConfigKey, "");

        try {
            return getConfigSerializer().deserializeNetworkConfig(configJson);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    PushNotificationConfig getPushNotificationConfig() {
        // This has no key of its own. It is taken from the pushConfig field of the stored
        // ShopsyConfig and is null when that config or its pushConfig is absent.
        PushNotificationConfig pushNotificationConfig = null;
        try {
            // getShopsyConfig handles its own parse failures and returns null, so a bad
            // ShopsyConfig string yields null here.
            ShopsyConfig shopsyConfig = getShopsyConfig();
            if (shopsyConfig != null && shopsyConfig.pushConfig != null) {
                pushNotificationConfig =  shopsyConfig.pushConfig;
            }
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }

        return pushNotificationConfig;
    }

    PullNotificationConfig getPullNotificationConfig() {
        String jsonConfig = getStringPref(pullNotificationConfigKey, "");

        try {
            return getConfigSerializer().deserializePullNotificationConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    String getReactBottomBarDefaultResponse() {
        // This returns the stored raw JSON string, or "" when nothing has been stored.
        return getStringPref(reactBottomBarDefaultDataKey, "");
    }

    String getReactBottomBarConfig() {
        return getStringPref(reactBottomBarConfigKey, "");
    }

    GaldeDorConfig getGaldeDorConfig() {
        String jsonConfig = getStringPref(galdeDorConfigKey, "");

        try {
            return getConfigSerializer().deserializeGaldeDorConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ReactNativeConfig getReactNativeConfig() {
        String jsonConfig = getStringPref(reactNativeConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeReactNativeConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    ReduxConfig getReduxConfig(){
        String jsonConfig = getStringPref(reduxConfigKey, "");

        try {
            ReduxConfig reduxConfig = getConfigSerializer().deserializeReduxConfig(jsonConfig);
            return reduxConfig;
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    ScreenConfig getScreenConfig(){
        String jsonConfig = getStringPref(screenConfigKey, "");

        try {
            ScreenConfig screenConfig = getConfigSerializer().deserializeScreenConfig(jsonConfig);
            return screenConfig;
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    SearchByVoiceConfig getSearchByVoiceConfig() {
        String jsonConfig = getStringPref(searchByVoiceConfigKey, "");

        try {
            return getConfigSerializer().deserializeSearchByVoiceConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ServiceProfileData getServiceProfileData(){
        String jsonConfig = getStringPref(serviceProfileConfigKey, "");

        try {
            ServiceProfileData serviceProfileData = getConfigSerializer().deserializeServiceProfileData(jsonConfig);
            return serviceProfileData;
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }
    ShareConfig getShareConfig() {
        String jsonConfig = getStringPref(shareConfigKey, "");

        try {
            return getConfigSerializer().deserializeShareConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    Map<String, String> getAbRulesConfig() {
        String jsonConfig = getStringPref(abRulesConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeMapStringString(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    ShopsyConfig getShopsyConfig() {
        String jsonConfig = getStringPref(shopsyConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeShopsyConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    Map<String, Integer> getAbTrackingData() {
        String jsonConfig = getStringPref(abTrackingDataKey, "");

        try {
            Map<String, Integer> temp = getConfigSerializer().deserializeMapStringInteger(jsonConfig);
            return temp;
        } catch (JsonParseException e) {
            // The failure is logged twice, once as a debug line and once as a stack trace.
            Logger2.debug("Trying here to get the data" + e.toString());
            Logger2.printStackTrace(e);
            return null;
        }
    }

    WelbeNiaConfig getWelbeNiaConfig() {
        String jsonConfig = getStringPref(welbeNiaConfigKey, "");

        try {
            return getConfigSerializer().deserializeWelbeNiaConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    StyleConfig getStyleConfig() {
        String jsonConfig = getStringPref(styleConfigKey, "");

        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeStyleConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    AddressTooltipConfig getAddressTooltipConfig() {
        String jsonConfig = getStringPref(addressTooltipConfigKey, "");

        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAddressTooltipConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    SwipeRefreshConfig getSwipeRefreshConfig() {
        String jsonConfig = getStringPref(swipeRefreshConfigKey, "");

        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeSwipeRefreshConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }

        return null;
    }

    /**
     * Each call returns a new editor over a fresh SharedPreferences.Editor. Nothing it collects is
     * saved until its apply() is called.
     */
    public ConfigEditor edit() {
        return new ConfigEditor(sharedPreferences.edit(), getConfigSerializer(), getSerializer());
    }

    AdsConfigData getAdsConfig() {
        String jsonConfig = getStringPref(adsConfigResponseKey, "");

        try {
            return getConfigSerializer().deserializeAdsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    TrackingConfig getTrackingConfig() {
        String jsonConfig = getStringPref(trackingConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeTrackingConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    AppConfigVersion getAppConfigPayload(Locale locale) {
        try {
            // This reads the unprefixed locale.name() key that putAppConfigPayload writes. A null
            // locale throws here, outside the catch. A parse failure returns null and is not
            // logged.
            return getSerializer().deserializeAppConfigPayload(getStringPref(locale.name(), ""));
        } catch (JsonParseException e) {
            return null;
        }
    }

    TtsConfig getTtsConfig() {
        String jsonConfig = getStringPref(ttsConfigKey, "");

        try {
            return getConfigSerializer().deserializeTTSConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    public AdMobConfig getAdMobConfig() {
        String jsonConfig = getStringPref(adMobConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAdMobConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    public String getAppConfigHash() {
        // The default is null rather than "", so a missing hash can be told apart from an empty
        // one.
        return getStringPref(appConfigHashKey, null);
    }

    public String getAppConfigWithForNode(String name) {
        String key = getKeyForConfigName(name);
        // Names registered with no configName, and names never registered, have no entry, so the
        // result is null. Otherwise this is the raw JSON string that applyConfigs stored for the
        // node, or null if it was never stored.
        return TextUtils.isEmpty(key) ? null : getStringPref(key, null);
    }

    public Collection<AbExperiment> getAppliedABExperiments() {
        try {
            String jsonString = getStringPref(appliedAbExperimentsKey, "");
            // An empty or missing string returns null without calling the deserializer. A parse
            // failure is swallowed without logging.
            return TextUtils.isEmpty(jsonString) ? null : getSerializer().deserializeAppliedABExperiments(jsonString);
        } catch (JsonParseException ignore) {
            return null;
        }
    }

    public ConfigCodec getConfigSerializer() {
        // This is looked up from the provider on every call and not kept in this class.
        return SerializerProvider.getConfigSerializer(context);
    }

    public ImageConfig getImageConfigDataResponse() {
        String jsonConfig = getStringPref(imageConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeImageConfigDataResponse(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    public Serializer getSerializer() {
        // This is looked up from the provider on every call and not kept in this class.
        return SerializerProvider.getSerializer(context);
    }

    PromptConfig getAppRateData() {
        String jsonConfig = getStringPref(appRateConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppRateData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    WebViewConfig2 getUltraConfig() {
        String jsonConfig = getStringPref(ultraConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeUltraConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    ArrayList<ShortcutConfig> getShortcutConfigs() {
        try {
            return getConfigSerializer().deserializeArrayListShortcutConfig(getStringPref(appShortcutConfigMapKey, ""));
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    UpiWhitelistConfig getUpiConfig() {
        String jsonConfig = getStringPref(upiConfigKey, "");

        try {
            return getConfigSerializer().deserializeUpiConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    AppTheme getAppTheme() {
        String jsonConfig = getStringPref(appThemeConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAppTheme(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    UrlConfig getUrlConfig() {
        String jsonConfig = getStringPref(urlConfigKey, "");

        try {
            return getConfigSerializer().deserializeUrlConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    AppUpgradeData getAppUpgradeData() {
        String jsonConfig = getStringPref(appUpgradeConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppUpgradeData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    UserAgentConfig getUserAgentConfig() {
        String jsonConfig = getStringPref(userAgentConfigKey, "");

        try {
            return getConfigSerializer().deserializeUserAgentConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    AppsPerfConfig getAppsPerfConfig() {
        String jsonConfig = getStringPref(appsPerfConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAppsPerfConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    VernacConfig getVernacConfig() {
        String jsonConfig = getStringPref(vernacConfigKey, "");

        try {
            return getConfigSerializer().deserializeVernacConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    AudioConfig getAudioConfig() {
        String jsonConfig = getStringPref(audioConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAudioConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    VideoConfig getVideoConfig() {
        String jsonConfig = getStringPref(videoConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeVideoConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    AutoSuggestConfig getAutoSuggestConfig() {
        String jsonConfig = getStringPref(autoSuggestConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeAutoSuggestConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    VideoWidgetConfig getVideoWidgetConfig() {
        String jsonConfig = getStringPref(videoWidgetConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeVideoWidgetConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    Map<String, BatchingData> getBatchNetworkingData() {
        try {
            return getConfigSerializer().deserializeMapStringBatchingData(getStringPref(batchNetworkingDataKey, ""));
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    VoiceConfig getVoiceConfig() {
        String jsonConfig = getStringPref(voiceConfigKey, "");

        try {
            return getConfigSerializer().deserializeVoiceConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    BinaryReactEnvironmentConfig getBinaryReactEnvironmentConfig() {
        String jsonConfig = getStringPref(binaryReactConfigKey, "");

        try {
            return getConfigSerializer().deserializeBinaryReactEnvironmentConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    WebRouteConfig getWebRouteConfig() {
        String jsonConfig = getStringPref(webRouteConfigKey, "");

        try {
            return getConfigSerializer().deserializeWebRouteConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ArrayList<String> getBlockedAppVersions() {
        String jsonConfig = getStringPref(blockedAppConfigKey, "");

        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeArrayListString(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    WebscriptsConfig getWebscriptsConfig() {
        String jsonConfig = getStringPref(webscriptsConfigKey, "");

        try {
            return getConfigSerializer().deserializeWebscriptsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ArrayList<String> getBlockedSharingApps() {
        try {
            return getConfigSerializer().deserializeArrayListString(getStringPref(blockedSharingAppConfigKey, ""));
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            // Unlike most getters, a parse failure returns an empty list rather than null. The
            // empty stored string is still passed to the deserializer, so what comes back for a
            // missing key depends on that deserializer.
            return new ArrayList<String>();
        }
    }

    boolean hasConfig() {
        // This stays false until an editor with putHasConfig(true) has been applied.
        return getBooleanPref(hasConfigKey, false);
    }

    void setBottomNavBarIndex(int index) {
        // apply() queues the write without waiting for it, and this bypasses ConfigEditor, so it
        // commits on its own.
        sharedPreferences.edit()
                .putInt(bottomNavBarIndexKey, index)
                .apply();
    }

    BottomNavBarConfig getBottomNavBarConfig() {
        String jsonConfig = getStringPref(bottomNavBarConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeBottomNavBarConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    int getBottomNavBarIndex() {
        // This returns -1 until setBottomNavBarIndex has been called.
        return sharedPreferences.getInt(bottomNavBarIndexKey, -1);
    }

    /**
     * This parses with the guided nav deserializer, but from the cart icon key.
     */
    CyvaLorConfig getCartIconCyvaLorConfig() {
        String jsonConfig = getStringPref(cartIconCyvaLorConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeCyvaLorConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    CheckEligibilityConfig getCheckEligibilityConfig() {
        String jsonConfig = getStringPref(checkEligibilityConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeCheckEligibilityConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    CheckoutConfig getCheckoutConfig() {
        String jsonConfig = getStringPref(checkoutConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeCheckoutConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    CollectionsConfig getCollectionsConfig() {
        String jsonConfig = getStringPref(collectionsConfigKey, "");

        try {
            return getConfigSerializer().deserializeCollectionsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    ConfigRules getConfigRules() {
        String jsonConfig = getStringPref(rulesConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeConfigRules(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    /**
     * Collects config writes on a single SharedPreferences.Editor. Every put method returns this
     * so calls can be chained, and the writes take effect only through apply().
     */
    public static class ConfigEditor {

        SharedPreferences.Editor editor;
        ConfigCodec configSerializer;
        Serializer serializer;

        ConfigEditor(SharedPreferences.Editor editor,
                     ConfigCodec configSerializer,
                     Serializer serializer) {
            this.editor = editor;
            this.configSerializer = configSerializer;
            this.serializer = serializer;
        }

        /**
         * This writes every value put on this editor in one batch.
         */
        public void apply() {
            editor.apply();
        }

        ConfigEditor putAppConfigPayload(AppConfigVersion versionPayload) {
            // The payload is skipped without any write when it, its versionInfo or its locale is
            // null.
            if (versionPayload != null
                    && versionPayload.versionInfo != null
                    && versionPayload.versionInfo.locale != null)
                putString(versionPayload.versionInfo.locale.name(),
                        serializer.serialize(versionPayload));
            return this;
        }

        ConfigEditor putAppliedABExperiments(Collection<AbExperiment> experiments) {
            if (experiments != null) {
                editor.putString(appliedAbExperimentsKey, serializer.serialize(experiments));
            } else {
                // A null collection is written as a null string rather than handed to the
                // serializer.
                editor.putString(appliedAbExperimentsKey, null);
            }
            return this;
        }

        ConfigEditor putAppConfigHash(String appConfigHash) {
            // The hash is written as given, including null.
            editor.putString(appConfigHashKey, appConfigHash);
            return this;
        }

        /**
         * The key is used exactly as passed, with no prefix added. The second parameter is the
         * value to store, despite its name.
         */
        private ConfigEditor putString(String key, String appConfigHash) {
            editor.putString(key, appConfigHash);
            return this;
        }

        ConfigEditor putHasConfig(boolean hasConfig) {
            // getter hasConfig defaults to false, so it reports a stored config only after this is
            // written as true and applied.
            editor.putBoolean(hasConfigKey, hasConfig);
            return this;
        }

        /**
         * Parses each registered node of jsonObject into the matching field of config. Each node
         * that is accepted is also queued for storage under its preference key. The caller still
         * has to call apply().
         */
        ConfigEditor applyConfigs(JsonElement jsonObject, AppConfigResponse config) {
            // With a null jsonObject, or when p() is false, nothing is applied or stored and the
            // editor is returned unchanged.
            if (jsonObject == null || !jsonObject.isJsonObject()) return this;
            JsonObject configs = jsonObject.getAsJsonObject();

            // Put all registered configs found in the node as fields of the response and store them
            for (Map.Entry<String, String> entry : keyByConfigName.entrySet()) {
                // This is null when the node has no property with this config name. Names are
                // matched case-sensitively, for example "ShopsyConfig".
                JsonElement config2 = JsonUtils.getPropertyAsJsonElement(configs, entry.getKey());
                if (config2 != null) {
                    boolean register = false;
                    switch (entry.getKey()) {
                        case "rules":
                            // Each case follows the same rule: a non-null parse result sets the
                            // response field and marks the node for storage. config must be
                            // non-null whenever a registered node parses, or these assignments
                            // throw.
                            ConfigRules configRules = configSerializer.deserializeConfigRules(config2);
                            if (configRules != null) {
                                config.configRules = configRules;
                                register = true;
                            }
                            break;
                        case "imageconfig":
                            ImageConfig imageConfig = configSerializer.deserializeImageConfigDataResponse(config2);
                            if (imageConfig != null) {
                                config.imageConfig = imageConfig;
                                register = true;
                            }
                            break;
                        case "bottomNavBarConfig":
                            BottomNavBarConfig navConfig = configSerializer.deserializeBottomNavBarConfig(config2);
                            if (navConfig != null) {
                                config.bottomNavBarConfig = navConfig;
                                register = true;
                            }
                            break;
                        case "pnConfig":
                            PushNotificationConfig pnConfig = configSerializer.deserializePNConfig(config2);
                            if (pnConfig != null) {
                                config.pushNotificationConfig = pnConfig;
                                register = true;
                            }
                            break;
                        case "appRateData":
                            PromptConfig appRateData = configSerializer.deserializeAppRateData(config2);
                            if (appRateData != null) {
                                config.appRateData = appRateData;
                                register = true;
                            }
                            break;
                        case "appUpgradeData":
                            AppUpgradeData upgradeData = configSerializer.deserializeAppUpgradeData(config2);
                            if (upgradeData != null) {
                                config.appUpgradeConfig = upgradeData;
                                register = true;
                            }
                            break;
                        case "blockedAppVersions":
                            ArrayList<String> blockedAppVersions = configSerializer.deserializeArrayListString(config2);
                            if (blockedAppVersions != null) {
                                config.blockedAppVersions = blockedAppVersions;
                                register = true;
                            }
                            break;
                        case "appTheme":
                            AppTheme appTheme = configSerializer.deserializeAppTheme(config2);
                            if (appTheme != null) {
                                config.appTheme = appTheme;
                                register = true;
                            }
                            break;
                        case "blockedSharingApps":
                            ArrayList<String> blockedSharingApps = configSerializer.deserializeArrayListString(config2);
                            if (blockedSharingApps != null) {
                                config.blockedSharingApps = blockedSharingApps;
                                register = true;
                            }
                            break;
                        case "urlConfig":
                            UrlConfig urlConfig = configSerializer.deserializeUrlConfig(config2);
                            if (urlConfig != null) {
                                config.urlConfig = urlConfig;
                                register = true;
                            }
                            break;
                        case "abRulesConfig":
                            Map<String, String> abRulesConfig = configSerializer.deserializeMapStringString(config2);
                            if (abRulesConfig != null) {
                                config.abRulesConfig = abRulesConfig;
                                register = true;
                            }
                            break;
                        case "abTrackingData":
                            Map<String, Integer> trackingData = configSerializer.deserializeMapStringInteger(config2);
                            if (trackingData != null) {
                                config.abTrackingData = trackingData;
                                register = true;
                            }
                            break;
                        case "appsPerfConfig":
                            AppsPerfConfig appsPerfConfig = configSerializer.deserializeAppsPerfConfig(config2);
                            if (appsPerfConfig != null) {
                                config.appsPerfConfig = appsPerfConfig;
                                register = true;
                            }
                            break;
                        case "adsDataConfig":
                            AdsConfigData adsConfigData = configSerializer.deserializeAdsConfig(config2);
                            if (adsConfigData != null) {
                                config.adsConfig = adsConfigData;
                                register = true;
                            }
                            break;
                        case "inAppUpdateData":
                            AppUpgradeData inAppUpdateConfig = configSerializer.deserializeAppUpgradeData(config2);
                            if (inAppUpdateConfig != null) {
                                config.inAppUpdateData = inAppUpdateConfig;
                                register = true;
                            }
                            break;
                        case "loginConfig":
                            LoginConfig loginConfig = configSerializer.deserializeLoginConfig(config2);
                            if (loginConfig != null) {
                                config.loginConfig = loginConfig;
                                register = true;
                            }
                            break;
                        case "marketplaceConfig":
                            Map<String, MarketplaceData> marketPlaceConfigs = configSerializer.deserializeMapStringMarketplaceData(config2);
                            if (marketPlaceConfigs != null) {
                                config.marketplaceConfigs = marketPlaceConfigs;
                                register = true;
                            }
                            break;
                        case "videoWidgetConfig":
                            VideoWidgetConfig videoWidgetConfig = configSerializer.deserializeVideoWidgetConfig(config2);
                            if (videoWidgetConfig != null) {
                                config.videoWidgetConfig = videoWidgetConfig;
                                register = true;
                            }
                            break;
                        case "serviceProfileData":
                            ServiceProfileData fbfWrapperConfig = configSerializer.deserializeServiceProfileData(config2);
                            if (fbfWrapperConfig != null) {
                                config.serviceProfileData = fbfWrapperConfig;
                                register = true;
                            }
                            break;
                        case "checkoutConfig":
                            CheckoutConfig checkoutConfig = configSerializer.deserializeCheckoutConfig(config2);
                            if (checkoutConfig != null) {
                                config.checkoutConfig = checkoutConfig;
                                register = true;
                            }
                            break;
                        case "pullNotificationConfig":
                            PullNotificationConfig pullNotificationConfig = configSerializer.deserializePullNotificationConfig(config2);
                            if (pullNotificationConfig != null) {
                                config.pullNotificationConfig = pullNotificationConfig;
                                register = true;
                            }
                            break;
                        case "reactNative":
                            ReactNativeConfig reactNativeConfig = configSerializer.deserializeReactNativeConfig(config2);
                            if (reactNativeConfig != null) {
                                config.reactNativeConfig = reactNativeConfig;
                                register = true;
                            }
                            break;
                        case "shortCutConfigMap":
                            Map<String, ShortcutConfig> shortcuts = configSerializer.deserializeMapStringShortcutConfig(config2);
                            if (shortcuts != null) {
                                config.shortcutConfigs = shortcuts;
                                register = true;
                            }
                            break;
                        case "batchNetworkingData":
                            Map<String, BatchingData> batchNetworkingData = configSerializer.deserializeMapStringBatchingData(config2);
                            if (batchNetworkingData != null) {
                                config.batchNetworkingData = batchNetworkingData;
                                register = true;
                            }
                            break;
                        case "trackingConfig":
                            TrackingConfig trackingConfig = configSerializer.deserializeTrackingConfig(config2);
                            if (trackingConfig != null) {
                                config.trackingConfig = trackingConfig;
                                register = true;
                            }
                            break;
                        case "checkEligibilityConfig":
                            CheckEligibilityConfig checkEligibilityConfig = configSerializer.deserializeCheckEligibilityConfig(config2);
                            if (checkEligibilityConfig != null) {
                                config.checkEligibilityConfig = checkEligibilityConfig;
                                register = true;
                            }
                            break;
                        case "multiWidgetPageConfig":
                            MultiWidgetPageConfig multiWidgetPageConfig = configSerializer.deserializeMultiWidgetPageConfig(config2);
                            if (multiWidgetPageConfig != null) {
                                config.multiWidgetPageConfig = multiWidgetPageConfig;
                                register = true;
                            }
                            break;
                        case "galdeDorConfig":
                            GaldeDorConfig galdeDorConfig = configSerializer.deserializeGaldeDorConfig(config2);
                            if (galdeDorConfig != null) {
                                config.galdeDorConfig = galdeDorConfig;
                                register = true;
                            }
                            break;
                        case "autoSuggestConfig":
                            // register is still false at this point. The helper returns true only
                            // when the node parses.
                            register = applyAutoSuggest(config, config2, register);
                            break;
                        case "cartIconCyvaLorConfig":
                            CyvaLorConfig cartIconCyvaLorConfig = configSerializer.deserializeCyvaLorConfig(config2);
                            if (cartIconCyvaLorConfig != null) {
                                config.cartIconCyvaLorConfig = cartIconCyvaLorConfig;
                                register = true;
                            }
                            break;
                        case "styleConfig":
                            // If this node parses, register stays true even when the guided nav
                            // parse below fails. Both "styleConfig" and "cyvaLorConfig" can set
                            // config.cyvaLorConfig, and HashMap iteration order is unspecified,
                            // so when both nodes are present either one may be the last to write
                            // it.
                            StyleConfig styleConfig = configSerializer.deserializeStyleConfig(config2);
                            if (styleConfig != null) {
                                config.styleConfig = styleConfig;
                                register = true;
                            }
                            // no break: the style node is also read as guided nav config
                        case "cyvaLorConfig":
                            CyvaLorConfig cyvaLorConfig = configSerializer.deserializeCyvaLorConfig(config2);
                            if (cyvaLorConfig != null) {
                                config.cyvaLorConfig = cyvaLorConfig;
                                register = true;
                            }
                            break;
                        case "nativeVideoPlayerConfig":
                            NativeVideoPlayerConfig nativeVideoPlayerConfig = configSerializer.deserializeNativeVideoPlayerConfig(config2);
                            if (nativeVideoPlayerConfig != null) {
                                config.nativeVideoPlayerConfig = nativeVideoPlayerConfig;
                                register = true;
                            }
                            break;
                        case "heliosConfig":
                            HeliosConfig heliosConfig = configSerializer.deserializeHeliosConfig(config2);
                            if (heliosConfig != null) {
                                config.heliosConfig = heliosConfig;
                                register = true;
                            }
                            break;
                        case "screenConfig":
                            ScreenConfig screenConfig = configSerializer.deserializeScreenConfig(config2);
                            if (screenConfig != null) {
                                config.screenConfig = screenConfig;
                                register = true;
                            }
                            break;
                        case "reduxConfig":
                            ReduxConfig reduxConfig = configSerializer.deserializeReduxConfig(config2);
                            if (reduxConfig != null) {
                                config.reduxConfig = reduxConfig;
                                register = true;
                            }
                            break;
                        case "imageCompressionConfig":
                            ImageCompressionConfig imageCompressionConfig = configSerializer.deserializeImageCompressionConfig(config2);
                            if (imageCompressionConfig != null) {
                                config.imageCompressionConfig = imageCompressionConfig;
                                register = true;
                            }
                            break;
                        case "kycImageCompressionConfig":
                            ImageCompressionConfig kycImageCompressionConfig = configSerializer.deserializeImageCompressionConfig(config2);
                            if (kycImageCompressionConfig != null) {
                                config.kycImageCompressionConfig = kycImageCompressionConfig;
                                register = true;
                            }
                            break;
                        case "videoConfig":
                            VideoConfig videoConfig = configSerializer.deserializeVideoConfig(config2);
                            if (videoConfig != null) {
                                config.videoConfig = videoConfig;
                                register = true;
                            }
                            break;
                        case "audioConfig":
                            AudioConfig audioConfig = configSerializer.deserializeAudioConfig(config2);
                            if (audioConfig != null) {
                                config.audioConfig = audioConfig;
                                register = true;
                            }
                            break;
                        case "appShortcut":
                            ArrayList<ShortcutConfig> appShortcuts = configSerializer.deserializeArrayListShortcutConfig(config2);
                            if (appShortcuts != null) {
                                config.appShortcuts = appShortcuts;
                                register = true;
                            }
                            break;
                        case "userAgentConfig":
                            UserAgentConfig userAgentConfig = configSerializer.deserializeUserAgentConfig(config2);
                            if (userAgentConfig != null) {
                                config.userAgentConfig = userAgentConfig;
                                register = true;
                            }
                            break;
                        case "voiceConfig":
                            VoiceConfig voiceConfig = configSerializer.deserializeVoiceConfig(config2);
                            if (voiceConfig != null) {
                                config.voiceConfig = voiceConfig;
                                register = true;
                            }
                            break;
                        case "downloadConfig":
                            DownloadConfig downloadConfig = configSerializer.deserializeDownloadConfig(config2);
                            if (downloadConfig != null) {
                                config.downloadConfig = downloadConfig;
                                register = true;
                            }
                            break;
                        case "collectionsConfig":
                            CollectionsConfig collectionsConfig = configSerializer.deserializeCollectionsConfig(config2);
                            if (collectionsConfig != null) {
                                config.collectionsConfig = collectionsConfig;
                                register = true;
                            }
                            break;
                        case "webscriptsConfig":
                            WebscriptsConfig webScriptsConfig = configSerializer.deserializeWebscriptsConfig(config2);
                            if (webScriptsConfig != null) {
                                config.webscriptsConfig = webScriptsConfig;
                                register = true;
                            }
                            break;
                        case "jsResources":
                            JsResourceData jsResourceData = configSerializer.deserializeWebResourceConfigData(config2);
                            if (jsResourceData != null) {
                                config.jsResources = jsResourceData;
                                register = true;
                            }
                            break;
                        case "addressTooltipConfig":
                            register = applyAddressTooltip(config, config2, register);
                            break;
                        case "swipeRefreshConfig":
                            register = applySwipeRefresh(config, config2, register);
                            break;
                        case "ShopsyConfig":
                            ShopsyConfig shopsyConfig = configSerializer.deserializeShopsyConfig(config2);
                            if (shopsyConfig != null) {
                                config.shopsyConfig = shopsyConfig;
                                register = true;
                            }
                            break;
                        case "shopsyUltraConfig":
                            WebViewConfig2 webViewConfig2 = configSerializer.deserializeUltraConfig(config2);
                            if (webViewConfig2 != null) {
                                config.ultraConfig = webViewConfig2;
                                register = true;
                            }
                            break;
                        default:
                            register = applyConfigByName(config, config2, entry.getKey());
                            break;
                    }
                    if (register) {
                        // What gets stored is the serialized raw node, not the parsed object, and
                        // entry.getValue() is the prefixed preference key. When a node is present
                        // but fails to parse, nothing is written, so the previously stored string
                        // for that key stays in place.
                        putString(entry.getValue(), serializer.serialize(config2));
                    }
                }
            }
            return this;
        }

        /**
         * The incoming register value is returned unchanged when the node does not parse. It
         * becomes true only when an AddressTooltipConfig is produced.
         */
        private boolean applyAddressTooltip(AppConfigResponse config, JsonElement config2, boolean register) {
            AddressTooltipConfig addressTooltipConfig = configSerializer.deserializeAddressTooltipConfig(config2);
            if (addressTooltipConfig != null) {
                config.addressTooltipConfig = addressTooltipConfig;
                register = true;
            }
            return register;
        }

        /**
         * The incoming register value is returned unchanged when the node does not parse. It
         * becomes true only when a SwipeRefreshConfig is produced.
         */
        private boolean applySwipeRefresh(AppConfigResponse config, JsonElement config2, boolean register) {
            SwipeRefreshConfig swipeRefreshConfig = configSerializer.deserializeSwipeRefreshConfig(config2);
            if (swipeRefreshConfig != null) {
                config.swipeRefreshConfig = swipeRefreshConfig;
                register = true;
            }
            return register;
        }

        /**
         * The incoming register value is returned unchanged when the node does not parse. It
         * becomes true only when an AutoSuggestConfig is produced.
         */
        private boolean applyAutoSuggest(AppConfigResponse config, JsonElement config2, boolean register) {
            AutoSuggestConfig autoSuggestConfig = configSerializer.deserializeAutoSuggestConfig(config2);
            if (autoSuggestConfig != null) {
                config.autoSuggestConfig = autoSuggestConfig;
                register = true;
            }
            return register;
        }

        /**
         * Handles the names that the main switch does not list. It returns whether applyConfigs
         * should store the raw node under that name's key.
         */
        private boolean applyConfigByName(AppConfigResponse config, JsonElement config2, String name) {
            switch (name) {
                case "bottomBarv1Config":
                    // The raw node is kept without parsing. This name always returns true, so the
                    // node is always written to storage.
                    config.reactBottomBarConfig = config2;
                    break;
                case "upiConfig":
                    // A UPI node is stored under upiConfigKey whether or not it parses. The parsed
                    // case breaks out, and the unparsed case falls through to a branch that also
                    // returns true.
                    UpiWhitelistConfig upiWhitelistConfig = configSerializer.deserializeUpiConfig(config2);
                    if (upiWhitelistConfig != null) {
                        config.upiConfig = upiWhitelistConfig;
                        break;
                    }
                    // no break: without a UPI config the node is taken as the default bottom bar response
                case "reactBottomBarDefaultResponse":
                    config.reactBottomBarDefaultResponse = serializer.serialize(config2);
                    break;
                case "networkConfig":
                    NetworkConfig apiConfig = configSerializer.deserializeNetworkConfig(config2);
                    if (apiConfig != null) {
                        config.networkConfig = apiConfig;
                    } else {
                        // A node that does not parse returns false, so neither the field nor the
                        // stored string changes.
                        return false;
                    }
                    break;
                case "shareConfig":
                    ShareConfig shareConfig = configSerializer.deserializeShareConfig(config2);
                    if (shareConfig != null) {
                        config.shareConfig = shareConfig;
                    } else {
                        return false;
                    }
                    break;
                case "adMobConfig":
                    // The result is assigned even when it is null, and this case still returns
                    // true. A node that does not parse therefore clears config.adMobConfig and
                    // overwrites the stored string.
                    config.adMobConfig = configSerializer.deserializeAdMobConfig(config2);
                    break;
                case "vellatroStaticPanelConfig":
                    VellatroStaticPanelConfig vellatroStaticPanelConfig = configSerializer.deserializeVellatroStaticPanelConfig(config2);
                    if (vellatroStaticPanelConfig != null) {
                        config.vellatroStaticPanelConfig = vellatroStaticPanelConfig;
                    } else {
                        return false;
                    }
                    break;
                case "welbeNiaConfig":
                    WelbeNiaConfig welbeNiaConfig = configSerializer.deserializeWelbeNiaConfig(config2);
                    if (welbeNiaConfig != null) {
                        config.welbeNiaConfig = welbeNiaConfig;
                    } else {
                        return false;
                    }
                    break;
                case "webRouteConfig":
                    WebRouteConfig webRouteConfig = configSerializer.deserializeWebRouteConfig(config2);
                    if (webRouteConfig != null) {
                        config.webRouteConfig = webRouteConfig;
                    } else {
                        return false;
                    }
                    break;
                case "ttsConfig":
                    TtsConfig ttsConfig = configSerializer.deserializeTTSConfig(config2);
                    if (ttsConfig != null) {
                        config.ttsConfig = ttsConfig;
                    } else {
                        return false;
                    }
                    break;
                case "vernacConfig":
                    VernacConfig vernacConfig = configSerializer.deserializeVernacConfig(config2);
                    if (vernacConfig != null) {
                        config.vernacConfig = vernacConfig;
                    } else {
                        return false;
                    }
                    break;
                case "searchByVoiceConfig":
                    SearchByVoiceConfig searchBarConfig = configSerializer.deserializeSearchByVoiceConfig(config2);
                    if (searchBarConfig != null) {
                        config.searchByVoiceConfig = searchBarConfig;
                    } else {
                        return false;
                    }
                    break;
                default:
                    // Any registered name not handled above lands here, such as "fkCameraConfig",
                    // "hyperlocalConfig" or "notificationThemeConfig". Returning false means
                    // applyConfigs never writes those names.
                    return false;
            }
            // Every handled name that gets here is stored, including those whose parse result was
            // not checked.
            return true;
        }
    }
}
