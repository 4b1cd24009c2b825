/*
 * Builds an UltraView for a fragment and declares the callbacks a host uses to hear from it. A
 * caller creates Builder with a fragment and an engine type, fills its public fields through the
 * setters, and calls build. build picks a React Native or web-view provider by engine type and
 * hands it the whole builder. setParams rewrites url in place, so setUrl must come before it.
 */
package com.flipkart.ultra.container.v2.engine;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.engine.views.provider.UltraReactNativeProvider;
import com.flipkart.ultra.container.v2.engine.views.provider.UltraWebViewProvider;
import com.flipkart.ultra.container.v2.ui.callback.OnHandleBackListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.helper.FullScreenVideoHelper;

import java.util.Map;

public class UltraRenderEngine {

    /**
     * Receives page-load, view-attachment, splash, progress and error events from a rendered view;
     * as an OnHandleBackListener it is also the target of handleBackPress when the React view
     * falls back to default back handling.
     */
    public interface ViewEngineCallback extends OnHandleBackListener {
        void onViewReady(UltraView ultraView, String url);
        void onFirstPageLoadStarted(Uri deeplink);
        void onPageLoadStarted(UltraView ultraView, Uri deeplink);
        void onPageLoadFinished(UltraView ultraView, Uri deeplink);
        void onFirstPageLoadEnded(Uri deeplink);
        void toggleSplashScreen(boolean show);
        void toggleProgressBar(boolean show);
        void onAddView(View view);
        void onRemoveView(View view);
        void onReceivedError(UltraView ultraView, int errorCode, String failingUrl, Uri deeplink);
    }

    public interface LoadUrlHandler {
        void loadUrl(String url);
    }

    public interface ExternalUriHandler{
        boolean handleUri(Uri uri);
    }

    public static class Builder {
        public UltraConfigEntity config;
        /**
         * Package-private and set only through the constructor; it decides which provider build
         * uses.
         */
        String renderEngineType;
        public Fragment fragment;
        public ViewEngineCallback engineCallback;
        public UltraActivityAdapter activityAdapter;
        public ViewModelFactory viewModelFactory;
        public String url;
        public KeyValuePersistence keyValuePersistence;
        public UltraApplicationAdapter applicationAdapter;
        public String userAgent;
        public EditText urlBar;
        public SupportedPlatform supportedPlatform;
        public FullScreenVideoHelper fullScreenVideoHelper;

        public UltraView build() throws IllegalStateException {
            // Only the exact string REACT_NATIVE selects the React Native provider; any other
            // value, null included, gets the web view provider.
            return ("REACT_NATIVE".equals(renderEngineType) ? new UltraReactNativeProvider()
                    : new UltraWebViewProvider()).getUltraView(this);
        }

        public Builder setEngineCallback(ViewEngineCallback engineCallback) {
            this.engineCallback = engineCallback;
            return this;
        }
        public Builder setFullScreenVideoHelper(FullScreenVideoHelper _fullScreenVideoHelper) {
            this.fullScreenVideoHelper = _fullScreenVideoHelper;
            return this;
        }

        public Builder(Fragment fragment, String renderEngineType) {
            this.renderEngineType = renderEngineType;
            this.fragment = fragment;
        }

        public Builder setKeyValuePersistence(KeyValuePersistence keyValuePersistence) {
            this.keyValuePersistence = keyValuePersistence;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            if (params != null && !params.isEmpty()) {
                String _url = url;
                String contextParams = Constants.paramIdentifier;
                int paramStart = _url.indexOf('?');
                // Requiring an index above zero means a '?' at the very start is not split off as
                // a query.
                if (paramStart > 0) {
                    contextParams = _url.substring(paramStart);
                    _url = _url.substring(0, paramStart);
                }
                if (params.containsKey("path")) {
                    String path = (String) params.get("path");
                    if (!_url.endsWith("/")) {
                        _url += "/";
                    }
                    _url = _url.concat(path);
                    // Removing path keeps the loop below from also adding it as a query pair.
                    params.remove("path");
                }
                // Pairs are added in the map's iteration order.
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    String key = e.getKey();
                    if (!Constants.nonContextParams.contains(key)) {
                        String val = (String) e.getValue();
                        // The first added pair follows '?' directly; later ones, and any added
                        // after an existing query, get '&'.
                        if (!contextParams.endsWith(Constants.paramIdentifier)) {
                            contextParams += Constants.paramAppender;
                        }
                        contextParams += key + "=" + val;
                    }
                }
                // When the URL had no query and every key was excluded, contextParams is still a
                // bare '?' and is dropped, so no trailing '?' is added.
                if(!contextParams.endsWith(Constants.paramIdentifier)){
                    _url += contextParams;
                }
                url = _url;
            }
            return this;
        }

        public Builder setSupportedPlatform(SupportedPlatform supportedPlatform) {
            this.supportedPlatform = supportedPlatform;
            return this;
        }

        public Builder setUltraActivityAdapter(UltraActivityAdapter activityAdapter) {
            this.activityAdapter = activityAdapter;
            return this;
        }

        public Builder setUltraApplicationAdapter(UltraApplicationAdapter applicationAdapter) {
            this.applicationAdapter = applicationAdapter;
            return this;
        }

        public Builder setUltraConfig(UltraConfigEntity config) {
            this.config = config;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUrlBar(EditText urlTextView) {
            this.urlBar = urlTextView;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setViewModelFactory(ViewModelFactory viewModelFactory) {
            this.viewModelFactory = viewModelFactory;
            return this;
        }
    }
}
