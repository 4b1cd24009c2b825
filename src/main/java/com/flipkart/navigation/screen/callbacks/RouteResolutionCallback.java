/*
 * Receives the non-null ActivatedRoute once a URL has been matched.
 */
package com.flipkart.navigation.screen.callbacks;

import androidx.annotation.NonNull;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

public interface RouteResolutionCallback {
    void onRouteResolved(@NonNull ActivatedRoute activatedRoute);
}
