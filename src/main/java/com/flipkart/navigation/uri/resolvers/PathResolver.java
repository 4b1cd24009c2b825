/*
 * Resolves a URL by comparing its whole path, ignoring case, with each PathData path in list
 * order. The first equal one is dispatched; if none matches, the callback gets
 * onRouteNotRecognized(null).
 */
package com.flipkart.navigation.uri.resolvers;

import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.navigation.models.uri.PathData;

import java.util.List;

public class PathResolver extends BaseUriResolver {
    private List<PathData> paths;

    public PathResolver(List<PathData> paths) {
        this.paths = paths;
    }

    @Override
    protected void resolveURL(String url, Uri uri, ResolutionCallback callback) {
        for (PathData pathData : paths) {
            if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().equalsIgnoreCase(pathData.getPath())) {
                dispatchRoute(url, uri, pathData, callback);
                return;
            }
        }
        callback.onRouteNotRecognized(null);

    }

}
