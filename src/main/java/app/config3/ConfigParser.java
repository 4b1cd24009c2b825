/*
 * Turns configuration JSON, given as text or as an already parsed Gson tree, into typed config
 * objects, and writes most of those types back to JSON text. All work goes through one Gson that
 * getGson builds lazily from four generated adapter factories. Most readers and writers fetch an
 * adapter by a static TypeToken on an adapter class. String, list, map, JsonElement, BooleanPair
 * and CollectionsConfig adapters are instead built once per instance and cached in fields. Text
 * readers call fromJson on the string, tree readers call read on a JsonTreeReader over the
 * element, and each writer hands the Gson and its reader's adapter to JsonUtils2.toJson.
 */
package app.config3;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import ads4.AdConfig;

import android.text.TextUtils;

import app.serialization.provider.JsonUtils2;

import app.search2.ImageSearchConfig;
import app.search2.SearchCampaigns;

import com.flipkart.android.configmodel.ApiConfig;
import com.flipkart.android.configmodel.ApiConfigTypeAdapter;
import com.flipkart.android.configmodel.AppConfig;
import com.flipkart.android.configmodel.AppConfigTypeAdapter;
import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.android.configmodel.AppGlobalConfigAdapter;
import com.flipkart.android.configmodel.AppShareConfig;
import com.flipkart.android.configmodel.AppShareConfigAdapter;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.AppUpgradeConfigTypeAdapter;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.AudioConfigTypeAdapter;
import com.flipkart.android.configmodel.BooleanPair;
import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.android.configmodel.BottomNavConfigAdapter;
import com.flipkart.android.configmodel.BrowserConfigTypeAdapter;
import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.android.configmodel.CheckoutConfigAdapter;
import com.flipkart.android.configmodel.CheckoutInitConfig;
import com.flipkart.android.configmodel.CheckoutInitConfigAdapter;
import com.flipkart.android.configmodel.CollapsedToolbarConfig;
import com.flipkart.android.configmodel.CollapsedToolbarConfigAdapter;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.ComponentData;
import com.flipkart.android.configmodel.ConfigDataResponse;
import com.flipkart.android.configmodel.ConfigDataResponseTypeAdapter;
import com.flipkart.android.configmodel.FbfConfigTypeAdapter;
import com.flipkart.android.configmodel.FileDownloaderConfig;
import com.flipkart.android.configmodel.FileDownloaderConfigTypeAdapter;
import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.CyvaLorConfigTypeAdapter;
import com.flipkart.android.configmodel.HomePageConfig;
import com.flipkart.android.configmodel.HomePageConfigTypeAdapter;
import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.ImageCompressionConfigTypeAdapter;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.android.configmodel.LanguageConfigTypeAdapter;
import com.flipkart.android.configmodel.LoadConfig;
import com.flipkart.android.configmodel.LoadConfigTypeAdapter;
import com.flipkart.android.configmodel.LoginHintsConfig;
import com.flipkart.android.configmodel.LoginHintsConfigTypeAdapter;
import com.flipkart.android.configmodel.NetworkConfig;
import com.flipkart.android.configmodel.NetworkConfigTypeAdapter;
import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.NotificationConfig2;
import com.flipkart.android.configmodel.NotificationConfigTypeAdapter;
import com.flipkart.android.configmodel.NotificationConfigTypeAdapter2;
import com.flipkart.android.configmodel.PageConfig;
import com.flipkart.android.configmodel.PageConfigAdapter;
import com.flipkart.android.configmodel.PlayerConfig;
import com.flipkart.android.configmodel.PlayerConfigTypeAdapter;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.android.configmodel.PromptConfigTypeAdapter;
import com.flipkart.android.configmodel.ProxyConfig;
import com.flipkart.android.configmodel.ProxyConfigAdapter;
import com.flipkart.android.configmodel.PullConfig;
import com.flipkart.android.configmodel.PullConfigAdapter;
import com.flipkart.android.configmodel.RedirectConfig;
import com.flipkart.android.configmodel.RedirectConfigTypeAdapter;
import com.flipkart.android.configmodel.RouteConfigHolder;
import com.flipkart.android.configmodel.RouteConfigHolderAdapter;
import com.flipkart.android.configmodel.ScreenConfigResponse;
import com.flipkart.android.configmodel.ScreenConfigResponseTypeAdapter;
import com.flipkart.android.configmodel.SearchBarConfig;
import com.flipkart.android.configmodel.SearchBarConfigTypeAdapter;
import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.android.configmodel.SearchConfig2;
import com.flipkart.android.configmodel.SearchConfigTypeAdapter;
import com.flipkart.android.configmodel.SearchConfigTypeAdapter2;
import com.flipkart.android.configmodel.ShortcutInfoAdapter;
import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.android.configmodel.StyleTypeConfigsTypeAdapter;
import com.flipkart.android.configmodel.SwipeRefreshConfig;
import com.flipkart.android.configmodel.SwipeRefreshConfigTypeAdapter;
import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.android.configmodel.SyncConfigTypeAdapter2;
import com.flipkart.android.configmodel.TextWidgetConfig;
import com.flipkart.android.configmodel.TextWidgetConfigAdapter;
import com.flipkart.android.configmodel.TitleImageHolder;
import com.flipkart.android.configmodel.TooltipConfig;
import com.flipkart.android.configmodel.TooltipConfigTypeAdapter;
import com.flipkart.android.configmodel.TrackingConfig;
import com.flipkart.android.configmodel.TrackingConfigTypeAdapter;
import com.flipkart.android.configmodel.TtsConfig;
import com.flipkart.android.configmodel.TtsConfigTypeAdapter;
import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.android.configmodel.UploadConfigAdapter;
import com.flipkart.android.configmodel.UpiSourceWhitelist;
import com.flipkart.android.configmodel.UpiSourceWhitelistTypeAdapter;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.android.configmodel.UrlConfigTypeAdapter;
import com.flipkart.android.configmodel.UserAgentConfig;
import com.flipkart.android.configmodel.UserAgentConfigTypeAdapter;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.VoiceConfigAdapter;
import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.android.configmodel.WebViewConfigAdapter;
import com.flipkart.android.configmodel.ads.ValvaBexConfigTypeAdapter;
import com.flipkart.android.configmodel.fkcamera.CameraCampaignsTypeAdapter;
import com.flipkart.android.configmodel.fkcamera.LensConfigTypeAdapter;
import com.flipkart.android.configmodel.image.ImageConfigTypeAdapter;
import com.flipkart.android.configmodel.reactnative.ReactNativeConfigTypeAdapter;
import com.flipkart.android.configmodel.tracking.ViewabilityConfigTypeAdapter;
import com.flipkart.android.configmodel.webresource.WebResourceConfigTypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import image.ImageConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import reactnative.ReactNativeConfig;

