/*
 * Lets native code settle a JavaScript promise inside a WebView. Each wrapper carries a request
 * id. Resolving or rejecting dispatches a window CustomEvent named promiseResolve or
 * promiseReject, whose detail holds that id plus the result, or an error code and message. Every
 * reject overload ends in the form taking two strings and a Throwable.
 */
package web.bridge;

import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import bridge.json.JsonBridge;

public class PromiseWrapper implements Promise {

    private WebView webView;
    private String requestId;

    public PromiseWrapper(String requestId, WebView webView) {
        this.requestId = requestId;
        this.webView = webView;
    }

    public void emitEvent(final String eventName, WritableMap args) {
        // The args map is inserted as JSON text from JsonBridge, so it becomes an object literal
        // inside the script.
        final String js = String.format(
                "javascript:var event = new CustomEvent(\"%s\", {detail: %s});window.dispatchEvent(event)",
                eventName, JsonBridge.to(args));
        // WebView calls must run on its UI thread, so the load is posted there rather than run on
        // the caller's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    @Override
    public void resolve(Object value) {
        // The value is wrapped in a one-element array, so JavaScript reads it as result[0].
        WritableNativeArray result = Arguments.fromJavaArgs(new Object[]{value});
        WritableMap args = Arguments.createMap();
        args.putString("requestId", requestId);
        args.putArray("result", result);
        emitEvent("promiseResolve", args);
    }

    @Override
    public void reject(Throwable reason) {
        reject("EUNSPECIFIED", reason.getMessage(), reason);

    }

    @Override
    public void reject(Throwable reason, WritableMap userInfo) {
        reject("EUNSPECIFIED", reason.getMessage(), reason);
    }

    @Override
    @Deprecated
    public void reject(String message) {
        reject("EUNSPECIFIED", message, new Throwable());
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, new Throwable());
    }

    @Override
    public void reject(String reason, Throwable error) {
        reject(reason, error.getMessage(), error);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        // Keeps the given code but sends the fixed text EUNSPECIFIED as the message. userInfo is
        // not sent.
        reject(code, "EUNSPECIFIED", new Throwable());
    }

    @Override
    public void reject(String reason, Throwable error, WritableMap userInfo) {
        reject(reason, error.getMessage(), error);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        reject(code, message, new Throwable());
    }

    @Override
    public void reject(String reason, String message, Throwable error) {
        // A null code becomes EUNSPECIFIED. Only the code and message reach JavaScript, never the
        // Throwable.
        reason = reason == null ? "EUNSPECIFIED" : reason;
        WritableNativeMap result = new WritableNativeMap();
        result.putString("requestId", requestId);
        result.putString("code", reason);
        result.putString("message", message);
        emitEvent("promiseReject", result);
    }

    @Override
    public void reject(String code, String message, Throwable error, WritableMap userInfo) {
        reject(code, message, error);
    }
}
