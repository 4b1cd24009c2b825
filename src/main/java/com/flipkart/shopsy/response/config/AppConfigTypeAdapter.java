/*
 * Converts this package's AppConfig to and from JSON with Gson's streaming API, using code written
 * out for each member instead of reflection. The constructor builds one delegate adapter per
 * member type and keeps each in a final field. Most delegates come from the supplied Gson; the map
 * and list members are built from CommonAdapters containers around a shared string adapter or
 * another delegate. write emits every member under a fixed key in a fixed order, sending non-null
 * values to their delegate and writing null for the rest. read walks the incoming object's names,
 * sends each known key to the matching delegate, assigns the result to a fresh AppConfig and skips
 * unknown keys.
 */
package com.flipkart.shopsy.response.config;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance is tied to the Gson passed to its constructor. Nested members are encoded by
 * adapters taken from that Gson, so type adapters or a field naming policy registered on it apply
 * inside those members. The top-level keys are literal strings in write and read, so no naming
 * policy changes them. A member therefore has to be added in four places: the field, the
 * constructor, write and read.
 */
public final class AppConfigTypeAdapter extends TypeAdapter<AppConfig> {
    /**
     * Several of these adapters serve more than one AppConfig member. stringListAdapter,
     * imageCompressionAdapter, cyvaLorConfigAdapter and appUpgradeAdapter each back two fields,
     * so changing one changes the encoding of both.
     */
    private final TypeAdapter<app.search2.SearchCampaigns> fkCameraCampaignConfigAdapter;
    /**
     * Field names follow the JSON key they serve, not the model type they carry. Here the
     * webscriptsConfig key holds a ConfigDataResponse, so check the type parameter rather than the
     * name when tracing a member.
     */
    private final TypeAdapter<com.flipkart.android.configmodel.ConfigDataResponse> webscriptsConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.LoadConfig> appsPerfConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.TooltipConfig> addressTooltipConfigAdapter;
    private final TypeAdapter<ads4.AdConfig> adsDataAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.UrlConfig> urlConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.PlayerConfig> videoConfigAdapter;
    private final TypeAdapter<image.ImageConfig> imageConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.FileDownloaderConfig> downloadConfigAdapter;
    private final TypeAdapter<reactnative.ReactNativeConfig> reactNativeAdapter;
    /**
     * Serves the marketplaceConfig key, which holds a map from string keys to SearchConfig values
     * rather than a single SearchConfig. Each value is decoded by marketplaceConfigAdapter, which
     * the constructor passes in as the map's value adapter.
     */
    private final TypeAdapter<Map<String, com.flipkart.android.configmodel.SearchConfig>> marketplaceMapAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.LoginHintsConfig> loginConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.SearchConfig2> autoSuggestConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.CheckoutInitConfig> checkoutConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.RedirectConfig> heliosConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.NetworkConfig> binaryReactConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.CollectionsConfig> collectionsConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.AppGlobalConfig> shopsyConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.TitleImageHolder> serviceProfileAdapter;
    /**
     * Maps string keys to Integer values through CommonAdapters.integerAdapter, not an adapter
     * from Gson, so an Integer adapter registered on the Gson does not affect the abTrackingData
     * member.
     */
    private final TypeAdapter<Map<String, Integer>> abTrackingAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.NotificationConfig2> notificationThemeConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.ScreenConfigResponse> screenConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.UpiSourceWhitelist> upiConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.BottomNavConfig> bottomNavBarConfigAdapter;
    /**
     * String-to-string map for abRulesConfig, declared as Map. Its container comes from
     * MapConstructor, unlike messages, whose field is a HashMap.
     */
    private final TypeAdapter<Map<String, String>> abRulesAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.SearchBarConfig> searchByVoiceConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.TtsConfig> ttsConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.RouteConfigHolder> webRouteConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.CheckoutConfig> reduxConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.CyvaLorConfig> cyvaLorConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.ProxyConfig> nativeVideoPlayerAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.CollapsedToolbarConfig> galdeDorAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.HomePageConfig> appThemeAdapter;
    /**
     * Referenced only as the value adapter of marketplaceMapAdapter; write and read never call it
     * directly for a member of their own.
     */
    private final TypeAdapter<com.flipkart.android.configmodel.SearchConfig> marketplaceConfigAdapter;
    private final TypeAdapter<app.search2.ImageSearchConfig> fkCameraConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.WebViewConfig> videoWidgetAdapter;
    private final TypeAdapter<app.webconfig.WebResourceConfig> jsResourcesAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.TrackingConfig> welbeNiaConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.UserAgentConfig> userAgentConfigAdapter;
    /**
     * Serves batchNetworkingData as a map whose values are encoded by batchItemAdapter. A change
     * to how SyncConfig is adapted reaches this map through that shared delegate.
     */
    private final TypeAdapter<Map<String, com.flipkart.android.configmodel.SyncConfig>> batchNetworkingAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.PromptConfig> appRateAdapter;
    /**
     * Typed to com.flipkart.android.configmodel.AppConfig, a different class from the AppConfig in
     * this adapter's own package that read creates. The rules member is handled by whatever Gson
     * supplies for that other class and does not recurse into this adapter.
     */
    private final TypeAdapter<com.flipkart.android.configmodel.AppConfig> rulesAdapter;
    private final TypeAdapter<tracking.ViewabilityConfig> trackingConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.ApiConfig> networkConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.ComponentData> shortCutConfigAdapter;
    /**
     * Map form of the ComponentData encoding. appShortcutAdapter is the list form, and both wrap
     * shortCutConfigAdapter, so shortCutConfigMap values and appShortcut elements are encoded the
     * same way.
     */
    private final TypeAdapter<Map<String, com.flipkart.android.configmodel.ComponentData>> shortCutConfigMapAdapter;
    /**
     * Declared as HashMap because the messages field is a HashMap, so the container the adapter
     * builds must match that concrete type.
     */
    private final TypeAdapter<HashMap<String, String>> messagesAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.TextWidgetConfig> vellatroStaticPanelConfigAdapter;
    private final TypeAdapter<ArrayList<String>> stringListAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.AppUpgradeConfig> appUpgradeAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.AudioConfig> audioConfigAdapter;
    /**
     * Only used as the value adapter inside batchNetworkingAdapter; no top-level key is read or
     * written with it alone.
     */
    private final TypeAdapter<com.flipkart.android.configmodel.SyncConfig> batchItemAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.ImageCompressionConfig> imageCompressionAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.UploadConfig> checkEligibilityAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.WebConfig> shopsyUltraAdapter;
    /**
     * Builds an ArrayList, matching the ArrayList type of the appShortcut field.
     */
    private final TypeAdapter<ArrayList<com.flipkart.android.configmodel.ComponentData>> appShortcutAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.LanguageConfig> vernacConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.AppShareConfig> shareConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.NotificationConfig> pnConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.BooleanPair> adMobConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.PageConfig> multiWidgetPageAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.PullConfig> pullNotificationAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.VoiceConfig> voiceConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.StyleTypeConfigs> styleConfigAdapter;
    private final TypeAdapter<com.flipkart.android.configmodel.SwipeRefreshConfig> swipeRefreshConfigAdapter;

    static {
        // Resolves the model's type token once when the adapter class is loaded.
        TypeToken.get(AppConfig.class);
    }

