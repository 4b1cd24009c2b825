/*
 * Builds three lookup tables from a WebResourceConfig: one HTML entry per app keyed by resource
 * key, plus JavaScript and CSS asset entries keyed by lowercased file URL. initialize replaces all
 * three maps and fills them through addApps, which calls addHtmlBundle then addAssetBundles for
 * each app. getBundle maps a request Uri to an entry. addToAppResourceMap and getResourceKeySet
 * re-key everything by resource key for callers that download or prune cached files. An exception
 * while reading an app's config is logged and ends processing of that part of the app.
 */
package com.flipkart.shopsy.richviews;

import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger2;
import app.media2.MediaFileRule;
import app.webconfig.AppConfig;
import app.webconfig.WebResourceConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourceIndex {

    /**
     * Keyed by resourceKey; the CSS and JS maps below are keyed by lowercased fileUrl instead,
     * which is why callers needing resource keys must read them from the values.
     */
    private Map<String, MediaFileRule> htmlBundles;
    private Map<String, MediaFileRule> cssBundles;
    private Map<String, MediaFileRule> jsBundles;

    ResourceIndex(WebResourceConfig resourceConfig) {
        initialize(resourceConfig);
    }

    private void addHtmlBundle(AppConfig app) {
        if (app != null) {
            try {
                MediaFileRule bundle = new MediaFileRule();
                bundle.fileName = "seedhtml";
                bundle.mimeType = "text/html";
                String appUrl = app.getUrl();
                // An empty app URL leaves fileUrl null; the entry is still added and can then
                // match only through its base pattern.
                if (!TextUtils.isEmpty(appUrl)) {
                    Uri uri = Uri.parse(appUrl);
                    Uri.Builder uriBuilder = uri.buildUpon();
                    // Example: app version 12 turns a URL with no query into one ending "?v=12"
                    // and gives the key "<appName>_html_12"; a version change therefore yields a
                    // new key, so the old cached copy drops out of getResourceKeySet.
                    uriBuilder.appendQueryParameter("v", Long.toString(app.getVersion(), 10));
                    bundle.fileUrl = uriBuilder.toString();
                }
                bundle.setBasePattern(app.getBasePattern());
                bundle.resourceKey = app.getAppName()
                        + "_html_"
                        + Long.toString(app.getVersion(), 10);
                // Two apps with the same name and version share a key, and the later one replaces
                // the earlier.
                htmlBundles.put(bundle.resourceKey, bundle);
            } catch (Exception e) {
                // The catch covers the whole entry, so any failure here means this app gets no
                // HTML entry, though its assets are still tried.
                Logger2.debug("Error in parsing static file config for APP Config - " + app.getAppName());
                Logger2.printStackTrace(e);
            }
        }
    }

    private void addApps(WebResourceConfig resourceConfig) {
        if (resourceConfig != null) {
            List<AppConfig> apps = resourceConfig.getApps();
            if (apps != null && !apps.isEmpty()) {
                for (AppConfig app : apps) {
                    addHtmlBundle(app);
                    addAssetBundles(app);
                }
            }
        }
    }

    private void addAssetBundles(AppConfig app) {
        if (app != null) {
            Map<String, Object> assets = app.getAssets();
            if (assets != null && !assets.isEmpty()) {
                try {
                    for (Map.Entry<String, Object> asset : assets.entrySet()) {
                        // Each asset value is expected to be a map holding a "files" list of names
                        // and a "mimeType" string; a value of another shape throws
                        // ClassCastException, which ends this app's asset loop with the entries
                        // added so far kept.
                        Map<String, Object> fileGroup = (Map<String, Object>) asset.getValue();
                        List<String> fileNames = (List<String>) fileGroup.get("files");
                        String mimetype = (String) fileGroup.get("mimeType");

                        if (fileNames == null || fileNames.isEmpty()) {
                            continue;
                        }

                        for (String fileName : fileNames) {
                            MediaFileRule bundle = new MediaFileRule();
                            // Example: asset key "main", file "app.js" and CDN path "cdn/" give
                            // fileName "main_app.js", fileUrl "cdn/app.js" and resourceKey
                            // "<appName>_main_app.js"; the CDN path is joined with no separator,
                            // so it must end in one.
                            bundle.fileName = asset.getKey() + "_" + fileName;
                            bundle.fileUrl = app.getCdnPath()
                                    + fileName;
                            bundle.mimeType = mimetype;
                            bundle.resourceKey = app.getAppName() +
                                    "_" + bundle.getFileName();

                            // Only JavaScript and CSS types are indexed and any other type is
                            // dropped; a missing mimeType makes the switch throw, which the catch
                            // below turns into skipping this app's remaining assets.
                            switch (bundle.getMimeType()) {
                                case "text/javascript":
                                    // The lowercased URL key lets getBundle match a request
                                    // regardless of case; two files whose URLs differ only in case
                                    // collapse into one entry.
                                    jsBundles.put(bundle.getFileUrl().toLowerCase(), bundle);
                                    break;
                                case "text/css":
                                    cssBundles.put(bundle.getFileUrl().toLowerCase(), bundle);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.debug("Error in parsing static file config for APP Config - " + app.getAppName());
                    Logger2.printStackTrace(e);
                }
            }
        }
    }

    /**
     * HTML entries are copied under their existing keys; CSS and JS entries are re-keyed by
     * resourceKey, and any entry already in the map with the same key is overwritten.
     */
    public void addToAppResourceMap(Map<String, MediaFileRule> resourceMap) {
        resourceMap.putAll(htmlBundles);
        for (MediaFileRule rule : cssBundles.values()) {
            resourceMap.put(rule.resourceKey, rule);
        }
        for (MediaFileRule rule : jsBundles.values()) {
            resourceMap.put(rule.resourceKey, rule);
        }
    }

    public MediaFileRule getBundle(Uri uri) {
        String path = null;
        if (uri != null) {
            path = uri.getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            // The .js test uses the path alone, but the lookup uses the whole lowercased URI, so a
            // request carrying a query string matches only if the configured fileUrl has the same
            // query; the .css test checks the full string.
            if (path.endsWith(".js")) {
                return jsBundles.get(uri.toString().toLowerCase());
            } else if (uri.toString().endsWith(".css")) {
                return cssBundles.get(uri.toString().toLowerCase());
            } else {
                // Any other path returns the first HTML entry whose base pattern or fileUrl
                // matches; HashMap order is unspecified, so if several match, which one wins is
                // not fixed.
                for (Map.Entry<String, MediaFileRule> bundleEntry : htmlBundles.entrySet()) {
                    MediaFileRule bundle = bundleEntry.getValue();
                    if (bundle != null) {
                        if (bundle.matchPattern(uri) || bundle.matchesFileUrl(uri)) {
                            return bundle;
                        }
                    }
                }
            }
        }
        return null;
    }

    public Set<String> getResourceKeySet() {
        // Sized for the total entry count; a resource key present in more than one map is kept
        // once.
        HashSet<String> keySet = new HashSet<>(htmlBundles.size() + cssBundles.size() + jsBundles.size());
        keySet.addAll(htmlBundles.keySet());
        for (MediaFileRule rule : cssBundles.values()) {
            keySet.add(rule.resourceKey);
        }
        for (MediaFileRule rule : jsBundles.values()) {
            keySet.add(rule.resourceKey);
        }
        return keySet;
    }

    /**
     * New maps on each call, so re-initializing drops every entry from an earlier config; a null
     * config leaves all three empty.
     */
    public void initialize(WebResourceConfig resourceConfig) {
        htmlBundles = new HashMap<>();
        cssBundles = new HashMap<>();
        jsBundles = new HashMap<>();
        addApps(resourceConfig);
    }
}
