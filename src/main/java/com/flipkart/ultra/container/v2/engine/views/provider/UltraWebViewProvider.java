/*
 * Builds the web form of the Ultra view from the render engine builder. It creates an UltraWebView
 * whose external URI handler defers to the activity adapter and hands it to
 * UltraWebViewConfigurator with the builder's collaborators. It then reports the view to the
 * engine callback's onViewReady before returning it. Any RuntimeException along the way is
 * rethrown as the IllegalStateException the provider contract allows.
 */
package com.flipkart.ultra.container.v2.engine.views.provider;

import android.net.Uri;

import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.engine.views.UltraWebView;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;
import com.flipkart.ultra.container.v2.ui.helper.UltraWebViewConfigurator;

public class UltraWebViewProvider implements UltraViewProvider {

    @Override
    public UltraView getUltraView(final UltraRenderEngine.Builder builder) throws IllegalStateException {

        final UltraActivityAdapter ultraActivityAdapter = builder.activityAdapter;
        String userAgent = builder.userAgent;

        try {
            // The handler's answer for a URI is exactly what the activity adapter's handleUltraUri
            // returns.
            UltraWebView ultraWebView = new UltraWebView(builder.fragment, new UltraRenderEngine.ExternalUriHandler() {
                @Override
                public boolean handleUri(Uri uri) {
                    return ultraActivityAdapter.handleUltraUri(uri);
                }
            }, userAgent, builder.config, builder.applicationAdapter.isDebugMode(), builder.engineCallback);

            // Configuration runs before onViewReady, so the callback receives an already
            // configured view; the configurator instance itself is not kept.
            new UltraWebViewConfigurator(builder.fragment, ultraWebView,
                    builder.config,
                    builder.url,
                    userAgent,
                    builder.applicationAdapter,
                    ultraActivityAdapter,
                    builder.fullScreenVideoHelper,
                    builder.urlBar,
                    builder.keyValuePersistence,
                    builder.engineCallback,
                    builder.viewModelFactory,
                    true);

            //invoke onViewReady callback once ultra view is ready
            builder.engineCallback.onViewReady(ultraWebView, builder.url);

            return ultraWebView;
        } catch (RuntimeException ex) {
            throw new IllegalStateException("Unable to instantiate Ultra WebView Container");
        }
    }
}
