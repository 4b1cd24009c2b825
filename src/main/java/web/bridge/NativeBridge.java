/*
 * Exposes initial props and registered module names to JavaScript running in a WebView. JsonBridge
 * converts between the JSON strings JavaScript passes and React Native maps and arrays.
 */
package web.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bridge.json.JsonBridge;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

public class NativeBridge {

    private ReadableMap initialProps;
    /**
     * Static, so all instances share one list. Each constructor call replaces it with an empty
     * list and drops names added earlier.
     */
    private static WritableNativeArray moduleNames;

    public NativeBridge(WebView webView) {
        moduleNames = new WritableNativeArray();
    }

    public void addModule(ReactContextBaseJavaModule transcendent) {
        NativeBridge.moduleNames.pushString(transcendent.getName());
    }

    public void removeModule(String moduleName) {
        // TODO
    }

    @JavascriptInterface
    public String getInitialProps() {
        return JsonBridge.to(initialProps);
    }

    @JavascriptInterface
    public String getModules() {
        return JsonBridge.to(NativeBridge.moduleNames);
    }

    @JavascriptInterface
    public void setInitialProps(String initialProps) {
        setInitialProps(JsonBridge.from(initialProps));
    }

    public void setInitialProps(ReadableMap initialProps) {
        this.initialProps = initialProps;
    }

}
