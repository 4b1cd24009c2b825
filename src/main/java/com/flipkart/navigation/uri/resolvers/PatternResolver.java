/*
 * Resolves a URL by checking its path against regular expressions compiled from each PathData
 * path. The whole path must match, not just part of it. The first hit is dispatched; otherwise the
 * callback gets onRouteNotRecognized(null).
 */
package com.flipkart.navigation.uri.resolvers;

import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.navigation.models.uri.PathData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternResolver extends BaseUriResolver {
    private Map<Pattern, PathData> patterns;

    public PatternResolver(List<PathData> paths) {
        // Patterns are compiled once here, so an invalid regex makes the constructor throw.
        // Pattern keys compare by identity, so duplicate path strings keep separate entries.
        patterns = new HashMap<>(paths.size());
        for (PathData pathData : paths) {
            patterns.put(Pattern.compile(pathData.getPath()), pathData);
        }
    }

    @Override
    protected void resolveURL(String url, Uri uri, ResolutionCallback callback) {
        // HashMap iteration order is not list order, so when several patterns match the same path,
        // which one is dispatched does not follow the list position.
        for (Pattern pattern : patterns.keySet()) {
            if (!TextUtils.isEmpty(uri.getPath()) && pattern.matcher(uri.getPath()).matches()) {
                PathData pathData = patterns.get(pattern);
                if (null != pathData) {
                    dispatchRoute(url, uri, pathData, callback);
                    return;
                }
            }
        }
        callback.onRouteNotRecognized(null);
    }
}
