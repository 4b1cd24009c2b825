/*
 * Builds the React Native form of the Ultra view from the render engine builder. It passes
 * UltraReactView the fragment, the engine callback, the config's response client id, the URL, the
 * user agent, the supported platform's bundle name and the application adapter's debug flag.
 */
package com.flipkart.ultra.container.v2.engine.views.provider;

import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.engine.views.UltraReactView;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;

public class UltraReactNativeProvider implements UltraViewProvider {

    @Override
    public UltraView getUltraView(final UltraRenderEngine.Builder builder) throws IllegalStateException {

        UltraApplicationAdapter applicationAdapter = builder.applicationAdapter;

        return new UltraReactView(builder.fragment,
                builder.engineCallback,
                builder.config.responseClientId,
                builder.url,
                builder.userAgent,
                builder.supportedPlatform.bundleName,
                applicationAdapter.isDebugMode());
    }
}
