/*
 * Keeps the app's remote configuration in memory, backed by AppConfigPreferenceManager, and fills
 * it section by section on first use. Construction resets the stored config hash after an upgrade.
 * It then uses setConfig to pick a source: the bundled AppConfig.json asset, or an empty holder
 * whose getters read each section from preferences on demand. New config JSON enters through
 * update, which runs applyAbExperiments to write AB experiment values into the JSON along config
 * paths, hands the result to the preference editor and swaps in a fresh AppConfig holder. Most
 * getters then read a cached section, load it from preferences when null, and return a field or a
 * fixed default. The rules and the AppGlobalConfig are loaded under this object's lock, the same
 * monitor applyAbExperiments holds while it rewrites and stores the config.
 */
package com.flipkart.shopsy.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.model.NavigationData;
import app.log.Logger2;
import app.search2.ImageSearchConfig;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.webconfig.WebResourceConfig;
import ads4.AdConfig;
import tracking.ViewabilityConfig;
import image.ImageConfig;
import layout.LayoutDetails;
import appconfigmodel.AppConfigResponse;
import reactnative.ReactNativeConfig;
import com.flipkart.okhttpstats.handler.ConnectionQuality;
import device.DeviceInfo;

import com.flipkart.android.configmodel.AppGlobalConfig;
import com.flipkart.android.configmodel.AppShareConfig;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.AudioConfig;
import com.flipkart.android.configmodel.ApiConfig;
import com.flipkart.android.configmodel.SearchConfig2;
import com.flipkart.android.configmodel.BooleanPair;
import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.android.configmodel.CheckoutConfig;
import com.flipkart.android.configmodel.CheckoutInitConfig;
import com.flipkart.android.configmodel.CollapsedToolbarConfig;
import com.flipkart.android.configmodel.CollectionsConfig;
import com.flipkart.android.configmodel.ComponentData;
import com.flipkart.android.configmodel.ConfigDataResponse;
import com.flipkart.android.configmodel.ExperimentConfig;
import com.flipkart.android.configmodel.FileDownloaderConfig;
import com.flipkart.android.configmodel.CyvaLorConfig;
import com.flipkart.android.configmodel.RedirectConfig;
import com.flipkart.android.configmodel.HomePageConfig;
import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.IntSetting;
import com.flipkart.android.configmodel.LoadConfig;
import com.flipkart.android.configmodel.LoginHintsConfig;
import com.flipkart.android.configmodel.NetworkConfig;
import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.NotificationTheme;
import com.flipkart.android.configmodel.NotificationConfig2;
import com.flipkart.android.configmodel.PageConfig;
import com.flipkart.android.configmodel.PlayerConfig;
import com.flipkart.android.configmodel.ProxyConfig;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.android.configmodel.PullConfig;
import com.flipkart.android.configmodel.RouteConfigHolder;
import com.flipkart.android.configmodel.ScreenConfigResponse;
import com.flipkart.android.configmodel.SearchBarConfig;
import com.flipkart.android.configmodel.SearchConfig;
import com.flipkart.android.configmodel.StyleTypeConfigs;
import com.flipkart.android.configmodel.SwipeRefreshConfig;
import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.android.configmodel.TextWidgetConfig;
import com.flipkart.android.configmodel.TitleImageAction;
import com.flipkart.android.configmodel.TooltipConfig;
import com.flipkart.android.configmodel.TrackingConfig;
import com.flipkart.android.configmodel.TtsConfig;
import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.android.configmodel.UpiSourceWhitelist;
import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.android.configmodel.UserAgentConfig;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.response.config.AppConfig;
import com.flipkart.shopsy.sync.ResourceManagerRegistry;
import com.flipkart.shopsy.sync.ResourceType;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.AppShortcutManager;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.JsonPath;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.internal.LazilyParsedNumber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Holds the app config in memory, loading it lazily from preferences or assets
 * and applying AB overrides over it.
 */
public class AppConfigManager {

    public static final Locale defaultLocale = Locale.EN;

    /**
     * Three days in seconds, 3 × 86,400 = 259,200; getInternalStorageCleanUpIntervalInSeconds
     * returns it when the rules carry no interval.
     */
    private static final long defaultCacheTtlSeconds = TimeUnit.DAYS.toSeconds(3);
    /**
     * Two days in seconds, 2 × 86,400 = 172,800; the default returned by
     * getIdleTimeToDeleteFileInSeconds.
     */
    private static final long shortCacheTtlSeconds = TimeUnit.DAYS.toSeconds(2);
    /**
     * Matches text containing /orderresponse, or /travel/ followed by at least one character and
     * then /confirmation; because .+ is greedy and crosses slashes, /travel/a/b/confirmation also
     * matches.
     */
    private static final Pattern orderConfirmationUrlPattern =
            Pattern.compile("/orderresponse|/travel/.+/confirmation");
    /**
     * Matches /travel/<one or more characters>/order_confirmation; the wildcard may span several
     * path segments.
     */
    private static final Pattern travelOrderConfirmationPattern =
            Pattern.compile("/travel/.+/order_confirmation");
    /**
     * Literal fragment /travel/bookings with no wildcards.
     */
    private static final Pattern travelBookingsPattern =
            Pattern.compile("/travel/bookings");
    /**
     * Fallback for the compiled URL pattern getter further down when the rules carry no regex
     * text; matches any string containing the /rv/ segment.
     */
    private static final Pattern rvPattern =
            Pattern.compile("/rv/");
    /**
     * Compiled regexes keyed by their source text, static and so shared by every instance;
     * compilePatternCached only adds entries and nothing removes them.
     */
    private static final HashMap<String, Pattern> patternCache = new HashMap<>();
    /**
     * Backing store for every config section; the getters fall back to it whenever the in-memory
     * holder lacks a section.
     */
    private final AppConfigPreferenceManager preferenceManager;
    /**
     * In-memory holder of parsed sections. Its fields start null and are filled by the matching
     * getter on first access. applyAbExperiments, readFromPreference and setConfigResponseData
     * replace the whole object, which drops every cached section at once.
     */
    private AppConfig responseConfig = new AppConfig();

    public AppConfigManager(@NonNull Context context, @NonNull AppConfigPreferenceManager appConfigPreferenceManager, @NonNull AppPreferences.AppLaunchDetails appLaunchDetails) {
        // Assigned first because both calls below read the preference manager.
        this.preferenceManager = appConfigPreferenceManager;
        // Runs before setConfig, so after an upgrade the stored hash is already reset when the
        // asset or preference config is chosen.
        clearPreferenceIfRequested(appLaunchDetails);
        setConfig(appLaunchDetails, context);
    }