import tracking.ViewabilityConfig;

import app.webconfig.WebResourceConfig;

public final class ConfigParser {
    /**
     * Null until the first getGson call. Every reader and writer reaches it through getGson rather
     * than through this field, so none of them sees it unbuilt.
     */
    private Gson gson;
    /**
     * This field and the adapter fields below start null. Each is set once, by the private getter
     * that returns it, and nothing assigns it again. The first adapter built therefore serves
     * every later call on this parser instance.
     */
    private TypeAdapter<HashMap<String, String>> hashMapStringStringAdapter;
    /**
     * Uses the same STRING key and value adapters as the HashMap field above, but is built with
     * MapConstructor. The two fields back separate readers with different declared return types.
     */
    private TypeAdapter<Map<String, String>> mapStringStringAdapter;
    /**
     * Backs both string-list readers. Its element adapter is Gson's built-in STRING adapter, not
     * one looked up from the Gson.
     */
    private TypeAdapter<ArrayList<String>> arrayListStringAdapter;
    /**
     * Values are SyncConfig objects, decoded by the adapter the Gson returns for
     * SyncConfigTypeAdapter2.typeToken. Keys are plain strings.
     */
    private TypeAdapter<Map<String, SyncConfig>> mapStringBatchingDataAdapter;
    /**
     * Values are decoded by CommonAdapters.INTEGER_ADAPTER and keys by TypeAdapters.STRING, both
     * fixed in getMapStringIntegerAdapter.
     */
    private TypeAdapter<Map<String, Integer>> mapStringIntegerAdapter;
    /**
     * Shares its value adapter, the one for ShortcutInfoAdapter.typeToken, with the ArrayList
     * field below. Only the container differs.
     */
    private TypeAdapter<Map<String, ComponentData>> mapStringShortcutConfigAdapter;
    private TypeAdapter<ArrayList<ComponentData>> arrayListShortcutConfigAdapter;
    /**
     * Values are SearchConfig objects read through SearchConfigTypeAdapter.TYPE_TOKEN.
     * SearchConfig2 is read elsewhere through the separate SearchConfigTypeAdapter2.
     */
    private TypeAdapter<Map<String, SearchConfig>> mapStringMarketplaceDataAdapter;
    private TypeAdapter<CollectionsConfig> collectionsConfigAdapter;
    private TypeAdapter<JsonElement> jsonElementAdapter;
    private TypeAdapter<String> stringAdapter;
    /**
     * Holds the BooleanPair adapter used by both BooleanPair readers. No serialize overload exists
     * for BooleanPair, so this type is read-only in this class.
     */
    private TypeAdapter<BooleanPair> adMobConfigAdapter;

    /**
     * Builds nothing. The Gson and every cached adapter are created lazily, so the first read or
     * write on a new instance pays for registering the factories.
     */
    public ConfigParser() {
    }

    /**
     * Built from Gson's built-in TypeAdapters.STRING rather than from the Gson, so string lists
     * decode the same whichever factories getGson registers. Only the two string-list readers call
     * this, each passing this.getGson().
     */
    private TypeAdapter<ArrayList<String>> getArrayListStringAdapter(Gson gson) {
        if (this.arrayListStringAdapter == null) {
            this.arrayListStringAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor());
        }