    /**
     * Every delegate is resolved here, once per instance, so write and read do no type lookups.
     * gson.getAdapter returns the adapter Gson would use for the class, including one registered
     * for it. If Gson cannot handle one of these classes, the failure surfaces when this
     * constructor runs, not on the first parse. The plain getAdapter calls can be reordered
     * freely. The composed map and list adapters, however, must come after the delegate they wrap.
     */
    public AppConfigTypeAdapter(Gson gson) {
        // One string adapter serves as key and value adapter for several containers. On read,
        // TypeAdapters.STRING also accepts JSON numbers and booleans and returns their text, so a
        // messages value of 5 becomes "5" rather than failing.
        TypeAdapter<String> typeAdapter = TypeAdapters.STRING;
        // HashMapConstructor makes the decoded container fit the HashMap-typed messages field. The
        // other maps are declared as Map and use MapConstructor.
        this.messagesAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, typeAdapter, new CommonAdapters.HashMapConstructor<>());
        this.abRulesAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, typeAdapter, new CommonAdapters.MapConstructor<>());
        // Element adapter is the shared string adapter. This single list adapter then serves both
        // blockedAppVersions and blockedSharingApps.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(typeAdapter, new CommonAdapters.ArrayListConstructor<>());
        this.appThemeAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.HomePageConfig.class));
        // Resolves the adapter for the configmodel AppConfig, which is a separate class from the
        // one this adapter builds. Asking Gson for it does not loop back to this constructor
        // through that call.
        this.rulesAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.AppConfig.class));
        this.appUpgradeAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.AppUpgradeConfig.class));
        this.serviceProfileAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.TitleImageHolder.class));
        this.appRateAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.PromptConfig.class));
        // batchItemAdapter has to be assigned on this line before the next one reads it. If the
        // two were swapped, the map adapter would receive a field that has not been assigned yet
        // instead of the SyncConfig delegate.
        this.batchItemAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.SyncConfig.class));
        // Keys go through the shared string adapter and values through batchItemAdapter; each
        // batchNetworkingData entry becomes one SyncConfig object.
        this.batchNetworkingAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, this.batchItemAdapter, new CommonAdapters.MapConstructor<>());
        this.imageConfigAdapter = gson.getAdapter(TypeToken.get(image.ImageConfig.class));
        this.jsResourcesAdapter = gson.getAdapter(TypeToken.get(app.webconfig.WebResourceConfig.class));
        this.adsDataAdapter = gson.getAdapter(TypeToken.get(ads4.AdConfig.class));
        this.pullNotificationAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.PullConfig.class));
        this.multiWidgetPageAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.PageConfig.class));
        this.shopsyUltraAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.WebConfig.class));
        this.reactNativeAdapter = gson.getAdapter(TypeToken.get(reactnative.ReactNativeConfig.class));
        // The values use CommonAdapters.integerAdapter, so an entry like "expA": 3 decodes to the
        // Integer 3, while the key stays a string.
        this.abTrackingAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, CommonAdapters.integerAdapter, new CommonAdapters.MapConstructor<>());
        this.trackingConfigAdapter = gson.getAdapter(TypeToken.get(tracking.ViewabilityConfig.class));
        // Must be assigned before the two lines after it, which wrap this same delegate in a map
        // and in a list.
        this.shortCutConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ComponentData.class));
        // String keys, ComponentData values; a member such as {"home": {...}} becomes one map
        // entry whose value is decoded by shortCutConfigAdapter.
        this.shortCutConfigMapAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, this.shortCutConfigAdapter, new CommonAdapters.MapConstructor<>());
        // List form over the same element delegate; a JSON array of component objects becomes an
        // ArrayList in array order.
        this.appShortcutAdapter = new CommonAdapters.ListAdapter<>(this.shortCutConfigAdapter, new CommonAdapters.ArrayListConstructor<>());
        this.videoWidgetAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.WebViewConfig.class));
        this.checkoutConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.CheckoutInitConfig.class));
        // Must come before the next line, which uses this delegate as the value adapter of the
        // marketplaceConfig map.
        this.marketplaceConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.SearchConfig.class));
        // marketplaceConfig entries decode to SearchConfig through the delegate assigned on the
        // line above.
        this.marketplaceMapAdapter = new CommonAdapters.MapAdapter<>(typeAdapter, this.marketplaceConfigAdapter, new CommonAdapters.MapConstructor<>());
        this.loginConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.LoginHintsConfig.class));
        this.pnConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.NotificationConfig.class));
        this.nativeVideoPlayerAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ProxyConfig.class));
        // One delegate for two members; imageCompressionConfig and kycImageCompressionConfig both
        // go through it in write and read.
        this.imageCompressionAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ImageCompressionConfig.class));
        this.screenConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ScreenConfigResponse.class));
        this.galdeDorAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.CollapsedToolbarConfig.class));
        this.checkEligibilityAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.UploadConfig.class));
        this.downloadConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.FileDownloaderConfig.class));
        this.urlConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.UrlConfig.class));
        this.appsPerfConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.LoadConfig.class));
        this.voiceConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.VoiceConfig.class));
        this.bottomNavBarConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.BottomNavConfig.class));
        this.reduxConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.CheckoutConfig.class));
        this.videoConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.PlayerConfig.class));
        this.audioConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.AudioConfig.class));
        this.fkCameraConfigAdapter = gson.getAdapter(TypeToken.get(app.search2.ImageSearchConfig.class));
        // Serves the fkCameraConfigCampagin key, whose spelling here and in write and read must
        // stay identical for the member to round-trip.
        this.fkCameraCampaignConfigAdapter = gson.getAdapter(TypeToken.get(app.search2.SearchCampaigns.class));
        this.styleConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.StyleTypeConfigs.class));
        // Also serves cartIconCyvaLorConfig, not just cyvaLorConfig.
        this.cyvaLorConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.CyvaLorConfig.class));
        this.userAgentConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.UserAgentConfig.class));
        this.swipeRefreshConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.SwipeRefreshConfig.class));
        this.addressTooltipConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.TooltipConfig.class));
        this.autoSuggestConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.SearchConfig2.class));
        this.heliosConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.RedirectConfig.class));
        this.collectionsConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.CollectionsConfig.class));
        this.binaryReactConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.NetworkConfig.class));
        this.webscriptsConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ConfigDataResponse.class));
        this.ttsConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.TtsConfig.class));
        this.shareConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.AppShareConfig.class));
        this.searchByVoiceConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.SearchBarConfig.class));
        this.vellatroStaticPanelConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.TextWidgetConfig.class));
        this.vernacConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.LanguageConfig.class));
        this.webRouteConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.RouteConfigHolder.class));
        this.networkConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.ApiConfig.class));
        this.welbeNiaConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.TrackingConfig.class));
        this.upiConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.UpiSourceWhitelist.class));
        // BooleanPair delegate for the adMobConfig key.
        this.adMobConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.BooleanPair.class));
        // Serves the key written as "ShopsyConfig", with a capital S, although the field is named
        // shopsyConfig.
        this.shopsyConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.AppGlobalConfig.class));
        this.notificationThemeConfigAdapter = gson.getAdapter(TypeToken.get(com.flipkart.android.configmodel.NotificationConfig2.class));
    }

    /**
     * Emits one JSON object holding every member in the order of the blocks below, whatever order
     * read met them in. Each block reads the field into a local once, then writes either the
     * delegate's encoding or a JSON null. No member is left out because it is null, so the key set
     * written is the same on every call.
     */
    @Override
    public void write(JsonWriter writer, AppConfig value) throws IOException {
        // A null AppConfig becomes a bare JSON null rather than an empty object, so it reads back
        // as null through the NULL branch of read.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The object opened here is closed by endObject at the end of this method. If a delegate
        // throws in between, the writer is left inside an unclosed object.
        writer.beginObject();
        // When the writer's serializeNulls setting is off, JsonWriter drops a pending name
        // together with a null value. A null messages field then yields no "messages" key at all
        // instead of "messages": null.
        writer.name("messages");
        java.util.HashMap<String, String> messages = value.messages;
        if (messages != null) {
            this.messagesAdapter.write(writer, messages);
        } else {
            writer.nullValue();
        }
        // abRulesConfig is written through the map adapter whose container is MapConstructor;
        // write itself does not care which Map implementation the field holds.
        writer.name("abRulesConfig");
        java.util.Map<String, String> abRulesConfig = value.abRulesConfig;
        if (abRulesConfig != null) {
            this.abRulesAdapter.write(writer, abRulesConfig);
        } else {
            writer.nullValue();
        }
        // blockedAppVersions and the next member, blockedSharingApps, both become JSON arrays of
        // strings through the same list adapter.
        writer.name("blockedAppVersions");
        java.util.ArrayList<String> blockedAppVersions = value.blockedAppVersions;
        if (blockedAppVersions != null) {
            this.stringListAdapter.write(writer, blockedAppVersions);
        } else {
            writer.nullValue();
        }
        writer.name("blockedSharingApps");
        java.util.ArrayList<String> blockedSharingApps = value.blockedSharingApps;
        if (blockedSharingApps != null) {
            this.stringListAdapter.write(writer, blockedSharingApps);
        } else {
            writer.nullValue();
        }
        // The appTheme key carries a HomePageConfig; from here on most members are single model
        // objects written by adapters Gson supplied.
        writer.name("appTheme");
        com.flipkart.android.configmodel.HomePageConfig appTheme = value.appTheme;
        if (appTheme != null) {
            this.appThemeAdapter.write(writer, appTheme);
        } else {
            writer.nullValue();
        }
        // rules carries the configmodel AppConfig, a different class from the value being written,
        // and is handled by that class's own Gson adapter.
        writer.name("rules");
        com.flipkart.android.configmodel.AppConfig rules = value.rules;
        if (rules != null) {
            this.rulesAdapter.write(writer, rules);
        } else {
            writer.nullValue();
        }
        // appUpgradeData and inAppUpdateData, written further down, share one delegate. Both
        // members come out with the same AppUpgradeConfig shape.
        writer.name("appUpgradeData");
        com.flipkart.android.configmodel.AppUpgradeConfig appUpgradeData = value.appUpgradeData;
        if (appUpgradeData != null) {
            this.appUpgradeAdapter.write(writer, appUpgradeData);
        } else {
            writer.nullValue();
        }
        writer.name("serviceProfileData");
        com.flipkart.android.configmodel.TitleImageHolder serviceProfileData = value.serviceProfileData;
        if (serviceProfileData != null) {
            this.serviceProfileAdapter.write(writer, serviceProfileData);
        } else {
            writer.nullValue();
        }
        writer.name("appRateData");
        com.flipkart.android.configmodel.PromptConfig appRateData = value.appRateData;
        if (appRateData != null) {
            this.appRateAdapter.write(writer, appRateData);
        } else {
            writer.nullValue();
        }
        // Writes an object whose members are the map's keys, each paired with a SyncConfig encoded
        // by batchItemAdapter.
        writer.name("batchNetworkingData");
        java.util.Map<String, com.flipkart.android.configmodel.SyncConfig> batchNetworkingData = value.batchNetworkingData;
        if (batchNetworkingData != null) {
            this.batchNetworkingAdapter.write(writer, batchNetworkingData);
        } else {
            writer.nullValue();
        }
        // The key is all lowercase, "imageconfig", and read matches names case-sensitively. Any
        // change to this literal must be made in read as well, or the member will no longer
        // round-trip.
        writer.name("imageconfig");
        image.ImageConfig imageconfig = value.imageconfig;
        if (imageconfig != null) {
            this.imageConfigAdapter.write(writer, imageconfig);
        } else {
            writer.nullValue();
        }
        writer.name("jsResources");
        app.webconfig.WebResourceConfig jsResources = value.jsResources;
        if (jsResources != null) {
            this.jsResourcesAdapter.write(writer, jsResources);
        } else {
            writer.nullValue();
        }
        writer.name("adsDataConfig");
        ads4.AdConfig adsDataConfig = value.adsDataConfig;
        if (adsDataConfig != null) {
            this.adsDataAdapter.write(writer, adsDataConfig);
        } else {
            writer.nullValue();
        }
        writer.name("pullNotificationConfig");
        com.flipkart.android.configmodel.PullConfig pullNotificationConfig = value.pullNotificationConfig;
        if (pullNotificationConfig != null) {
            this.pullNotificationAdapter.write(writer, pullNotificationConfig);
        } else {
            writer.nullValue();
        }
        writer.name("multiWidgetPageConfig");
        com.flipkart.android.configmodel.PageConfig multiWidgetPageConfig = value.multiWidgetPageConfig;
        if (multiWidgetPageConfig != null) {
            this.multiWidgetPageAdapter.write(writer, multiWidgetPageConfig);
        } else {
            writer.nullValue();
        }
        writer.name("shopsyUltraConfig");
        com.flipkart.android.configmodel.WebConfig shopsyUltraConfig = value.shopsyUltraConfig;
        if (shopsyUltraConfig != null) {
            this.shopsyUltraAdapter.write(writer, shopsyUltraConfig);
        } else {
            writer.nullValue();
        }
        writer.name("reactNative");
        reactnative.ReactNativeConfig reactNative = value.reactNative;
        if (reactNative != null) {
            this.reactNativeAdapter.write(writer, reactNative);
        } else {
            writer.nullValue();
        }
        // Values are written through integerAdapter, so an entry mapped to 7 appears as "key": 7
        // in the output.
        writer.name("abTrackingData");
        java.util.Map<String, Integer> abTrackingData = value.abTrackingData;
        if (abTrackingData != null) {
            this.abTrackingAdapter.write(writer, abTrackingData);
        } else {
            writer.nullValue();
        }
        writer.name("trackingConfig");
        tracking.ViewabilityConfig trackingConfig = value.trackingConfig;
        if (trackingConfig != null) {
            this.trackingConfigAdapter.write(writer, trackingConfig);
        } else {
            writer.nullValue();
        }
        // shortCutConfigMap and appShortcut below encode ComponentData with the same element
        // delegate, once as object values and once as array elements.
        writer.name("shortCutConfigMap");
        java.util.Map<String, com.flipkart.android.configmodel.ComponentData> shortCutConfigMap = value.shortCutConfigMap;
        if (shortCutConfigMap != null) {
            this.shortCutConfigMapAdapter.write(writer, shortCutConfigMap);
        } else {
            writer.nullValue();
        }
        writer.name("appShortcut");
        java.util.ArrayList<com.flipkart.android.configmodel.ComponentData> appShortcut = value.appShortcut;
        if (appShortcut != null) {
            this.appShortcutAdapter.write(writer, appShortcut);
        } else {
            writer.nullValue();
        }
        writer.name("videoWidgetConfig");
        com.flipkart.android.configmodel.WebViewConfig videoWidgetConfig = value.videoWidgetConfig;
        if (videoWidgetConfig != null) {
            this.videoWidgetAdapter.write(writer, videoWidgetConfig);
        } else {
            writer.nullValue();
        }
        writer.name("checkoutConfig");
        com.flipkart.android.configmodel.CheckoutInitConfig checkoutConfig = value.checkoutConfig;
        if (checkoutConfig != null) {
            this.checkoutConfigAdapter.write(writer, checkoutConfig);
        } else {
            writer.nullValue();
        }
        // Goes through marketplaceMapAdapter, not marketplaceConfigAdapter, because the field is a
        // map of SearchConfig values.
        writer.name("marketplaceConfig");
        java.util.Map<String, com.flipkart.android.configmodel.SearchConfig> marketplaceConfig = value.marketplaceConfig;
        if (marketplaceConfig != null) {
            this.marketplaceMapAdapter.write(writer, marketplaceConfig);
        } else {
            writer.nullValue();
        }
        writer.name("loginConfig");
        com.flipkart.android.configmodel.LoginHintsConfig loginConfig = value.loginConfig;
        if (loginConfig != null) {
            this.loginConfigAdapter.write(writer, loginConfig);
        } else {
            writer.nullValue();
        }
        writer.name("pnConfig");
        com.flipkart.android.configmodel.NotificationConfig pnConfig = value.pnConfig;
        if (pnConfig != null) {
            this.pnConfigAdapter.write(writer, pnConfig);
        } else {
            writer.nullValue();
        }
        writer.name("nativeVideoPlayerConfig");
        com.flipkart.android.configmodel.ProxyConfig nativeVideoPlayerConfig = value.nativeVideoPlayerConfig;
        if (nativeVideoPlayerConfig != null) {
            this.nativeVideoPlayerAdapter.write(writer, nativeVideoPlayerConfig);
        } else {
            writer.nullValue();
        }
        // This member and kycImageCompressionConfig right after it use the same delegate, so their
        // JSON shapes are identical.
        writer.name("imageCompressionConfig");
        com.flipkart.android.configmodel.ImageCompressionConfig imageCompressionConfig = value.imageCompressionConfig;
        if (imageCompressionConfig != null) {
            this.imageCompressionAdapter.write(writer, imageCompressionConfig);
        } else {
            writer.nullValue();
        }
        writer.name("kycImageCompressionConfig");
        com.flipkart.android.configmodel.ImageCompressionConfig kycImageCompressionConfig = value.kycImageCompressionConfig;
        if (kycImageCompressionConfig != null) {
            this.imageCompressionAdapter.write(writer, kycImageCompressionConfig);
        } else {
            writer.nullValue();
        }
        writer.name("screenConfig");
        com.flipkart.android.configmodel.ScreenConfigResponse screenConfig = value.screenConfig;
        if (screenConfig != null) {
            this.screenConfigAdapter.write(writer, screenConfig);
        } else {
            writer.nullValue();
        }
        writer.name("galdeDorConfig");
        com.flipkart.android.configmodel.CollapsedToolbarConfig galdeDorConfig = value.galdeDorConfig;
        if (galdeDorConfig != null) {
            this.galdeDorAdapter.write(writer, galdeDorConfig);
        } else {
            writer.nullValue();
        }
        writer.name("checkEligibilityConfig");
        com.flipkart.android.configmodel.UploadConfig checkEligibilityConfig = value.checkEligibilityConfig;
        if (checkEligibilityConfig != null) {
            this.checkEligibilityAdapter.write(writer, checkEligibilityConfig);
        } else {
            writer.nullValue();
        }
        writer.name("downloadConfig");
        com.flipkart.android.configmodel.FileDownloaderConfig downloadConfig = value.downloadConfig;
        if (downloadConfig != null) {
            this.downloadConfigAdapter.write(writer, downloadConfig);
        } else {
            writer.nullValue();
        }
        writer.name("urlConfig");
        com.flipkart.android.configmodel.UrlConfig urlConfig = value.urlConfig;
        if (urlConfig != null) {
            this.urlConfigAdapter.write(writer, urlConfig);
        } else {
            writer.nullValue();
        }
        writer.name("appsPerfConfig");
        com.flipkart.android.configmodel.LoadConfig appsPerfConfig = value.appsPerfConfig;
        if (appsPerfConfig != null) {
            this.appsPerfConfigAdapter.write(writer, appsPerfConfig);
        } else {
            writer.nullValue();
        }
        writer.name("voiceConfig");
        com.flipkart.android.configmodel.VoiceConfig voiceConfig = value.voiceConfig;
        if (voiceConfig != null) {
            this.voiceConfigAdapter.write(writer, voiceConfig);
        } else {
            writer.nullValue();
        }
        writer.name("bottomNavBarConfig");
        com.flipkart.android.configmodel.BottomNavConfig bottomNavBarConfig = value.bottomNavBarConfig;
        if (bottomNavBarConfig != null) {
            this.bottomNavBarConfigAdapter.write(writer, bottomNavBarConfig);
        } else {
            writer.nullValue();
        }
        writer.name("reduxConfig");
        com.flipkart.android.configmodel.CheckoutConfig reduxConfig = value.reduxConfig;
        if (reduxConfig != null) {
            this.reduxConfigAdapter.write(writer, reduxConfig);
        } else {
            writer.nullValue();
        }
        writer.name("videoConfig");
        com.flipkart.android.configmodel.PlayerConfig videoConfig = value.videoConfig;
        if (videoConfig != null) {
            this.videoConfigAdapter.write(writer, videoConfig);
        } else {
            writer.nullValue();
        }
        writer.name("audioConfig");
        com.flipkart.android.configmodel.AudioConfig audioConfig = value.audioConfig;
        if (audioConfig != null) {
            this.audioConfigAdapter.write(writer, audioConfig);
        } else {
            writer.nullValue();
        }
        writer.name("fkCameraConfig");
        app.search2.ImageSearchConfig fkCameraConfig = value.fkCameraConfig;
        if (fkCameraConfig != null) {
            this.fkCameraConfigAdapter.write(writer, fkCameraConfig);
        } else {
            writer.nullValue();
        }
        // The key literal matches the field name letter for letter, and read uses the same
        // spelling. A JSON key spelled fkCameraConfigCampaign would not match it.
        writer.name("fkCameraConfigCampagin");
        app.search2.SearchCampaigns fkCameraConfigCampagin = value.fkCameraConfigCampagin;
        if (fkCameraConfigCampagin != null) {
            this.fkCameraCampaignConfigAdapter.write(writer, fkCameraConfigCampagin);
        } else {
            writer.nullValue();
        }
        writer.name("styleConfig");
        com.flipkart.android.configmodel.StyleTypeConfigs styleConfig = value.styleConfig;
        if (styleConfig != null) {
            this.styleConfigAdapter.write(writer, styleConfig);
        } else {
            writer.nullValue();
        }
        // cyvaLorConfig is the first of two members written with cyvaLorConfigAdapter; the second
        // is cartIconCyvaLorConfig.
        writer.name("cyvaLorConfig");
        com.flipkart.android.configmodel.CyvaLorConfig cyvaLorConfig = value.cyvaLorConfig;
        if (cyvaLorConfig != null) {
            this.cyvaLorConfigAdapter.write(writer, cyvaLorConfig);
        } else {
            writer.nullValue();
        }
        writer.name("userAgentConfig");
        com.flipkart.android.configmodel.UserAgentConfig userAgentConfig = value.userAgentConfig;
        if (userAgentConfig != null) {
            this.userAgentConfigAdapter.write(writer, userAgentConfig);
        } else {
            writer.nullValue();
        }
        writer.name("swipeRefreshConfig");
        com.flipkart.android.configmodel.SwipeRefreshConfig swipeRefreshConfig = value.swipeRefreshConfig;
        if (swipeRefreshConfig != null) {
            this.swipeRefreshConfigAdapter.write(writer, swipeRefreshConfig);
        } else {
            writer.nullValue();
        }
        writer.name("addressTooltipConfig");
        com.flipkart.android.configmodel.TooltipConfig addressTooltipConfig = value.addressTooltipConfig;
        if (addressTooltipConfig != null) {
            this.addressTooltipConfigAdapter.write(writer, addressTooltipConfig);
        } else {
            writer.nullValue();
        }
        writer.name("autoSuggestConfig");
        com.flipkart.android.configmodel.SearchConfig2 autoSuggestConfig = value.autoSuggestConfig;
        if (autoSuggestConfig != null) {
            this.autoSuggestConfigAdapter.write(writer, autoSuggestConfig);
        } else {
            writer.nullValue();
        }
        writer.name("heliosConfig");
        com.flipkart.android.configmodel.RedirectConfig heliosConfig = value.heliosConfig;
        if (heliosConfig != null) {
            this.heliosConfigAdapter.write(writer, heliosConfig);
        } else {
            writer.nullValue();
        }
        writer.name("collectionsConfig");
        com.flipkart.android.configmodel.CollectionsConfig collectionsConfig = value.collectionsConfig;
        if (collectionsConfig != null) {
            this.collectionsConfigAdapter.write(writer, collectionsConfig);
        } else {
            writer.nullValue();
        }
        // cartIconCyvaLorConfig shares cyvaLorConfigAdapter with cyvaLorConfig.
        writer.name("cartIconCyvaLorConfig");
        com.flipkart.android.configmodel.CyvaLorConfig cartIconCyvaLorConfig = value.cartIconCyvaLorConfig;
        if (cartIconCyvaLorConfig != null) {
            this.cyvaLorConfigAdapter.write(writer, cartIconCyvaLorConfig);
        } else {
            writer.nullValue();
        }
        writer.name("binaryReactConfig");
        com.flipkart.android.configmodel.NetworkConfig binaryReactConfig = value.binaryReactConfig;
        if (binaryReactConfig != null) {
            this.binaryReactConfigAdapter.write(writer, binaryReactConfig);
        } else {
            writer.nullValue();
        }
        writer.name("webscriptsConfig");
        com.flipkart.android.configmodel.ConfigDataResponse webscriptsConfig = value.webscriptsConfig;
        if (webscriptsConfig != null) {
            this.webscriptsConfigAdapter.write(writer, webscriptsConfig);
        } else {
            writer.nullValue();
        }
        writer.name("ttsConfig");
        com.flipkart.android.configmodel.TtsConfig ttsConfig = value.ttsConfig;
        if (ttsConfig != null) {
            this.ttsConfigAdapter.write(writer, ttsConfig);
        } else {
            writer.nullValue();
        }
        writer.name("shareConfig");
        com.flipkart.android.configmodel.AppShareConfig shareConfig = value.shareConfig;
        if (shareConfig != null) {
            this.shareConfigAdapter.write(writer, shareConfig);
        } else {
            writer.nullValue();
        }
        writer.name("searchByVoiceConfig");
        com.flipkart.android.configmodel.SearchBarConfig searchByVoiceConfig = value.searchByVoiceConfig;
        if (searchByVoiceConfig != null) {
            this.searchByVoiceConfigAdapter.write(writer, searchByVoiceConfig);
        } else {
            writer.nullValue();
        }
        writer.name("vellatroStaticPanelConfig");
        com.flipkart.android.configmodel.TextWidgetConfig vellatroStaticPanelConfig = value.vellatroStaticPanelConfig;
        if (vellatroStaticPanelConfig != null) {
            this.vellatroStaticPanelConfigAdapter.write(writer, vellatroStaticPanelConfig);
        } else {
            writer.nullValue();
        }
        // Second use of appUpgradeAdapter, after appUpgradeData; both members decode and encode as
        // AppUpgradeConfig.
        writer.name("inAppUpdateData");
        com.flipkart.android.configmodel.AppUpgradeConfig inAppUpdateData = value.inAppUpdateData;
        if (inAppUpdateData != null) {
            this.appUpgradeAdapter.write(writer, inAppUpdateData);
        } else {
            writer.nullValue();
        }
        writer.name("vernacConfig");
        com.flipkart.android.configmodel.LanguageConfig vernacConfig = value.vernacConfig;
        if (vernacConfig != null) {
            this.vernacConfigAdapter.write(writer, vernacConfig);
        } else {
            writer.nullValue();
        }
        // bottomBarv1Config is kept as a raw JsonElement tree. Whatever structure it holds is
        // written back out by CommonAdapters.jsonElementAdapter without being bound to a model
        // class.
        writer.name("bottomBarv1Config");
        JsonElement bottomBarv1Config = value.bottomBarv1Config;
        if (bottomBarv1Config != null) {
            CommonAdapters.jsonElementAdapter.write(writer, bottomBarv1Config);
        } else {
            writer.nullValue();
        }
        // Written as a JSON string through TypeAdapters.STRING. If the text itself contains JSON,
        // it comes out escaped inside quotes, not embedded as a nested object.
        writer.name("reactBottomBarDefaultResponse");
        String reactBottomBarDefaultResponse = value.reactBottomBarDefaultResponse;
        if (reactBottomBarDefaultResponse != null) {
            TypeAdapters.STRING.write(writer, reactBottomBarDefaultResponse);
        } else {
            writer.nullValue();
        }
        writer.name("webRouteConfig");
        com.flipkart.android.configmodel.RouteConfigHolder webRouteConfig = value.webRouteConfig;
        if (webRouteConfig != null) {
            this.webRouteConfigAdapter.write(writer, webRouteConfig);
        } else {
            writer.nullValue();
        }
        writer.name("networkConfig");
        com.flipkart.android.configmodel.ApiConfig networkConfig = value.networkConfig;
        if (networkConfig != null) {
            this.networkConfigAdapter.write(writer, networkConfig);
        } else {
            writer.nullValue();
        }
        writer.name("welbeNiaConfig");
        com.flipkart.android.configmodel.TrackingConfig welbeNiaConfig = value.welbeNiaConfig;
        if (welbeNiaConfig != null) {
            this.welbeNiaConfigAdapter.write(writer, welbeNiaConfig);
        } else {
            writer.nullValue();
        }
        writer.name("upiConfig");
        com.flipkart.android.configmodel.UpiSourceWhitelist upiConfig = value.upiConfig;
        if (upiConfig != null) {
            this.upiConfigAdapter.write(writer, upiConfig);
        } else {
            writer.nullValue();
        }
        writer.name("adMobConfig");
        com.flipkart.android.configmodel.BooleanPair adMobConfig = value.adMobConfig;
        if (adMobConfig != null) {
            this.adMobConfigAdapter.write(writer, adMobConfig);
        } else {
            writer.nullValue();
        }
        // The key is "ShopsyConfig" with a capital S while the field is shopsyConfig. Keys and
        // fields are tied together only by these literals, so renaming the field leaves the JSON
        // key unchanged.
        writer.name("ShopsyConfig");
        com.flipkart.android.configmodel.AppGlobalConfig shopsyConfig = value.shopsyConfig;
        if (shopsyConfig != null) {
            this.shopsyConfigAdapter.write(writer, shopsyConfig);
        } else {
            writer.nullValue();
        }
        writer.name("notificationThemeConfig");
        com.flipkart.android.configmodel.NotificationConfig2 notificationThemeConfig = value.notificationThemeConfig;
        if (notificationThemeConfig != null) {
            this.notificationThemeConfigAdapter.write(writer, notificationThemeConfig);
        } else {
            writer.nullValue();
        }
        // Closes the object opened at the start of this method; the block order above is the key
        // order of every object this method produces.
        writer.endObject();
    }

    /**
     * Returns null for a JSON null and for any value that is not an object. For an object, it
     * returns a new AppConfig in which only members whose keys appeared were assigned. Keys may
     * come in any order. Unknown keys are skipped, and a key that appears twice keeps the value
     * read last.
     */
    @Override
    public AppConfig read(JsonReader reader) throws IOException {
        // peek inspects the next token without consuming it, so the two checks below can choose
        // how to consume it.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            // The null token has to be consumed here. Otherwise the enclosing reader would still
            // be positioned on it after this method returns.
            reader.nextNull();
            return null;
        }
        // For input such as [1, 2] or "text", the whole value is skipped and null is returned, so
        // the stream stays aligned for whatever follows. A caller cannot tell this case from a
        // JSON null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // The result is created before any member is read. A member whose key is absent keeps
        // whatever value AppConfig's no-argument constructor left in it, and {} yields that
        // instance unchanged.
        AppConfig __appConfig = new AppConfig();
        // hasNext turns false at the closing brace; each pass consumes exactly one name and its
        // value.
        while (reader.hasNext()) {
            // nextName consumes the member name, leaving the reader on its value for the case that
            // handles it.
            String __json__member_name_tmp = reader.nextName();
            // The switch on the name compares exact strings, so "Messages" or "imageConfig" match
            // no case and fall to default.
            switch (__json__member_name_tmp) {
                case "messages": {
                    // The value is handed to messagesAdapter as-is; what a JSON null or an entry
                    // of the wrong type produces is up to that CommonAdapters map adapter.
                    java.util.HashMap<String, String> __appConfig_messages = this.messagesAdapter.read(reader);
                    __appConfig.messages = __appConfig_messages;
                    // continue moves straight to the next name. Without it, a matched case would
                    // fall through into the following case and read the next member's value into
                    // the wrong field.
                    continue;
                }
                case "abRulesConfig": {
                    java.util.Map<String, String> __appConfig_abRulesConfig = this.abRulesAdapter.read(reader);
                    __appConfig.abRulesConfig = __appConfig_abRulesConfig;
                    continue;
                }
                case "blockedAppVersions": {
                    // blockedAppVersions and the following blockedSharingApps both decode through
                    // stringListAdapter into ArrayList values.
                    java.util.ArrayList<String> __appConfig_blockedAppVersions = this.stringListAdapter.read(reader);
                    __appConfig.blockedAppVersions = __appConfig_blockedAppVersions;
                    continue;
                }
                case "blockedSharingApps": {
                    java.util.ArrayList<String> __appConfig_blockedSharingApps = this.stringListAdapter.read(reader);
                    __appConfig.blockedSharingApps = __appConfig_blockedSharingApps;
                    continue;
                }
                case "appTheme": {
                    // From here on, most cases delegate to Gson-supplied adapters. A value of the
                    // wrong shape, such as a string where HomePageConfig expects an object, is
                    // handled or rejected by that nested adapter; the shape check at the top of
                    // this method only covers the outer object.
                    com.flipkart.android.configmodel.HomePageConfig __appConfig_appTheme = this.appThemeAdapter.read(reader);
                    __appConfig.appTheme = __appConfig_appTheme;
                    continue;
                }
                case "rules": {
                    // Decodes with the configmodel AppConfig adapter, not this one, so no
                    // recursion into this method happens here.
                    com.flipkart.android.configmodel.AppConfig __appConfig_rules = this.rulesAdapter.read(reader);
                    __appConfig.rules = __appConfig_rules;
                    continue;
                }
                case "appUpgradeData": {
                    com.flipkart.android.configmodel.AppUpgradeConfig __appConfig_appUpgradeData = this.appUpgradeAdapter.read(reader);
                    __appConfig.appUpgradeData = __appConfig_appUpgradeData;
                    continue;
                }
                case "serviceProfileData": {
                    com.flipkart.android.configmodel.TitleImageHolder __appConfig_serviceProfileData = this.serviceProfileAdapter.read(reader);
                    __appConfig.serviceProfileData = __appConfig_serviceProfileData;
                    continue;
                }
                case "appRateData": {
                    com.flipkart.android.configmodel.PromptConfig __appConfig_appRateData = this.appRateAdapter.read(reader);
                    __appConfig.appRateData = __appConfig_appRateData;
                    continue;
                }
                case "batchNetworkingData": {
                    // Each map entry's value passes through batchItemAdapter, so {"a": {...}}
                    // becomes a map with key "a" and a decoded SyncConfig.
                    java.util.Map<String, com.flipkart.android.configmodel.SyncConfig> __appConfig_batchNetworkingData = this.batchNetworkingAdapter.read(reader);
                    __appConfig.batchNetworkingData = __appConfig_batchNetworkingData;
                    continue;
                }
                case "imageconfig": {
                    // Only the exact key "imageconfig" lands here, mirroring the lowercase literal
                    // in write.
                    image.ImageConfig __appConfig_imageconfig = this.imageConfigAdapter.read(reader);
                    __appConfig.imageconfig = __appConfig_imageconfig;
                    continue;
                }
                case "jsResources": {
                    app.webconfig.WebResourceConfig __appConfig_jsResources = this.jsResourcesAdapter.read(reader);
                    __appConfig.jsResources = __appConfig_jsResources;
                    continue;
                }
                case "adsDataConfig": {
                    ads4.AdConfig __appConfig_adsDataConfig = this.adsDataAdapter.read(reader);
                    __appConfig.adsDataConfig = __appConfig_adsDataConfig;
                    continue;
                }
                case "pullNotificationConfig": {
                    com.flipkart.android.configmodel.PullConfig __appConfig_pullNotificationConfig = this.pullNotificationAdapter.read(reader);
                    __appConfig.pullNotificationConfig = __appConfig_pullNotificationConfig;
                    continue;
                }
                case "multiWidgetPageConfig": {
                    com.flipkart.android.configmodel.PageConfig __appConfig_multiWidgetPageConfig = this.multiWidgetPageAdapter.read(reader);
                    __appConfig.multiWidgetPageConfig = __appConfig_multiWidgetPageConfig;
                    continue;
                }
                case "shopsyUltraConfig": {
                    com.flipkart.android.configmodel.WebConfig __appConfig_shopsyUltraConfig = this.shopsyUltraAdapter.read(reader);
                    __appConfig.shopsyUltraConfig = __appConfig_shopsyUltraConfig;
                    continue;
                }
                case "reactNative": {
                    reactnative.ReactNativeConfig __appConfig_reactNative = this.reactNativeAdapter.read(reader);
                    __appConfig.reactNative = __appConfig_reactNative;
                    continue;
                }
                case "abTrackingData": {
                    // abTrackingData values go through integerAdapter, giving Integer values keyed
                    // by strings.
                    java.util.Map<String, Integer> __appConfig_abTrackingData = this.abTrackingAdapter.read(reader);
                    __appConfig.abTrackingData = __appConfig_abTrackingData;
                    continue;
                }
                case "trackingConfig": {
                    tracking.ViewabilityConfig __appConfig_trackingConfig = this.trackingConfigAdapter.read(reader);
                    __appConfig.trackingConfig = __appConfig_trackingConfig;
                    continue;
                }
                case "shortCutConfigMap": {
                    java.util.Map<String, com.flipkart.android.configmodel.ComponentData> __appConfig_shortCutConfigMap = this.shortCutConfigMapAdapter.read(reader);
                    __appConfig.shortCutConfigMap = __appConfig_shortCutConfigMap;
                    continue;
                }
                case "appShortcut": {
                    // Array elements decode through the same ComponentData delegate that
                    // shortCutConfigMapAdapter uses for its values.
                    java.util.ArrayList<com.flipkart.android.configmodel.ComponentData> __appConfig_appShortcut = this.appShortcutAdapter.read(reader);
                    __appConfig.appShortcut = __appConfig_appShortcut;
                    continue;
                }
                case "videoWidgetConfig": {
                    com.flipkart.android.configmodel.WebViewConfig __appConfig_videoWidgetConfig = this.videoWidgetAdapter.read(reader);
                    __appConfig.videoWidgetConfig = __appConfig_videoWidgetConfig;
                    continue;
                }
                case "checkoutConfig": {
                    com.flipkart.android.configmodel.CheckoutInitConfig __appConfig_checkoutConfig = this.checkoutConfigAdapter.read(reader);
                    __appConfig.checkoutConfig = __appConfig_checkoutConfig;
                    continue;
                }
                case "marketplaceConfig": {
                    // Uses the map adapter, so the JSON value must be an object of named
                    // SearchConfig entries, not a single SearchConfig.
                    java.util.Map<String, com.flipkart.android.configmodel.SearchConfig> __appConfig_marketplaceConfig = this.marketplaceMapAdapter.read(reader);
                    __appConfig.marketplaceConfig = __appConfig_marketplaceConfig;
                    continue;
                }
                case "loginConfig": {
                    com.flipkart.android.configmodel.LoginHintsConfig __appConfig_loginConfig = this.loginConfigAdapter.read(reader);
                    __appConfig.loginConfig = __appConfig_loginConfig;
                    continue;
                }
                case "pnConfig": {
                    com.flipkart.android.configmodel.NotificationConfig __appConfig_pnConfig = this.pnConfigAdapter.read(reader);
                    __appConfig.pnConfig = __appConfig_pnConfig;
                    continue;
                }
                case "nativeVideoPlayerConfig": {
                    com.flipkart.android.configmodel.ProxyConfig __appConfig_nativeVideoPlayerConfig = this.nativeVideoPlayerAdapter.read(reader);
                    __appConfig.nativeVideoPlayerConfig = __appConfig_nativeVideoPlayerConfig;
                    continue;
                }
                case "imageCompressionConfig": {
                    // imageCompressionConfig and kycImageCompressionConfig, in the next case,
                    // share this delegate, so each accepts the same ImageCompressionConfig shape.
                    com.flipkart.android.configmodel.ImageCompressionConfig __appConfig_imageCompressionConfig = this.imageCompressionAdapter.read(reader);
                    __appConfig.imageCompressionConfig = __appConfig_imageCompressionConfig;
                    continue;
                }
                case "kycImageCompressionConfig": {
                    com.flipkart.android.configmodel.ImageCompressionConfig __appConfig_kycImageCompressionConfig = this.imageCompressionAdapter.read(reader);
                    __appConfig.kycImageCompressionConfig = __appConfig_kycImageCompressionConfig;
                    continue;
                }
                case "screenConfig": {
                    com.flipkart.android.configmodel.ScreenConfigResponse __appConfig_screenConfig = this.screenConfigAdapter.read(reader);
                    __appConfig.screenConfig = __appConfig_screenConfig;
                    continue;
                }
                case "galdeDorConfig": {
                    com.flipkart.android.configmodel.CollapsedToolbarConfig __appConfig_galdeDorConfig = this.galdeDorAdapter.read(reader);
                    __appConfig.galdeDorConfig = __appConfig_galdeDorConfig;
                    continue;
                }
                case "checkEligibilityConfig": {
                    com.flipkart.android.configmodel.UploadConfig __appConfig_checkEligibilityConfig = this.checkEligibilityAdapter.read(reader);
                    __appConfig.checkEligibilityConfig = __appConfig_checkEligibilityConfig;
                    continue;
                }
                case "downloadConfig": {
                    com.flipkart.android.configmodel.FileDownloaderConfig __appConfig_downloadConfig = this.downloadConfigAdapter.read(reader);
                    __appConfig.downloadConfig = __appConfig_downloadConfig;
                    continue;
                }
                case "urlConfig": {
                    com.flipkart.android.configmodel.UrlConfig __appConfig_urlConfig = this.urlConfigAdapter.read(reader);
                    __appConfig.urlConfig = __appConfig_urlConfig;
                    continue;
                }
                case "appsPerfConfig": {
                    com.flipkart.android.configmodel.LoadConfig __appConfig_appsPerfConfig = this.appsPerfConfigAdapter.read(reader);
                    __appConfig.appsPerfConfig = __appConfig_appsPerfConfig;
                    continue;
                }
                case "voiceConfig": {
                    com.flipkart.android.configmodel.VoiceConfig __appConfig_voiceConfig = this.voiceConfigAdapter.read(reader);
                    __appConfig.voiceConfig = __appConfig_voiceConfig;
                    continue;
                }
                case "bottomNavBarConfig": {
                    com.flipkart.android.configmodel.BottomNavConfig __appConfig_bottomNavBarConfig = this.bottomNavBarConfigAdapter.read(reader);
                    __appConfig.bottomNavBarConfig = __appConfig_bottomNavBarConfig;
                    continue;
                }
                case "reduxConfig": {
                    com.flipkart.android.configmodel.CheckoutConfig __appConfig_reduxConfig = this.reduxConfigAdapter.read(reader);
                    __appConfig.reduxConfig = __appConfig_reduxConfig;
                    continue;
                }
                case "videoConfig": {
                    com.flipkart.android.configmodel.PlayerConfig __appConfig_videoConfig = this.videoConfigAdapter.read(reader);
                    __appConfig.videoConfig = __appConfig_videoConfig;
                    continue;
                }
                case "audioConfig": {
                    com.flipkart.android.configmodel.AudioConfig __appConfig_audioConfig = this.audioConfigAdapter.read(reader);
                    __appConfig.audioConfig = __appConfig_audioConfig;
                    continue;
                }
                case "fkCameraConfig": {
                    app.search2.ImageSearchConfig __appConfig_fkCameraConfig = this.fkCameraConfigAdapter.read(reader);
                    __appConfig.fkCameraConfig = __appConfig_fkCameraConfig;
                    continue;
                }
                case "fkCameraConfigCampagin": {
                    // Matches only the exact spelling fkCameraConfigCampagin, the same literal
                    // write emits.
                    app.search2.SearchCampaigns __appConfig_fkCameraConfigCampagin = this.fkCameraCampaignConfigAdapter.read(reader);
                    __appConfig.fkCameraConfigCampagin = __appConfig_fkCameraConfigCampagin;
                    continue;
                }
                case "styleConfig": {
                    com.flipkart.android.configmodel.StyleTypeConfigs __appConfig_styleConfig = this.styleConfigAdapter.read(reader);
                    __appConfig.styleConfig = __appConfig_styleConfig;
                    continue;
                }
                case "cyvaLorConfig": {
                    // First of the two cases decoded with cyvaLorConfigAdapter.
                    com.flipkart.android.configmodel.CyvaLorConfig __appConfig_cyvaLorConfig = this.cyvaLorConfigAdapter.read(reader);
                    __appConfig.cyvaLorConfig = __appConfig_cyvaLorConfig;
                    continue;
                }
                case "userAgentConfig": {
                    com.flipkart.android.configmodel.UserAgentConfig __appConfig_userAgentConfig = this.userAgentConfigAdapter.read(reader);
                    __appConfig.userAgentConfig = __appConfig_userAgentConfig;
                    continue;
                }
                case "swipeRefreshConfig": {
                    com.flipkart.android.configmodel.SwipeRefreshConfig __appConfig_swipeRefreshConfig = this.swipeRefreshConfigAdapter.read(reader);
                    __appConfig.swipeRefreshConfig = __appConfig_swipeRefreshConfig;
                    continue;
                }
                case "addressTooltipConfig": {
                    com.flipkart.android.configmodel.TooltipConfig __appConfig_addressTooltipConfig = this.addressTooltipConfigAdapter.read(reader);
                    __appConfig.addressTooltipConfig = __appConfig_addressTooltipConfig;
                    continue;
                }
                case "autoSuggestConfig": {
                    com.flipkart.android.configmodel.SearchConfig2 __appConfig_autoSuggestConfig = this.autoSuggestConfigAdapter.read(reader);
                    __appConfig.autoSuggestConfig = __appConfig_autoSuggestConfig;
                    continue;
                }
                case "heliosConfig": {
                    com.flipkart.android.configmodel.RedirectConfig __appConfig_heliosConfig = this.heliosConfigAdapter.read(reader);
                    __appConfig.heliosConfig = __appConfig_heliosConfig;
                    continue;
                }
                case "collectionsConfig": {
                    com.flipkart.android.configmodel.CollectionsConfig __appConfig_collectionsConfig = this.collectionsConfigAdapter.read(reader);
                    __appConfig.collectionsConfig = __appConfig_collectionsConfig;
                    continue;
                }
                case "cartIconCyvaLorConfig": {
                    // Shares cyvaLorConfigAdapter with cyvaLorConfig.
                    com.flipkart.android.configmodel.CyvaLorConfig __appConfig_cartIconCyvaLorConfig = this.cyvaLorConfigAdapter.read(reader);
                    __appConfig.cartIconCyvaLorConfig = __appConfig_cartIconCyvaLorConfig;
                    continue;
                }
                case "binaryReactConfig": {
                    com.flipkart.android.configmodel.NetworkConfig __appConfig_binaryReactConfig = this.binaryReactConfigAdapter.read(reader);
                    __appConfig.binaryReactConfig = __appConfig_binaryReactConfig;
                    continue;
                }
                case "webscriptsConfig": {
                    com.flipkart.android.configmodel.ConfigDataResponse __appConfig_webscriptsConfig = this.webscriptsConfigAdapter.read(reader);
                    __appConfig.webscriptsConfig = __appConfig_webscriptsConfig;
                    continue;
                }
                case "ttsConfig": {
                    com.flipkart.android.configmodel.TtsConfig __appConfig_ttsConfig = this.ttsConfigAdapter.read(reader);
                    __appConfig.ttsConfig = __appConfig_ttsConfig;
                    continue;
                }
                case "shareConfig": {
                    com.flipkart.android.configmodel.AppShareConfig __appConfig_shareConfig = this.shareConfigAdapter.read(reader);
                    __appConfig.shareConfig = __appConfig_shareConfig;
                    continue;
                }
                case "searchByVoiceConfig": {
                    com.flipkart.android.configmodel.SearchBarConfig __appConfig_searchByVoiceConfig = this.searchByVoiceConfigAdapter.read(reader);
                    __appConfig.searchByVoiceConfig = __appConfig_searchByVoiceConfig;
                    continue;
                }
                case "vellatroStaticPanelConfig": {
                    com.flipkart.android.configmodel.TextWidgetConfig __appConfig_vellatroStaticPanelConfig = this.vellatroStaticPanelConfigAdapter.read(reader);
                    __appConfig.vellatroStaticPanelConfig = __appConfig_vellatroStaticPanelConfig;
                    continue;
                }
                case "inAppUpdateData": {
                    // inAppUpdateData reuses appUpgradeAdapter, the same delegate as the
                    // appUpgradeData case.
                    com.flipkart.android.configmodel.AppUpgradeConfig __appConfig_inAppUpdateData = this.appUpgradeAdapter.read(reader);
                    __appConfig.inAppUpdateData = __appConfig_inAppUpdateData;
                    continue;
                }
                case "vernacConfig": {
                    com.flipkart.android.configmodel.LanguageConfig __appConfig_vernacConfig = this.vernacConfigAdapter.read(reader);
                    __appConfig.vernacConfig = __appConfig_vernacConfig;
                    continue;
                }
                case "bottomBarv1Config": {
                    // The subtree is kept as a generic JsonElement, so its contents are not
                    // checked against any model here.
                    JsonElement __appConfig_bottomBarv1Config = CommonAdapters.jsonElementAdapter.read(reader);
                    __appConfig.bottomBarv1Config = __appConfig_bottomBarv1Config;
                    continue;
                }
                case "reactBottomBarDefaultResponse": {
                    // TypeAdapters.STRING returns null for a JSON null and the text form for a
                    // number or boolean. An object or array here is not accepted as a string.
                    String __appConfig_reactBottomBarDefaultResponse = TypeAdapters.STRING.read(reader);
                    __appConfig.reactBottomBarDefaultResponse = __appConfig_reactBottomBarDefaultResponse;
                    continue;
                }
                case "webRouteConfig": {
                    com.flipkart.android.configmodel.RouteConfigHolder __appConfig_webRouteConfig = this.webRouteConfigAdapter.read(reader);
                    __appConfig.webRouteConfig = __appConfig_webRouteConfig;
                    continue;
                }
                case "networkConfig": {
                    com.flipkart.android.configmodel.ApiConfig __appConfig_networkConfig = this.networkConfigAdapter.read(reader);
                    __appConfig.networkConfig = __appConfig_networkConfig;
                    continue;
                }
                case "welbeNiaConfig": {
                    com.flipkart.android.configmodel.TrackingConfig __appConfig_welbeNiaConfig = this.welbeNiaConfigAdapter.read(reader);
                    __appConfig.welbeNiaConfig = __appConfig_welbeNiaConfig;
                    continue;
                }
                case "upiConfig": {
                    com.flipkart.android.configmodel.UpiSourceWhitelist __appConfig_upiConfig = this.upiConfigAdapter.read(reader);
                    __appConfig.upiConfig = __appConfig_upiConfig;
                    continue;
                }
                case "adMobConfig": {
                    com.flipkart.android.configmodel.BooleanPair __appConfig_adMobConfig = this.adMobConfigAdapter.read(reader);
                    __appConfig.adMobConfig = __appConfig_adMobConfig;
                    continue;
                }
                case "ShopsyConfig": {
                    // Matches "ShopsyConfig" with a capital S only; a payload using "shopsyConfig"
                    // reaches default and the field keeps its constructed value.
                    com.flipkart.android.configmodel.AppGlobalConfig __appConfig_shopsyConfig = this.shopsyConfigAdapter.read(reader);
                    __appConfig.shopsyConfig = __appConfig_shopsyConfig;
                    continue;
                }
                case "notificationThemeConfig": {
                    com.flipkart.android.configmodel.NotificationConfig2 __appConfig_notificationThemeConfig = this.notificationThemeConfigAdapter.read(reader);
                    __appConfig.notificationThemeConfig = __appConfig_notificationThemeConfig;
                    continue;
                }
                default: {
                    // An unknown key's value is consumed whole, nested objects and arrays
                    // included. For example, "extra": {"x": [1, 2]} is skipped and the loop moves
                    // on to the next name.
                    reader.skipValue();
                }
            }
        }
        // Consumes the closing brace, so after this method returns the reader sits on whatever
        // follows the object.
        reader.endObject();
        // The instance built at the start, with every recognized member assigned and the rest left
        // as constructed.
        return __appConfig;
    }
}