    /**
     * Parses a non-empty AB value with Boolean.parseBoolean, so only text equal to "true" ignoring
     * case gives true: "TRUE" gives true, while "1" or "yes" give false rather than the fallback.
     * The fallback is returned for a null or empty value, or after a thrown exception has been
     * logged.
     */
    private boolean getBooleanFromAb(@NonNull String key, boolean fallback) {
        String value = AbExperimentUtils.getValueFromAb(key);
        try {
            return (!TextUtils.isEmpty(value)) ? Boolean.parseBoolean(value) : fallback;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return fallback;
    }

    /**
     * Returns the rules section, reading it from preferences on first use. The read runs while
     * holding the lock on this object, so it does not run while applyAbExperiments holds that
     * lock. If the read throws, the message is logged, rules stay null and the next call tries
     * again; callers get null when nothing can be read.
     */
    @Nullable
    private com.flipkart.android.configmodel.AppConfig loadRemoteConfig() {
        if (responseConfig.rules == null) {
            try {
                synchronized (this) {
                    responseConfig.rules = preferenceManager.getConfigRules();
                }
            } catch (Exception e) {
                Logger2.error("ConfigRules", e.getMessage());
            }
        }
        return responseConfig.rules;
    }

    /**
     * Returns only what the current holder already caches and never reads preferences, so it gives
     * null until loadRemoteConfig has stored rules in this holder; the two push-image flags
     * further down read through it.
     */
    @Nullable
    private com.flipkart.android.configmodel.AppConfig peekRemoteConfig() {
        return responseConfig.rules;
    }

    /**
     * Converts the AB value (from the server AB rules config) to a primitive of the same type as the node
     * represented by the provided JsonElement. The type of matching JsonPrimitive for the value is determined
     * by identifying the type of primitive within the input element.
     *
     * @param abValue ab-json-value.
     * @param element the provided key element.
     * @return matching JsonPrimitive with the value and the type set.
     */
    @Nullable
    private static JsonPrimitive resolveAbValue(@NonNull JsonPrimitive abValue, JsonElement element) {
        JsonPrimitive succeedingPrimitive = null;
        JsonPrimitive succeedingElementPrimitive = null;
        // Only a primitive target can be overridden; a missing node, JSON null, object or array
        // leaves succeedingElementPrimitive null, and the null result tells callers not to write
        // anything.
        if (element != null && element.isJsonPrimitive()) {
            succeedingElementPrimitive = element.getAsJsonPrimitive();
        }
        if (succeedingElementPrimitive != null) {
            // The AB text is wrapped in LazilyParsedNumber, which defers parsing until a numeric
            // getter is called, so "10" over an existing 5 becomes the number 10, and non-numeric
            // text is not rejected at this point.
            if (succeedingElementPrimitive.isNumber()) {
                succeedingPrimitive = new JsonPrimitive(new LazilyParsedNumber(abValue.getAsString()));
            } else if (succeedingElementPrimitive.isBoolean()) {
                // Gson parses a string primitive with Boolean.parseBoolean here, so an AB value of
                // "false" over true gives false, and any text other than "true" ignoring case also
                // gives false.
                boolean b = abValue.getAsBoolean();
                succeedingPrimitive = new JsonPrimitive(b);
            } else if (succeedingElementPrimitive.isString()) {
                String s = abValue.getAsString();
                succeedingPrimitive = new JsonPrimitive(s);
            }

        }
        return succeedingPrimitive;
    }

    /**
     * Compile the given pattern for a url, caching compiled patterns. If not provided, provide the default pattern.
     *
     * @param pattern       the string defining the pattern.
     * @param defaultPattern the default pattern to use.
     * @return the compiled pattern.
     */
    @NonNull
    private Pattern compilePatternCached(@Nullable String pattern, @NonNull Pattern defaultPattern) {
        // Null or empty text selects the default pattern without touching the cache. Otherwise the
        // same regex string requested twice is compiled only on the first call and read from the
        // cache after that. Pattern.compile throws PatternSyntaxException for invalid text, and
        // nothing here catches it.
        if (!TextUtils.isEmpty(pattern)) {
            final Pattern patternValue;
            if (patternCache.containsKey(pattern)) {
                patternValue = patternCache.get(pattern);
            } else {
                patternValue = Pattern.compile(pattern);
                patternCache.put(pattern, patternValue);
            }
            return patternValue;
        }
        return defaultPattern;
    }

    @Nullable
    private SwipeRefreshConfig getSwipeRefreshConfig() {
        // Lazy-load shape shared by most getters below: the section is read from preferences only
        // while the cached field is null. A preference read that returns null is not remembered,
        // so it is repeated on every call until something is stored.
        if (responseConfig.swipeRefreshConfig == null) {
            responseConfig.swipeRefreshConfig = preferenceManager.getSwipeRefreshConfig();
        }
        return responseConfig.swipeRefreshConfig;
    }

    private void clearPreferenceIfRequested(@NonNull AppPreferences.AppLaunchDetails appLaunchDetails) {
        // Only an upgrade resets the stored hash; getAppConfigHash returns what this writes until
        // saveAppConfigHash stores a new one.
        if (appLaunchDetails.upgradeDetected) {
            preferenceManager.edit().putAppConfigHash("").apply();
        }
    }

    /**
     * Returns false whenever the React Native config or its blacklist is absent, so a missing
     * config never blocks React Native.
     */
    private boolean isDeviceBlacklistedForReact() {
        boolean isBlackListedDevice = false;

        ReactNativeConfig reactNativeConfig = getReactNativeConfig();
        if ((reactNativeConfig == null) || (reactNativeConfig.blacklistedDevices == null)) {
            return isBlackListedDevice;
        }

        // Key is manufacturer and model joined by a dash, e.g. "Acme" and "X1" give "Acme-X1".
        String manufacturerModel = DeviceInfo.getManufacturer() + "-" + DeviceInfo.getModel();

        if (!TextUtils.isEmpty(manufacturerModel)) {
            // The key is upper-cased before an exact contains check, so "Acme-X1" is looked up as
            // "ACME-X1" and blacklist entries must be written in upper case to match.
            isBlackListedDevice = reactNativeConfig.blacklistedDevices.contains(manufacturerModel.toUpperCase());
        }
        return isBlackListedDevice;
    }

    /**
     * Given a json path, an ab value and the base config, walks the path node by node
     * through json objects and json arrays. When the final node is reached and it is a
     * primitive, its value is replaced by the ab value converted to the same primitive type.
     *
     * If the top level node is missing from the base config, it is loaded from the stored
     * app config and attached to the base config.
     *
     * @param context current application context for resolving JsonElement from cache.
     * @param abNode       the json path of the node to override.
     * @param baseConfig   the json to apply value to.
     * @param abJsonValue  the ab json value.
     * @return status of the ab value application state and last node reference.
     */
    private PathResult applyAbPathValue(@NonNull Context context, @NonNull String abNode, @NonNull JsonObject baseConfig,
                                        @NonNull JsonPrimitive abJsonValue) {
        // Starts with nodeName null, applied false and value null; an empty path returns it
        // unchanged, so callers see no override.
        PathResult pathResult = new PathResult();
        if (!TextUtils.isEmpty(abNode)) {
            try {
                // A JsonPathException raised while parsing or walking the path is caught at the
                // end and logged, and whatever pathResult holds at that point is returned.
                JsonPath abJsonPath = new JsonPath(abNode);
                Iterator<JsonPath.PathNode> pathNodes = abJsonPath.getPathIterator();

                JsonElement currentNode = null;

                // node types: 1 is an array index, 2 is a property
                if (pathNodes.hasNext()) {
                    JsonPath.PathNode root = pathNodes.next();
                    // Only a property can start a path; a path that begins with an index leaves
                    // currentNode null, so the walk below never runs and nothing changes.
                    if (root.getType() == 2) {
                        JsonPath.PropertyNode propertyNode = (JsonPath.PropertyNode) root;
                        String nodeName = propertyNode.getNodeName();
                        // Recorded even when the section is later not found, so buildAbOverrideMap
                        // can group experiments by their top-level section.
                        pathResult.nodeName = nodeName;
                        currentNode = JsonUtils.getPropertyAsJsonElement(baseConfig, nodeName /* have only property nodes supported */);

                        // When the section is absent from the incoming config, its stored copy is
                        // read from preferences, parsed and attached to baseConfig under the same
                        // name, so the override lands in the JSON that gets saved. applied becomes
                        // true only in this case; a section already present leaves it false.
                        if (currentNode == null) {
                            String nodeData = preferenceManager.getAppConfigWithForNode(nodeName);
                            if (!TextUtils.isEmpty(nodeData)) {
                                currentNode = SerializerProvider.getSerializer(context).deserializeJsonElement(nodeData);
                                if (currentNode != null) {
                                    pathResult.applied = true;
                                    baseConfig.add(nodeName /* values need to be attached to same base-object which terminated the loop */, currentNode);
                                }
                            }
                        }
                    }
                }

                // Walks the remaining nodes one at a time and stops when a step leaves currentNode
                // null (type mismatch, missing property, unknown node type) or the path runs out.
                // A path made of one property names a section but overrides nothing, because
                // writing happens only at a later terminating node.
                while (currentNode != null && pathNodes.hasNext()) {
                    JsonPath.PathNode pathNode = pathNodes.next();
                    // The value is written only at the last path node; earlier nodes only descend.
                    boolean isTerminatingNode = !pathNodes.hasNext();

                    switch (pathNode.getType()) {
                        case 1:
                            // An index step on anything but an array ends the walk.
                            if (currentNode.isJsonArray()) {
                                JsonArray array = currentNode.getAsJsonArray();
                                int index = ((JsonPath.IndexNode) pathNode).getIndex();
                                // an index past the end leaves the current node unchanged
                                if (array.size() > index) {
                                    currentNode = array.get(index);
                                    if (isTerminatingNode) {
                                        JsonPrimitive abResolvedValue = resolveAbValue(abJsonValue, currentNode);
                                        if (abResolvedValue != null) {
                                            // The array slot is replaced in place and value keeps
                                            // the element read before replacement, e.g. overriding
                                            // [3, 4] at index 1 with "9" stores [3, 9] and reports
                                            // 4.
                                            array.set(index, abResolvedValue);
                                            pathResult.value = currentNode.getAsJsonPrimitive();
                                        }
                                    }
                                }
                            } else {
                                currentNode = null;
                            }
                            break;
                        case 2:
                            if (currentNode.isJsonObject()) {
                                JsonObject jsonObject = currentNode.getAsJsonObject();
                                String name = ((JsonPath.PropertyNode) pathNode).getNodeName();
                                // A missing property makes currentNode null: if it was the last
                                // node, resolveAbValue returns null and nothing is written;
                                // otherwise the loop ends at its next check.
                                currentNode = jsonObject.get(name);

                                if (isTerminatingNode) {
                                    // for the terminating node, replace the value in the json immediately.
                                    JsonPrimitive abResolvedValue = resolveAbValue(abJsonValue, currentNode);
                                    if (abResolvedValue != null) {
                                        // The member is replaced and value keeps the primitive
                                        // that was there before, e.g. {"limit": 5} with AB text
                                        // "8" becomes {"limit": 8} and reports 5.
                                        jsonObject.remove(name);
                                        jsonObject.add(name, abResolvedValue);
                                        pathResult.value = currentNode.getAsJsonPrimitive();
                                    }
                                }
                            } else {
                                currentNode = null;
                            }
                            break;
                        default:
                            // Any node type other than 1 or 2 ends the walk.
                            currentNode = null;
                            break;
                    }
                }
            } catch (JsonPath.JsonPathException e) {
                Logger2.printStackTrace(e);
            }
        }
        return pathResult;
    }

    /**
     * Applies the AB values of the given rules over the config-json and collects the
     * experiments that were applied, keyed by their config path.
     *
     * @param context        a context.
     * @param config         the json to apply overrides over.
     * @param abDescriptions map of experiment names to the config paths they override.
     * @return the applied experiments and the paths whose top level node was loaded from storage.
     */
    private AbRulesResult buildAbOverrideMap(@NonNull Context context, @NonNull JsonObject config, Map<String, String> abDescriptions) {
        // Sized to the number of rules; overriddenKeys starts empty inside AbRulesResult itself.
        AbRulesResult abRulesResult = new AbRulesResult();
        abRulesResult.experimentsByKey = new HashMap<>(abDescriptions.size());
        // Top-level sections loaded from preferences during this pass. Later experiments under
        // such a section find it already attached to config, so applyAbPathValue reports applied
        // false for them; this set lets them still count as overridden.
        Set<String> appliedTopLevelNodes = new HashSet<>();
        for (Map.Entry<String, String> abDescription : abDescriptions.entrySet()) {
            String abExperimentName = abDescription.getKey();
            // Each map key is an experiment name used to fetch the current AB value, and its map
            // value is the config path to override.
            String abExperimentValue = AbExperimentUtils.getValueFromAb(abExperimentName);

            // Skips rules with no AB value or an empty name. An empty AB value still passes,
            // because only null is checked for the value.
            if (abExperimentValue != null && !TextUtils.isEmpty(abExperimentName)) {
                // The AB text is always wrapped as a string primitive here; resolveAbValue
                // converts it to the target's type later.
                JsonPrimitive abJsonValue = new JsonPrimitive(abExperimentValue);
                // Same path as abDescription.getValue(), fetched again by name.
                String configJsonPath = abDescriptions.get(abExperimentName);
                PathResult abPathResult = applyAbPathValue(context, configJsonPath, config, abJsonValue);

                // Worked case: experiment A on "search.limit" and B on "search.flag", with no
                // "search" in config. Whichever runs first loads "search" from preferences
                // (applied true) and adds it to the set. The other finds it attached (applied
                // false) but is set to true by the set, so both paths land in overriddenKeys
                // whatever the iteration order.
                if (!TextUtils.isEmpty(abPathResult.nodeName)) {
                    if (abPathResult.applied) {
                        appliedTopLevelNodes.add(abPathResult.nodeName);
                    } else {
                        abPathResult.applied = appliedTopLevelNodes.contains(abPathResult.nodeName);
                    }
                    if (abPathResult.applied) {
                        abRulesResult.overriddenKeys.add(configJsonPath);
                    }
                }

                // Only the first experiment that yields a value for a path is recorded. A later
                // experiment on the same path still rewrites the JSON node, but its record is not
                // stored. latestConfigValue holds the value the node had just before this
                // experiment overwrote it.
                if (abPathResult.value != null && !abRulesResult.experimentsByKey.containsKey(configJsonPath)) {
                    ExperimentConfig experimentConfig = new ExperimentConfig();
                    experimentConfig.experimentName = abExperimentName;
                    experimentConfig.latestConfigValue = abPathResult.value;
                    experimentConfig.configObjectPath = configJsonPath;
                    abRulesResult.experimentsByKey.put(configJsonPath, experimentConfig);
                }
            }
        }

        return abRulesResult;
    }

    /**
     * Apply ab experiment over the config-json. Captures the rule sets to be used with the latest config
     * by comparing the previous and the new rules.
     *
     * Previously applied experiments that are not part of the new rules are applied again
     * over the config.
     *
     * @param appConfig the config version to store.
     * @param config    the json to apply overrides over.
     * @param context   calling context for this runtime.
     */
    private synchronized void applyAbExperiments(appconfigmodel.AppConfig appConfig, JsonElement config, Context context) {
        // A null config is treated as an empty object, so stored rules and earlier experiment
        // records can still be replayed and saved.
        if (config == null) {
            config = new JsonObject();
        }

        // A non-object config, an array or primitive, returns before anything is saved, leaving
        // responseConfig and preferences unchanged.
        if (!config.isJsonObject()) {
            return;
        }

        JsonObject jsonObject = config.getAsJsonObject();
        // Rules shipped with this config win; a config without an "abRulesConfig" object, such as
        // the empty one passed by updateABVariables, reuses the last stored rules.
        JsonObject abRules = JsonUtils.getPropertyAsJsonObject(config, "abRulesConfig");

        Map<String, String> abDescriptions;

        if (abRules != null) {
            abDescriptions = SerializerProvider.getSerializer(context).deserializeMap$String$String(abRules);
        } else {
            abDescriptions = preferenceManager.getAbRulesConfig();
        }

        // Records saved by the previous call, each holding a config path and a value.
        Collection<ExperimentConfig> experimentConfigs = preferenceManager.getAppliedABExperiments();

        AbRulesResult abRulesResult = null;

        // With no rules from either source, abRulesResult stays null and every earlier record that
        // has a value is replayed below.
        if (abDescriptions != null) {
            abRulesResult = buildAbOverrideMap(context, jsonObject, abDescriptions);
        }

        if (experimentConfigs != null) {
            // Reconciles earlier records with this pass. A path also present in the new results
            // keeps the new record, unless its section came from preferences, in which case the
            // earlier record replaces it. A path absent from the new results has its stored
            // latestConfigValue written into the JSON at that path. The replayed record is not
            // added to the new map, so it is not saved again below.
            for (ExperimentConfig experimentEntry : experimentConfigs) {
                if ((abRulesResult != null) && abRulesResult.experimentsByKey.containsKey(experimentEntry.configObjectPath)) {
                    if (abRulesResult.overriddenKeys.contains(experimentEntry.configObjectPath)) {
                        // prefer the previously applied experiment when the node
                        // was loaded from storage
                        abRulesResult.experimentsByKey.put(experimentEntry.configObjectPath, experimentEntry);
                    }
                } else {
                    // Experiment from the previous rules, apply it here over the
                    // in memory config.
                    if (experimentEntry != null && experimentEntry.latestConfigValue != null) {
                        applyAbPathValue(context, experimentEntry.configObjectPath, jsonObject, experimentEntry.latestConfigValue.getAsJsonPrimitive());
                    }
                }
            }
        }

        // A fresh holder: applyConfigs receives the overridden JSON together with this object, and
        // this object then becomes responseConfig, so every section cached earlier is dropped and
        // getters start from what applyConfigs left in it.
        AppConfig latestOverriddenConfig = new AppConfig();

        AppConfigPreferenceManager.ConfigEditor editor = preferenceManager.edit();
        // Staged on one editor and committed together by apply below: the flag read by
        // hasServerResponse, the payload, the config itself and the experiment records.
        editor.putHasConfig(true);
        editor.putAppConfigPayload(appConfig);
        editor.applyConfigs(config, latestOverriddenConfig);
        // Saves the records from this pass keyed by path, or null when there were no rules.
        if (abRulesResult != null){
            editor.putAppliedABExperiments(abRulesResult.experimentsByKey.values());
        }else {
            editor.putAppliedABExperiments(null);
        }

        editor.apply();

        // Swapped only after the editor has been applied, while the lock is still held.
        responseConfig = latestOverriddenConfig;
    }

    /**
     * Returns the global config's list as is, which may itself be null; a fresh empty list is
     * returned only when the global config is missing.
     */
    public ArrayList<String> blacklistedPagesForMoengage() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null) {
            return appGlobalConfig.blacklistedPagesForMoengage;
        }
        return new ArrayList<>();
    }

    /**
     * Returns a fresh empty list when the web config or its list is absent, so callers can iterate
     * without a null check; the next method follows the same rule.
     */
    public List<String> clientIDDisableHelp() {
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null && ultraConfig.disableHelpClientIds != null) {
            return ultraConfig.disableHelpClientIds;
        }
        return new ArrayList<>();
    }

    public List<String> clientIDDisableMenuOptions() {
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null && ultraConfig.disableMenuClientIds != null) {
            return ultraConfig.disableMenuClientIds;
        }
        return new ArrayList<>();
    }

    public boolean disableAutoOtpSubmit() {
        LoginHintsConfig loginHintsConfig = getLoginConfig();
        return loginHintsConfig != null && loginHintsConfig.disableAutoOtpSubmit;
    }

    /**
     * Flags read from AppGlobalConfig.rules share this shape: false when the global config or its
     * rules are missing, otherwise the stored boolean.
     */
    public boolean disableBrotliForPageFetch() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.brotliForPageFetchDisabled);
    }

    public boolean disableDBWritesToFile() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null) && appGlobalConfig.rules.dbWritesToFileDisabled;
    }

    /**
     * Calls getMultiWidgetPageConfig twice; the second call returns the section cached by the
     * first.
     */
    public boolean disabledMoreBelow() {
        return getMultiWidgetPageConfig() != null && getMultiWidgetPageConfig().disabledMoreBelow;
    }

    public boolean enableASInceptionHistory() {
        ReactNativeConfig reactNativeConfig = getReactNativeConfig();
        // True only when the flags map holds the key with a Boolean value of true; a missing key,
        // a string "true" or any other type gives false, and the instanceof check keeps the cast
        // below from failing.
        return !(reactNativeConfig == null || reactNativeConfig.flags == null ||
                !reactNativeConfig.flags.containsKey("enableASInceptionHistory") ||
                !(reactNativeConfig.flags.get("enableASInceptionHistory") instanceof Boolean))
                && (Boolean) reactNativeConfig.flags.get("enableASInceptionHistory");
    }

    public boolean enableASZPCaching() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.aszpCachingEnabled);
    }

    public boolean enableCursorClose() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.cursorCloseEnabled;
    }

    public boolean enableEagerPageFetch() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.eagerPageFetchEnabled);
    }

    public boolean enableExternalEntryEvent() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null) && appGlobalConfig.rules.externalEntryEventEnabled;
    }

    public boolean enableNativeWidgetLogging() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.nativeWidgetLoggingEnabled);
    }

    public boolean enablePNHPReDirect() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.pnhpRedirectEnabled;
    }

    public boolean enableUltra() {
        WebConfig ultraConfig = getUltraConfig();
        return ultraConfig != null && ultraConfig.enabled;
    }

    /**
     * Returns 0 when the search config is missing; otherwise the stored percentage unchanged.
     */
    public int getASRNEventLoggingPercentage() {
        SearchConfig2 autoSuggestConfig = getAutoSuggestConfig();
        if (autoSuggestConfig != null) {
            return autoSuggestConfig.percentageOfEventLogging;
        }
        return 0;
    }

    public Map<String, Integer> getAbTrackingData() {
        if (responseConfig.abTrackingData == null) {
            responseConfig.abTrackingData = preferenceManager.getAbTrackingData();
        }
        return responseConfig.abTrackingData;
    }

    public TrackingConfig getWelbeNiaConfig() {
        if (responseConfig.welbeNiaConfig == null) {
            responseConfig.welbeNiaConfig = preferenceManager.getWelbeNiaConfig();
        }
        return responseConfig.welbeNiaConfig;
    }

    /**
     * Returns null when the WelbeNia config is missing.
     */
    public String getWelbeNiaPaymentsApi() {
        TrackingConfig welbeNiaConfig = getWelbeNiaConfig();
        if (welbeNiaConfig != null) {
            return welbeNiaConfig.paymentsTrackingApi;
        }
        return null;
    }

    /**
     * Returns the stored list, possibly null, when the config exists; a fresh empty list only when
     * it does not.
     */
    public ArrayList<String> getAcsWhitelistedDomains() {
        TrackingConfig welbeNiaConfig = getWelbeNiaConfig();
        if (welbeNiaConfig != null) {
            return welbeNiaConfig.whitelistedDomains;
        }
        return new ArrayList<>();
    }

    /**
     * Reuses the cached theme section; null when no theme is stored.
     */
    public LayoutDetails getActionBarTheme() {
        HomePageConfig appTheme = getAppTheme();
        return appTheme != null ? appTheme.actionBar : null;
    }

    public BooleanPair getAdMobConfig() {
        if (responseConfig.adMobConfig == null) {
            responseConfig.adMobConfig = preferenceManager.getAdMobConfig();
        }
        return responseConfig.adMobConfig;
    }

    public TooltipConfig getAddressTooltipConfig() {
        if (responseConfig.addressTooltipConfig == null) {
            responseConfig.addressTooltipConfig = preferenceManager.getAddressTooltipConfig();
        }
        return responseConfig.addressTooltipConfig;
    }

    public AdConfig getAdsConfig() {
        if (responseConfig.adsDataConfig == null) {
            responseConfig.adsDataConfig = preferenceManager.getAdsConfig();
        }
        return responseConfig.adsDataConfig;
    }

    /**
     * Returns null rather than an empty list when no notification config is available.
     */
    public List<String> getAllowedFCMEvents() {
        NotificationConfig pnConfig = getPNConfig();
        if (pnConfig != null) {
            return pnConfig.allowedFcmEvents;
        }
        return null;
    }

    /**
     * Read from preferences on every call and never cached in responseConfig.
     */
    public String getAppConfigHash() {
        return preferenceManager.getAppConfigHash();
    }

    public AppConfigPreferenceManager getAppConfigPreferenceManager() {
        return preferenceManager;
    }

    @Nullable
    public Integer getAppConfigSyncIntervalHours() {
        Integer appConfigSyncIntervalHours = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        // Only a positive interval counts; zero, negative or missing rules give null, leaving the
        // default to the caller.
        if ((remoteConfig != null) && (remoteConfig.appConfigSyncIntervalHours > 0)) {
            appConfigSyncIntervalHours = remoteConfig.appConfigSyncIntervalHours;
        }

        return appConfigSyncIntervalHours;
    }

    /**
     * Returns the payload the preference manager stored for the given locale, not anything held in
     * memory.
     */
    public appconfigmodel.AppConfig getAppConfigVersion(Locale locale) {
        return preferenceManager.getAppConfigPayload(locale);
    }

    public PromptConfig getAppRateData() {
        if (responseConfig.appRateData == null) {
            responseConfig.appRateData = preferenceManager.getAppRateData();
        }
        return responseConfig.appRateData;
    }

    /**
     * Cached list of shortcut components; update reads it after a config swap to rebuild the app
     * shortcuts.
     */
    public ArrayList<ComponentData> getAppShortcutConfigMap() {
        if (responseConfig.appShortcut == null) {
            responseConfig.appShortcut = preferenceManager.getShortcutConfigs();
        }
        return responseConfig.appShortcut;
    }

    public HomePageConfig getAppTheme() {
        if (responseConfig.appTheme == null) {
            responseConfig.appTheme = preferenceManager.getAppTheme();
        }
        return responseConfig.appTheme;
    }

    public AppUpgradeConfig getAppUpgradeData() {
        if (responseConfig.appUpgradeData == null) {
            responseConfig.appUpgradeData = preferenceManager.getAppUpgradeData();
        }
        return responseConfig.appUpgradeData;
    }

    public LoadConfig getAppsPerfConfig() {
        if (responseConfig.appsPerfConfig == null) {
            responseConfig.appsPerfConfig = preferenceManager.getAppsPerfConfig();
        }
        return responseConfig.appsPerfConfig;
    }

    public AudioConfig getAudioConfig() {
        if (responseConfig.audioConfig == null) {
            responseConfig.audioConfig = preferenceManager.getAudioConfig();
        }
        return responseConfig.audioConfig;
    }

    /**
     * Returns null without rules; with rules, the stored value, which may itself be null.
     */
    @Nullable
    public Long getAutoSuggestCacheTTLInMillis() {
        Long autoSuggestCacheTTLInMillis = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if (remoteConfig != null) {
            autoSuggestCacheTTLInMillis = remoteConfig.autoSuggestCacheTTLInMillis;
        }
        return autoSuggestCacheTTLInMillis;
    }

    public SearchConfig2 getAutoSuggestConfig() {
        if (responseConfig.autoSuggestConfig == null) {
            responseConfig.autoSuggestConfig = preferenceManager.getAutoSuggestConfig();
        }
        return responseConfig.autoSuggestConfig;
    }

    /**
     * Returns 20 when there are no rules or the count is null; any stored value, including 0, is
     * used as is.
     */
    public int getAutoSuggestMaxHistorySize() {
        int maxAutoSuggestHistoryCount = 20;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if ((remoteConfig != null) && (remoteConfig.autoSuggestHistoryCount != null)) {
            maxAutoSuggestHistoryCount = remoteConfig.autoSuggestHistoryCount;
        }

        return maxAutoSuggestHistoryCount;
    }

    /**
     * Returns 6 only when the search config is missing; a present config supplies its count even
     * if that is 0.
     */
    public int getAutoSuggestMaxHistoryToShow() {
        int maxAutoSuggestHistoryToShow = 6;
        SearchConfig2 autoSuggestConfig = getAutoSuggestConfig();

        if (autoSuggestConfig != null) {
            maxAutoSuggestHistoryToShow = autoSuggestConfig.autoSugggestHistoryCountToShow;
        }

        return maxAutoSuggestHistoryToShow;
    }

    /**
     * Returns the basket action only when the page config exists and isCartV4Enabled holds, which
     * also requires React Native to be enabled on this device.
     */
    public RenderableAction getBasketV4Action() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null && isCartV4Enabled() ? multiWidgetPageConfig.basketV4Action : null;
    }

    public Map<String, SyncConfig> getBatchingData() {
        if (responseConfig.batchNetworkingData == null) {
            responseConfig.batchNetworkingData = preferenceManager.getBatchNetworkingData();
        }
        return responseConfig.batchNetworkingData;
    }

    /**
     * Read from preferences on every call; never cached here.
     */
    @Nullable
    public NetworkConfig getBinaryReactEnvironmentConfig() {
        return preferenceManager.getBinaryReactEnvironmentConfig();
    }

    public List<String> getBlackListedMonitoringActions() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            return appGlobalConfig.rules.blackListedMonitoringActions;
        }
        return new ArrayList<>();
    }

    public ArrayList<Integer> getBlockedAppVersionNumbers() {
        return loadRemoteConfig().blockedAppVersionNumbers;
    }

    public ArrayList<String> getBlockedAppVersions() {
        if (responseConfig.blockedAppVersions == null) {
            responseConfig.blockedAppVersions = preferenceManager.getBlockedAppVersions();
        }
        return responseConfig.blockedAppVersions;
    }

    public ArrayList<String> getBlockedSharingApps() {
        if (responseConfig.blockedSharingApps == null) {
            responseConfig.blockedSharingApps = preferenceManager.getBlockedSharingApps();
        }
        return responseConfig.blockedSharingApps;
    }

    public BottomNavConfig getBottomNavBarConfig() {
        if (responseConfig.bottomNavBarConfig == null) {
            responseConfig.bottomNavBarConfig = preferenceManager.getBottomNavBarConfig();
        }
        return responseConfig.bottomNavBarConfig;
    }

    /**
     * Index kept in preferences; setBottomNavBarPosition writes it.
     */
    public int getBottomNavBarPosition() {
        return preferenceManager.getBottomNavBarIndex();
    }

    public long getBrowsePageTTL() {
        return (long) loadRemoteConfig().browsePageTTL;
    }

    /**
     * Taken from the global config, unlike getFkCameraConfig, which reads its own preference
     * entry.
     */
    @Nullable
    public ImageSearchConfig getCameraConfig() {
        ImageSearchConfig cameraConfig = null;
        AppGlobalConfig shopsyConfig = getShopsyConfig();

        if ((shopsyConfig != null)) {
            cameraConfig = shopsyConfig.cameraConfig;
        }
        return cameraConfig;
    }

    /**
     * Returns null for an unknown key or when the page config or its action map is missing.
     */
    public NavigationData getCartAction(String key) {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        if (multiWidgetPageConfig != null && multiWidgetPageConfig.marketplaceCartActions != null && multiWidgetPageConfig.marketplaceCartActions.containsKey(key)) {
            return multiWidgetPageConfig.marketplaceCartActions.get(key);
        }
        return null;
    }

    @Nullable
    public CyvaLorConfig getCartCyvaLorConfig() {
        if (responseConfig.cartIconCyvaLorConfig == null) {
            responseConfig.cartIconCyvaLorConfig = preferenceManager.getCartIconCyvaLorConfig();
        }
        return responseConfig.cartIconCyvaLorConfig;
    }

    @Nullable
    public RenderableAction getCartV4Action() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null && isCartV4Enabled() ? multiWidgetPageConfig.cartV4Action : null;
    }

    public UploadConfig getCheckEligibilityConfig() {
        if (responseConfig.checkEligibilityConfig == null) {
            responseConfig.checkEligibilityConfig = preferenceManager.getCheckEligibilityConfig();
        }
        return responseConfig.checkEligibilityConfig;
    }

    /**
     * Returns 30 × 24 × 60 × 60 = 2,592,000 when the config is missing or its frequency is not
     * positive; a positive stored frequency is returned unchanged.
     */
    public long getCheckEligibilitySchedule() {
        UploadConfig checkEligibilityConfig = getCheckEligibilityConfig();
        if (checkEligibilityConfig != null && checkEligibilityConfig.checkEligibilityScheduleFrequency > 0) {
            return checkEligibilityConfig.checkEligibilityScheduleFrequency;
        } else {
            return (long) (30 * 24 * 60 * 60);
        }
    }

    @Nullable
    public CheckoutInitConfig getCheckoutConfig() {
        if (responseConfig.checkoutConfig == null) {
            responseConfig.checkoutConfig = preferenceManager.getCheckoutConfig();
        }
        return responseConfig.checkoutConfig;
    }

    /**
     * Returns 3 when the checkout section is missing.
     */
    public int getCheckoutInitVersion() {
        CheckoutInitConfig checkoutInitConfig = getCheckoutConfig();
        return checkoutInitConfig != null ? checkoutInitConfig.checkoutInitVersion : 3;
    }

    /**
     * Looks up the size in KB by the enum constant's name. An entry of 256 for that name gives 256
     * × 1024 = 262,144 bytes. Missing rules, a missing map or a non-Integer entry leave 512,
     * giving 524,288.
     */
    public long getChunkSize(ConnectionQuality saveChunk) {

        com.flipkart.android.configmodel.AppConfig config = loadRemoteConfig();
        int size = 512 /* kb */;
        if (config != null && config.chunkSizeInKBs != null && config.chunkSizeInKBs.get(saveChunk.name()) instanceof Integer) {
            size = config.chunkSizeInKBs.get(saveChunk.name());
        }
        return size * 1024;
    }

    public CollectionsConfig getCollectionsConfig() {
        if (responseConfig.collectionsConfig == null) {
            responseConfig.collectionsConfig = preferenceManager.getCollectionsConfig();
        }
        return responseConfig.collectionsConfig;
    }

    /**
     * Returns 3 unless the rules carry a positive limit.
     */
    public int getNorriNoMaxLimit() {
        int norriNoMaxLimit = 3;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if (remoteConfig != null && remoteConfig.norriNoMaxLimit > 0) {
            norriNoMaxLimit = remoteConfig.norriNoMaxLimit;
        }
        return norriNoMaxLimit;
    }

    /**
     * Returns 0 when the page config or its TTL is missing; the stored Integer is unboxed on
     * return, and getDefaultPageTTL follows the same rule.
     */
    public int getDefaultBackTTL() {
        if (getMultiWidgetPageConfig() != null && getMultiWidgetPageConfig().defaultBackTTL != null) {
            return getMultiWidgetPageConfig().defaultBackTTL;
        }
        return 0;
    }

    public int getDefaultImageResolution() {
        return loadRemoteConfig().defaultImageResolution;
    }

    public int getDefaultPageTTL() {
        if (getMultiWidgetPageConfig() != null && getMultiWidgetPageConfig().defaultPageTTL != null) {
            return getMultiWidgetPageConfig().defaultPageTTL;
        }
        return 0;
    }

    public FileDownloaderConfig getDownloadConfig() {
        if (responseConfig.downloadConfig == null) {
            responseConfig.downloadConfig = preferenceManager.getDownloadConfig();
        }
        return responseConfig.downloadConfig;
    }

    /**
     * Gives callers direct write access to stored config. A change reaches this object only for
     * sections not yet cached, because a cached section is not re-read until the holder is
     * replaced.
     */
    public AppConfigPreferenceManager.ConfigEditor getEditor() {
        return preferenceManager.edit();
    }

    public int getEmailVerificationLaunchCount() {
        return loadRemoteConfig().emailVerificationLaunchCount;
    }

    /**
     * Defaults to true only when there are no rules; with rules the stored flag decides.
     */
    public boolean getEnableBatch() {
        boolean enableBatch = true;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if (remoteConfig != null) {
            enableBatch = remoteConfig.enableBatch;
        }
        return enableBatch;
    }

    /**
     * Caches the whole service profile section but returns only its titleImageAction, or null when
     * the section is missing.
     */
    public TitleImageAction getFbfData() {
        if (responseConfig.serviceProfileData == null) {
            responseConfig.serviceProfileData = preferenceManager.getServiceProfileData();
        }
        return responseConfig.serviceProfileData != null ? responseConfig.serviceProfileData.titleImageAction : null;
    }

    /**
     * Returns 0 when the global config or its rules are missing; any stored non-zero value passes
     * through.
     */
    public float getFdpUserModValue() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.fdpIngestionUserSwitchModEndValue != 0) ? appGlobalConfig.rules.fdpIngestionUserSwitchModEndValue : 0;
    }

    public Map<String, Map<String, String>> getFilterImagesMap() {
        return loadRemoteConfig().filterImagesMap;
    }

    public long getFilterTTL() {
        return loadRemoteConfig().filterTTL;
    }

    /**
     * Returns 1 unless the rules carry a positive count.
     */
    public int getFineOverCoarsePermissionCount() {
        int permissionCount = 1;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.fineOverCoarsePermissionCount > 0)) {
            permissionCount = remoteConfig.fineOverCoarsePermissionCount;
        }

        return permissionCount;
    }

    /**
     * Reads its own preference entry through getCameraConfig2 and caches it in fkCameraConfig,
     * separate from the camera config taken from the global config.
     */
    @Nullable
    public ImageSearchConfig getFkCameraConfig() {
        if (responseConfig.fkCameraConfig == null) {
            responseConfig.fkCameraConfig = preferenceManager.getCameraConfig2();
        }
        return responseConfig.fkCameraConfig;
    }

    public TextWidgetConfig getVellatroStaticPanelConfig() {
        if (responseConfig.vellatroStaticPanelConfig == null) {
            responseConfig.vellatroStaticPanelConfig = preferenceManager.getVellatroStaticPanelConfig();
        }
        return responseConfig.vellatroStaticPanelConfig;
    }

    @Nullable
    public ArrayList<String> getForceRerenderWidgetTypeWhitelist() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null ? multiWidgetPageConfig.forceRerenderWidgetTypeWhitelist : null;
    }

    /**
     * Returns 288 unless the stored height is positive; the second lookup returns the rules cached
     * by the first.
     */
    public int getFullViewHeight() {
        if (loadRemoteConfig().fullViewHeight > 0) {
            return loadRemoteConfig().fullViewHeight;
        }
        return 288;
    }

    /**
     * Returns 165 unless the stored width is positive; 330 and 144 play the same role in
     * getListViewWidth and getHomePageWidgetWidth.
     */
    public int getGridVewWidth() {
        if (loadRemoteConfig().gridViewWidth > 0) {
            return loadRemoteConfig().gridViewWidth;
        }
        return 165;
    }

    @Nullable
    public CyvaLorConfig getCyvaLorConfig() {
        if (responseConfig.cyvaLorConfig == null) {
            responseConfig.cyvaLorConfig = preferenceManager.getCyvaLorConfig();
        }
        return responseConfig.cyvaLorConfig;
    }

    public String getHeaderActionButtonText() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null ? multiWidgetPageConfig.headerActionButtonText : null;
    }

    @Nullable
    public RedirectConfig getHeliosConfig() {
        if (responseConfig.heliosConfig == null) {
            responseConfig.heliosConfig = preferenceManager.getHeliosConfig();
        }
        return responseConfig.heliosConfig;
    }

    public LayoutDetails getHomePageTheme() {
        HomePageConfig appTheme = getAppTheme();
        return appTheme != null ? appTheme.homePageV1 : null;
    }

    public double getHomePageWidgetWidth() {
        if (loadRemoteConfig().homePageWidgetWidth > 0) {
            return loadRemoteConfig().homePageWidgetWidth;
        }
        return 144;
    }

    public NavigationData getHomeWidgetAction() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null ? multiWidgetPageConfig.homeWidgetAction : null;
    }

    /**
     * Returns 172,800 seconds unless the rules carry a non-null value, which is then used even if
     * it is zero or negative.
     */
    public long getIdleTimeToDeleteFileInSeconds() {
        long idleTimeToDeleteFileInSeconds = shortCacheTtlSeconds;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.idleTimeToDeleteFileInSeconds != null)) {
            idleTimeToDeleteFileInSeconds = remoteConfig.idleTimeToDeleteFileInSeconds;
        }

        return idleTimeToDeleteFileInSeconds;
    }

    @Nullable
    public ImageConfig getImagConfigDataResponse() {
        if (responseConfig.imageconfig == null) {
            responseConfig.imageconfig = preferenceManager.getImageConfigDataResponse();
        }
        return responseConfig.imageconfig;
    }

    public ImageCompressionConfig getImageCompressionConfig() {
        if (responseConfig.imageCompressionConfig == null) {
            responseConfig.imageCompressionConfig = preferenceManager.getImageCompressionConfig();
        }
        return responseConfig.imageCompressionConfig;
    }

    /**
     * Returns 1.2 unless the page config supplies a factor above 0.0.
     */
    public double getImageGalleryMultiplicationFactor() {
        double imageGalleryMultiplicationFactor = 1.2D;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if (multiWidgetPageConfig != null && multiWidgetPageConfig.galleryMultiplicationFactor > 0.0) {
            imageGalleryMultiplicationFactor = multiWidgetPageConfig.galleryMultiplicationFactor;
        }
        return imageGalleryMultiplicationFactor;
    }

    public NavigationData getInAppAction() {
        NavigationData inappAction = null;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if (multiWidgetPageConfig != null && multiWidgetPageConfig.inappAction != null) {
            inappAction = multiWidgetPageConfig.inappAction;
        }
        return inappAction;
    }

    @Nullable
    public AppUpgradeConfig getInAppUpdateConfig() {
        if (responseConfig.inAppUpdateData == null) {
            responseConfig.inAppUpdateData = preferenceManager.getInAppUpdateConfig();
        }
        return responseConfig.inAppUpdateData;
    }

    /**
     * Returns 15 unless the login config supplies a positive maximum.
     */
    public int getIndiaMobileNumberMaxLength() {
        LoginHintsConfig loginConfig = getLoginConfig();
        int indiaMobileNumberMaxLength = 15; // default value
        if (loginConfig != null && loginConfig.indiaMobileNumberMaxLength > 0) {
            indiaMobileNumberMaxLength = loginConfig.indiaMobileNumberMaxLength;
        }
        return indiaMobileNumberMaxLength;
    }

    /**
     * Returns 10 unless the login config supplies a positive minimum.
     */
    public int getIndiaMobileNumberMinLength() {
        LoginHintsConfig loginConfig = getLoginConfig();
        int indiaMobileNumberMinLength = 10; // default value
        if (loginConfig != null && loginConfig.indiaMobileNumberMinLength > 0) {
            indiaMobileNumberMinLength = loginConfig.indiaMobileNumberMinLength;
        }
        return indiaMobileNumberMinLength;
    }

    /**
     * Returns null when the global config or its rules are missing; otherwise the stored Integer,
     * which may also be null.
     */
    @Nullable
    public Integer getInfiniteLoaderInterval() {
        Integer infiniteLoaderInterval = null;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            infiniteLoaderInterval = appGlobalConfig.rules.infiniteLoaderInterval;
        }

        return infiniteLoaderInterval;
    }

    /**
     * Returns 259,200 seconds unless the rules carry a non-null interval.
     */
    public long getInternalStorageCleanUpIntervalInSeconds() {
        long cleanUpIntervalInSeconds = defaultCacheTtlSeconds;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.internalStorageCleanUpTaskIntervalInSeconds != null)) {
            cleanUpIntervalInSeconds = remoteConfig.internalStorageCleanUpTaskIntervalInSeconds;
        }

        return cleanUpIntervalInSeconds;
    }

    @Nullable
    public WebResourceConfig getJsResourceData() {
        if (responseConfig.jsResources == null) {
            responseConfig.jsResources = preferenceManager.getJsResourcesConfig();
        }
        return responseConfig.jsResources;
    }

    /**
     * Raw regex text from the rules, null without rules; the next method compiles it.
     */
    @Nullable
    public String getJusPayPattern() {
        String jusPayUrlPattern = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            jusPayUrlPattern = remoteConfig.jusPayUrlPattern;
        }

        return jusPayUrlPattern;
    }

    /**
     * Compiles the configured regex through the shared cache, or returns the /rv/ pattern when the
     * text is null or empty.
     */
    @NonNull
    public Pattern getJusPayUrlPattern() {
        return compilePatternCached(getJusPayPattern(), rvPattern);
    }

    @Nullable
    public String getKevlarRegex() {
        String kevlarRegex = null;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            kevlarRegex = appGlobalConfig.rules.kevlarRegex;
        }

        return kevlarRegex;
    }

    public ImageCompressionConfig getKycImageCompressionConfig() {
        if (responseConfig.imageCompressionConfig == null) {
            responseConfig.imageCompressionConfig = preferenceManager.getKycImageCompressionConfig();
        }
        return responseConfig.imageCompressionConfig;
    }

    @Nullable
    public Integer getLayoutCacheSize() {
        Integer layoutCacheSize = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            layoutCacheSize = remoteConfig.layoutCacheSize;
        }
        return layoutCacheSize;
    }

    public int getListViewWidth() {
        if (loadRemoteConfig().listViewWidth > 0) {
            return loadRemoteConfig().listViewWidth;
        }
        return 330;
    }

    public String getLocationSource() {
        return loadRemoteConfig().locationSource;
    }

    @Nullable
    public LoginHintsConfig getLoginConfig() {
        if (responseConfig.loginConfig == null) {
            responseConfig.loginConfig = preferenceManager.getLoginConfig();
        }
        return responseConfig.loginConfig;
    }

    @Nullable
    public Map<String, SearchConfig> getMarketplaceConfig() {
        if (responseConfig.marketplaceConfig == null) {
            responseConfig.marketplaceConfig = preferenceManager.getMarketplaceConfigs();
        }
        return responseConfig.marketplaceConfig;
    }

    /**
     * Returns null for an unknown projection or when no marketplace map is stored.
     */
    public SearchConfig getMarketplaceData(String projection) {
        Map<String, SearchConfig> marketplaceConfig = getMarketplaceConfig();
        if (marketplaceConfig != null && marketplaceConfig.containsKey(projection)) {
            return marketplaceConfig.get(projection);
        }
        return null;
    }

    /**
     * Returns 8 unless the rules carry a non-zero count; negative values pass through because only
     * zero is excluded.
     */
    public int getMaxBackStackCount() {
        int backStackCount = 8;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.maxBackStackCount != 0)) {
            backStackCount = remoteConfig.maxBackStackCount;
        }
        return backStackCount;
    }

    /**
     * Returns 10 unless the video config supplies a positive count.
     */
    public int getMaxConcurrentPlayers() {
        int maxConcurrentPlayers = 10;
        PlayerConfig videoConfig = getVideoConfig();

        if (videoConfig != null && videoConfig.maxConcurrentPlayers > 0) {
            maxConcurrentPlayers = videoConfig.maxConcurrentPlayers;
        }
        return maxConcurrentPlayers;
    }

    /**
     * Returns 1,900,000 only when the global config or its rules are missing; present rules supply
     * their value even if that is 0.
     */
    public long getMaxCursorWindowRowSizeBytes() {
        long cursorWindowSize = 1900000L;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            cursorWindowSize = appGlobalConfig.rules.maxCursorWindowRowSizeBytes;
        }

        return cursorWindowSize;
    }

    @Nullable
    public Integer getMaxLayoutsCached() {
        Integer maxLayoutsCached = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            maxLayoutsCached = remoteConfig.pageSizeLimit;
        }

        return maxLayoutsCached;
    }

    public int getMaxLocationAccessAskCount() {
        return loadRemoteConfig().maxLocationAccessAskCount;
    }

    @Nullable
    public Integer getMaxPagesCached() {
        Integer maxPagesCached = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            maxPagesCached = remoteConfig.retryLimit;
        }

        return maxPagesCached;
    }

    /**
     * Returns 200 only when the video config is missing; a present config supplies its threshold
     * as is.
     */
    public int getMinBufferThreshold() {
        int minBufferThreshold = 200;
        PlayerConfig playerConfig = getVideoConfig();

        if (playerConfig != null) {
            minBufferThreshold = playerConfig.minBufferThresholdMs;
        }

        return minBufferThreshold;
    }

    /**
     * Returns 1 when the page config is missing; otherwise its stored size, even 0.
     */
    public int getMoreBelowPageSize() {
        return getMultiWidgetPageConfig() == null ? 1 : getMultiWidgetPageConfig().moreBelowPageSize;
    }

    /**
     * Cached page section read by many getters here, including the cart, TTL and header helpers;
     * every call after the first returns the cached object until the holder is replaced.
     */
    public PageConfig getMultiWidgetPageConfig() {
        if (responseConfig.multiWidgetPageConfig == null) {
            responseConfig.multiWidgetPageConfig = preferenceManager.getMultiWidgetPageConfig();
        }
        return responseConfig.multiWidgetPageConfig;
    }

    public ProxyConfig getNativeVideoPlayerConfig() {
        if (responseConfig.nativeVideoPlayerConfig == null) {
            responseConfig.nativeVideoPlayerConfig = preferenceManager.getNativeVideoPlayerConfig();
        }
        return responseConfig.nativeVideoPlayerConfig;
    }

    public ApiConfig getNetworkConfig() {
        if (responseConfig.networkConfig == null) {
            responseConfig.networkConfig = preferenceManager.getNetworkConfig();
        }
        return responseConfig.networkConfig;
    }

    /**
     * Returns the rules' list, possibly null; a fresh empty list is returned only when the global
     * config or its rules are missing.
     */
    public ArrayList<String> getNewSearchBarEnabledScreens() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            return appGlobalConfig.rules.newSearchBarEnabledScreens;
        }
        return new ArrayList<>();
    }

    /**
     * Returns 143 whenever the global config, its rules or the value is missing, so every path
     * through this method yields a non-null Integer.
     */
    @Nullable
    public Integer getNewV4RNMWBundle() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            Integer val = appGlobalConfig.rules.newV4RnmwBundle;
            if (val != null) {
                return val;
            }
        }
        return 143;
    }

    /**
     * Returns 150 unless the login config supplies a positive maximum.
     */
    public int getNonIndiaMobileNumberMaxLength() {
        LoginHintsConfig loginConfig = getLoginConfig();
        int nonIndiaMobileNumberMaxLength = 150; // default value
        if (loginConfig != null && loginConfig.nonIndiaMobileNumberMaxLength > 0) {
            nonIndiaMobileNumberMaxLength = loginConfig.nonIndiaMobileNumberMaxLength;
        }
        return nonIndiaMobileNumberMaxLength;
    }

    /**
     * Returns 7 unless the login config supplies a positive minimum.
     */
    public int getNonIndiaMobileNumberMinLength() {
        LoginHintsConfig loginConfig = getLoginConfig();
        int nonIndiaMobileNumberMinLength = 7; // default value
        if (loginConfig != null && loginConfig.nonIndiaMobileNumberMinLength > 0) {
            nonIndiaMobileNumberMinLength = loginConfig.nonIndiaMobileNumberMinLength;
        }
        return nonIndiaMobileNumberMinLength;
    }

    /**
     * Returns null when the theme config, its map or the named theme is missing.
     */
    @Nullable
    public NotificationTheme getNotificationTheme(String theme) {
        NotificationConfig2 themeConfig = getNotificationThemeConfig();
        if (themeConfig == null || themeConfig.notificationThemes == null || !themeConfig.notificationThemes.containsKey(theme)) {
            return null;
        }
        return themeConfig.notificationThemes.get(theme);
    }

    public NotificationConfig2 getNotificationThemeConfig() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null) {
            return appGlobalConfig.notificationThemeConfig;
        }
        return null;
    }

    public String getOfferDelimiter() {
        return loadRemoteConfig().primaryCityName;
    }

    public int getOfferThreshold() {
        return loadRemoteConfig().threadPoolSize;
    }

    public String getOfferTrailingMessage() {
        return loadRemoteConfig().secondaryCityName;
    }

    /**
     * Returns 5 only without rules; present rules supply their value even if that is 0.
     */
    public int getOkHttpStatsMaxSizeForPersistence() {
        int okHttpStatMaxSizeForPersistence = 5;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            okHttpStatMaxSizeForPersistence = remoteConfig.okHttpStatMaxSizeForPersistence;
        }

        return okHttpStatMaxSizeForPersistence;
    }

    /**
     * Returns 180.0 unless the stored width is positive.
     */
    public double getOmuInfiniteListWidgetWidth() {
        double omuInfiniteListWidgetWidth = 180.0D;

        if (loadRemoteConfig().omuInfiniteListWidgetWidth > 0.0) {
            omuInfiniteListWidgetWidth = loadRemoteConfig().omuInfiniteListWidgetWidth;
        }

        return omuInfiniteListWidgetWidth;
    }

    @Nullable
    public String getOrderConfirmationPattern() {
        String orderConfirmationUrlPattern = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            orderConfirmationUrlPattern = remoteConfig.orderConfirmationUrlPattern;
        }

        return orderConfirmationUrlPattern;
    }

    public int getOtpWaitTimeout() {
        return loadRemoteConfig().otpWaitTimeout;
    }

    /**
     * With a global config, the push config is read once from preferences and cached on that
     * object, so it lasts until the global config is replaced. Without a global config it is read
     * from preferences on every call and not cached.
     */
    public NotificationConfig getPNConfig() {
        NotificationConfig pnConfig = null;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null) {
            if (appGlobalConfig.pnConfig == null) {
                appGlobalConfig.pnConfig = preferenceManager.getPushNotificationConfig();
            }
            pnConfig = appGlobalConfig.pnConfig;
        } else {
            pnConfig = preferenceManager.getPushNotificationConfig();
        }
        return pnConfig;
    }

    /**
     * Uses the configured message when non-empty, otherwise the packaged string resource
     * page_refresh_message.
     */
    public String getPageRefreshMessage(Context context) {
        if (getMultiWidgetPageConfig() != null && !TextUtils.isEmpty(getMultiWidgetPageConfig().pageRefreshMessage)) {
            return getMultiWidgetPageConfig().pageRefreshMessage;
        }
        return context.getResources().getString(R.string.page_refresh_message);
    }

    @Nullable
    public String getPrexoUrl() {
        String cdn = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            cdn = remoteConfig.homeTitle;
        }
        return cdn;
    }

    /**
     * Returns 30 unless the rules and their dbTimeout are present, in which case the stored value
     * is used.
     */
    public long getProductInfoDbTimeout() {
        long productInfoEntriesTimeoutDays = 30;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if (remoteConfig != null && remoteConfig.dbTimeout != null) {
            productInfoEntriesTimeoutDays = remoteConfig.dbTimeout.productInfoEntriesTimeout;
        }
        return productInfoEntriesTimeoutDays;
    }

    public PullConfig getPullNotificationConfig() {
        if (responseConfig.pullNotificationConfig == null) {
            responseConfig.pullNotificationConfig = preferenceManager.getPullNotificationConfig();
        }
        return responseConfig.pullNotificationConfig;
    }

    @Nullable
    public HashMap<String, String> getRatingColorConfig() {
        HashMap<String, String> ratingColorConfig = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            ratingColorConfig = remoteConfig.ratingColorConfig;
        }

        return ratingColorConfig;
    }

    @Nullable
    public String getReactBottomBarConfigString() {
        return preferenceManager.getReactBottomBarConfig();
    }

    @Nullable
    public String getReactBottomBarDefaultResponseString() {
        return preferenceManager.getReactBottomBarDefaultResponse();
    }

    /**
     * Looks up the per-page React Native config by key; null when the config or its map is missing
     * or the key is unknown.
     */
    @Nullable
    public app.config6.PageConfig getReactConfigForPageName(String key) {
        ReactNativeConfig reactNativeConfig = getReactNativeConfig();
        if (reactNativeConfig != null && reactNativeConfig.pageConfigs != null) {
            return reactNativeConfig.pageConfigs.get(key);
        }
        return null;
    }

    public CollapsedToolbarConfig getGaldeDorConfig() {
        if (responseConfig.galdeDorConfig == null) {
            responseConfig.galdeDorConfig = preferenceManager.getGaldeDorConfig();
        }
        return responseConfig.galdeDorConfig;
    }

    /**
     * Also read by isDeviceBlacklistedForReact, so what is loaded here feeds into whether React
     * Native is reported as enabled.
     */
    @Nullable
    public ReactNativeConfig getReactNativeConfig() {
        if (responseConfig.reactNative == null) {
            responseConfig.reactNative = preferenceManager.getReactNativeConfig();
        }
        return responseConfig.reactNative;
    }

    /**
     * Falls back to preferences only when the global config itself is missing; a global config
     * without a redux section returns null.
     */
    @Nullable
    public CheckoutConfig getReduxConfig() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null) {
            return appGlobalConfig.reduxConfig;
        }
        return preferenceManager.getReduxConfig();
    }

    @Nullable
    public ScreenConfigResponse getScreenConfig() {
        if (responseConfig.screenConfig == null) {
            responseConfig.screenConfig = preferenceManager.getScreenConfig();
        }
        return responseConfig.screenConfig;
    }

    public ArrayList<Integer> getScreenResolutions() {
        return loadRemoteConfig().screenResolutions;
    }

    @Nullable
    public SearchBarConfig getSearchByVoiceConfig() {
        if (responseConfig.searchByVoiceConfig == null) {
            responseConfig.searchByVoiceConfig = preferenceManager.getSearchByVoiceConfig();
        }
        return responseConfig.searchByVoiceConfig;
    }

    public ArrayList<String> getSearchSupportedFilters() {
        return loadRemoteConfig().searchSupportedFilters;
    }

    public AppShareConfig getShareConfig() {
        if (responseConfig.shareConfig == null) {
            responseConfig.shareConfig = preferenceManager.getShareConfig();
        }
        return responseConfig.shareConfig;
    }

    /**
     * Loaded while holding the lock on this object, like the rules; an exception is logged and
     * leaves the section null, so the next call tries again.
     */
    @Nullable
    public AppGlobalConfig getShopsyConfig() {
        if (responseConfig.shopsyConfig == null) {
            try {
                synchronized (this) {
                    responseConfig.shopsyConfig = preferenceManager.getShopsyConfig();
                }

            } catch (Exception e) {
                Logger2.error("Storefront ConfigRules", e.getMessage());
            }
        }
        return responseConfig.shopsyConfig;
    }

    public int getSocialVerificationLaunchCount() {
        return loadRemoteConfig().socialVerificationLaunchCount;
    }

    public ArrayList<String> getSoftwareCodecStartWithArray() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null && videoConfig.softwareCodecStartWith != null) {
            return videoConfig.softwareCodecStartWith;
        }
        return null;
    }

    @Nullable
    public StyleTypeConfigs getStyleConfig() {
        if (responseConfig.styleConfig == null) {
            responseConfig.styleConfig = preferenceManager.getStyleConfig();
        }
        return responseConfig.styleConfig;
    }

    /**
     * Falls back to a one-element list from Collections.singletonList, which is immutable, when no
     * list is configured.
     */
    public List<String> getSupportedMarketPlacesForASV2() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return ((appGlobalConfig != null) && (appGlobalConfig.rules != null)
                && appGlobalConfig.rules.supportedMarketPlacesForAsv2 != null)
                ? appGlobalConfig.rules.supportedMarketPlacesForAsv2
                : Collections.singletonList("FLIPKART");

    }

    /**
     * Returns 30 unless the swipe config supplies a non-zero threshold; negative values pass
     * through.
     */
    public int getSwipeRefreshThresholdValue() {
        int swipeRefreshThresholdValue = 30;
        SwipeRefreshConfig swipeRefreshConfig = getSwipeRefreshConfig();
        if (swipeRefreshConfig != null
                && swipeRefreshConfig.swipeRefreshThresholdInSecs != 0) {
            swipeRefreshThresholdValue = swipeRefreshConfig.swipeRefreshThresholdInSecs;
        }
        return swipeRefreshThresholdValue;
    }

    /**
     * Returns null when the network config or its timeout map is missing, or when the map has no
     * entry for the API name.
     */
    public Integer getTimeoutForApi(String api) {
        Integer timeoutForApi = null;
        ApiConfig networkConfig = getNetworkConfig();

        if ((networkConfig != null) && (networkConfig.apiTimeout != null)) {
            timeoutForApi = networkConfig.apiTimeout.get(api);
        }
        return timeoutForApi;
    }

    public ViewabilityConfig getTrackingConfig() {
        if (responseConfig.trackingConfig == null) {
            responseConfig.trackingConfig = preferenceManager.getTrackingConfig();
        }
        return responseConfig.trackingConfig;
    }

    @Nullable
    public TtsConfig getTtsConfig() {
        if (responseConfig.ttsConfig == null) {
            responseConfig.ttsConfig = preferenceManager.getTtsConfig();
        }
        return responseConfig.ttsConfig;
    }

    /**
     * Returns null when the web config or its sync settings are missing.
     */
    @Nullable
    public WebConfig.SyncSettings.SyncBatchConfig getUltraAnalyticsBatchConfig() {
        WebConfig.SyncSettings.SyncBatchConfig analyticsBatchConfig = null;
        WebConfig ultraConfig = getUltraConfig();

        if (ultraConfig != null && ultraConfig.sync != null) {
            analyticsBatchConfig = ultraConfig.sync.batch;
        }

        return analyticsBatchConfig;
    }

    @Nullable
    public WebConfig.ToolbarItem getUltraAppStringOverrides() {
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null) {
            return ultraConfig.toolbar;
        }
        return null;
    }

    /**
     * Web config behind the Ultra helpers below; a null result is read from preferences again on
     * the next call.
     */
    @Nullable
    public WebConfig getUltraConfig() {
        if (responseConfig.shopsyUltraConfig == null) {
            responseConfig.shopsyUltraConfig = preferenceManager.getUltraConfig();
        }
        return responseConfig.shopsyUltraConfig;
    }

    @Nullable
    public List<WebConfig.ScriptRule> getUltraPermissionMapperList() {
        WebConfig ultraConfig = getUltraConfig();
        return ultraConfig != null ? ultraConfig.scriptRules : null;
    }

    public UpiSourceWhitelist getUpiConfig() {
        if (responseConfig.upiConfig == null) {
            responseConfig.upiConfig = preferenceManager.getUpiConfig();
        }
        return responseConfig.upiConfig;
    }

    public UrlConfig getUrlConfig() {
        if (responseConfig.urlConfig == null) {
            responseConfig.urlConfig = preferenceManager.getUrlConfig();
        }
        return responseConfig.urlConfig;
    }

    public UserAgentConfig getUserAgentConfig() {
        if (responseConfig.userAgentConfig == null) {
            responseConfig.userAgentConfig = preferenceManager.getUserAgentConfig();
        }
        return responseConfig.userAgentConfig;
    }

    @Nullable
    public Integer getUserStateSyncIntervalHours() {
        Integer userStateSyncIntervalHours = null;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.userStateSyncIntervalHours > 0)) {
            userStateSyncIntervalHours = remoteConfig.userStateSyncIntervalHours;
        }
        return userStateSyncIntervalHours;
    }

    /**
     * Returns 20 without rules or when the stored count is null.
     */
    public int getV5AutoSuggestMaxHistorySize() {
        int v5autoSuggestHistoryCount = 20;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if ((remoteConfig != null) && (remoteConfig.v5autoSuggestHistoryCount != null)) {
            v5autoSuggestHistoryCount = remoteConfig.v5autoSuggestHistoryCount;
        }
        return v5autoSuggestHistoryCount;
    }

    /**
     * Returns 6 only when the search config is missing.
     */
    public int getV5AutoSuggestMaxHistoryToShow() {
        int v5AutoSuggestMaxHistoryToShow = 6;
        SearchConfig2 autoSuggestConfig = getAutoSuggestConfig();

        if (autoSuggestConfig != null) {
            v5AutoSuggestMaxHistoryToShow = autoSuggestConfig.v5autoSugggestHistoryCountToShow;
        }
        return v5AutoSuggestMaxHistoryToShow;
    }

    /**
     * Falls back to three built-in host suffixes when the rules are missing or the list is null or
     * empty; the fallback is a new list on each call, so callers may modify it.
     */
    public ArrayList<String> getValidHostnames() {
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) && (remoteConfig.validHostnames != null) && remoteConfig.validHostnames.size() > 0) {
            return remoteConfig.validHostnames;
        } else {
            ArrayList<String> defaultValues = new ArrayList<>(3);
            defaultValues.add(".marketplace-net.example");
            defaultValues.add(".adnetwork.example");
            defaultValues.add(".marketplace.example");
            return defaultValues;
        }
    }

    /**
     * Looks the name up in versionCodeMap and defaults to 100 when the map or entry is missing,
     * e.g. an entry of 250 gives 250L.
     */
    public long getVarysMaxBatchSize(String name) {
        Integer varyBatchSize = null;
        if(loadRemoteConfig().versionCodeMap != null){
            varyBatchSize = loadRemoteConfig().versionCodeMap.get(name);
        }
        if (varyBatchSize == null) {
            varyBatchSize = 100;
        }
        return (long) varyBatchSize;
    }

    public LanguageConfig getVernacConfig() {
        if (responseConfig.vernacConfig == null) {
            responseConfig.vernacConfig = preferenceManager.getVernacConfig();
        }
        return responseConfig.vernacConfig;
    }

    @Nullable
    public Map<String, Integer> getVideoCodecPriorityMap() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null && videoConfig.codecPriorityMap != null) {
            return videoConfig.codecPriorityMap;
        }
        return null;
    }

    /**
     * Source for every video helper below; each returns null or a default when this section is
     * missing.
     */
    @Nullable
    public PlayerConfig getVideoConfig() {
        if (responseConfig.videoConfig == null) {
            responseConfig.videoConfig = preferenceManager.getVideoConfig();
        }
        return responseConfig.videoConfig;
    }

    public IntSetting getVideoDownloadConfig() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null && videoConfig.downloadWhen != null) {
            return videoConfig.downloadWhen;
        }
        return null;
    }

    public IntSetting getVideoPlayConfig() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null && videoConfig.playWhen != null) {
            return videoConfig.playWhen;
        }
        return null;
    }

    @Nullable
    public Map<String, Integer> getVideoSourcePriorityMap() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null && videoConfig.sourcePriorityMap != null) {
            return videoConfig.sourcePriorityMap;
        }
        return null;
    }

    /**
     * Returns false when no video config exists; otherwise its defaultMute flag.
     */
    public boolean getVideoVolumeState() {
        PlayerConfig videoConfig = getVideoConfig();
        if (videoConfig != null) {
            return videoConfig.defaultMute;
        }
        return false;
    }

    public WebViewConfig getVideoWidgetConfig() {
        if (responseConfig.videoWidgetConfig == null) {
            responseConfig.videoWidgetConfig = preferenceManager.getVideoWidgetConfig();
        }
        return responseConfig.videoWidgetConfig;
    }

    @Nullable
    public VoiceConfig getVoiceConfig() {
        if (responseConfig.voiceConfig == null) {
            responseConfig.voiceConfig = preferenceManager.getVoiceConfig();
        }
        return responseConfig.voiceConfig;
    }

    public RouteConfigHolder getWebRouteConfig() {
        if (responseConfig.webRouteConfig == null) {
            responseConfig.webRouteConfig = preferenceManager.getWebRouteConfig();
        }
        return responseConfig.webRouteConfig;
    }

    public ConfigDataResponse getWebScriptConfig() {
        if (responseConfig.webscriptsConfig == null) {
            responseConfig.webscriptsConfig = preferenceManager.getWebscriptsConfig();
        }
        return responseConfig.webscriptsConfig;
    }

    /**
     * Maps a fixed set of keys to URL fields of the rules, and any other key returns null. A null
     * key throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public String getWebviewURL(String key) {
        String url = null;
        switch (key) {
            case "FAQ":
                url = loadRemoteConfig().faqUrl;
                break;
            case "FLIPKART_FIRST":
                url = loadRemoteConfig().flipkartFirstUrl;
                break;
            case "FLIPKART_FIRST_MANAGE":
                url = loadRemoteConfig().flipkartFirstManageUrl;
                break;
            case "FORGOT_PASSWORD":
                url = loadRemoteConfig().forgotPasswordUrl;
                break;
            case "MY_ADDRESS":
                url = loadRemoteConfig().myAddressUrl;
                break;
            case "MY_ORDERS":
                url = loadRemoteConfig().myOrdersUrl;
                break;
            case "CONTACT_US":
                url = loadRemoteConfig().contactUsUrl;
                break;
            case "TRACK_ORDER":
                url = loadRemoteConfig().trackOrderUrl;
                break;
            case "POLICIES":
                url = loadRemoteConfig().policiesUrl;
                break;
            case "VIEW_CART":
                url = loadRemoteConfig().viewCartUrl;
                break;
            case "CHECKOUT_SUMMARY":
                url = loadRemoteConfig().checkoutSummaryUrl;
                break;
        }
        return url;
    }

    public boolean handleCrashGracefully() {
        boolean handleCrashGracefully = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            handleCrashGracefully = remoteConfig.handleCrashGracefully;
        }
        return handleCrashGracefully;
    }

    /**
     * True once applyAbExperiments has stored a config, since it sets this flag; setConfig uses it
     * to choose between the asset and preferences.
     */
    public boolean hasServerResponse() {
        return preferenceManager.hasConfig();
    }

    public boolean isWelbeNiaEnabled() {
        boolean welbeNiaEnabled = false;
        TrackingConfig welbeNiaConfig = getWelbeNiaConfig();
        if (welbeNiaConfig != null) {
            welbeNiaEnabled = welbeNiaConfig.welbeNiaEnabled;
        }
        return welbeNiaEnabled;
    }

    public boolean isAdditionalPageDisabled() {
        boolean isAdditionalPageDisabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isAdditionalPageDisabled = remoteConfig.isAdditionalPageDisabled;
        }
        return isAdditionalPageDisabled;
    }

    public boolean isAutoSuggestNoCacheEnabled() {
        boolean isAutoSuggestNoCacheEnabled = false;
        SearchConfig2 autoSuggestConfig = getAutoSuggestConfig();

        if ((autoSuggestConfig != null)) {
            isAutoSuggestNoCacheEnabled = autoSuggestConfig.enableNoCache;
        }

        return isAutoSuggestNoCacheEnabled;
    }

    public boolean isBottomNavigationBarEnabled() {
        BottomNavConfig bottomNavConfig = getBottomNavBarConfig();
        return bottomNavConfig != null && bottomNavConfig.enableBottomNavigationBar;
    }

    public boolean isBranchLoggingAsync() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return (appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.branchLoggingAsyncEnabled);
    }

    /**
     * Needs both React Native enabled on this device and the rules flag; without rules it returns
     * false and isReactNativeEnabled is never called.
     */
    public boolean isBuyNowTrackingAbEnabled() {
        boolean buyNowAbTrackingEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            buyNowAbTrackingEnabled = isReactNativeEnabled() && remoteConfig.buyNowAbTrackingEnabled;
        }

        return buyNowAbTrackingEnabled;
    }

    public boolean isCartNudgeEnabled() {
        boolean isCartNudgeEnable = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isCartNudgeEnable = remoteConfig.enableCartNudge;
        }
        return isCartNudgeEnable;
    }

    /**
     * Needs the page config, React Native enabled on this device and the page flag.
     */
    public boolean isCartV4Enabled() {
        boolean isCartV4Enabled = false;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if ((multiWidgetPageConfig != null)) {
            isCartV4Enabled = isReactNativeEnabled() && multiWidgetPageConfig.isCartV4Enabled;
        }

        return isCartV4Enabled;
    }

    public boolean isCheckEligibilityEnabled() {
        boolean checkEligibilityEnabled = false;
        UploadConfig uploadConfig = getCheckEligibilityConfig();
        if (uploadConfig != null) {
            checkEligibilityEnabled = uploadConfig.checkEligibilityPeriodicEnabled;
        }
        return checkEligibilityEnabled;
    }

    public boolean isChevronHeaderAbEnabled() {
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();
        return multiWidgetPageConfig != null && multiWidgetPageConfig.chevronHeaderABEnabled;
    }

    public boolean isClearLayoutsDB() {
        boolean clearLayoutsDb = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            clearLayoutsDb = remoteConfig.clearLayoutsDb;
        }

        return clearLayoutsDb;
    }

    public boolean isClearProductInfoDb() {
        boolean isClearProductInfoDb = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        if (remoteConfig != null) {
            isClearProductInfoDb = remoteConfig.clearProductInfoDb;
        }
        return isClearProductInfoDb;
    }

    public boolean isCohortTrackingEnabled() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return appGlobalConfig != null && appGlobalConfig.rules != null && appGlobalConfig.rules.cohortTrackingEnabled;
    }

    /**
     * Exact string match against the configured screen list; false when the config or its list is
     * missing.
     */
    public boolean isCollapsedToolBarScreen(String screenName) {
        boolean containsScreen = false;
        CollapsedToolbarConfig collapsedToolbarConfig = getGaldeDorConfig();
        if (collapsedToolbarConfig != null && collapsedToolbarConfig.collapsedToolbarScreens != null) {
            containsScreen = collapsedToolbarConfig.collapsedToolbarScreens.contains(screenName);
        }
        return containsScreen;
    }

    public boolean isCollectionsEnabled() {
        boolean collectionsEnabled = false;
        CollectionsConfig collectionsConfig = getCollectionsConfig();
        if (collectionsConfig != null) {
            collectionsEnabled = collectionsConfig.collectionsEnabled;
        }
        return collectionsEnabled;
    }

    public boolean isCustomNotificationEnabledShopsy() {
        boolean customNotificationEnabledShopsy = false;
        NotificationConfig2 themeConfig = getNotificationThemeConfig();

        if (themeConfig != null) {
            customNotificationEnabledShopsy = themeConfig.isCustomNotificationEnableShopsy;
        }
        return customNotificationEnabledShopsy;
    }

    public boolean isDipEnabled() {
        boolean isDipEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isDipEnabled = remoteConfig.isDipEnabled;
        }

        return isDipEnabled;
    }

    public boolean isEHCShopsyEnabled() {
        boolean enableEhcShopsy = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null) {
            enableEhcShopsy = appGlobalConfig.enableEhcShopsy;
        }

        return enableEhcShopsy;
    }

    public boolean isEnableAdditionalData() {
        boolean enableAdditionalData = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            enableAdditionalData = remoteConfig.enableAdditionalData;
        }

        return enableAdditionalData;
    }

    public boolean isEnableClientABv2Event() {
        boolean clientABv2EventEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            clientABv2EventEnabled = appGlobalConfig.rules.clientABv2EventEnabled;
        }

        return clientABv2EventEnabled;
    }

    public boolean isEnableCrashlyticsBreadCrumbs() {
        boolean enableCrashlyticsBreadCrumbs = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            enableCrashlyticsBreadCrumbs = remoteConfig.enableCrashlyticsBreadcrumbs;
        }

        return enableCrashlyticsBreadCrumbs;
    }

    public boolean isEnableF7() {
        boolean enableF7 = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            enableF7 = remoteConfig.enableF7;
        }

        return enableF7;
    }

    public boolean isEnableLoginHints() {
        LoginHintsConfig loginConfig = getLoginConfig();
        return loginConfig != null && loginConfig.enableLoginHints;
    }

    public boolean isEnableNCMetaEnrichmentForSonic() {
        boolean enableNCMetaEnrichmentForSonic = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            enableNCMetaEnrichmentForSonic = appGlobalConfig.rules.ncMetaEnrichmentForSonicEnabled;
        }

        return enableNCMetaEnrichmentForSonic;
    }

    public boolean isEnableSMSAutoRead() {
        LoginHintsConfig loginConfig = getLoginConfig();
        return loginConfig != null && loginConfig.enableGoogleSMSAutoRead;
    }

    public boolean isEnableSessionCheckForServerABv2() {
        boolean sessionCheckForServerABv2Enabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            sessionCheckForServerABv2Enabled = appGlobalConfig.rules.sessionCheckForServerABv2Enabled;
        }

        return sessionCheckForServerABv2Enabled;
    }

    public boolean isEnableSmartLock() {
        LoginHintsConfig loginConfig = getLoginConfig();
        return loginConfig != null && loginConfig.enableSmartLock;
    }

    public boolean isEnableV4FDPIngestion() {
        boolean ingestionEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            ingestionEnabled = appGlobalConfig.rules.v4FdpIngestionEnabled;
        }

        return ingestionEnabled;
    }

    public boolean isFallbackImageForPNEnabled() {
        boolean isFallbackImageForPNEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isFallbackImageForPNEnabled = remoteConfig.enableFallbackImagePN;
        }

        return isFallbackImageForPNEnabled;
    }

    /**
     * Treats the feature name as an AB key and parses it as getBooleanFromAb does, with false as
     * the fallback.
     */
    public boolean isFeatureEnabled(String feature) {
        return getBooleanFromAb(feature, false);
    }

    public boolean isFirebaseAnalyticsEnabled() {
        boolean firebaseAnalyticsEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            firebaseAnalyticsEnabled = remoteConfig.enableFirebaseAnalytics;
        }
        return firebaseAnalyticsEnabled;
    }

    /**
     * Reads through peekRemoteConfig, so it returns false until another getter has loaded the
     * rules into the current holder.
     */
    public boolean isFrescoImageDownloadPNEnabled() {
        boolean isFrescoImageDownloadPNEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = peekRemoteConfig();

        if ((remoteConfig != null)) {
            isFrescoImageDownloadPNEnabled = remoteConfig.enableFrescoImageDownloadPN;
        }

        return isFrescoImageDownloadPNEnabled;
    }

    public boolean isHPReactV4SearchQueriesEnabled() {
        boolean searchQueriesOnReactHpEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            searchQueriesOnReactHpEnabled = appGlobalConfig.rules.searchQueriesOnReactHpEnabled;
        }

        return searchQueriesOnReactHpEnabled;
    }

    public boolean isHTTPSEnabledForAllApis() {
        boolean enableHTTPSForAllApis = false;
        ApiConfig networkConfig = getNetworkConfig();

        if (networkConfig != null) {
            enableHTTPSForAllApis = networkConfig.enableHttpsForAllApis;
        }

        return enableHTTPSForAllApis;
    }

    public boolean isHomeIconAbEnabled() {
        boolean enableHomeIcon = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            enableHomeIcon = remoteConfig.enableHomeIcon;
        }

        return enableHomeIcon;
    }

    /**
     * The sampler is consulted only when enabled is true, since && short-circuits; the other
     * load-tracking checks below follow the same order.
     */
    public boolean isHomePageFetchTrackingEnabled() {
        boolean homePageFetchTrackingEnabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.hpPageFetchConfig != null)) {
            homePageFetchTrackingEnabled = appsPerfConfig.hpPageFetchConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.hpPageFetchConfig.samplingRate);
        }

        return homePageFetchTrackingEnabled;
    }

    public boolean isImageLoadTrackingEnabled() {
        boolean imageLoadTrackingEnabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.imageLoadConfig != null)) {
            imageLoadTrackingEnabled = appsPerfConfig.imageLoadConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.imageLoadConfig.samplingRate);
        }

        return imageLoadTrackingEnabled;
    }

    /**
     * Also reads through peekRemoteConfig and returns false until the rules have been loaded
     * elsewhere.
     */
    public boolean isImagePNWorkManagerEnabled() {
        boolean enableImagePNWorkManager = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = peekRemoteConfig();

        if (remoteConfig != null) {
            enableImagePNWorkManager = remoteConfig.enableImagePNWorkManager;
        }

        return enableImagePNWorkManager;
    }

    public boolean isImageSearchEnabled() {
        boolean enableImageSearch = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if (appGlobalConfig != null) {
            enableImageSearch = appGlobalConfig.enableImageSearch;
        }
        return enableImageSearch;
    }

    public boolean isInAppReviewsEnabled() {
        boolean enableInAppReviews = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            enableInAppReviews = remoteConfig.enableInAppReviews;
        }

        return enableInAppReviews;
    }

    public boolean isInAppUpdateAbEnabled() {
        boolean enableInAppUpdate = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            enableInAppUpdate = remoteConfig.enableInAppUpdateNew;
        }

        return enableInAppUpdate;
    }

    public boolean isKevlarEnabled() {
        boolean kevlarEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            kevlarEnabled = appGlobalConfig.rules.kevlarEnabled;
        }

        return kevlarEnabled;
    }

    public boolean isKevlarTokenLogEnabled() {
        boolean kevlarTokenLogEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            kevlarTokenLogEnabled = appGlobalConfig.rules.kevlarTokenLogsEnabled;
        }
        return kevlarTokenLogEnabled;
    }

    public boolean isMapiNetworkTrackingEnabled() {
        boolean mapiNetworkTrackingEnabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.mapiNetworkConfig != null)) {
            mapiNetworkTrackingEnabled = appsPerfConfig.mapiNetworkConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.mapiNetworkConfig.samplingRate)
            ;
        }

        return mapiNetworkTrackingEnabled;
    }

    public boolean isMonitoringEnabled() {
        boolean monitoringEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            monitoringEnabled = appGlobalConfig.rules.monitoringEnabled;
        }

        return monitoringEnabled;
    }

    public boolean isMultiCityEnabled() {
        boolean multiCityEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            multiCityEnabled = remoteConfig.multiCityEnabled;
        }

        return multiCityEnabled;
    }

    /**
     * A version above 1290116 turns the flow off whatever the rules flag says; otherwise the flag
     * decides. Without rules the version is 1290093, at or below the threshold, and the flag then
     * defaults to false as well.
     */
    public boolean isNewFdpFlowEnabled() {
        boolean newFdpFlowEnabled = false;
        int version = newFdpFlowVersionEnabled();
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if (1290116 < version) {
            return newFdpFlowEnabled;
        }

        if (appGlobalConfig != null && appGlobalConfig.rules != null) {
            newFdpFlowEnabled = appGlobalConfig.rules.newFdpFlowEnabled;
        }

        return newFdpFlowEnabled;
    }

    public boolean isNewHeaderButtonViewEnabled() {
        boolean isNewHeaderButtonViewEnabled = false;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if ((multiWidgetPageConfig != null)) {
            isNewHeaderButtonViewEnabled = multiWidgetPageConfig.newHeaderButtonViewABEnabled;
        }

        return isNewHeaderButtonViewEnabled;
    }

    public boolean isNewInAppEnabled() {
        boolean newinappEnabled = false;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if ((multiWidgetPageConfig != null)) {
            newinappEnabled = multiWidgetPageConfig.newinappEnabled;
        }
        return newinappEnabled;
    }

    /**
     * True only in release builds that have a global config with this flag set.
     */
    public boolean isNewRelicEnabled() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        return FlipkartApplication.isReleaseBuild && appGlobalConfig != null && appGlobalConfig.newRelicEnabled;
    }

    /**
     * Enabled when the configured version is non-zero and at most 1290116, e.g. 1290000 gives
     * true, while 0 or 1300000 give false.
     */
    public boolean isNewV4FlowEnabled() {
        boolean rnFlowEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            int version = appGlobalConfig.rules.newV4FlowVersion;
            if ((version != 0) && (1290116 >= version)) {
                rnFlowEnabled = true;
            }
        }

        return rnFlowEnabled;
    }

    public boolean isNewV4FlowEnabledForAll() {
        boolean newV4FlowEnabledForAll = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            newV4FlowEnabledForAll = appGlobalConfig.rules.newV4FlowEnabledForAll;
        }

        return newV4FlowEnabledForAll;
    }

    /**
     * Defaults to true only when there are no rules; with rules the stored flag decides.
     */
    public boolean isPNUpstreamEnabled() {
        boolean isPNUpstreamEnabled = true;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            isPNUpstreamEnabled = remoteConfig.enablePNUpstream;
        }

        return isPNUpstreamEnabled;
    }

    public boolean isPayByUPIEnabled() {
        boolean enablePayByUPI = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            enablePayByUPI = remoteConfig.enablePayByUPI;
        }
        return enablePayByUPI;
    }

    public boolean isPcrEnabled() {
        boolean isPcrEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isPcrEnabled = remoteConfig.isPcrEnabled;
        }

        return isPcrEnabled;
    }

    public boolean isPhonePeEnabled() {
        boolean phonePeEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            phonePeEnabled = appGlobalConfig.rules.phonePeEnabled;
        }

        return phonePeEnabled;
    }

    public boolean isPhonePeQuickCheckoutEnabled() {
        boolean phonePeQuickCheckoutEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            phonePeQuickCheckoutEnabled = appGlobalConfig.rules.phonePeQuickCheckoutEnabled;
        }

        return phonePeQuickCheckoutEnabled;
    }

    public boolean isDallanexEnabled() {
        return loadRemoteConfig().dallanexEnabled;
    }

    public boolean isPreFetchEnabled() {
        boolean preFetchEnabled = false;
        PageConfig multiWidgetPageConfig = getMultiWidgetPageConfig();

        if ((multiWidgetPageConfig != null)) {
            preFetchEnabled = multiWidgetPageConfig.preFetchEnabled;
        }
        return preFetchEnabled;
    }

    public boolean isPreviewThumbnailAbEnabled() {
        boolean enablePreviewThumbnail = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) ) {
            enablePreviewThumbnail = remoteConfig.enablePreviewThumbnail;
        }

        return enablePreviewThumbnail;
    }

    public boolean isProgressbarInPNEnabled() {
        boolean progressbarInPnEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            progressbarInPnEnabled = appGlobalConfig.rules.progressbarInPnEnabled;
        }

        return progressbarInPnEnabled;
    }

    public boolean isReactBottomBarEnabled() {
        boolean isReactBottomBarEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null)) {
            isReactBottomBarEnabled = remoteConfig.enableReactBottomBar;
        }

        return isReactBottomBarEnabled;
    }

    public boolean isReactHomePageEnabled() {
        boolean reactHomePageEnabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            reactHomePageEnabled = appGlobalConfig.rules.reactHomePageEnabled;
        }

        return reactHomePageEnabled;
    }

    /**
     * Uses the start and end overload of Sampler.doSample instead of a single sampling rate, and
     * still samples only when enabled is true.
     */
    public boolean isReactLoadTrackingEnabled() {
        boolean isReactTrackingEnabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.reactLoadConfig != null)) {
            isReactTrackingEnabled = appsPerfConfig.reactLoadConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.reactLoadConfig.start, appsPerfConfig.reactLoadConfig.end);
        }

        return isReactTrackingEnabled;
    }

    /**
     * Both the device blacklist check and the React switch in AppPreferences must pass; a
     * blacklisted device is off even with the switch on.
     */
    public boolean isReactNativeEnabled() {
        return !isDeviceBlacklistedForReact() && AppPreferences.instance().isReactSwitchedOn();
    }

    /**
     * Returns false when the redux config is missing.
     */
    public boolean isReduxCheckoutEnabled() {
        CheckoutConfig reduxConfig = getReduxConfig();
        return (reduxConfig != null && reduxConfig.isReduxCheckoutEnabled());
    }

    public boolean isRnAutosuggestV2Enabled() {
        boolean rnAutosuggestV2Enabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            rnAutosuggestV2Enabled = appGlobalConfig.rules.rnAutosuggestV2Enabled;
        }

        return rnAutosuggestV2Enabled;
    }

    public boolean isRnAutosuggestv5Enabled() {
        boolean rnAutosuggestV5Enabled = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            rnAutosuggestV5Enabled = appGlobalConfig.rules.rnv5AutosuggestEnabled;
        }

        return rnAutosuggestV5Enabled;
    }

    public boolean isSetCookieRVFlowEnabled() {
        boolean sendWhitelistedCookiesToRv = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            sendWhitelistedCookiesToRv = appGlobalConfig.rules.sendWhiteListedCookiesToRv;
        }

        return sendWhitelistedCookiesToRv;
    }

    public boolean isShowPasswordUpfront() {
        LoginHintsConfig loginConfig = getLoginConfig();
        return loginConfig != null && loginConfig.showPasswordUpfront;
    }

    public boolean isSplashStateFlowTrackingEnabled() {
        boolean splashStateFlowTrackingEnabled = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if ((remoteConfig != null) ) {
            splashStateFlowTrackingEnabled = remoteConfig.splashStateFlowTrackingEnabled;
        }

        return splashStateFlowTrackingEnabled;
    }

    public boolean isTabbedCartAbEnabled() {
        boolean enableTabbedCart = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            enableTabbedCart = remoteConfig.isMarketplaceCartEnabled;
        }

        return enableTabbedCart;
    }

    public boolean isTruecallerLoginEnabled() {
        boolean truecallerEnabledForAll = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            truecallerEnabledForAll = appGlobalConfig.rules.truecallerEnabledForAll;
        }
        return truecallerEnabledForAll;
    }

    /**
     * Reads the enabled flag of the web config's sync settings, the same settings that hold the
     * batch config returned by getUltraAnalyticsBatchConfig.
     */
    public boolean isUltraBreadcrumbsEnabled() {
        boolean enabled = false;
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null && ultraConfig.sync != null) {
            enabled = ultraConfig.sync.enabled;
        }

        return enabled;
    }

    public boolean isUltraNetworkTrackingEnabled() {
        boolean enabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.ultraNetworkConfig != null)) {
            enabled = appsPerfConfig.ultraNetworkConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.ultraNetworkConfig.samplingRate);
        }

        return enabled;
    }

    /**
     * Defaults to true when the global config or its rules are missing.
     */
    public boolean isV4DisabledForLowerAndroidVersion() {
        boolean v4DisabledForLowerAndroidVersion = true;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            v4DisabledForLowerAndroidVersion = appGlobalConfig.rules.v4DisabledForLowerAndroidVersion;
        }

        return v4DisabledForLowerAndroidVersion;
    }

    public boolean isVernacularEnabled() {
        boolean vernacularEnabled = false;

        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            vernacularEnabled = remoteConfig.vernacularEnabled;
        }

        return vernacularEnabled;
    }

    /**
     * Needs the video config, its live config and a drift report config; the drift getter is
     * called twice and the second result is the one used.
     */
    public boolean isVideoDriftTrackingEnabled() {
        boolean videoDriftTrackingEnabled = false;
        PlayerConfig videoConfig = getVideoConfig();

        if ((videoConfig != null) && (videoConfig.liveVideoConfig != null) && (videoConfig.liveVideoConfig.getVideoDriftReportConfig() != null)) {
            LoadConfig.TimeRangeConfig driftReportConfig = videoConfig.liveVideoConfig.getVideoDriftReportConfig();
            videoDriftTrackingEnabled = driftReportConfig.enabled &&
                    Sampler.doSample(driftReportConfig.start, driftReportConfig.end);
        }

        return videoDriftTrackingEnabled;
    }

    public boolean isVideoHealthTrackingEnabled() {
        boolean videoHealthTrackingEnabled = false;
        PlayerConfig videoConfig = getVideoConfig();

        if ((videoConfig != null) && (videoConfig.videoHealthConfig != null)) {

            videoHealthTrackingEnabled =
                    videoConfig.videoHealthConfig.enabled &&
                            Sampler.doSample(videoConfig.videoHealthConfig.start, videoConfig.videoHealthConfig.end);
        }

        return videoHealthTrackingEnabled;
    }

    public boolean isWidgetLoadTrackingEnabled() {
        boolean isEnabled = false;
        LoadConfig appsPerfConfig = getAppsPerfConfig();

        if ((appsPerfConfig != null) && (appsPerfConfig.widgetLoadConfig != null)) {
            isEnabled = appsPerfConfig.widgetLoadConfig.enabled &&
                    Sampler.doSample(appsPerfConfig.widgetLoadConfig.samplingRate);
        }

        return isEnabled;
    }

    public boolean logUltraInFirebase() {
        boolean enabled = false;
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null) {
            enabled = ultraConfig.logInFirebase;
        }
        return enabled;
    }

    public boolean moreTextAnimationEnabled() {
        boolean moreTextAnimationEnabled = false;
        SwipeRefreshConfig swipeRefreshConfig = getSwipeRefreshConfig();
        if (swipeRefreshConfig != null) {
            moreTextAnimationEnabled = swipeRefreshConfig.enableMoreTextAnimation;
        }
        return moreTextAnimationEnabled;
    }

    /**
     * Returns 1290093 without a global config or rules; present rules supply their version even if
     * that is 0, which isNewFdpFlowEnabled treats as at or below its threshold.
     */
    public int newFdpFlowVersionEnabled() {
        AppGlobalConfig appGlobalConfig = getShopsyConfig();
        int version = 1290093;
        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            int v = appGlobalConfig.rules.newFdpFlowVersion;
            version = v;
        }
        return version;
    }

    /**
     * Reads the bundled AppConfig.json and, when it parses to a non-null wrapper, feeds its meta
     * and data through update like a server response. Returns true only once update has run. A
     * missing or empty asset returns false without logging, and any exception during parsing or
     * update is logged and returns false.
     */
    public boolean readFromAssets(Context context) {
        boolean result = false;
        String assetContents = AppUiUtils.readConfigFromAssets("AppConfig.json", context);

        if (!StringUtils.isNullOrEmpty(assetContents)) {
            try {
                AppConfigResponse configResponse = SerializerProvider.getSerializer(context).deserializeConfigResponseWrapper(assetContents);

                if (configResponse != null) {
                    update(configResponse.responseMeta, configResponse.data, context);
                    result = true;
                }
            } catch (Exception exception) {
                Logger2.error("Retail", "Error reading from assets", exception);
            }
        }

        return result;
    }

    /**
     * Drops every cached section by installing an empty holder, so later getters read from
     * preferences on demand; always reports success.
     */
    public boolean readFromPreference() {
        responseConfig = new AppConfig();
        return true;
    }

    public boolean receiveHTTPURLInWebview() {
        boolean receiveHTTPURLInWebview = false;
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if ((appGlobalConfig != null) && (appGlobalConfig.rules != null)) {
            receiveHTTPURLInWebview = appGlobalConfig.rules.receiveHttpUrlInWebview;
        }

        return receiveHTTPURLInWebview;
    }

    /**
     * Stores the hash through the preference manager; getAppConfigHash reads it back.
     */
    public void saveAppConfigHash(String responseHash) {
        preferenceManager.edit().putAppConfigHash(responseHash).apply();
    }

    /**
     * Kept in preferences rather than in responseConfig, so replacing the holder does not reset
     * it.
     */
    public void setBottomNavBarPosition(int index) {
        preferenceManager.setBottomNavBarIndex(index);
    }

    /**
     * Set app config response data:
     * 1. after an upgrade, from assets, falling back to preference;
     * 2. from assets if no server response has been stored yet;
     * 3. otherwise from preference.
     */
    public void setConfig(@NonNull AppPreferences.AppLaunchDetails appLaunchDetails, @NonNull Context context) {
        // After an upgrade the bundled asset wins and preferences are the fallback. Otherwise the
        // asset is used only when no config has been stored yet, and a stored config is read
        // lazily from preferences.
        if (appLaunchDetails.upgradeDetected) {
            if (!readFromAssets(context)) {
                readFromPreference();
            }
        } else if (!hasServerResponse()) {
            // A failed asset read here leaves the initial empty holder in place.
            readFromAssets(context);
        } else {
            readFromPreference();
        }
    }

    /**
     * Set the passed config object as the cached copy.
     *
     * @param currentAppConfigData App Configuration data.
     */
    public void setConfigResponseData(@NonNull AppConfig currentAppConfigData) {
        // Replaces the holder without touching preferences; any section missing from the passed
        // object is read lazily from preferences again.
        this.responseConfig = currentAppConfigData;
    }

    public boolean shouldTriggerPendingInAppUpdate() {
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();
        return remoteConfig != null && remoteConfig.triggerPendingInAppUpdate;
    }

    /**
     * Needs network, a config with the prompt enabled, a shown count of at most maxPromptCount (so
     * a count equal to the maximum still passes), an installed version number below
     * latestAppVersion, and the launch-count rule below.
     */
    public boolean showAppUpgradePopup(Context context, AppUpgradeConfig updateConfig) {
        boolean showAppUpgradePopup = false;
        if (NetworkUtils.isNetworkPresent(context)) {
            int promptCount = AppPreferences.instance().getAppUpgradePromptShownCount();

            if ((updateConfig != null) &&
                    (promptCount <= updateConfig.maxPromptCount) &&
                    (updateConfig.showAppUpgradePrompt)) {
                if (AppPreferences.instance().getAppVersionNumber() < updateConfig.latestAppVersion) {
                    // With a minimum of 5, launch counts 5 and 10 show the prompt, while 7 and 0
                    // do not.
                    int launchCount = AppPreferences.instance().getAppLaunchCounts();
                    int minLaunchCount = updateConfig.minAppLaunchCounts;

                    // show prompt only if the current launch count is a multiple of minAppLaunchCount
                    if (launchCount != 0 && (launchCount % minLaunchCount) == 0) {
                        showAppUpgradePopup = true;
                    }
                }
            }
        }
        return showAppUpgradePopup;
    }

    public boolean swipeRefreshEnabled() {
        boolean isSwipeRefreshEnabled = false;
        SwipeRefreshConfig swipeRefreshConfig = getSwipeRefreshConfig();
        if (swipeRefreshConfig != null) {
            isSwipeRefreshEnabled = swipeRefreshConfig.enableSwipeRefresh;
        }

        return isSwipeRefreshEnabled;
    }

    public boolean trackABWithAppLaunch() {
        boolean trackABWithAppLaunch = false;
        com.flipkart.android.configmodel.AppConfig remoteConfig = loadRemoteConfig();

        if (remoteConfig != null) {
            trackABWithAppLaunch = remoteConfig.trackAbWithAppLaunch;
        }

        return trackABWithAppLaunch;
    }

    /**
     * Applies the config data with its AB overrides, stores the config messages and
     * app shortcuts, and updates the layout version.
     */
    public void update(appconfigmodel.AppConfig appConfig, JsonElement configData, final Context context) {

        // Skips all config work when both arguments are null, but the application reset at the end
        // still runs.
        if (appConfig != null || configData != null) {
            final String dpi = ScreenUtils.getScreenDpiString();

            if (appConfig != null) {
                // Tags the payload with the screen density string before applyAbExperiments stores
                // it.
                appConfig.params.screenSize = dpi;
            }

            // Runs before the messages and shortcuts, so the shortcut lookup below normally reads
            // from the freshly swapped holder.
            applyAbExperiments(appConfig, configData, context);

            // Messages come from the raw configData argument, not the overridden JSON; null
            // configData or a missing "messages" object skips storage.
            JsonObject mapString = JsonUtils.getPropertyAsJsonObject(configData, "messages");
            try {
                if (mapString != null) {
                    HashMap<String, String> map = SerializerProvider.getConfigSerializer(context).deserializeHashMapStringString(mapString);
                    // Stored only with a payload and params, since params supply the language of
                    // the message resource; updateABVariables passes no payload and so never
                    // stores messages.
                    if (map != null && appConfig != null && appConfig.params != null) {
                        ResourceManagerRegistry.getInstance()
                                               .getResourceManager(ResourceType.MESSAGE, appConfig.params.language)
                                               .storeResource(map);
                    }
                }
            } catch (ResourceManagerRegistry.ResourceNotFoundException e) {
                Logger2.error("ResourceManager", e.getMessage());
            }

            // App shortcuts are rebuilt only on API 25 (N_MR1) and above, where ShortcutManager
            // exists, and only when this config carries an "appShortcut" entry.
            if ((configData != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                if (JsonUtils.getPropertyAsJsonElement(configData, "appShortcut") != null) {
                    ArrayList<ComponentData> shortCutMap = getAppShortcutConfigMap();
                    if (shortCutMap != null) {
                        AppShortcutManager.getAppShortcutConfigFromMap(context, shortCutMap);
                    }
                }
            }


            // Integer.MAX_VALUE is used when the new holder has no rules; rules are read from the
            // field directly, not through loadRemoteConfig, so nothing is loaded from preferences
            // here.
            int cacheSize = Integer.MAX_VALUE;
            if (responseConfig.rules != null) {
                cacheSize = responseConfig.rules.cacheSizeLimit;
            }

            AppPreferences.instance().updateLayoutVersion(cacheSize);
        }

        // Runs on every update call, including the case where both arguments are null, whenever
        // the app context is the application class.
        if (FlipkartApplication.getAppContext() instanceof FlipkartApplication) {
            FlipkartApplication application = (FlipkartApplication) FlipkartApplication.getAppContext();
            application.resetConfigRelatedObjects();
        }
    }

    /**
     * Re-applies the stored AB rules: with no payload and an empty JSON, applyAbExperiments loads
     * each targeted section from preferences, overrides it and saves the result with a null
     * payload.
     */
    public void updateABVariables(Context context) {
        update(null /* appConfig */, new JsonObject(), context);
    }

    /**
     * Returns a fresh empty list when the web config or its list is absent.
     */
    public List<String> validateLocationAccess() {
        WebConfig ultraConfig = getUltraConfig();
        if (ultraConfig != null && ultraConfig.locationAccess != null) {
            return ultraConfig.locationAccess;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the configured list only when it is non-empty; otherwise a new empty list with
     * initial capacity 0.
     */
    public ArrayList<String> whiteListedCookies() {
        ArrayList<String> whiteListedCookies = new ArrayList<>(0);
        AppGlobalConfig appGlobalConfig = getShopsyConfig();

        if (appGlobalConfig != null && appGlobalConfig.rules != null &&
                appGlobalConfig.rules.whiteListedCookies != null && appGlobalConfig.rules.whiteListedCookies.size() > 0) {
            return appGlobalConfig.rules.whiteListedCookies;
        }
        return whiteListedCookies;
    }

    /**
     * Fixed value that consults no config, as do the two methods after it.
     */
    public boolean getWhiteHeaderEnabled() {
        return true;
    }

    public boolean isOpenAddressPageEnabled(){
        return false;
    }

    public boolean isPerfViewEnabledForPageLoad(){
        return true;
    }

    /**
     * Result of applying an ab value along a json path.
     */
    static class PathResult {
        // the name of the top level property of the path.
        String nodeName;

        // whether the top level node was loaded from storage.
        boolean applied = false;

        // the original value of the overridden node.
        JsonPrimitive value = null;
    }

    /**
     * Outcome of buildAbOverrideMap, consumed by applyAbExperiments.
     */
    static class AbRulesResult {
        /**
         * One ExperimentConfig per config path, from the first experiment that reported a value
         * for that path; its values are saved as the applied experiments.
         */
        HashMap<String, ExperimentConfig> experimentsByKey;
        /**
         * Config paths whose top-level section was loaded from preferences during the pass, either
         * by that experiment or by an earlier one in the same pass.
         */
        Set<String> overriddenKeys = new HashSet<>();
    }
}
