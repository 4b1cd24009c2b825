/*
 * Shared flow for URL resolvers. resolve parses the string once and passes both the string and the
 * parsed Uri to the subclass's resolveURL. On a match, the subclass calls dispatchRoute with the
 * matched data node. dispatchRoute builds an ActivatedRoute holding the url, the query parameters,
 * the node's path meta, screen type and constraints, and hands it to onRouteResolved.
 */
package com.flipkart.navigation.uri.resolvers;

import android.net.Uri;

import com.flipkart.navigation.models.uri.BaseURIData;
import com.flipkart.navigation.models.uri.URLMeta;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseUriResolver implements UriResolver {
    /**
     * Returns null rather than an empty map when there is no query string. Each key maps to all of
     * its values, so "?a=1&a=2" gives a → [1, 2].
     */
    private Map<String, List<String>> buildQueryParams(Uri uri) {
        Set<String> keys = uri.getQueryParameterNames();
        if (null != keys && keys.size() > 0) {
            Map<String, List<String>> queryParams = new HashMap<>(keys.size());
            for (String key : keys) {
                queryParams.put(key, uri.getQueryParameters(key));
            }
            return queryParams;
        } else {
            return null;
        }
    }

    private ActivatedRoute buildRoute(String url, Uri uri, BaseURIData dataNode) {
        ActivatedRoute activatedRoute = new ActivatedRoute();
        activatedRoute.setUrl(url);
        URLMeta urlMeta = new URLMeta();
        urlMeta.setQueryParams(buildQueryParams(uri));
        urlMeta.setPathMeta(dataNode.getMeta());
        activatedRoute.setUrlMeta(urlMeta);
        return activatedRoute;
    }

    /**
     * dataNode is dereferenced here and in buildRoute, so it must be non-null; the url string is
     * stored as given, not rebuilt from uri.
     */
    void dispatchRoute(String url, Uri uri, BaseURIData dataNode, ResolutionCallback callback) {
        ActivatedRoute activatedRoute = buildRoute(url, uri, dataNode);
        activatedRoute.setScreenType(dataNode.getScreenType());
        activatedRoute.setConstraints(dataNode.getConstraints());
        callback.onRouteResolved(activatedRoute);
    }

    @Override
    public void resolve(String url, ResolutionCallback callback) {
        Uri uri = Uri.parse(url);
        resolveURL(url, uri, callback);
    }

    protected abstract void resolveURL(String url, Uri uri, ResolutionCallback callback);

}
