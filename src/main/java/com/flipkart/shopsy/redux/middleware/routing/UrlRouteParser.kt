/*
 * Matches a URL string against a route configuration and returns the resolved route, or null.
 */
package com.flipkart.shopsy.redux.middleware.routing

import com.flipkart.navigation.models.uri.URLRouteConfig
import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.navigation.uri.resolvers.UriResolver
import app.router.RouteResolverChain

class UrlRouteParser(urlRouteConfig: URLRouteConfig) {

    private var urlRouter: RouteResolverChain? = RouteResolverChain(urlRouteConfig)

    /**
     * After this, parseUrl still works but always returns null.
     */
    fun destroy() {
        urlRouter = null
    }

    /**
     * The route is captured from the callback, so it is returned only if matchURL calls
     * onRouteResolved before returning; an unrecognised URL yields null.
     */
    fun parseUrl(urlString: String): ActivatedRoute? {
        var parsedRoute: ActivatedRoute? = null
        urlRouter?.matchURL(urlString, object : UriResolver.ResolutionCallback {
            override fun onRouteResolved(activatedRoute: ActivatedRoute) {
                parsedRoute = activatedRoute
            }

            override fun onRouteNotRecognized(url: String) {}
        })

        return parsedRoute

    }

}
