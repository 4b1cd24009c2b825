/*
 * Persists the app's remote configuration in a private SharedPreferences file, one JSON string per
 * config node, and reads each node back as a typed model. Static initialization fills
 * keyByConfigName, which maps each node name in the server config object to its prefixed
 * preference key. ConfigEditor.applyConfigs walks that map, parses every node present in an
 * incoming JSON object onto an AppConfig response, and stages the raw node JSON under its key.
 * Writes go through edit() and reach the getters only after the editor's apply(). Each getter
 * reads its key, parses it with the parser from SerializerProvider, and mostly returns null when
 * the string is absent or does not parse.
 */
package com.flipkart.shopsy.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import app.config3.ConfigParser;
import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;
import ads4.AdConfig;
import app.search2.ImageSearchConfig;
import image.ImageConfig;
import reactnative.ReactNativeConfig;
import tracking.ViewabilityConfig;
import app.webconfig.WebResourceConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flipkart.android.configmodel.ExperimentConfig;
import com.flipkart.android.configmodel.TrackingConfig;
import com.flipkart.android.configmodel.BooleanPair;
import com.flipkart.android.configmodel.TooltipConfig;
import com.flipkart.android.configmodel.HomePageConfig;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.LoadConfig;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.SearchConfig2;
import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.android.configmodel.CheckoutInitConfig;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.FileDownloaderConfig;
import com.flipkart.android.configmodel.TextWidgetConfig;
import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.RedirectConfig;
import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.LoginHintsConfig;
import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.android.configmodel.PageConfig;
import com.flipkart.android.configmodel.ProxyConfig;
import com.flipkart.android.configmodel.ApiConfig;
import com.flipkart.android.configmodel.NetworkConfig;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.android.configmodel.PullConfig;
import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.CollapsedToolbarConfig;
import com.flipkart.android.configmodel.ScreenConfigResponse;
import com.flipkart.android.configmodel.SearchBarConfig;
import com.flipkart.android.configmodel.TitleImageHolder;
import com.flipkart.android.configmodel.AppShareConfig;
import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.android.configmodel.ComponentData;
import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.android.configmodel.SwipeRefreshConfig;
import com.flipkart.android.configmodel.TtsConfig;
import com.flipkart.android.configmodel.UpiSourceWhitelist;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.android.configmodel.UserAgentConfig;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.android.configmodel.PlayerConfig;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.RouteConfigHolder;
import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.android.configmodel.ConfigDataResponse;
import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.response.config.AppConfig;
import com.flipkart.shopsy.wike.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances hold only a Context and its preferences file. All key constants and the name-to-key
 * map are static, so every instance and every ConfigEditor shares them.
 */
public class AppConfigPreferenceManager {
    /**
     * Maps a node name in the server config, such as "imageconfig", to its full preference key. It
     * must be declared above the key constants because static initializers run in textual order
     * and each constant's registerConfigKey call puts into this map; declared lower, it would
     * still be null then. Only registerConfigKey writes to it, so its entries are fixed once the
     * class is initialized, and applyConfigs iterates every one of them.
     */
    private static Map<String, String> keyByConfigName = new HashMap<>();
    /**
     * A null node name gives a prefixed key with no map entry, so applyConfigs never writes this
     * key. The same holds for the hash, the applied experiments and the bottom bar index; each is
     * written only through its own method.
     */
    public static final String hasConfigKey = registerConfigKey("key_has_config", null);
    public static final String appConfigHashKey = registerConfigKey("app_config_hash", null);
    public static final String appliedAbExperimentsKey = registerConfigKey("key_applied_ab_experiments", null);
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
    /**
     * The preference key suffix and the node name need not match. Here the node "galdeDorConfig"
     * is stored under the key_react_multi_widget_config suffix, and getGaldeDorConfig reads that
     * key.
     */
    public static final String galdeDorConfigKey = registerConfigKey("key_react_multi_widget_config", "galdeDorConfig");
    public static final String downloadConfigKey = registerConfigKey("download_config", "downloadConfig");
    public static final String urlConfigKey = registerConfigKey("url_config", "urlConfig");
    public static final String appsPerfConfigKey = registerConfigKey("key_apps_perf_config", "appsPerfConfig");
    public static final String voiceConfigKey = registerConfigKey("key_voice_config", "voiceConfig");
    public static final String videoConfigKey = registerConfigKey("key_videoConfig", "videoConfig");
    public static final String audioConfigKey = registerConfigKey("key_audioConfig", "audioConfig");
    /**
     * Registered with a null name, so this int is set only by setBottomNavBarIndex and is never
     * touched by applyConfigs.
     */
    public static final String bottomNavBarIndexKey = registerConfigKey("key_bottom_nav_bar_index", null);
    public static final String reduxConfigKey = registerConfigKey("key_redux_config", "reduxConfig");

    // Registered only so that these nodes can be looked up by config name.
    static {
        // Each of these names has no case in applyConfigs and falls to the default of
        // applyConfigByName.
        registerConfigKey("fkCameraConfig", "fkCameraConfig");
        registerConfigKey("fkCameraConfigCampagin", "fkCameraConfigCampagin");
    }

    /**
     * The style node is staged under this key only. Its guided nav parse, reached by fall-through
     * in applyConfigs, sets a field on the response and writes nothing to the preferences.
     */
    public static final String styleConfigKey = registerConfigKey("key_style_config", "styleConfig");
    public static final String cyvaLorConfigKey = registerConfigKey("key_guided_nav_config", "cyvaLorConfig");
    public static final String cartIconCyvaLorConfigKey = registerConfigKey("key_cart_icon_guided_nav_config", "cartIconCyvaLorConfig");
    public static final String userAgentConfigKey = registerConfigKey("key_user_agent_config", "userAgentConfig");
    public static final String swipeRefreshConfigKey = registerConfigKey("key_swipe_refresh_config", "swipeRefreshConfig");
    public static final String autoSuggestConfigKey = registerConfigKey("key_auto_suggest_config", "autoSuggestConfig");
    public static final String heliosConfigKey = registerConfigKey("key_helios_config", "heliosConfig");
    /**
     * Private keys from here on are read only by this class's getters. Their nodes are still in
     * keyByConfigName, so applyConfigs writes them and getAppConfigWithForNode can return their
     * raw JSON.
     */
    private static final String collectionsConfigKey = registerConfigKey("key_collections_config", "collectionsConfig");
    private static final String webscriptsConfigKey = registerConfigKey("key_webscripts_config", "webscriptsConfig");
    private static final String shareConfigKey = registerConfigKey("key_share_config", "shareConfig");
    private static final String ttsConfigKey = registerConfigKey("key_tts_config", "ttsConfig");
    private static final String searchByVoiceConfigKey = registerConfigKey("key_search_by_voice_config", "searchByVoiceConfig");
    /**
     * The "bottomBarv1Config" node is kept as raw JSON both on the response and in storage, and
     * getReactBottomBarConfig returns it unparsed.
     */
    private static final String reactBottomBarConfigKey = registerConfigKey("key_react_bottom_nav_config", "bottomBarv1Config");
    private static final String reactBottomBarDefaultDataKey = registerConfigKey("key_react_bottom_bar_default_data", "reactBottomBarDefaultResponse");
    public static final String addressTooltipConfigKey = registerConfigKey("key_address_tooltip_config", "addressTooltipConfig");

