/*
 * Runs cross-platform pages in a WebView instead of React Native. createNewInstance sets up an
 * FkWebView with the user agent and JavaScript enabled. It exposes every native module of the
 * params' packages, plus the view's NativeBridge, as JavaScript interfaces, and reports the VM
 * ready through VMProviderCallback synchronously. startApplication hands the launch properties to
 * the bridge and loads the page URL. Finished page loads reach subscribers as
 * onApplicationRunning, load errors go through handleException, and lifecycle changes reach the
 * page as DOM CustomEvents dispatched by emitEvent.
 */
package com.flipkart.crossplatform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.flipkart.crossplatform.webview.FkWebView;

import app.log2.Log2;
import web.bridge.NativeBridge;
import web.bridge.UrlBuilder;

import java.util.Iterator;
import java.util.List;

public class WebVM extends CrossPlatformVM {
    private FkWebView webView;
    private String userAgent;
    private boolean usable;
    private boolean debugMode;
    /**
     * Pages mounted on this VM; startApplication raises it and destroy lowers it.
     */
    private int referenceCount = 0;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView(CrossPlatformViewParams params) {
        // The view gets a null Activity when the params carry no fragment.
        Activity activity = params.getFragment() == null ? null : params.getFragment().getActivity();
        this.webView = new FkWebView(activity);
        if (this.debugMode) {
            // A static setting, so debugging is enabled for every WebView in the process, not only
            // this one.
            FkWebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setUserAgentString(this.userAgent);
        webSettings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log2.debug("WebViewVM", "onPageFinished called");
                // Every subscriber hears about each finished page load.
                Iterator iterator = WebVM.this.subscribers.iterator();

                while(iterator.hasNext()) {
                    VMListener listener = (VMListener)iterator.next();
                    listener.onApplicationRunning();
                }

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CrossPlatformException exception = new CrossPlatformException(description);
                // Marks the VM unusable, then notifies and clears its subscribers.
                WebVM.this.handleException(exception);
            }
        });
        Iterator<CrossPlatformReactPackage> packageIterator = params.getCrossPlatformPackages().iterator();

        while(packageIterator.hasNext()) {
            CrossPlatformReactPackage reactPackage = packageIterator.next();
            List<NativeModule> modules = reactPackage.createNativeModules(this.webView.getContext());
            Iterator<NativeModule> moduleIterator = modules.iterator();

            while(moduleIterator.hasNext()) {
                NativeModule nativeModule = moduleIterator.next();
                // Each module is exposed to page scripts under the name its getName returns.
                this.webView.addJavascriptInterface(nativeModule, nativeModule.getName());
            }
        }

        NativeBridge nativeBridge = this.webView.getModuleManager();
        // The module manager holds the initial props set in startApplication.
        this.webView.addJavascriptInterface(nativeBridge, "WebViewModuleManager");
        VMProviderCallback vmProviderCallback = params.getVmProviderCallback();
        if (vmProviderCallback != null) {
            // instanceReady runs before initialize sets usable, so isVMUsable is still false
            // inside this callback.
            vmProviderCallback.instanceReady(this, params);
        }

    }

    private void initialize(CrossPlatformViewParams params) {
        this.userAgent = params.getUserAgent();
        this.debugMode = params.isDebugMode();
        this.initWebView(params);
        this.usable = true;
    }

    public static void createNewInstance(CrossPlatformViewParams params) {
        WebVM webVM = new WebVM();
        webVM.initialize(params);
    }

    public void destroy(ViewGroup view, boolean replaced) {
        // Lowered on every call, whether or not the view was replaced, and the WebView stays in
        // its parent.
        --this.referenceCount;
        this.emitEvent("ON_DESTROY", (WritableMap)null);
        this.canHandleBackPress = false;
    }

    public void disposeInstance() {
        super.disposeInstance();
        this.webView.destroy();
    }

    public void emitEvent(String eventName, WritableMap eventData) {
        // Example: emitEvent("ON_RESUME", null) builds javascript:var event = new
        // CustomEvent("ON_RESUME", {detail: null});window.dispatchEvent(event), because %s turns
        // null into null and a map into its toString.
        String script = String.format("javascript:var event = new CustomEvent(\"%s\", {detail: %s});window.dispatchEvent(event)", eventName, eventData);
        // Posting runs loadUrl on the view's UI thread, whichever thread emitEvent is called from.
        this.webView.post(new Runnable() {
            public void run() {
                WebVM.this.webView.loadUrl(script);
            }
        });
    }

    public void forcePause(Activity activity) {
    }

    public View getView() {
        return this.webView;
    }

    public boolean handleBackPress() {
        // Back presses walk the WebView history; when none is left, the flag drops to false until
        // onResume or startApplication sets it again.
        if (this.canHandleBackPress && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.canHandleBackPress = false;
        }

        return this.canHandleBackPress;
    }

    public void handleException(Exception exception) {
        this.usable = false;
        this.canHandleBackPress = false;
        Iterator<VMListener> subscriptionsIterator = subscribers.iterator();

        while(subscriptionsIterator.hasNext()) {
            VMListener subscriber = subscriptionsIterator.next();
            if (subscriber != null) {
                subscriber.onError(exception);
            }
        }

        this.subscribers.clear();
    }

    public boolean isAlive() {
        // Counts as alive while the view exists and still has a context.
        return this.webView != null && this.webView.getContext() != null;
    }

    public boolean isFinishing() {
        // The view's context is taken to be an Activity.
        return this.webView.getContext() == null || ((Activity)this.webView.getContext()).isFinishing();
    }

    public boolean isVMReferenced() {
        return this.referenceCount > 0;
    }

    public boolean isVMUsable() {
        return this.usable;
    }

    public boolean onKeyUp(KeyEvent keyEvent) {
        return false;
    }

    public void onPause() {
        this.canHandleBackPress = false;
        this.webView.onPause();
    }

    public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        this.canHandleBackPress = true;
        this.webView.onResume();
        // The page is told of the resume after the WebView itself resumes.
        this.emitEvent("ON_RESUME", (WritableMap)null);
    }

    public ViewGroup startApplication(Bundle bundle, Context context, ViewGroup parentView, DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler, Activity activity) {
        // The count rises even when the page URL turns out to be null.
        ++this.referenceCount;
        this.canHandleBackPress = true;
        parentView.addView(this.getView());
        // Same nested key as ReactVM's PAGE_BUNDLE_NAME; its contents seed the props, and the
        // top-level keys below overwrite them.
        Bundle reactBundle = bundle.getBundle("reactBundle");
        WritableMap initialProps = new WritableNativeMap();
        if (reactBundle != null) {
            initialProps = Arguments.fromBundle(reactBundle);
        }

        initialProps.putString("pageUID", bundle.getString("pageUID"));
        initialProps.putString("initialProps", bundle.getString("initialProps"));
        initialProps.putString("appVersion", bundle.getString("appVersion"));
        initialProps.putInt("internalAppVersion", bundle.getInt("internalAppVersion"));
        initialProps.putString("frameworkVersion", bundle.getString("frameworkVersion"));
        initialProps.putString("userAgent", bundle.getString("userAgent"));
        initialProps.putString("applicationName", bundle.getString("applicationName"));
        initialProps.putString("viewType", bundle.getString("viewType"));
        initialProps.putString("pageUrl", bundle.getString("pageUrl"));
        this.webView.getModuleManager().setInitialProps(initialProps);
        String pageUrl = bundle.getString("pageUrl");
        if (pageUrl != null) {
            // The stored page URL is passed through UrlBuilder.getFullUrl before loading.
            pageUrl = UrlBuilder.getFullUrl(pageUrl);
            this.webView.loadUrl(pageUrl);
        } else {
            CrossPlatformException exception = new CrossPlatformException("Page url is null");
            // A missing URL fails the VM, but the empty WebView is still attached and returned.
            this.handleException(exception);
        }

        return this.webView;
    }
}
