/*
 * Supplies the embedded mini-app container with host services: network layers, a Gson instance,
 * permission mapping, the user agent, logging, image loading and analytics breadcrumbs. One
 * UltraNetworkClient, built in the constructor, is returned as the coin-info, config, offer and
 * scope network layer alike. Gson, the permission mapper and the user agent are each built on
 * their first request and cached in fields, so later config changes are not picked up. Crash
 * logging and custom-event logging share one static counter capped at five per process.
 */
package com.flipkart.shopsy.ultra;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ultramodel.BreadcrumbEvent;
import app.crash.CrashLogger;
import app.log.Logger2;
import ultra.container.network.UltraNetworkClient;

import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.init.UserAgentHelper;
import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UltraApplicationAdapterImpl implements UltraApplicationAdapter {
    /**
     * Takes effect only in a debug build; see isDebugMode.
     */
    public static boolean debugMode = false;
    /**
     * Static, so the cap of five is shared by every instance and by both logCustomEvent and
     * logException for the life of the process.
     */
    private static int logErrorCount = 0;
    private com.google.gson.Gson gson;
    private FlipkartApplication application;
    private NativePermissionMapper nativePermissionMapper;
    private String webViewUserAgent;
    private UltraNetworkClient networkLayer;

    static {
        Uri.parse("content://com.flipkart.shopsy.ultra.provider");
    }

    public UltraApplicationAdapterImpl(FlipkartApplication application) {
        this.application = application;
        // All four network-layer getters return this same object.
        networkLayer = new UltraNetworkClient(FlipkartApplication.getMAPIServiceHelper());
    }

    /**
     * Chooses the storage permissions for the user.storage scope by API level. From 33 (TIRAMISU)
     * it uses the media image and video permissions, below 30 (R) read and write external storage,
     * and from 30 to 32 read only. Any existing user.storage entry is overwritten.
     */
    private void addStoragePermissions(HashMap<String, List<String>> permissionList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put("user.storage", Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionList.put("user.storage", Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } else {
            permissionList.put("user.storage", Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }

    @Override
    public CoinInfoNetworkLayer getCoinInfoNetworkLayer() {
        return networkLayer;
    }

    @Override
    public ConfigNetworkLayer getConfigNetworkLayer() {
        return networkLayer;
    }

    @Override
    public com.google.gson.Gson getGson() {
        if (gson == null) {
            gson = new com.google.gson.Gson();
        }

        return gson;
    }

    @Nullable
    @Override
    public String getInjectableScriptLink() {

        WebConfig webConfig = FlipkartApplication.getConfigManager().getUltraConfig();
        // Null when the config manager has no ultra config.
        return webConfig != null ? webConfig.injectableScriptLink : null;
    }

    @Override
    public NativePermissionMapper getNativePermissionToScopeMapper() {
        // Built once, so a permission list that changes in config later is ignored for the rest of
        // this instance's life.
        if (nativePermissionMapper == null) {
            List<WebConfig.ScriptRule> uteaAppPermissions = FlipkartApplication.getConfigManager().getUltraPermissionMapperList();

            HashMap<String, List<String>> permissionMap;

            // Each configured rule maps a scope name, held in its url field, to Android
            // permissions, held in its origins list. A user.storage rule ignores its own origins
            // and takes the API-level set instead. When two rules share a url, the later one wins.
            if (uteaAppPermissions != null) {
                permissionMap = new HashMap<>(uteaAppPermissions.size());
                for (WebConfig.ScriptRule scriptRule : uteaAppPermissions) {
                    if (scriptRule.url.equals("user.storage")) {
                        addStoragePermissions(permissionMap);
                    } else {
                        permissionMap.put(scriptRule.url, scriptRule.origins);
                    }

                }

            } else {
                // With no configured list, falls back to five built-in scopes: location, audio,
                // camera, contacts and storage.
                permissionMap = new HashMap<>(5);
                permissionMap.put("user.location", Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));

                permissionMap.put("user.audio", Collections.singletonList(Manifest.permission.RECORD_AUDIO));
                permissionMap.put("user.camera", Collections.singletonList(Manifest.permission.CAMERA));
                permissionMap.put("user.contacts", Collections.singletonList(Manifest.permission.READ_CONTACTS));
                addStoragePermissions(permissionMap);
            }
            nativePermissionMapper = new NativePermissionMapper(permissionMap);

        }
        return nativePermissionMapper;
    }

    @Override
    public OfferNetworkLayer getOfferNetworkLayer() {

        return networkLayer;
    }

    @Override
    public ScopeNetworkLayer getScopeNetworkLayer() {
        return networkLayer;
    }

    @Override
    public String getWebViewUserAgent() {
        // Computed once and cached. A failure while reading the base agent is only logged at debug
        // level, and the fixed suffix is still appended.
        if (webViewUserAgent == null) {
            String baseUserAgent = null;
            try {
                baseUserAgent = UserAgentHelper.getRawUserAgentString(application);
            } catch (Exception e) {
                Logger2.debug("[Ultra] Issue in getting user agent " + e.getMessage());
            }
            webViewUserAgent = baseUserAgent + " Mobile [Acmestore/com.flipkart.shopsy/1290116/7.17/UltraSDK/60/3.5.5.2.ACMEMART]";
        }

        return webViewUserAgent;
    }

    @Override
    public boolean isDebugMode() {
        // Both the build flag and the static debugMode switch must be true.
        return FlipkartApplication.isDebugBuild && debugMode;
    }

    @Override
    public void logCustomEvent(androidx.collection.ArrayMap<String, String> eventMap, String eventName) {
        // After five logged items in total, further events are dropped without notice.
        if (logErrorCount < 5) {
            CrashLogger.logCustomEvents(eventName, eventMap);
            logErrorCount++;
        }
    }

    @Override
    public void logException(Throwable throwable) {
        // Uses the same counter as logCustomEvent, so a burst of custom events can use up the
        // budget for exceptions too.
        if (logErrorCount < 5) {
            CrashLogger.logException(throwable);
            logErrorCount++;
        }
    }

    @Override
    public void loadImage(Fragment fragment, ImageView imageView, String s) {
        // The URL string is wrapped in a RukminiRequest and loaded through the application's image
        // loader, scoped with the given fragment.
        RukminiRequest rukminiRequest = new RukminiRequest(s);
        application.getSatyabhamaInstance()
                .with(fragment)
                .load(rukminiRequest)
                .into(imageView);
    }

    @Override
    public void loadRoundedImage(Fragment fragment, ImageView iv, String imgUrl, int cornerRadius) {
        // Same as loadImage, with corners rounded by cornerRadius using the fragment's context.
        RukminiRequest rukminiRequest = new RukminiRequest(imgUrl);
        application.getSatyabhamaInstance()
                .with(fragment)
                .load(rukminiRequest)
                .withRoundedCorners(fragment.getContext(), cornerRadius)
                .into(iv);
    }

    @Override
    public void sendAnalyticsEvent(String type, String name, String data) {
        // Events are recorded only when breadcrumbs are enabled in config or the build is a debug
        // build.
        if (FlipkartApplication.getConfigManager().isUltraBreadcrumbsEnabled() || FlipkartApplication.isDebugBuild) {
            BreadcrumbEvent event = new BreadcrumbEvent();
            event.name = name;
            event.timestamp = Calendar.getInstance().getTimeInMillis();
            event.type = type;

            com.google.gson.Gson gson = Serializer.getGson();
            // Parsing into Object yields generic JSON types: a JSON object becomes a map, an array
            // becomes a list and a number becomes a Double. A null data string gives null, and
            // malformed JSON makes Gson throw.
            event.data = gson.fromJson(data, Object.class);

            application.getBreadcrumbHelper().pushEvent(event);
        }

    }
}