    static {
        // This name has no matching case in applyConfigs or applyConfigByName, so the node is
        // registered but not staged.
        registerConfigKey("key_hyperlocal_config", "hyperlocalConfig");
    }

    private static final String vernacConfigKey = registerConfigKey("key_vernac_config", "vernacConfig");
    private static final String binaryReactConfigKey = registerConfigKey("key_binary_react_config", "binaryReactConfig");
    private static final String webRouteConfigKey = registerConfigKey("key_web_route_config", "webRouteConfig");
    private static final String networkConfigKey = registerConfigKey("key_network_config", "networkConfig");
    private static final String welbeNiaConfigKey = registerConfigKey("key_acs_tracking_config", "welbeNiaConfig");
    private static final String upiConfigKey = registerConfigKey("key_upi_config", "upiConfig");
    /**
     * Key and node name are the same bare string here. Only the key gets the prefix, so the stored
     * key still differs from the node name.
     */
    private static final String adMobConfigKey = registerConfigKey("adMobConfig", "adMobConfig");
    private static final String vellatroStaticPanelConfigKey = registerConfigKey("vellatro_static_panel_config", "vellatroStaticPanelConfig");
    /**
     * Map lookups and switch cases are case-sensitive, so the incoming node must use this exact
     * capitalised name to be applied.
     */
    public static final String shopsyConfigKey = registerConfigKey("key_shopsy_config", "ShopsyConfig");

    static {
        registerConfigKey("key_notification_theme_config", "notificationThemeConfig");
    }

