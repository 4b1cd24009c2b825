package app.router;

import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.uri.resolvers.PathResolver;
import com.flipkart.navigation.uri.resolvers.PatternResolver;
import com.flipkart.navigation.uri.resolvers.SegmentResolver;
import com.flipkart.navigation.uri.resolvers.UriResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tries resolvers in list order and stops at the first that resolves. The order of the list is the
 * matching priority.
 */
public class RouteResolverChain {

    /**
     * List of resolvers to try
     */
    private List<UriResolver> routeResolvers;

    /**
     * Takes in the route configuration and constructs the correct resolver chain.
     *
     * @param routeConfig Route configuration file.
     */
    public RouteResolverChain(URLRouteConfig routeConfig) {
        initResolvers(routeConfig, null);
    }

    /**
     * Takes in the route configuration and constructs the correct resolver chain by appending
     * provided custom resolvers.
     *
     * @param routeConfig Route configuration file.
     * @param resolvers   Additional resolvers. These are appended after URI, Path and Pattern resolvers.
     */
    public RouteResolverChain(URLRouteConfig routeConfig, List<UriResolver> resolvers) {
        initResolvers(routeConfig, resolvers);
    }

    /**
     * Constructs the resolver chain, followed by the optional additional resolvers.
     *
     * @param routeConfig The routeConfig for constructing the resolvers.
     * @param resolvers   optional additional resolvers to be applied.
     */
    private void initResolvers(URLRouteConfig routeConfig, List<UriResolver> resolvers) {
        // The chain is rebuilt from scratch. The built-in resolvers always come before the custom
        // ones: segment, then absolute path, then pattern.
        this.routeResolvers = new ArrayList<>();
        if (routeConfig.getUriContext() != null) {
            routeResolvers.add(new SegmentResolver(routeConfig.getUriContext()));
        }
        if (routeConfig.getAbsolutePathContext() != null) {
            routeResolvers.add(new PathResolver(routeConfig.getAbsolutePathContext()));
        }
        if (routeConfig.getRegexContext() != null) {
            routeResolvers.add(new PatternResolver(routeConfig.getRegexContext()));
        }
        // A null list of custom resolvers leaves only the built-in ones.
        if (resolvers != null) {
            routeResolvers.addAll(resolvers);
        }
    }

    /**
     * For all resolvers from 0 to n call resolve on each. If a route is resolved return the data
     * else keep trying. If no resolver recognises the url the route was not recognised.
     *
     * @param url      The url to be parsed.
     * @param callback Notified with the result.
     */
    public void matchURL(String url, UriResolver.ResolutionCallback callback) {
        // With no resolvers the callback is never invoked, not even as not recognized.
        if (this.routeResolvers != null && this.routeResolvers.size() > 0) {
            resolveAt(url, this.routeResolvers, 0, new UriResolver.ResolutionCallback() {
                @Override
                public void onRouteNotRecognized(String originalUrl) {
                    callback.onRouteNotRecognized(originalUrl);
                }

                @Override
                public void onRouteResolved(ActivatedRoute activatedRoute) {
                    callback.onRouteResolved(activatedRoute);
                }
            });
        }
    }

    /**
     * Each not-recognized result moves on to the next index. The callback therefore fires exactly
     * once, with the first resolved route or with the final failure.
     */
    private void resolveAt(final String url, final List<UriResolver> resolvers, int index,
            final UriResolver.ResolutionCallback callback) {
        // If all resolvers consumed, report error.
        if (resolvers.size() == index) {
            // The exhausted chain reports null, not the url that was tried.
            callback.onRouteNotRecognized(null);
            return;
        }

        // Get the resolver for this index.
        UriResolver currentResolver = resolvers.get(index);

        // Try resolving using the current resolver.
        currentResolver.resolve(url, new UriResolver.ResolutionCallback() {
            @Override
            public void onRouteResolved(ActivatedRoute activatedRoute) {
                callback.onRouteResolved(activatedRoute);
            }

            @Override
            public void onRouteNotRecognized(String originalUrl) {
                // If route was not recognized by current resolver, try with the next.
                // until all resolvers have been tried.
                resolveAt(url, resolvers, index + 1, callback);
            }
        });
    }
}
