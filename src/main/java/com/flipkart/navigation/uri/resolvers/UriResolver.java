/*
 * Contract for turning a URL string into a route, reporting the outcome through one callback as
 * either onRouteResolved or onRouteNotRecognized.
 */
package com.flipkart.navigation.uri.resolvers;

import com.flipkart.navigation.screen.callbacks.RouteResolutionCallback;

public interface UriResolver {


    interface ResolutionCallback extends RouteResolutionCallback {
        void onRouteNotRecognized(String msg);
    }

    void resolve(String url, ResolutionCallback callback);


}