    /**
     * Kept so that the two serializer getters can ask SerializerProvider for a parser on each
     * call.
     */
    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * Every instance opens the same private preferences file. Separate instances therefore see the
     * same stored configs, and a value applied through one is readable through another.
     */
    public AppConfigPreferenceManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("AppConfigPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Prefixes key with a fixed namespace and returns the result. When configName is neither null
     * nor empty, it also maps configName to that full key. A later call with the same configName
     * replaces the earlier mapping. Example: ("key_image_config", "imageconfig") maps
     * "imageconfig" to the prefixed key_image_config and returns that same prefixed string.
     */
    private static String registerConfigKey(String key, String configName) {
        if (!TextUtils.isEmpty(configName)) {
            keyByConfigName.put(configName, "com.flipkart.shopsy.ecom." + key);
        }
        return "com.flipkart.shopsy.ecom." + key;
    }

    /**
     * Returns null for any name never registered with a non-empty config name.
     */
    private String getKeyForConfigName(String configName) {
        return keyByConfigName.get(configName);
    }

    /**
     * Returns defaultValue when the key is absent. SharedPreferences.getString throws
     * ClassCastException if a non-string value is stored under the key.
     */
    private String getStringPref(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Returns defaultValue when absent. Like getString, it throws ClassCastException when another
     * type is stored under the key.
     */
    private boolean getBooleanPref(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads the raw "downloadConfig" node that applyConfigs stages only after it has parsed to a
     * non-null FileDownloaderConfig.
     */
    FileDownloaderConfig getDownloadConfig() {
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

    /**
     * Does not read the preferences at all. It returns the camera config held by the application's
     * config manager, and only when that is null does it parse the built-in JSON literal below.
     * getCameraConfig() is called once for the null test and once more for the value. A
     * JsonParseException from the fallback parse is logged and yields null.
     */
    ImageSearchConfig getCameraConfig2() {
        ImageSearchConfig fkCameraConfig;
        try {
            fkCameraConfig = FlipkartApplication.getConfigManager().getCameraConfig() != null ? FlipkartApplication.getConfigManager().getCameraConfig() :
                    getConfigSerializer().deserializeFkCameraConfig("{\"enabledLensGroupIds\":[\"5673627085176832\",\"5681375407505408\"],\"leftGroupIds\":[\"5681375407505408\"],\"rightGroupIds\":[\"5673627085176832\"],\"imageSearchAction\":{\"screenType\":\"multiWidgetPage\",\"type\":\"NAVIGATION\",\"originalUrl\":\"/image-search\",\"url\":\"http://www.shop.example/image-search\",\"params\":{\"openInBottomSheet\":true,\"bottomSheetBehaviour\":{\"backgroundColor\":\"#00000000\",\"contentMode\":\"DYNAMIC\",\"cornerRadius\":10,\"peekHeight\":2,\"showNotch\":false},\"screenName\":\"multiWidget\"},\"loginType\":\"LOGIN_NOT_REQUIRED\"},\"imageSearchCompressionConfig\":{\"imageCompressionAllowed\":true,\"minImageSizeToCompress\":1024,\"compressionQuality\":70},\"imageSearchReqParams\":{\"q\":\"visual-search\",\"requestType\":\"image_search\"}}");
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            fkCameraConfig = null;
        }
        return fkCameraConfig;
    }

    /**
     * applyConfigByName stages this node only when it parses to a non-null TextWidgetConfig, so a
     * stored string here parsed at write time.
     */
    TextWidgetConfig getVellatroStaticPanelConfig() {
        String jsonConfig = getStringPref(vellatroStaticPanelConfigKey, "");

        try {
            return getConfigSerializer().deserializeVellatroStaticPanelConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * An empty or absent string returns null without calling the parser. getCartIconCyvaLorConfig
     * uses the same deserializer on a separate key.
     */
    CyvaLorConfig getCyvaLorConfig() {
        String jsonConfig = getStringPref(cyvaLorConfigKey, "");
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                return getConfigSerializer().deserializeCyvaLorConfig(jsonConfig);
            } catch (JsonParseException e) {
                Logger2.printStackTrace(e);
            }
        }
        return null;
    }

    /**
     * The node behind this key was staged only after parsing to a non-null RedirectConfig. A
     * missing key still reaches the parser, because nothing checks for an empty string first.
     */
    RedirectConfig getHeliosConfig() {
        String jsonConfig = getStringPref(heliosConfigKey, "");

        try {
            return getConfigSerializer().deserializeHeliosConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Shares deserializeImageCompressionConfig with getKycImageCompressionConfig. The two differ
     * only in the key they read.
     */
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
     * Uses the same deserializer as getAppUpgradeData, so both return AppUpgradeConfig, read from
     * two different keys.
     */
    AppUpgradeConfig getInAppUpdateConfig() {
        String jsonConfig = getStringPref(inAppUpdateConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppUpgradeData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Reads the "jsResources" node as WebResourceConfig. There is no emptiness check, so an absent
     * key goes to the parser as "".
     */
    WebResourceConfig getJsResourcesConfig() {
        String jsonConfig = getStringPref(jsResourcesKey, "");

        try {
            return getConfigSerializer().deserializeWebResourceConfigData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Same parse as getImageCompressionConfig, applied to the separate KYC key.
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

    /**
     * Returns null for an empty or absent string and for a JsonParseException, which is logged.
     */
    LoginHintsConfig getLoginConfig() {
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

    /**
     * Returns a map from string keys to SearchConfig parsed from the "marketplaceConfig" node.
     * Null is returned when nothing is stored or the JSON does not parse.
     */
    Map<String, SearchConfig> getMarketplaceConfigs() {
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

    /**
     * Reads the "multiWidgetPageConfig" node as PageConfig. Only JsonParseException is turned into
     * null.
     */
    PageConfig getMultiWidgetPageConfig() {
        String jsonConfig = getStringPref(multiWidgetPageConfigKey, "");

        try {
            return getConfigSerializer().deserializeMultiWidgetPageConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * The "nativeVideoPlayerConfig" node parses to ProxyConfig. An empty string short-circuits to
     * null.
     */
    ProxyConfig getNativeVideoPlayerConfig() {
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

    /**
     * applyConfigByName returns false when this node parses to null, so anything stored here
     * parsed successfully when it was written.
     */
    ApiConfig getNetworkConfig() {
        String configJson = getStringPref(networkConfigKey, "");

        try {
            return getConfigSerializer().deserializeNetworkConfig(configJson);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Has no key of its own. It parses the whole global config through the AppGlobalConfig getter
     * and returns that config's pnConfig field. It returns null when the global config is absent,
     * empty or unparsable, or when the field is null.
     */
    NotificationConfig getPushNotificationConfig() {
        NotificationConfig pushNotificationConfig = null;
        try {
            AppGlobalConfig shopsyConfig = getShopsyConfig();
            if (shopsyConfig != null && shopsyConfig.pnConfig != null) {
                pushNotificationConfig =  shopsyConfig.pnConfig;
            }
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }

        return pushNotificationConfig;
    }

    /**
     * Reads the "pullNotificationConfig" node as PullConfig, with no check for an empty string.
     */
    PullConfig getPullNotificationConfig() {
        String jsonConfig = getStringPref(pullNotificationConfigKey, "");

        try {
            return getConfigSerializer().deserializePullNotificationConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the raw JSON text of the "reactBottomBarDefaultResponse" node without parsing it, or
     * "" when absent. The UPI fall-through in applyConfigByName also fills the response field, but
     * it stages under the UPI key, not this one.
     */
    String getReactBottomBarDefaultResponse() {
        return getStringPref(reactBottomBarDefaultDataKey, "");
    }

    /**
     * Returns the "bottomBarv1Config" node as unparsed JSON text, or "" when absent.
     * applyConfigByName accepts that node whenever it is present, so it is staged on every
     * response that carries it.
     */
    String getReactBottomBarConfig() {
        return getStringPref(reactBottomBarConfigKey, "");
    }

    /**
     * Reads the node named "galdeDorConfig", stored under the react multi widget key, as
     * CollapsedToolbarConfig.
     */
    CollapsedToolbarConfig getGaldeDorConfig() {
        String jsonConfig = getStringPref(galdeDorConfigKey, "");

        try {
            return getConfigSerializer().deserializeGaldeDorConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * An empty or absent string returns null before the ReactNativeConfig parse.
     */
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

    /**
     * The catch does not return. Control falls through to the final return null, which gives the
     * same result as the getters that return from the catch.
     */
    CheckoutConfig getReduxConfig(){
        String jsonConfig = getStringPref(reduxConfigKey, "");

        try {
            return getConfigSerializer().deserializeReduxConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    /**
     * Same fall-through shape as getReduxConfig: a logged parse failure ends at the final return
     * null.
     */
    ScreenConfigResponse getScreenConfig(){
        String jsonConfig = getStringPref(screenConfigKey, "");

        try {
            return getConfigSerializer().deserializeScreenConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    /**
     * Staged only when the node parses to a non-null SearchBarConfig, because applyConfigByName
     * returns false otherwise.
     */
    SearchBarConfig getSearchByVoiceConfig() {
        String jsonConfig = getStringPref(searchByVoiceConfigKey, "");

        try {
            return getConfigSerializer().deserializeSearchByVoiceConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Reads the "serviceProfileData" node as TitleImageHolder. A parse failure is logged and falls
     * through to return null.
     */
    TitleImageHolder getServiceProfileData(){
        String jsonConfig = getStringPref(serviceProfileConfigKey, "");

        try {
            return getConfigSerializer().deserializeServiceProfileData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }
    /**
     * applyConfigByName rejects a share node that parses to null, so this key holds only nodes
     * that parsed when written.
     */
    AppShareConfig getShareConfig() {
        String jsonConfig = getStringPref(shareConfigKey, "");

        try {
            return getConfigSerializer().deserializeShareConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the AB rules as a string-to-string map. Empty or absent storage and unparsable JSON
     * both give null.
     */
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

    /**
     * Also the source for getPushNotificationConfig, which reads one field of this result. An
     * empty string returns null without parsing.
     */
    AppGlobalConfig getShopsyConfig() {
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

    /**
     * On a parse failure it logs twice, first a debug line with the exception text and then the
     * stack trace, and returns null.
     */
    Map<String, Integer> getAbTrackingData() {
        String jsonConfig = getStringPref(abTrackingDataKey, "");

        try {
            return getConfigSerializer().deserializeMapStringInteger(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.debug("Trying here to get the data" + e.toString());
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Stored only when the node parses to a non-null TrackingConfig; a null parse makes
     * applyConfigByName return false.
     */
    TrackingConfig getWelbeNiaConfig() {
        String jsonConfig = getStringPref(welbeNiaConfigKey, "");

        try {
            return getConfigSerializer().deserializeWelbeNiaConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * The stored string is the style node itself. applyConfigs also parses that node as guided nav
     * config, but this getter reads it back only as StyleTypeConfigs.
     */
    StyleTypeConfigs getStyleConfig() {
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

    /**
     * Returns null for empty storage or a logged parse failure. The node is staged only after it
     * parsed to a non-null TooltipConfig.
     */
    TooltipConfig getAddressTooltipConfig() {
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

    /**
     * Same shape as the tooltip getter: an emptiness check, then the SwipeRefreshConfig parse,
     * with null on failure.
     */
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
     * Each call takes a fresh Editor and fetches both serializers once. The returned ConfigEditor
     * keeps all three for its life, and its puts stay inside its own Editor until apply().
     */
    public ConfigEditor edit() {
        return new ConfigEditor(sharedPreferences.edit(), getConfigSerializer(), getSerializer());
    }

    /**
     * Reads the "adsDataConfig" node. Only JsonParseException becomes null; any other exception
     * from the parser propagates to the caller.
     */
    AdConfig getAdsConfig() {
        String jsonConfig = getStringPref(adsConfigResponseKey, "");

        try {
            return getConfigSerializer().deserializeAdsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns ViewabilityConfig from the "trackingConfig" node, or null when empty or unparsable.
     */
    ViewabilityConfig getTrackingConfig() {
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

    /**
     * Reads under locale.name() with no prefix, the same key that putAppConfigPayload writes from
     * the payload's params.language. Uses the general Serializer rather than the config parser. A
     * JsonParseException gives null without logging, and a null locale throws
     * NullPointerException.
     */
    appconfigmodel.AppConfig getAppConfigPayload(Locale locale) {
        try {
            return getSerializer().deserializeAppConfigPayload(getStringPref(locale.name(), ""));
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Reads the "ttsConfig" node. applyConfigByName stages it only when it parses to a non-null
     * TtsConfig.
     */
    TtsConfig getTtsConfig() {
        String jsonConfig = getStringPref(ttsConfigKey, "");

        try {
            return getConfigSerializer().deserializeTTSConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * applyConfigByName stages the adMob node whenever it is present, even if it parsed to null,
     * so a stored string here does not promise a non-null result.
     */
    public BooleanPair getAdMobConfig() {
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

    /**
     * Returns null, not "", when no hash is stored. putAppConfigHash(null) removes the key, which
     * reads back as null again.
     */
    public String getAppConfigHash() {
        return getStringPref(appConfigHashKey, null);
    }

    /**
     * Turns a node name into its key through keyByConfigName and returns the raw stored JSON.
     * Names that were never registered, or were registered with no node name, return null, and so
     * does a registered name with nothing stored. Example: "hyperlocalConfig" resolves to the
     * prefixed key_hyperlocal_config key.
     */
    public String getAppConfigWithForNode(String name) {
        String key = getKeyForConfigName(name);
        return TextUtils.isEmpty(key) ? null : getStringPref(key, null);
    }

    /**
     * An absent or empty string returns null before parsing. A parse failure also gives null and
     * is not logged. putAppliedABExperiments(null) removes the key, so it reads back as null.
     */
    public Collection<ExperimentConfig> getAppliedABExperiments() {
        try {
            String jsonString = getStringPref(appliedAbExperimentsKey, "");
            return TextUtils.isEmpty(jsonString) ? null : getSerializer().deserializeAppliedABExperiments(jsonString);
        } catch (JsonParseException ignore) {
            return null;
        }
    }

    /**
     * A parser is requested from SerializerProvider on every call. Each getter calls this once per
     * read, and edit() calls it once per editor.
     */
    public ConfigParser getConfigSerializer() {
        return SerializerProvider.getConfigSerializer(context);
    }

    /**
     * Returns the "imageconfig" node parsed as ImageConfig. The lowercase node name must match the
     * server's exactly for applyConfigs to store it.
     */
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

    /**
     * Like getConfigSerializer, this asks SerializerProvider on each call. This general Serializer
     * handles payloads, experiments and re-serialized nodes.
     */
    public Serializer getSerializer() {
        return SerializerProvider.getSerializer(context);
    }

    /**
     * Reads the "appRateData" node as PromptConfig, with no emptiness check before the parse.
     */
    PromptConfig getAppRateData() {
        String jsonConfig = getStringPref(appRateConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppRateData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * An empty string gives null. Otherwise the ultra node is parsed as WebConfig, and
     * JsonParseException is logged and absorbed.
     */
    WebConfig getUltraConfig() {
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

    /**
     * The key named after a shortcut map holds the "appShortcut" node, a list. Every Exception is
     * caught, not just JsonParseException, and only its message is logged, so any failure during
     * reading or parsing returns null.
     */
    ArrayList<ComponentData> getShortcutConfigs() {
        try {
            return getConfigSerializer().deserializeArrayListShortcutConfig(getStringPref(appShortcutConfigMapKey, ""));
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    /**
     * applyConfigByName returns true for the UPI node whether or not it parses, because the
     * failure path falls through to the bottom bar default case. The raw node is then staged under
     * this key either way, so a stored string here may still not parse as UpiSourceWhitelist.
     */
    UpiSourceWhitelist getUpiConfig() {
        String jsonConfig = getStringPref(upiConfigKey, "");

        try {
            return getConfigSerializer().deserializeUpiConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the "appTheme" node as HomePageConfig, or null when empty or unparsable.
     */
    HomePageConfig getAppTheme() {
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

    /**
     * Reads the "urlConfig" node. Only JsonParseException becomes null.
     */
    UrlConfig getUrlConfig() {
        String jsonConfig = getStringPref(urlConfigKey, "");

        try {
            return getConfigSerializer().deserializeUrlConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Same deserializer as getInAppUpdateConfig, applied to the "appUpgradeData" node's key.
     */
    AppUpgradeConfig getAppUpgradeData() {
        String jsonConfig = getStringPref(appUpgradeConfigKey, "");

        try {
            return getConfigSerializer().deserializeAppUpgradeData(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Reads the "userAgentConfig" node as UserAgentConfig, with no emptiness check.
     */
    UserAgentConfig getUserAgentConfig() {
        String jsonConfig = getStringPref(userAgentConfigKey, "");

        try {
            return getConfigSerializer().deserializeUserAgentConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns LoadConfig from the "appsPerfConfig" node, or null for empty storage or a logged
     * parse failure.
     */
    LoadConfig getAppsPerfConfig() {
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

    /**
     * applyConfigByName rejects a vernac node that parses to null, so a stored value parsed when
     * it was written.
     */
    LanguageConfig getVernacConfig() {
        String jsonConfig = getStringPref(vernacConfigKey, "");

        try {
            return getConfigSerializer().deserializeVernacConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * An empty string returns null without parsing the audio node.
     */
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

    /**
     * The "videoConfig" node parses to PlayerConfig. Null comes back for empty storage or a parse
     * failure.
     */
    PlayerConfig getVideoConfig() {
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

    /**
     * Reads the auto suggest node as SearchConfig2. applyAutoSuggest stages it only after a
     * non-null parse.
     */
    SearchConfig2 getAutoSuggestConfig() {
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

    /**
     * Despite the key name, the "videoWidgetConfig" node is parsed as WebViewConfig.
     */
    WebViewConfig getVideoWidgetConfig() {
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

    /**
     * Like getShortcutConfigs, any Exception is caught and only its message is logged, so every
     * failure gives null.
     */
    Map<String, SyncConfig> getBatchNetworkingData() {
        try {
            return getConfigSerializer().deserializeMapStringBatchingData(getStringPref(batchNetworkingDataKey, ""));
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
            return null;
        }
    }

    /**
     * Reads the "voiceConfig" node as VoiceConfig, with null only on JsonParseException.
     */
    VoiceConfig getVoiceConfig() {
        String jsonConfig = getStringPref(voiceConfigKey, "");

        try {
            return getConfigSerializer().deserializeVoiceConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Reads the binary react node as NetworkConfig. Nothing checks for an empty string first.
     */
    NetworkConfig getBinaryReactEnvironmentConfig() {
        String jsonConfig = getStringPref(binaryReactConfigKey, "");

        try {
            return getConfigSerializer().deserializeBinaryReactEnvironmentConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Stored only after the node parsed to a non-null RouteConfigHolder in applyConfigByName.
     */
    RouteConfigHolder getWebRouteConfig() {
        String jsonConfig = getStringPref(webRouteConfigKey, "");

        try {
            return getConfigSerializer().deserializeWebRouteConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the blocked version strings, or null when nothing is stored or the JSON does not
     * parse.
     */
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

    /**
     * Reads the "webscriptsConfig" node as ConfigDataResponse, with null on JsonParseException.
     */
    ConfigDataResponse getWebscriptsConfig() {
        String jsonConfig = getStringPref(webscriptsConfigKey, "");

        try {
            return getConfigSerializer().deserializeWebscriptsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * On a parse error this returns an empty list rather than null, so callers see no blocked
     * apps. Exceptions other than JsonParseException still propagate.
     */
    ArrayList<String> getBlockedSharingApps() {
        try {
            return getConfigSerializer().deserializeArrayListString(getStringPref(blockedSharingAppConfigKey, ""));
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return new ArrayList<String>();
        }
    }

    /**
     * False until putHasConfig(true) has been applied through a ConfigEditor.
     */
    boolean hasConfig() {
        return getBooleanPref(hasConfigKey, false);
    }

    /**
     * Uses its own Editor and applies at once, independent of any ConfigEditor obtained from
     * edit().
     */
    void setBottomNavBarIndex(int index) {
        sharedPreferences.edit()
                .putInt(bottomNavBarIndexKey, index)
                .apply();
    }

    /**
     * Returns null for empty storage or a logged parse failure of the bottom navigation node.
     */
    BottomNavConfig getBottomNavBarConfig() {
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

    /**
     * Gives -1 when no index was ever stored; setBottomNavBarIndex can also store -1 explicitly.
     */
    int getBottomNavBarIndex() {
        return sharedPreferences.getInt(bottomNavBarIndexKey, -1);
    }

    /**
     * Same deserializer as getCyvaLorConfig, applied to the cart icon key.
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

    /**
     * Returns UploadConfig from the check eligibility node, or null when empty or unparsable.
     */
    UploadConfig getCheckEligibilityConfig() {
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

    /**
     * Returns CheckoutInitConfig; the CheckoutConfig type is what getReduxConfig returns.
     */
    CheckoutInitConfig getCheckoutConfig() {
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

    /**
     * Reads the "collectionsConfig" node without first checking for an empty string.
     */
    CollectionsConfig getCollectionsConfig() {
        String jsonConfig = getStringPref(collectionsConfigKey, "");

        try {
            return getConfigSerializer().deserializeCollectionsConfig(jsonConfig);
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns the configmodel AppConfig type, not the response AppConfig that applyConfigs fills,
     * parsed from the "rules" node.
     */
    com.flipkart.android.configmodel.AppConfig getConfigRules() {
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
     * Stages writes on one SharedPreferences.Editor. Every put returns this for chaining, and
     * nothing reaches the preferences until apply(). It reads the outer class's static key
     * constants and keyByConfigName but holds no reference to a manager instance.
     */
    public static class ConfigEditor {

        /**
         * Set once by the constructor and shared by every put. The editor is the one taken in
         * edit().
         */
        SharedPreferences.Editor editor;
        ConfigParser configSerializer;
        Serializer serializer;

        ConfigEditor(SharedPreferences.Editor editor,
                     ConfigParser configSerializer,
                     Serializer serializer) {
            this.editor = editor;
            this.configSerializer = configSerializer;
            this.serializer = serializer;
        }

        /**
         * Editor.apply commits to memory at once, writes to disk in the background and reports no
         * failure. Calling it is what makes staged configs visible to the getters.
         */
        public void apply() {
            editor.apply();
        }

        /**
         * Keys the serialized payload by its language name with no prefix. Each language keeps its
         * own payload, and a new one for the same language replaces it.
         */
        ConfigEditor putAppConfigPayload(appconfigmodel.AppConfig versionPayload) {
            // The payload is skipped without any write when it, its params or their language is
            // null.
            if (versionPayload != null
                    && versionPayload.params != null
                    && versionPayload.params.language != null)
                putString(versionPayload.params.language.name(),
                        serializer.serialize(versionPayload));
            return this;
        }

        /**
         * Passing null to SharedPreferences putString acts as a remove, so a null collection
         * clears the stored experiments instead of writing an empty list.
         */
        ConfigEditor putAppliedABExperiments(Collection<ExperimentConfig> experiments) {
            if (experiments != null) {
                editor.putString(appliedAbExperimentsKey, serializer.serialize(experiments));
            } else {
                editor.putString(appliedAbExperimentsKey, null);
            }
            return this;
        }

        /**
         * The hash is stored as given; a null removes the key.
         */
        ConfigEditor putAppConfigHash(String appConfigHash) {
            editor.putString(appConfigHashKey, appConfigHash);
            return this;
        }

        /**
         * The second parameter is any string value, despite its name. applyConfigs and
         * putAppConfigPayload both write through here.
         */
        private ConfigEditor putString(String key, String appConfigHash) {
            editor.putString(key, appConfigHash);
            return this;
        }

        /**
         * Stores a plain boolean read back by hasConfig. It is not tied to whether applyConfigs
         * staged anything.
         */
        ConfigEditor putHasConfig(boolean hasConfig) {
            editor.putBoolean(hasConfigKey, hasConfig);
            return this;
        }

        /**
         * Parses every registered node found in jsonObject onto config and stages each accepted
         * node's raw JSON under its key, then returns this. A null or non-object element changes
         * nothing. A node that is absent, or whose case leaves register false, keeps both its
         * config field and any earlier stored string, so a partial response updates only what it
         * carries. config must be non-null whenever a registered node is present.
         */
        ConfigEditor applyConfigs(JsonElement jsonObject, AppConfig config) {
            if (jsonObject == null || !jsonObject.isJsonObject()) return this;
            // Reached only for a JSON object, so getAsJsonObject cannot fail on the element type
            // here.
            JsonObject configs = jsonObject.getAsJsonObject();

            // Put all registered configs found in the node as fields of the response and store them
            for (Map.Entry<String, String> entry : keyByConfigName.entrySet()) {
                // Looks the node up by its exact name. A null result means the node is absent, and
                // the entry is skipped without touching config or storage.
                JsonElement configNode = JsonUtils.getPropertyAsJsonElement(configs, entry.getKey());
                if (configNode != null) {
                    // Becomes true only when the node's case accepts it, and it alone decides
                    // whether the raw node is staged below. Nothing in this loop catches an
                    // exception from a parser, so one would end the loop with earlier puts still
                    // pending in the editor.
                    boolean register = false;
                    switch (entry.getKey()) {
                        // Cases are keyed by node name, not by preference key. A name with no case
                        // here goes to applyConfigByName in the default branch.
                        case "rules":
                            com.flipkart.android.configmodel.AppConfig configRules = configSerializer.deserializeConfigRules(configNode);
                            if (configRules != null) {
                                config.rules = configRules;
                                register = true;
                            }
                            break;
                        // The lowercase node name must match exactly; a differently cased node
                        // would be skipped by the lookup above.
                        case "imageconfig":
                            ImageConfig imageConfig = configSerializer.deserializeImageConfigDataResponse(configNode);
                            if (imageConfig != null) {
                                config.imageconfig = imageConfig;
                                register = true;
                            }
                            break;
                        case "bottomNavBarConfig":
                            BottomNavConfig navConfig = configSerializer.deserializeBottomNavBarConfig(configNode);
                            if (navConfig != null) {
                                config.bottomNavBarConfig = navConfig;
                                register = true;
                            }
                            break;
                        case "pnConfig":
                            NotificationConfig pnConfig = configSerializer.deserializePNConfig(configNode);
                            if (pnConfig != null) {
                                config.pnConfig = pnConfig;
                                register = true;
                            }
                            break;
                        case "appRateData":
                            PromptConfig appRateData = configSerializer.deserializeAppRateData(configNode);
                            if (appRateData != null) {
                                config.appRateData = appRateData;
                                register = true;
                            }
                            break;
                        case "appUpgradeData":
                            // The upgrade and in-app update nodes share this deserializer and land
                            // in separate fields and keys.
                            AppUpgradeConfig upgradeData = configSerializer.deserializeAppUpgradeData(configNode);
                            if (upgradeData != null) {
                                config.appUpgradeData = upgradeData;
                                register = true;
                            }
                            break;
                        case "blockedAppVersions":
                            // The blocked versions and blocked sharing apps nodes both parse as
                            // string lists.
                            ArrayList<String> blockedAppVersions = configSerializer.deserializeArrayListString(configNode);
                            if (blockedAppVersions != null) {
                                config.blockedAppVersions = blockedAppVersions;
                                register = true;
                            }
                            break;
                        case "appTheme":
                            HomePageConfig appTheme = configSerializer.deserializeAppTheme(configNode);
                            if (appTheme != null) {
                                config.appTheme = appTheme;
                                register = true;
                            }
                            break;
                        case "blockedSharingApps":
                            ArrayList<String> blockedSharingApps = configSerializer.deserializeArrayListString(configNode);
                            if (blockedSharingApps != null) {
                                config.blockedSharingApps = blockedSharingApps;
                                register = true;
                            }
                            break;
                        case "urlConfig":
                            UrlConfig urlConfig = configSerializer.deserializeUrlConfig(configNode);
                            if (urlConfig != null) {
                                config.urlConfig = urlConfig;
                                register = true;
                            }
                            break;
                        case "abRulesConfig":
                            Map<String, String> abRulesConfig = configSerializer.deserializeMapStringString(configNode);
                            if (abRulesConfig != null) {
                                config.abRulesConfig = abRulesConfig;
                                register = true;
                            }
                            break;
                        case "abTrackingData":
                            Map<String, Integer> trackingData = configSerializer.deserializeMapStringInteger(configNode);
                            if (trackingData != null) {
                                config.abTrackingData = trackingData;
                                register = true;
                            }
                            break;
                        case "appsPerfConfig":
                            LoadConfig appsPerfConfig = configSerializer.deserializeAppsPerfConfig(configNode);
                            if (appsPerfConfig != null) {
                                config.appsPerfConfig = appsPerfConfig;
                                register = true;
                            }
                            break;
                        case "adsDataConfig":
                            AdConfig adsConfigData = configSerializer.deserializeAdsConfig(configNode);
                            if (adsConfigData != null) {
                                config.adsDataConfig = adsConfigData;
                                register = true;
                            }
                            break;
                        case "inAppUpdateData":
                            AppUpgradeConfig inAppUpdateConfig = configSerializer.deserializeAppUpgradeData(configNode);
                            if (inAppUpdateConfig != null) {
                                config.inAppUpdateData = inAppUpdateConfig;
                                register = true;
                            }
                            break;
                        case "loginConfig":
                            LoginHintsConfig loginConfig = configSerializer.deserializeLoginConfig(configNode);
                            if (loginConfig != null) {
                                config.loginConfig = loginConfig;
                                register = true;
                            }
                            break;
                        case "marketplaceConfig":
                            Map<String, SearchConfig> marketPlaceConfigs = configSerializer.deserializeMapStringMarketplaceData(configNode);
                            if (marketPlaceConfigs != null) {
                                config.marketplaceConfig = marketPlaceConfigs;
                                register = true;
                            }
                            break;
                        case "videoWidgetConfig":
                            WebViewConfig videoWidgetConfig = configSerializer.deserializeVideoWidgetConfig(configNode);
                            if (videoWidgetConfig != null) {
                                config.videoWidgetConfig = videoWidgetConfig;
                                register = true;
                            }
                            break;
                        case "serviceProfileData":
                            TitleImageHolder fbfWrapperConfig = configSerializer.deserializeServiceProfileData(configNode);
                            if (fbfWrapperConfig != null) {
                                config.serviceProfileData = fbfWrapperConfig;
                                register = true;
                            }
                            break;
                        case "checkoutConfig":
                            CheckoutInitConfig checkoutConfig = configSerializer.deserializeCheckoutConfig(configNode);
                            if (checkoutConfig != null) {
                                config.checkoutConfig = checkoutConfig;
                                register = true;
                            }
                            break;
                        case "pullNotificationConfig":
                            PullConfig pullNotificationConfig = configSerializer.deserializePullNotificationConfig(configNode);
                            if (pullNotificationConfig != null) {
                                config.pullNotificationConfig = pullNotificationConfig;
                                register = true;
                            }
                            break;
                        case "reactNative":
                            ReactNativeConfig reactNativeConfig = configSerializer.deserializeReactNativeConfig(configNode);
                            if (reactNativeConfig != null) {
                                config.reactNative = reactNativeConfig;
                                register = true;
                            }
                            break;
                        case "shortCutConfigMap":
                            Map<String, ComponentData> shortcuts = configSerializer.deserializeMapStringShortcutConfig(configNode);
                            if (shortcuts != null) {
                                config.shortCutConfigMap = shortcuts;
                                register = true;
                            }
                            break;
                        case "batchNetworkingData":
                            Map<String, SyncConfig> batchNetworkingData = configSerializer.deserializeMapStringBatchingData(configNode);
                            if (batchNetworkingData != null) {
                                config.batchNetworkingData = batchNetworkingData;
                                register = true;
                            }
                            break;
                        case "trackingConfig":
                            ViewabilityConfig trackingConfig = configSerializer.deserializeTrackingConfig(configNode);
                            if (trackingConfig != null) {
                                config.trackingConfig = trackingConfig;
                                register = true;
                            }
                            break;
                        case "checkEligibilityConfig":
                            UploadConfig checkEligibilityConfig = configSerializer.deserializeCheckEligibilityConfig(configNode);
                            if (checkEligibilityConfig != null) {
                                config.checkEligibilityConfig = checkEligibilityConfig;
                                register = true;
                            }
                            break;
                        case "multiWidgetPageConfig":
                            PageConfig multiWidgetPageConfig = configSerializer.deserializeMultiWidgetPageConfig(configNode);
                            if (multiWidgetPageConfig != null) {
                                config.multiWidgetPageConfig = multiWidgetPageConfig;
                                register = true;
                            }
                            break;
                        case "galdeDorConfig":
                            CollapsedToolbarConfig galdeDorConfig = configSerializer.deserializeGaldeDorConfig(configNode);
                            if (galdeDorConfig != null) {
                                config.galdeDorConfig = galdeDorConfig;
                                register = true;
                            }
                            break;
                        case "autoSuggestConfig":
                            // The helper receives register, still false at this point, and returns
                            // true only if the node parsed to a non-null value.
                            register = applyAutoSuggest(config, configNode, register);
                            break;
                        case "cartIconCyvaLorConfig":
                            CyvaLorConfig cartIconCyvaLorConfig = configSerializer.deserializeCyvaLorConfig(configNode);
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
                            StyleTypeConfigs styleConfig = configSerializer.deserializeStyleConfig(configNode);
                            if (styleConfig != null) {
                                config.styleConfig = styleConfig;
                                register = true;
                            }
                            // no break: the style node is also read as guided nav config
                        case "cyvaLorConfig":
                            // Reached both from its own name and by fall-through from styleConfig.
                            // In the second case configNode is the style node, which is staged
                            // under the style key.
                            CyvaLorConfig cyvaLorConfig = configSerializer.deserializeCyvaLorConfig(configNode);
                            if (cyvaLorConfig != null) {
                                config.cyvaLorConfig = cyvaLorConfig;
                                register = true;
                            }
                            break;
                        case "nativeVideoPlayerConfig":
                            ProxyConfig nativeVideoPlayerConfig = configSerializer.deserializeNativeVideoPlayerConfig(configNode);
                            if (nativeVideoPlayerConfig != null) {
                                config.nativeVideoPlayerConfig = nativeVideoPlayerConfig;
                                register = true;
                            }
                            break;
                        case "heliosConfig":
                            RedirectConfig heliosConfig = configSerializer.deserializeHeliosConfig(configNode);
                            if (heliosConfig != null) {
                                config.heliosConfig = heliosConfig;
                                register = true;
                            }
                            break;
                        case "screenConfig":
                            ScreenConfigResponse screenConfig = configSerializer.deserializeScreenConfig(configNode);
                            if (screenConfig != null) {
                                config.screenConfig = screenConfig;
                                register = true;
                            }
                            break;
                        case "reduxConfig":
                            CheckoutConfig reduxConfig = configSerializer.deserializeReduxConfig(configNode);
                            if (reduxConfig != null) {
                                config.reduxConfig = reduxConfig;
                                register = true;
                            }
                            break;
                        case "imageCompressionConfig":
                            // Both image compression nodes use this deserializer. Each writes its
                            // own field and key.
                            ImageCompressionConfig imageCompressionConfig = configSerializer.deserializeImageCompressionConfig(configNode);
                            if (imageCompressionConfig != null) {
                                config.imageCompressionConfig = imageCompressionConfig;
                                register = true;
                            }
                            break;
                        case "kycImageCompressionConfig":
                            ImageCompressionConfig kycImageCompressionConfig = configSerializer.deserializeImageCompressionConfig(configNode);
                            if (kycImageCompressionConfig != null) {
                                config.kycImageCompressionConfig = kycImageCompressionConfig;
                                register = true;
                            }
                            break;
                        case "videoConfig":
                            PlayerConfig videoConfig = configSerializer.deserializeVideoConfig(configNode);
                            if (videoConfig != null) {
                                config.videoConfig = videoConfig;
                                register = true;
                            }
                            break;
                        case "audioConfig":
                            AudioConfig audioConfig = configSerializer.deserializeAudioConfig(configNode);
                            if (audioConfig != null) {
                                config.audioConfig = audioConfig;
                                register = true;
                            }
                            break;
                        case "appShortcut":
                            // The parsed list is what getShortcutConfigs later reads back from the
                            // stored node.
                            ArrayList<ComponentData> appShortcuts = configSerializer.deserializeArrayListShortcutConfig(configNode);
                            if (appShortcuts != null) {
                                config.appShortcut = appShortcuts;
                                register = true;
                            }
                            break;
                        case "userAgentConfig":
                            UserAgentConfig userAgentConfig = configSerializer.deserializeUserAgentConfig(configNode);
                            if (userAgentConfig != null) {
                                config.userAgentConfig = userAgentConfig;
                                register = true;
                            }
                            break;
                        case "voiceConfig":
                            VoiceConfig voiceConfig = configSerializer.deserializeVoiceConfig(configNode);
                            if (voiceConfig != null) {
                                config.voiceConfig = voiceConfig;
                                register = true;
                            }
                            break;
                        case "downloadConfig":
                            FileDownloaderConfig downloadConfig = configSerializer.deserializeDownloadConfig(configNode);
                            if (downloadConfig != null) {
                                config.downloadConfig = downloadConfig;
                                register = true;
                            }
                            break;
                        case "collectionsConfig":
                            CollectionsConfig collectionsConfig = configSerializer.deserializeCollectionsConfig(configNode);
                            if (collectionsConfig != null) {
                                config.collectionsConfig = collectionsConfig;
                                register = true;
                            }
                            break;
                        case "webscriptsConfig":
                            ConfigDataResponse webScriptsConfig = configSerializer.deserializeWebscriptsConfig(configNode);
                            if (webScriptsConfig != null) {
                                config.webscriptsConfig = webScriptsConfig;
                                register = true;
                            }
                            break;
                        case "jsResources":
                            WebResourceConfig jsResourceData = configSerializer.deserializeWebResourceConfigData(configNode);
                            if (jsResourceData != null) {
                                config.jsResources = jsResourceData;
                                register = true;
                            }
                            break;
                        case "addressTooltipConfig":
                            // As with auto suggest, the returned flag is true only for a non-null
                            // parse.
                            register = applyAddressTooltip(config, configNode, register);
                            break;
                        case "swipeRefreshConfig":
                            register = applySwipeRefresh(config, configNode, register);
                            break;
                        case "ShopsyConfig":
                            // A parsed node here also feeds getPushNotificationConfig later,
                            // through its pnConfig field.
                            AppGlobalConfig shopsyConfig = configSerializer.deserializeShopsyConfig(configNode);
                            if (shopsyConfig != null) {
                                config.shopsyConfig = shopsyConfig;
                                register = true;
                            }
                            break;
                        case "shopsyUltraConfig":
                            WebConfig ultraConfig = configSerializer.deserializeUltraConfig(configNode);
                            if (ultraConfig != null) {
                                config.shopsyUltraConfig = ultraConfig;
                                register = true;
                            }
                            break;
                        default:
                            // applyConfigByName decides both the response field and the staging
                            // flag for names without a case above.
                            register = applyConfigByName(config, configNode, entry.getKey());
                            break;
                    }
                    // The stored text is the incoming node serialized again, not the parsed model,
                    // so getters parse it anew on every read. A node whose case rejected it is not
                    // staged, and the previous stored value stays.
                    if (register) {
                        putString(entry.getValue(), serializer.serialize(configNode));
                    }
                }
            }
            return this;
        }

        /**
         * Returns true only when the tooltip node parsed to a non-null value. Given register is
         * false, as it is when called, the result is exactly the parse outcome.
         */
        private boolean applyAddressTooltip(AppConfig config, JsonElement configNode, boolean register) {
            TooltipConfig addressTooltipConfig = configSerializer.deserializeAddressTooltipConfig(configNode);
            if (addressTooltipConfig != null) {
                config.addressTooltipConfig = addressTooltipConfig;
                register = true;
            }
            return register;
        }

        /**
         * Same contract as applyAddressTooltip, for the swipe refresh node and field.
         */
        private boolean applySwipeRefresh(AppConfig config, JsonElement configNode, boolean register) {
            SwipeRefreshConfig swipeRefreshConfig = configSerializer.deserializeSwipeRefreshConfig(configNode);
            if (swipeRefreshConfig != null) {
                config.swipeRefreshConfig = swipeRefreshConfig;
                register = true;
            }
            return register;
        }

        /**
         * Same contract again; the caller passes false, so the result reports whether the auto
         * suggest node parsed.
         */
        private boolean applyAutoSuggest(AppConfig config, JsonElement configNode, boolean register) {
            SearchConfig2 autoSuggestConfig = configSerializer.deserializeAutoSuggestConfig(configNode);
            if (autoSuggestConfig != null) {
                config.autoSuggestConfig = autoSuggestConfig;
                register = true;
            }
            return register;
        }

        /**
         * Handles names without a case in applyConfigs and returns whether the node should be
         * staged. A null parse returns false, except for adMobConfig and bottomBarv1Config, which
         * always return true, and upiConfig, which falls through to the default bottom bar
         * handling and also returns true. The default branch returns false, so names such as
         * hyperlocalConfig are neither applied nor stored.
         */
        private boolean applyConfigByName(AppConfig config, JsonElement configNode, String name) {
            switch (name) {
                case "bottomBarv1Config":
                    // The raw JsonElement is kept as is, with no parsing, and the case always
                    // reaches return true.
                    config.bottomBarv1Config = configNode;
                    break;
                case "upiConfig":
                    UpiSourceWhitelist upiWhitelistConfig = configSerializer.deserializeUpiConfig(configNode);
                    if (upiWhitelistConfig != null) {
                        config.upiConfig = upiWhitelistConfig;
                        break;
                    }
                    // no break: without a UPI config the node is taken as the default bottom bar response
                case "reactBottomBarDefaultResponse":
                    // Stored on config as JSON text. When reached from upiConfig, the caller still
                    // stages the node under the UPI key, since it stores under the entry's own
                    // key.
                    config.reactBottomBarDefaultResponse = serializer.serialize(configNode);
                    break;
                case "networkConfig":
                    ApiConfig apiConfig = configSerializer.deserializeNetworkConfig(configNode);
                    if (apiConfig != null) {
                        config.networkConfig = apiConfig;
                    } else {
                        return false;
                    }
                    break;
                case "shareConfig":
                    AppShareConfig shareConfig = configSerializer.deserializeShareConfig(configNode);
                    if (shareConfig != null) {
                        config.shareConfig = shareConfig;
                    } else {
                        return false;
                    }
                    break;
                case "adMobConfig":
                    // Assigned even when parsing returns null, and the case returns true, so the
                    // node is staged regardless of the parse.
                    config.adMobConfig = configSerializer.deserializeAdMobConfig(configNode);
                    break;
                case "vellatroStaticPanelConfig":
                    TextWidgetConfig vellatroStaticPanelConfig = configSerializer.deserializeVellatroStaticPanelConfig(configNode);
                    if (vellatroStaticPanelConfig != null) {
                        config.vellatroStaticPanelConfig = vellatroStaticPanelConfig;
                    } else {
                        return false;
                    }
                    break;
                case "welbeNiaConfig":
                    TrackingConfig welbeNiaConfig = configSerializer.deserializeWelbeNiaConfig(configNode);
                    if (welbeNiaConfig != null) {
                        config.welbeNiaConfig = welbeNiaConfig;
                    } else {
                        return false;
                    }
                    break;
                case "webRouteConfig":
                    RouteConfigHolder webRouteConfig = configSerializer.deserializeWebRouteConfig(configNode);
                    if (webRouteConfig != null) {
                        config.webRouteConfig = webRouteConfig;
                    } else {
                        return false;
                    }
                    break;
                case "ttsConfig":
                    TtsConfig ttsConfig = configSerializer.deserializeTTSConfig(configNode);
                    if (ttsConfig != null) {
                        config.ttsConfig = ttsConfig;
                    } else {
                        return false;
                    }
                    break;
                case "vernacConfig":
                    LanguageConfig vernacConfig = configSerializer.deserializeVernacConfig(configNode);
                    if (vernacConfig != null) {
                        config.vernacConfig = vernacConfig;
                    } else {
                        return false;
                    }
                    break;
                case "searchByVoiceConfig":
                    SearchBarConfig searchBarConfig = configSerializer.deserializeSearchByVoiceConfig(configNode);
                    if (searchBarConfig != null) {
                        config.searchByVoiceConfig = searchBarConfig;
                    } else {
                        return false;
                    }
                    break;
                // Any name reaching here leaves config unchanged and is not staged.
                default:
                    return false;
            }
            // Every case that breaks out of the switch, rather than returning false, marks the
            // node for staging.
            return true;
        }
    }
}
