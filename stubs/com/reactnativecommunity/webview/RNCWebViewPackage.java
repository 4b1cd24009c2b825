// Stand-in for react-native-webview's package: its "RNCWebView" view manager makes plain Android WebViews.
package com.reactnativecommunity.webview;

import android.webkit.WebView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers one plain-WebView manager, RNCWebView, loading only source.uri; the real package also
 * reads html and headers, and adds a native module.
 */
public class RNCWebViewPackage implements ReactPackage {
    static class RNCWebViewManager extends SimpleViewManager<WebView> {
        @Override
        public String getName() {
            return "RNCWebView";
        }

        @Override
        protected WebView createViewInstance(ThemedReactContext reactContext) {
            return new WebView(reactContext);
        }

        @ReactProp(name = "source")
        public void setSource(WebView view, com.facebook.react.bridge.ReadableMap source) {
            if (source != null && source.hasKey("uri")) view.loadUrl(source.getString("uri"));
        }
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new RNCWebViewManager());
    }
}
