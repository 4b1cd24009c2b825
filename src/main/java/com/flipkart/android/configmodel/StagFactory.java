/*
 * Maps each config model class to the Gson adapter that reads and writes it. The requested raw
 * type is compared against a fixed list of classes one by one, and a match builds a new adapter
 * bound to the calling Gson. Gson asks this factory for every type it needs to read or write, and
 * a null answer makes Gson try its next factory or its reflective default. The checks use ==, so
 * only the exact listed classes match, never their subclasses.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters of the config models of this package; null for any other type.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Generic arguments are dropped here, so a request for List<Badge> has raw type List and
        // gets null. Badge is matched only when Gson's collection handling asks for the element
        // type on its own.
        Class<? super T> rawType = typeToken.getRawType();
        // Every match builds a fresh adapter; this factory keeps no cache of them.
        if (rawType == ApiConfig.class) {
            return (TypeAdapter<T>) new ApiConfigTypeAdapter(gson);
        }
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfigTypeAdapter(gson);
        }
        if (rawType == AppGlobalConfig.class) {
            return (TypeAdapter<T>) new AppGlobalConfigAdapter(gson);
        }
        if (rawType == AppShareConfig.class) {
            return (TypeAdapter<T>) new AppShareConfigAdapter(gson);
        }
        if (rawType == AppUpgradeConfig.class) {
            return (TypeAdapter<T>) new AppUpgradeConfigTypeAdapter(gson);
        }
        if (rawType == AudioConfig.class) {
            return (TypeAdapter<T>) new AudioConfigTypeAdapter(gson);
        }
        if (rawType == Badge.class) {
            return (TypeAdapter<T>) new BadgeTypeAdapter(gson);
        }
        // Adapter names do not always follow model names (WebConfig here, and further down
        // TitleImageHolder, IntSetting, ComponentData and ThemeStyleConfig), so find an adapter
        // through this table rather than by its name.
        if (rawType == WebConfig.class) {
            return (TypeAdapter<T>) new BrowserConfigTypeAdapter(gson);
        }
        if (rawType == CheckoutConfig.class) {
            return (TypeAdapter<T>) new CheckoutConfigAdapter(gson);
        }
        if (rawType == CheckoutInitConfig.class) {
            return (TypeAdapter<T>) new CheckoutInitConfigAdapter(gson);
        }
        if (rawType == CollapsedToolbarConfig.class) {
            return (TypeAdapter<T>) new CollapsedToolbarConfigAdapter(gson);
        }
        if (rawType == ConfigDataResponse.class) {
            return (TypeAdapter<T>) new ConfigDataResponseTypeAdapter(gson);
        }
        if (rawType == DialogTextConfig.class) {
            return (TypeAdapter<T>) new DialogTextConfigTypeAdapter(gson);
        }
        if (rawType == TitleImageHolder.class) {
            return (TypeAdapter<T>) new FbfConfigTypeAdapter(gson);
        }
        if (rawType == FeatureFlags.class) {
            return (TypeAdapter<T>) new FeatureFlagsAdapter(gson);
        }
        if (rawType == FileDownloaderConfig.class) {
            return (TypeAdapter<T>) new FileDownloaderConfigTypeAdapter(gson);
        }
        if (rawType == HomePageConfig.class) {
            return (TypeAdapter<T>) new HomePageConfigTypeAdapter(gson);
        }
        if (rawType == LanguageConfig.class) {
            return (TypeAdapter<T>) new LanguageConfigTypeAdapter(gson);
        }
        // LoadConfig and its nested SamplingConfig and TimeRangeConfig are separate classes, each
        // with its own check. A LoadConfig.TimeRangeConfig field such as
        // LiveVideoConfig.videoDriftReportConfig is therefore read by TimeRangeConfigTypeAdapter,
        // whatever class holds it.
        if (rawType == LoadConfig.class) {
            return (TypeAdapter<T>) new LoadConfigTypeAdapter(gson);
        }
        if (rawType == LoginHintsConfig.class) {
            return (TypeAdapter<T>) new LoginHintsConfigTypeAdapter(gson);
        }
        if (rawType == NetworkConfig.class) {
            return (TypeAdapter<T>) new NetworkConfigTypeAdapter(gson);
        }
        if (rawType == NotificationConfig.class) {
            return (TypeAdapter<T>) new NotificationConfigTypeAdapter(gson);
        }
        // NotificationConfig and NotificationConfig2 are distinct classes with distinct adapters.
        // The same holds for SearchConfig and SearchConfig2, and for SyncConfig, whose adapter is
        // SyncConfigTypeAdapter2, while SyncConfigTypeAdapter serves
        // WebConfig.SyncSettings.SyncBatchConfig.
        if (rawType == NotificationConfig2.class) {
            return (TypeAdapter<T>) new NotificationConfigTypeAdapter2(gson);
        }
        if (rawType == NotificationTheme.class) {
            return (TypeAdapter<T>) new NotificationThemeTypeAdapter(gson);
        }
        if (rawType == IntSetting.class) {
            return (TypeAdapter<T>) new PercentageConfigTypeAdapter(gson);
        }
        if (rawType == PermissionConfig.class) {
            return (TypeAdapter<T>) new PermissionMessagesAdapter(gson);
        }
        if (rawType == PlayerConfig.class) {
            return (TypeAdapter<T>) new PlayerConfigTypeAdapter(gson);
        }
        if (rawType == PromptConfig.class) {
            return (TypeAdapter<T>) new PromptConfigTypeAdapter(gson);
        }
        if (rawType == VideoPlayConfig.class) {
            return (TypeAdapter<T>) new RolloutConfigAdapter(gson);
        }
        if (rawType == RouteConfigHolder.class) {
            return (TypeAdapter<T>) new RouteConfigHolderAdapter(gson);
        }
        if (rawType == LoadConfig.SamplingConfig.class) {
            return (TypeAdapter<T>) new SamplingConfigTypeAdapter(gson);
        }
        if (rawType == ScreenConfigResponse.class) {
            return (TypeAdapter<T>) new ScreenConfigResponseTypeAdapter(gson);
        }
        if (rawType == ScreenEntry.class) {
            return (TypeAdapter<T>) new ScreenEntryTypeAdapter(gson);
        }
        if (rawType == SearchBarConfig.class) {
            return (TypeAdapter<T>) new SearchBarConfigTypeAdapter(gson);
        }
        if (rawType == SearchConfig.class) {
            return (TypeAdapter<T>) new SearchConfigTypeAdapter(gson);
        }
        if (rawType == SearchConfig2.class) {
            return (TypeAdapter<T>) new SearchConfigTypeAdapter2(gson);
        }
        if (rawType == ComponentData.class) {
            return (TypeAdapter<T>) new ShortcutInfoAdapter(gson);
        }
        // Nested inside WebConfig but matched on its own; WebConfig itself goes to
        // BrowserConfigTypeAdapter above.
        if (rawType == WebConfig.SyncSettings.SyncBatchConfig.class) {
            return (TypeAdapter<T>) new SyncConfigTypeAdapter(gson);
        }
        if (rawType == SyncConfig.class) {
            return (TypeAdapter<T>) new SyncConfigTypeAdapter2(gson);
        }
        if (rawType == TextWidgetConfig.class) {
            return (TypeAdapter<T>) new TextWidgetConfigAdapter(gson);
        }
        if (rawType == LoadConfig.TimeRangeConfig.class) {
            return (TypeAdapter<T>) new TimeRangeConfigTypeAdapter(gson);
        }
        if (rawType == TimeoutConfig.class) {
            return (TypeAdapter<T>) new TimeoutConfigTypeAdapter(gson);
        }
        if (rawType == TitleImageAction.class) {
            return (TypeAdapter<T>) new TitleImageActionAdapter(gson);
        }
        if (rawType == ThemeStyleConfig.class) {
            return (TypeAdapter<T>) new TitleStyleTypeAdapter(gson);
        }
        if (rawType == ToolbarConfig.class) {
            return (TypeAdapter<T>) new ToolbarConfigAdapter(gson);
        }
        if (rawType == UpiSourceWhitelist.class) {
            return (TypeAdapter<T>) new UpiSourceWhitelistTypeAdapter(gson);
        }
        if (rawType == UploadConfig.class) {
            return (TypeAdapter<T>) new UploadConfigAdapter(gson);
        }
        if (rawType == UrlConfig.class) {
            return (TypeAdapter<T>) new UrlConfigTypeAdapter(gson);
        }
        if (rawType == UserAgentConfig.class) {
            return (TypeAdapter<T>) new UserAgentConfigTypeAdapter(gson);
        }
        if (rawType == VoiceConfig.class) {
            return (TypeAdapter<T>) new VoiceConfigAdapter(gson);
        }
        // Each class appears in exactly one branch, so the order of the checks changes no result.
        // A new model needs one more branch placed before the final return.
        if (rawType == ZenleviaConfig.class) {
            return (TypeAdapter<T>) new ZenleviaConfigAdapter(gson);
        }
        // Null for every class not listed, including models of this package such as
        // LongVideoConfig, VideoDriftConfig, BottomSheetTrackingConfig and
        // AbExperimentConfig.AbExperimentFilter. Gson then reads those through its next factory or
        // by reflection.
        return null;
    }
}