        return this.arrayListStringAdapter;
    }

    /**
     * The element adapter comes from this.getGson() via ShortcutInfoAdapter.typeToken, so each
     * ComponentData element is decoded by whichever registered factory answers that token. The
     * first call therefore builds the Gson if it does not exist yet.
     */
    private TypeAdapter<ArrayList<ComponentData>> getArrayListShortcutConfigAdapter(Gson gson) {
        if (this.arrayListShortcutConfigAdapter == null) {
            this.arrayListShortcutConfigAdapter = new CommonAdapters.ListAdapter(this.getGson().getAdapter(ShortcutInfoAdapter.typeToken), new CommonAdapters.ArrayListConstructor());
        }

        return this.arrayListShortcutConfigAdapter;
    }

    /**
     * Pairs the STRING key and value adapters with HashMapConstructor, while
     * getMapStringStringAdapter uses MapConstructor. The raw MapAdapter is assigned to a
     * HashMap-typed field without a compile-time check, so the HashMap return type of both HashMap
     * readers rests on this constructor choice.
     */
    private TypeAdapter<HashMap<String, String>> getHashMapStringStringAdapter(Gson gson) {
        if (this.hashMapStringStringAdapter == null) {
            this.hashMapStringStringAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.HashMapConstructor());
        }

        return this.hashMapStringStringAdapter;
    }

    /**
     * Keys use Gson's STRING adapter. Values use CommonAdapters.INTEGER_ADAPTER rather than an
     * adapter looked up from the Gson, so integer decoding here follows that shared adapter and
     * not any registered factory.
     */
    private TypeAdapter<Map<String, Integer>> getMapStringIntegerAdapter(Gson gson) {
        if (this.mapStringIntegerAdapter == null) {
            this.mapStringIntegerAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, CommonAdapters.INTEGER_ADAPTER, new CommonAdapters.MapConstructor());
        }

        return this.mapStringIntegerAdapter;
    }

    /**
     * Same STRING key and value adapters as the HashMap variant, but with MapConstructor. Callers
     * of the Map readers get only the declared Map type.
     */
    private TypeAdapter<Map<String, String>> getMapStringStringAdapter(Gson gson) {
        if (this.mapStringStringAdapter == null) {
            this.mapStringStringAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
        }

        return this.mapStringStringAdapter;
    }

    /**
     * Values are read with the adapter for SyncConfigTypeAdapter2.typeToken, taken from
     * this.getGson(). A value that fails with IOException surfaces through the calling reader,
     * which turns the whole map into null.
     */
    private TypeAdapter<Map<String, SyncConfig>> getMapStringBatchingDataAdapter(Gson gson) {
        if (this.mapStringBatchingDataAdapter == null) {
            this.mapStringBatchingDataAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, this.getGson().getAdapter(SyncConfigTypeAdapter2.typeToken), new CommonAdapters.MapConstructor());
        }

        return this.mapStringBatchingDataAdapter;
    }

    /**
     * Each value is decoded as a SearchConfig by the adapter for
     * SearchConfigTypeAdapter.TYPE_TOKEN. That value adapter is captured once, when this getter
     * first runs, and reused for every later map read.
     */
    private TypeAdapter<Map<String, SearchConfig>> getMapStringMarketplaceDataAdapter(Gson gson) {
        if (this.mapStringMarketplaceDataAdapter == null) {
            this.mapStringMarketplaceDataAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, this.getGson().getAdapter(SearchConfigTypeAdapter.TYPE_TOKEN), new CommonAdapters.MapConstructor());
        }

        return this.mapStringMarketplaceDataAdapter;
    }

    /**
     * Uses the same ShortcutInfoAdapter.typeToken value adapter as
     * getArrayListShortcutConfigAdapter, so a ComponentData decodes identically whether it arrives
     * as a map value or as a list element.
     */
    private TypeAdapter<Map<String, ComponentData>> getMapStringShortcutConfigAdapter(Gson gson) {
        if (this.mapStringShortcutConfigAdapter == null) {
            this.mapStringShortcutConfigAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, this.getGson().getAdapter(ShortcutInfoAdapter.typeToken), new CommonAdapters.MapConstructor());
        }
        return this.mapStringShortcutConfigAdapter;
    }

    /**
     * The empty anonymous subclass lets TypeToken capture String as its type argument. The adapter
     * is whatever the passed Gson resolves for String, looked up once and then cached.
     */
    private TypeAdapter<String> getStringAdapter(Gson gson) {
        if (this.stringAdapter == null) {
            this.stringAdapter = gson.getAdapter(new TypeToken<String>() {
            });
        }

        return this.stringAdapter;
    }

    /**
     * Resolved from the passed Gson, so BooleanPair decoding is decided by the factories
     * registered in getGson. Callers pass this.getGson(), which ties the cached adapter to this
     * parser's Gson.
     */
    private TypeAdapter<BooleanPair> getAdMobConfigAdapter(Gson gson) {
        if (this.adMobConfigAdapter == null) {
            this.adMobConfigAdapter = gson.getAdapter(new TypeToken<BooleanPair>() {
            });
        }

        return this.adMobConfigAdapter;
    }

    /**
     * Resolved from the Gson in the same way as the BooleanPair adapter. CollectionsConfig has
     * readers here but no serialize overload.
     */
    private TypeAdapter<CollectionsConfig> getCollectionsConfigAdapter(Gson gson) {
        if (this.collectionsConfigAdapter == null) {
            this.collectionsConfigAdapter = gson.getAdapter(new TypeToken<CollectionsConfig>() {
            });
        }

        return this.collectionsConfigAdapter;
    }

    /**
     * Gives the JsonElement readers a tree adapter. The text overload uses it to parse a string
     * into a JsonElement without binding it to any config type.
     */
    private TypeAdapter<JsonElement> getJsonElementAdapter(Gson gson) {
        if (this.jsonElementAdapter == null) {
            this.jsonElementAdapter = gson.getAdapter(new TypeToken<JsonElement>() {
            });
        }

        return this.jsonElementAdapter;
    }



    /**
     * Returns null when json is null or empty, because TextUtils.isEmpty covers both. The ternary
     * tests that before getGson runs, so empty input never builds the Gson. Otherwise fromJson
     * parses the whole string with the TrackingConfig adapter. Only IOException, which includes
     * Gson's MalformedJsonException, is mapped to null; an unchecked exception from the adapter
     * reaches the caller. Example: json "" and json null both give null with no adapter touched.
     * serialize(TrackingConfig) writes with this same token.
     */
    public TrackingConfig deserializeWelbeNiaConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(TrackingConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads through the cached BooleanPair adapter instead of a static token. The getter receives
     * this.getGson(), which builds the Gson on first use, and only after the emptiness test has
     * passed.
     */
    public BooleanPair deserializeAdMobConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getAdMobConfigAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Uses the same TooltipConfigTypeAdapter.TYPE_TOKEN as serialize(TooltipConfig), so output
     * from that overload comes back through the same adapter.
     */
    public TooltipConfig deserializeAddressTooltipConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(TooltipConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns AdConfig through ValvaBexConfigTypeAdapter.typeToken; serialize(AdConfig) writes
     * with the same token.
     */
    public AdConfig deserializeAdsConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ValvaBexConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a PromptConfig. serialize(PromptConfig) writes with the same
     * PromptConfigTypeAdapter.TYPE_TOKEN, so the pair shares one adapter for both directions.
     */
    public PromptConfig deserializeAppRateData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(PromptConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the HomePageConfig type that serialize(HomePageConfig) writes. Both go through
     * HomePageConfigTypeAdapter.TYPE_TOKEN.
     */
    public HomePageConfig deserializeAppTheme(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(HomePageConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads AppUpgradeConfig through the token that serialize(AppUpgradeConfig) also uses.
     */
    public AppUpgradeConfig deserializeAppUpgradeData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(AppUpgradeConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads LoadConfig via LoadConfigTypeAdapter.typeToken, the token that serialize(LoadConfig)
     * also uses.
     */
    public LoadConfig deserializeAppsPerfConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(LoadConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes a JSON array of ComponentData through the cached list adapter. An IOException that
     * reaches this catch discards the list and yields null, never a partial list.
     */
    public ArrayList<ComponentData> deserializeArrayListShortcutConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getArrayListShortcutConfigAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Strings decode through the built-in STRING adapter inside the cached list adapter. There is
     * no serialize overload for lists in this class.
     */
    public ArrayList<String> deserializeArrayListString(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getArrayListStringAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads AudioConfig; serialize(AudioConfig) writes with the same
     * AudioConfigTypeAdapter.TYPE_TOKEN.
     */
    public AudioConfig deserializeAudioConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(AudioConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns SearchConfig2 via SearchConfigTypeAdapter2, not the SearchConfigTypeAdapter used for
     * marketplace map values. serialize(SearchConfig2) writes with this same token.
     */
    public SearchConfig2 deserializeAutoSuggestConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(SearchConfigTypeAdapter2.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns NetworkConfig via NETWORK_CONFIG_TYPE, which serialize(NetworkConfig) shares.
     * ApiConfig, read by deserializeNetworkConfig, is a different type with its own adapter.
     */
    public NetworkConfig deserializeBinaryReactEnvironmentConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(NetworkConfigTypeAdapter.NETWORK_CONFIG_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads BottomNavConfig with BottomNavConfigAdapter.typeToken, the token
     * serialize(BottomNavConfig) writes with.
     */
    public BottomNavConfig deserializeBottomNavBarConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(BottomNavConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns UploadConfig through UPLOAD_CONFIG_TYPE, which serialize(UploadConfig) also uses.
     */
    public UploadConfig deserializeCheckEligibilityConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(UploadConfigAdapter.UPLOAD_CONFIG_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns CheckoutInitConfig. CheckoutConfig comes from deserializeReduxConfig instead, and
     * each type has its own adapter token and serialize overload.
     */
    public CheckoutInitConfig deserializeCheckoutConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(CheckoutInitConfigAdapter.CHECKOUT_INIT_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Uses the cached CollectionsConfig adapter. No writer exists for this type, so a value read
     * here cannot be written back by this class.
     */
    public CollectionsConfig deserializeCollectionsConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getCollectionsConfigAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns AppConfig; serialize(AppConfig) uses the same AppConfigTypeAdapter.TYPE_TOKEN.
     */
    public AppConfig deserializeConfigRules(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(AppConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads FileDownloaderConfig through the token that serialize(FileDownloaderConfig) also uses.
     */
    public FileDownloaderConfig deserializeDownloadConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(FileDownloaderConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns SearchCampaigns through CameraCampaignsTypeAdapter.typeToken.
     * serialize(SearchCampaigns), just below, writes with the same token.
     */
    public SearchCampaigns deserializeFkCameraCampaginConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(CameraCampaignsTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes SearchCampaigns with the adapter the SearchCampaigns readers use, and builds the Gson
     * if needed. Java picks among the serialize overloads at compile time from the argument's
     * static type, so a value held in a broader variable type binds by that type, not by its
     * runtime class.
     */
    public String serialize(SearchCampaigns campaigns) {
        return JsonUtils2.toJson(this.getGson(), this.getGson().getAdapter(CameraCampaignsTypeAdapter.typeToken), campaigns);
    }

    /**
     * Returns ImageSearchConfig via LensConfigTypeAdapter.typeToken, the token
     * serialize(ImageSearchConfig) also uses.
     */
    public ImageSearchConfig deserializeFkCameraConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(LensConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns TextWidgetConfig via TextWidgetConfigAdapter.typeToken, which
     * serialize(TextWidgetConfig) shares.
     */
    public TextWidgetConfig deserializeVellatroStaticPanelConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(TextWidgetConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads CyvaLorConfig through the token that serialize(CyvaLorConfig) also uses.
     */
    public CyvaLorConfig deserializeCyvaLorConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(CyvaLorConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the HashMap-typed result of the cached string map adapter.
     * deserializeMapStringString reads the same JSON shape into the declared Map type.
     */
    public HashMap<String, String> deserializeHashMapStringString(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getHashMapStringStringAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns RedirectConfig; serialize(RedirectConfig) writes with the same
     * RedirectConfigTypeAdapter.TYPE_TOKEN.
     */
    public RedirectConfig deserializeHeliosConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(RedirectConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ImageCompressionConfig through the token that serialize(ImageCompressionConfig) also
     * uses.
     */
    public ImageCompressionConfig deserializeImageCompressionConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ImageCompressionConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns ImageConfig via ImageConfigTypeAdapter.typeToken, shared with
     * serialize(ImageConfig).
     */
    public ImageConfig deserializeImageConfigDataResponse(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ImageConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Parses text into a JsonElement tree without binding it to a config type. The result can be
     * passed to any JsonElement overload below, which reads it without a second text parse.
     */
    public JsonElement deserializeJsonElement(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getJsonElementAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads LoginHintsConfig through the token that serialize(LoginHintsConfig) also uses.
     */
    public LoginHintsConfig deserializeLoginConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(LoginHintsConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a map of SyncConfig values keyed by string. The value adapter was fixed when
     * getMapStringBatchingDataAdapter first ran.
     */
    public Map<String, SyncConfig> deserializeMapStringBatchingData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getMapStringBatchingDataAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns string keys mapped to integers decoded by CommonAdapters.INTEGER_ADAPTER.
     */
    public Map<String, Integer> deserializeMapStringInteger(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getMapStringIntegerAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns string keys mapped to SearchConfig values. The writers in this class take no map
     * types.
     */
    public Map<String, SearchConfig> deserializeMapStringMarketplaceData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getMapStringMarketplaceDataAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns string keys mapped to ComponentData, decoded by the same value adapter as the
     * ComponentData list reader.
     */
    public Map<String, ComponentData> deserializeMapStringShortcutConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getMapStringShortcutConfigAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a Map typed only as Map, built with MapConstructor. Use
     * deserializeHashMapStringString when a HashMap is needed.
     */
    public Map<String, String> deserializeMapStringString(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getMapStringStringAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns PageConfig via PageConfigAdapter.TYPE_TOKEN, the token serialize(PageConfig) writes
     * with.
     */
    public PageConfig deserializeMultiWidgetPageConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(PageConfigAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns ProxyConfig through ProxyConfigAdapter.TYPE_TOKEN, which serialize(ProxyConfig)
     * shares.
     */
    public ProxyConfig deserializeNativeVideoPlayerConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ProxyConfigAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns ApiConfig via ApiConfigTypeAdapter.typeToken, not NetworkConfig.
     * serialize(ApiConfig) writes with the same token.
     */
    public ApiConfig deserializeNetworkConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ApiConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns NotificationConfig2 through NotificationConfigTypeAdapter2. The plain
     * NotificationConfig type is read by deserializePNConfig with a different adapter.
     */
    public NotificationConfig2 deserializeNotificationThemeConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(NotificationConfigTypeAdapter2.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns NotificationConfig; serialize(NotificationConfig) writes with the same
     * NotificationConfigTypeAdapter.TYPE_TOKEN.
     */
    public NotificationConfig deserializePNConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(NotificationConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads PullConfig with PullConfigAdapter.typeToken, the token serialize(PullConfig) uses.
     */
    public PullConfig deserializePullNotificationConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(PullConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns CollapsedToolbarConfig through COLLAPSED_TOOLBAR_TYPE.
     */
    public CollapsedToolbarConfig deserializeGaldeDorConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(CollapsedToolbarConfigAdapter.COLLAPSED_TOOLBAR_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ReactNativeConfig through the token that serialize(ReactNativeConfig) also uses.
     */
    public ReactNativeConfig deserializeReactNativeConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ReactNativeConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns CheckoutConfig via CHECKOUT_CONFIG_TYPE, distinct from the CheckoutInitConfig
     * reader. serialize(CheckoutConfig) shares this token.
     */
    public CheckoutConfig deserializeReduxConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(CheckoutConfigAdapter.CHECKOUT_CONFIG_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ScreenConfigResponse through the token that serialize(ScreenConfigResponse) also uses.
     */
    public ScreenConfigResponse deserializeScreenConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ScreenConfigResponseTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns SearchBarConfig via SearchBarConfigTypeAdapter.TYPE_TOKEN, which
     * serialize(SearchBarConfig) shares.
     */
    public SearchBarConfig deserializeSearchByVoiceConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(SearchBarConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns TitleImageHolder through FbfConfigTypeAdapter.TYPE_TOKEN.
     * serialize(TitleImageHolder) writes with the same token.
     */
    public TitleImageHolder deserializeServiceProfileData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(FbfConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads AppShareConfig with AppShareConfigAdapter.typeToken, shared with
     * serialize(AppShareConfig).
     */
    public AppShareConfig deserializeShareConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(AppShareConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns AppGlobalConfig via AppGlobalConfigAdapter.typeToken, the token
     * serialize(AppGlobalConfig) uses.
     */
    public AppGlobalConfig deserializeShopsyConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(AppGlobalConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The input is parsed as JSON, not taken as raw text, so a string value must arrive quoted.
     * For example, the five-character input "abc", quotes included, decodes to abc. The cached
     * adapter is whatever the Gson resolves for String.
     */
    public String deserializeString(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getStringAdapter(this.getGson()).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads StyleTypeConfigs through the token that serialize(StyleTypeConfigs) also uses.
     */
    public StyleTypeConfigs deserializeStyleConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(StyleTypeConfigsTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns SwipeRefreshConfig; serialize(SwipeRefreshConfig) writes with the same token.
     */
    public SwipeRefreshConfig deserializeSwipeRefreshConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(SwipeRefreshConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns TtsConfig via TtsConfigTypeAdapter.TYPE_TOKEN, which serialize(TtsConfig) shares.
     */
    public TtsConfig deserializeTTSConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(TtsConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * This key yields ViewabilityConfig. TrackingConfig comes from deserializeWelbeNiaConfig.
     */
    public ViewabilityConfig deserializeTrackingConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ViewabilityConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns WebConfig through BrowserConfigTypeAdapter.typeToken. serialize(WebConfig) writes
     * with the same token.
     */
    public WebConfig deserializeUltraConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(BrowserConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads UpiSourceWhitelist through the token that serialize(UpiSourceWhitelist) also uses.
     */
    public UpiSourceWhitelist deserializeUpiConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(UpiSourceWhitelistTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns UrlConfig via UrlConfigTypeAdapter.typeToken, shared with serialize(UrlConfig).
     */
    public UrlConfig deserializeUrlConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(UrlConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads UserAgentConfig through the token that serialize(UserAgentConfig) also uses.
     */
    public UserAgentConfig deserializeUserAgentConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(UserAgentConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns LanguageConfig via LanguageConfigTypeAdapter.TYPE_TOKEN, shared with
     * serialize(LanguageConfig).
     */
    public LanguageConfig deserializeVernacConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(LanguageConfigTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns PlayerConfig through PlayerConfigTypeAdapter.typeToken, the token
     * serialize(PlayerConfig) uses.
     */
    public PlayerConfig deserializeVideoConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(PlayerConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns WebViewConfig via WebViewConfigAdapter.typeToken, shared with
     * serialize(WebViewConfig).
     */
    public WebViewConfig deserializeVideoWidgetConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(WebViewConfigAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads VoiceConfig through VOICE_CONFIG_TYPE, which serialize(VoiceConfig) also uses.
     */
    public VoiceConfig deserializeVoiceConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(VoiceConfigAdapter.VOICE_CONFIG_TYPE).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns WebResourceConfig via WebResourceConfigTypeAdapter.typeToken, shared with
     * serialize(WebResourceConfig).
     */
    public WebResourceConfig deserializeWebResourceConfigData(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(WebResourceConfigTypeAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads RouteConfigHolder through the token that serialize(RouteConfigHolder) also uses.
     */
    public RouteConfigHolder deserializeWebRouteConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(RouteConfigHolderAdapter.typeToken).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns ConfigDataResponse via ConfigDataResponseTypeAdapter.TYPE_TOKEN, shared with
     * serialize(ConfigDataResponse).
     */
    public ConfigDataResponse deserializeWebscriptsConfig(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : this.getGson().getAdapter(ConfigDataResponseTypeAdapter.TYPE_TOKEN).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds the Gson on the first call and returns the same instance afterwards. The four
     * generated factories supply the adapters that each static token in this class resolves
     * through; a type that no factory claims falls back to Gson's own adapters. When two
     * registered factories can both handle a type, Gson asks the one registered later first, so
     * reordering these calls can change which adapter decodes that type.
     */
    public Gson getGson() {
        if (this.gson == null) {
            this.gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new com.flipkart.rome.stag.generated.Stag.Factory())
                    .registerTypeAdapterFactory(new com.flipkart.mapi.stag.generated.Stag.Factory())
                    .registerTypeAdapterFactory(new com.flipkart.android.configmodel.Stag.Factory())
                    .registerTypeAdapterFactory(new com.flipkart.android.navigation.models.stag.generated.Stag.Factory())
                    .create();
        }
        return this.gson;
    }

    /**
     * Uses the HomePageConfig token that both HomePageConfig readers use, so text written here
     * reads back through the same adapter.
     */
    public String serialize(HomePageConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(HomePageConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Skips the emptiness test of the String overload and hands the element straight to the
     * adapter. JsonTreeReader presents the tree as the token stream the adapter expects, so no
     * text is produced or parsed. IOException still maps to null.
     */
    public TrackingConfig deserializeWelbeNiaConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(TrackingConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the text BooleanPair reader, using the same cached adapter.
     */
    public BooleanPair deserializeAdMobConfig(JsonElement element) {
        try {
            return this.getAdMobConfigAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the TooltipConfig text reader, with the same adapter token and no
     * emptiness test.
     */
    public TooltipConfig deserializeAddressTooltipConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(TooltipConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Reads AdConfig from a tree with the ValvaBexConfigTypeAdapter token shared by the text
     * reader and serialize(AdConfig).
     */
    public AdConfig deserializeAdsConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ValvaBexConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the PromptConfig text reader. An element parsed once can feed this and
     * other tree readers without reparsing text.
     */
    public PromptConfig deserializeAppRateData(JsonElement element) {
        try {
            return this.getGson().getAdapter(PromptConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads HomePageConfig from a tree through the same adapter as the text reader and
     * serialize(HomePageConfig).
     */
    public HomePageConfig deserializeAppTheme(JsonElement element) {
        try {
            return this.getGson().getAdapter(HomePageConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the AppUpgradeConfig text reader.
     */
    public AppUpgradeConfig deserializeAppUpgradeData(JsonElement element) {
        try {
            return this.getGson().getAdapter(AppUpgradeConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads LoadConfig from a tree with LoadConfigTypeAdapter.typeToken.
     */
    public LoadConfig deserializeAppsPerfConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(LoadConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a ComponentData array from a tree through the cached list adapter. An IOException here
     * yields null rather than a partial list.
     */
    public ArrayList<ComponentData> deserializeArrayListShortcutConfig(JsonElement element) {
        try {
            return this.getArrayListShortcutConfigAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string array from a tree. Elements still decode through TypeAdapters.STRING
     * whichever factories are registered.
     */
    public ArrayList<String> deserializeArrayListString(JsonElement element) {
        try {
            return (ArrayList) this.getArrayListStringAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the AudioConfig text reader.
     */
    public AudioConfig deserializeAudioConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(AudioConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads SearchConfig2 from a tree through SearchConfigTypeAdapter2, not the SearchConfig
     * adapter.
     */
    public SearchConfig2 deserializeAutoSuggestConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(SearchConfigTypeAdapter2.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads NetworkConfig from a tree with NETWORK_CONFIG_TYPE.
     */
    public NetworkConfig deserializeBinaryReactEnvironmentConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(NetworkConfigTypeAdapter.NETWORK_CONFIG_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the BottomNavConfig text reader.
     */
    public BottomNavConfig deserializeBottomNavBarConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(BottomNavConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads UploadConfig from a tree with UPLOAD_CONFIG_TYPE.
     */
    public UploadConfig deserializeCheckEligibilityConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(UploadConfigAdapter.UPLOAD_CONFIG_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads CheckoutInitConfig from a tree with CHECKOUT_INIT_TYPE.
     */
    public CheckoutInitConfig deserializeCheckoutConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(CheckoutInitConfigAdapter.CHECKOUT_INIT_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the CollectionsConfig text reader, using the same cached adapter.
     */
    public CollectionsConfig deserializeCollectionsConfig(JsonElement element) {
        try {
            return this.getCollectionsConfigAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads AppConfig from a tree with the token shared by serialize(AppConfig).
     */
    public AppConfig deserializeConfigRules(JsonElement element) {
        try {
            return this.getGson().getAdapter(AppConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the FileDownloaderConfig text reader.
     */
    public FileDownloaderConfig deserializeDownloadConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(FileDownloaderConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads SearchCampaigns from a tree with CameraCampaignsTypeAdapter.typeToken.
     */
    public SearchCampaigns deserializeFkCameraCampaginConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(CameraCampaignsTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ImageSearchConfig from a tree with LensConfigTypeAdapter.typeToken.
     */
    public ImageSearchConfig deserializeFkCameraConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(LensConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the TextWidgetConfig text reader.
     */
    public TextWidgetConfig deserializeVellatroStaticPanelConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(TextWidgetConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the CyvaLorConfig text reader.
     */
    public CyvaLorConfig deserializeCyvaLorConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(CyvaLorConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart returning HashMap. It shares the cached HashMap adapter with the text
     * overload.
     */
    public HashMap<String, String> deserializeHashMapStringString(JsonElement element) {
        try {
            return (HashMap) this.getHashMapStringStringAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads RedirectConfig from a tree with RedirectConfigTypeAdapter.TYPE_TOKEN.
     */
    public RedirectConfig deserializeHeliosConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(RedirectConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the ImageCompressionConfig text reader.
     */
    public ImageCompressionConfig deserializeImageCompressionConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ImageCompressionConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ImageConfig from a tree with ImageConfigTypeAdapter.typeToken.
     */
    public ImageConfig deserializeImageConfigDataResponse(JsonElement element) {
        try {
            return this.getGson().getAdapter(ImageConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Input and output share the JsonElement type. The tree is read through the cached JsonElement
     * adapter over a JsonTreeReader, with IOException mapped to null.
     */
    public JsonElement deserializeJsonElement(JsonElement element) {
        try {
            return this.getJsonElementAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the LoginHintsConfig text reader.
     */
    public LoginHintsConfig deserializeLoginConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(LoginHintsConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string-to-SyncConfig map from a tree through the cached map adapter.
     */
    public Map<String, SyncConfig> deserializeMapStringBatchingData(JsonElement element) {
        try {
            return this.getMapStringBatchingDataAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string-to-integer map from a tree. Values go through CommonAdapters.INTEGER_ADAPTER.
     */
    public Map<String, Integer> deserializeMapStringInteger(JsonElement element) {
        try {
            return this.getMapStringIntegerAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string-to-SearchConfig map from a tree through the cached map adapter.
     */
    public Map<String, SearchConfig> deserializeMapStringMarketplaceData(JsonElement element) {
        try {
            return this.getMapStringMarketplaceDataAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string-to-ComponentData map from a tree through the cached map adapter.
     */
    public Map<String, ComponentData> deserializeMapStringShortcutConfig(JsonElement element) {
        try {
            return this.getMapStringShortcutConfigAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string-to-string map from a tree. The result is typed only as Map, as in the text
     * overload.
     */
    public Map<String, String> deserializeMapStringString(JsonElement element) {
        try {
            return this.getMapStringStringAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the PageConfig text reader.
     */
    public PageConfig deserializeMultiWidgetPageConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(PageConfigAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the ProxyConfig text reader.
     */
    public ProxyConfig deserializeNativeVideoPlayerConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ProxyConfigAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ApiConfig, not NetworkConfig, from a tree.
     */
    public ApiConfig deserializeNetworkConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ApiConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads NotificationConfig2 from a tree with NotificationConfigTypeAdapter2.
     */
    public NotificationConfig2 deserializeNotificationThemeConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(NotificationConfigTypeAdapter2.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads NotificationConfig from a tree with NotificationConfigTypeAdapter.
     */
    public NotificationConfig deserializePNConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(NotificationConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the PullConfig text reader.
     */
    public PullConfig deserializePullNotificationConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(PullConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads CollapsedToolbarConfig from a tree with COLLAPSED_TOOLBAR_TYPE.
     */
    public CollapsedToolbarConfig deserializeGaldeDorConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(CollapsedToolbarConfigAdapter.COLLAPSED_TOOLBAR_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the ReactNativeConfig text reader.
     */
    public ReactNativeConfig deserializeReactNativeConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ReactNativeConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads CheckoutConfig from a tree with CHECKOUT_CONFIG_TYPE.
     */
    public CheckoutConfig deserializeReduxConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(CheckoutConfigAdapter.CHECKOUT_CONFIG_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the ScreenConfigResponse text reader.
     */
    public ScreenConfigResponse deserializeScreenConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ScreenConfigResponseTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the SearchBarConfig text reader.
     */
    public SearchBarConfig deserializeSearchByVoiceConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(SearchBarConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads TitleImageHolder from a tree through FbfConfigTypeAdapter.TYPE_TOKEN.
     */
    public TitleImageHolder deserializeServiceProfileData(JsonElement element) {
        try {
            return this.getGson().getAdapter(FbfConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the AppShareConfig text reader.
     */
    public AppShareConfig deserializeShareConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(AppShareConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the AppGlobalConfig text reader.
     */
    public AppGlobalConfig deserializeShopsyConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(AppGlobalConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a string from a tree element through the same cached adapter as the text overload. For
     * example, a JsonPrimitive holding abc gives abc.
     */
    public String deserializeString(JsonElement element) {
        try {
            return this.getStringAdapter(this.getGson()).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the StyleTypeConfigs text reader.
     */
    public StyleTypeConfigs deserializeStyleConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(StyleTypeConfigsTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the SwipeRefreshConfig text reader.
     */
    public SwipeRefreshConfig deserializeSwipeRefreshConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(SwipeRefreshConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the TtsConfig text reader.
     */
    public TtsConfig deserializeTTSConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(TtsConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads ViewabilityConfig from a tree. TrackingConfig has its own tree reader,
     * deserializeWelbeNiaConfig.
     */
    public ViewabilityConfig deserializeTrackingConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ViewabilityConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads WebConfig from a tree through BrowserConfigTypeAdapter.typeToken.
     */
    public WebConfig deserializeUltraConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(BrowserConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the UpiSourceWhitelist text reader.
     */
    public UpiSourceWhitelist deserializeUpiConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(UpiSourceWhitelistTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the UrlConfig text reader.
     */
    public UrlConfig deserializeUrlConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(UrlConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the UserAgentConfig text reader.
     */
    public UserAgentConfig deserializeUserAgentConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(UserAgentConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the LanguageConfig text reader.
     */
    public LanguageConfig deserializeVernacConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(LanguageConfigTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the PlayerConfig text reader.
     */
    public PlayerConfig deserializeVideoConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(PlayerConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the WebViewConfig text reader.
     */
    public WebViewConfig deserializeVideoWidgetConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(WebViewConfigAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads VoiceConfig from a tree with VOICE_CONFIG_TYPE.
     */
    public VoiceConfig deserializeVoiceConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(VoiceConfigAdapter.VOICE_CONFIG_TYPE).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the WebResourceConfig text reader.
     */
    public WebResourceConfig deserializeWebResourceConfigData(JsonElement element) {
        try {
            return this.getGson().getAdapter(WebResourceConfigTypeAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the RouteConfigHolder text reader.
     */
    public RouteConfigHolder deserializeWebRouteConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(RouteConfigHolderAdapter.typeToken).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tree counterpart of the ConfigDataResponse text reader.
     */
    public ConfigDataResponse deserializeWebscriptsConfig(JsonElement element) {
        try {
            return this.getGson().getAdapter(ConfigDataResponseTypeAdapter.TYPE_TOKEN).read(new JsonTreeReader(element));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Counterpart of deserializeConfigRules: both go through AppConfigTypeAdapter.TYPE_TOKEN, so
     * each AppConfig field is written and read by one adapter.
     */
    public String serialize(AppConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(AppConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes AppUpgradeConfig with the token used by deserializeAppUpgradeData.
     */
    public String serialize(AppUpgradeConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(AppUpgradeConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes TitleImageHolder through FbfConfigTypeAdapter, the adapter
     * deserializeServiceProfileData reads with.
     */
    public String serialize(TitleImageHolder config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(FbfConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes PromptConfig with the token used by deserializeAppRateData.
     */
    public String serialize(PromptConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(PromptConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes ImageConfig with the token used by deserializeImageConfigDataResponse.
     */
    public String serialize(ImageConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ImageConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes WebResourceConfig with the token used by deserializeWebResourceConfigData.
     */
    public String serialize(WebResourceConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(WebResourceConfigTypeAdapter.typeToken), config);
    }

    /**
     * Pairs with deserializeAdsConfig through ValvaBexConfigTypeAdapter.
     */
    public String serialize(AdConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ValvaBexConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes PullConfig with the token used by deserializePullNotificationConfig.
     */
    public String serialize(PullConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(PullConfigAdapter.typeToken), config);
    }

    /**
     * Writes PageConfig with the token used by deserializeMultiWidgetPageConfig.
     */
    public String serialize(PageConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(PageConfigAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes WebConfig through BrowserConfigTypeAdapter, matching deserializeUltraConfig.
     */
    public String serialize(WebConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(BrowserConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes ReactNativeConfig with the token used by deserializeReactNativeConfig.
     */
    public String serialize(ReactNativeConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ReactNativeConfigTypeAdapter.typeToken), config);
    }

    /**
     * Pairs with deserializeTrackingConfig, not with deserializeWelbeNiaConfig.
     */
    public String serialize(ViewabilityConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ViewabilityConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes WebViewConfig with the token used by deserializeVideoWidgetConfig.
     */
    public String serialize(WebViewConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(WebViewConfigAdapter.typeToken), config);
    }

    /**
     * Writes CheckoutInitConfig with the token used by deserializeCheckoutConfig, not the
     * CheckoutConfig adapter.
     */
    public String serialize(CheckoutInitConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(CheckoutInitConfigAdapter.CHECKOUT_INIT_TYPE), config);
    }

    /**
     * Writes LoginHintsConfig with the token used by deserializeLoginConfig.
     */
    public String serialize(LoginHintsConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(LoginHintsConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes NotificationConfig with the token used by deserializePNConfig. NotificationConfig2
     * has its own overload below.
     */
    public String serialize(NotificationConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(NotificationConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes ProxyConfig with the token used by deserializeNativeVideoPlayerConfig.
     */
    public String serialize(ProxyConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ProxyConfigAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes ImageCompressionConfig with the token used by deserializeImageCompressionConfig.
     */
    public String serialize(ImageCompressionConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ImageCompressionConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes ScreenConfigResponse with the token used by deserializeScreenConfig.
     */
    public String serialize(ScreenConfigResponse config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ScreenConfigResponseTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Pairs with deserializeGaldeDorConfig.
     */
    public String serialize(CollapsedToolbarConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(CollapsedToolbarConfigAdapter.COLLAPSED_TOOLBAR_TYPE), config);
    }

    /**
     * Writes UploadConfig with the token used by deserializeCheckEligibilityConfig.
     */
    public String serialize(UploadConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(UploadConfigAdapter.UPLOAD_CONFIG_TYPE), config);
    }

    /**
     * Writes FileDownloaderConfig with the token used by deserializeDownloadConfig.
     */
    public String serialize(FileDownloaderConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(FileDownloaderConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes UrlConfig with the token used by deserializeUrlConfig.
     */
    public String serialize(UrlConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(UrlConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes LoadConfig with the token used by deserializeAppsPerfConfig.
     */
    public String serialize(LoadConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(LoadConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes VoiceConfig with the token used by deserializeVoiceConfig.
     */
    public String serialize(VoiceConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(VoiceConfigAdapter.VOICE_CONFIG_TYPE), config);
    }

    /**
     * Writes BottomNavConfig with the token used by deserializeBottomNavBarConfig.
     */
    public String serialize(BottomNavConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(BottomNavConfigAdapter.typeToken), config);
    }

    /**
     * Writes CheckoutConfig with the token used by deserializeReduxConfig.
     */
    public String serialize(CheckoutConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(CheckoutConfigAdapter.CHECKOUT_CONFIG_TYPE), config);
    }

    /**
     * Writes PlayerConfig with the token used by deserializeVideoConfig.
     */
    public String serialize(PlayerConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(PlayerConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes AudioConfig with the token used by deserializeAudioConfig.
     */
    public String serialize(AudioConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(AudioConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes ImageSearchConfig through LensConfigTypeAdapter, matching deserializeFkCameraConfig.
     */
    public String serialize(ImageSearchConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(LensConfigTypeAdapter.typeToken), config);
    }

    /**
     * Writes StyleTypeConfigs with the token used by deserializeStyleConfig.
     */
    public String serialize(StyleTypeConfigs config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(StyleTypeConfigsTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes CyvaLorConfig with the token used by deserializeCyvaLorConfig.
     */
    public String serialize(CyvaLorConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(CyvaLorConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes UserAgentConfig with the token used by deserializeUserAgentConfig.
     */
    public String serialize(UserAgentConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(UserAgentConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes SwipeRefreshConfig with the token used by deserializeSwipeRefreshConfig.
     */
    public String serialize(SwipeRefreshConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(SwipeRefreshConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes TooltipConfig with the token used by deserializeAddressTooltipConfig.
     */
    public String serialize(TooltipConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(TooltipConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes SearchConfig2 through SearchConfigTypeAdapter2, matching
     * deserializeAutoSuggestConfig.
     */
    public String serialize(SearchConfig2 config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(SearchConfigTypeAdapter2.TYPE_TOKEN), config);
    }

    /**
     * Writes RedirectConfig with the token used by deserializeHeliosConfig.
     */
    public String serialize(RedirectConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(RedirectConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes NetworkConfig with the token used by deserializeBinaryReactEnvironmentConfig, not by
     * deserializeNetworkConfig.
     */
    public String serialize(NetworkConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(NetworkConfigTypeAdapter.NETWORK_CONFIG_TYPE), config);
    }

    /**
     * Writes ConfigDataResponse with the token used by deserializeWebscriptsConfig.
     */
    public String serialize(ConfigDataResponse config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ConfigDataResponseTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes TtsConfig with the token used by deserializeTTSConfig.
     */
    public String serialize(TtsConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(TtsConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes AppShareConfig with the token used by deserializeShareConfig.
     */
    public String serialize(AppShareConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(AppShareConfigAdapter.typeToken), config);
    }

    /**
     * Writes SearchBarConfig with the token used by deserializeSearchByVoiceConfig.
     */
    public String serialize(SearchBarConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(SearchBarConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes TextWidgetConfig with the token used by deserializeVellatroStaticPanelConfig.
     */
    public String serialize(TextWidgetConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(TextWidgetConfigAdapter.typeToken), config);
    }

    /**
     * Writes LanguageConfig with the token used by deserializeVernacConfig.
     */
    public String serialize(LanguageConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(LanguageConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes RouteConfigHolder with the token used by deserializeWebRouteConfig.
     */
    public String serialize(RouteConfigHolder config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(RouteConfigHolderAdapter.typeToken), config);
    }

    /**
     * Writes ApiConfig with the token used by deserializeNetworkConfig.
     */
    public String serialize(ApiConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(ApiConfigTypeAdapter.typeToken), config);
    }

    /**
     * Pairs with deserializeWelbeNiaConfig.
     */
    public String serialize(TrackingConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(TrackingConfigTypeAdapter.TYPE_TOKEN), config);
    }

    /**
     * Writes UpiSourceWhitelist with the token used by deserializeUpiConfig.
     */
    public String serialize(UpiSourceWhitelist config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(UpiSourceWhitelistTypeAdapter.typeToken), config);
    }

    /**
     * Writes AppGlobalConfig with the token used by the AppGlobalConfig readers.
     */
    public String serialize(AppGlobalConfig config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(AppGlobalConfigAdapter.typeToken), config);
    }

    /**
     * Writes NotificationConfig2 with the token used by deserializeNotificationThemeConfig,
     * separate from the NotificationConfig overload above.
     */
    public String serialize(NotificationConfig2 config) {
        return JsonUtils2.toJson(this.getGson(),
                this.getGson().getAdapter(NotificationConfigTypeAdapter2.TYPE_TOKEN), config);
    }
}
