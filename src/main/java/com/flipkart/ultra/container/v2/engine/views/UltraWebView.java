/*
 * Hosts a stack of WebViews for one fragment and links their page script to native bridge modules.
 * The constructor builds a WebViewStack, which creates the first WebView. configure() then creates
 * the default bridge modules, and addRemoveJsInterface attaches or detaches them for each page URL
 * against the fragment's whitelist. Loading, back navigation, pause, resume and script calls all
 * act on the top of the stack, and the stack's add and remove events are passed on to the engine
 * callback. Native results reach the page as javascript: URLs that are posted to the current
 * WebView and call methods on the FKExtension object.
 */
package com.flipkart.ultra.container.v2.engine.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.helper.WebViewUtils;
import com.flipkart.ultra.container.v2.jsbridge.JSAnalyticsModule;
import com.flipkart.ultra.container.v2.jsbridge.JSAuthModule;
import com.flipkart.ultra.container.v2.jsbridge.JSContactsModule;
import com.flipkart.ultra.container.v2.jsbridge.JSNavigationModule;
import com.flipkart.ultra.container.v2.jsbridge.JSPermissionsModule;
import com.flipkart.ultra.container.v2.jsbridge.JSSMSModule;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;
import com.flipkart.ultra.container.v2.reactpackages.location.UltraLocationModule;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;
import com.flipkart.ultra.container.v2.whitelist.URLWhiteList;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.manager.DependencyLocator;

public class UltraWebView extends UltraView implements ViewStack.ViewCallback {
    /**
     * Page-side object whose nativeModuleResolve and nativeModuleReject functions receive native
     * results.
     */
    private static final String OutgoingJSModule = "FKExtension";
    private final UltraRenderEngine.ExternalUriHandler externalUriHandler;
    private final String userAgent;
    private Fragment fragment;
    private String clientId;
    private UltraRenderEngine.ViewEngineCallback engineCallback;
    private WebViewStack webViewStack;
    private boolean isDebugMode;
    private JSPermissionsModule permissionsModule;
    private JSAuthModule authModule;
    private JSNavigationModule navigationModule;
    private JSContactsModule contactsModule;
    private JSAnalyticsModule analyticsModule;
    private JSSMSModule smsModule;
    private UltraLocationModule locationModule;

    /**
     * Stays null until configure() or addBridgeModule runs, and addRemoveJsInterface does nothing
     * while it is null.
     */
    private List<UltraBridgeModule> bridgeModules;

    public UltraWebView(Fragment fragment,
                        UltraRenderEngine.ExternalUriHandler externalUriHandler,
                        String userAgent,
                        UltraConfigEntity configEntity,
                        boolean isDebugMode,
                        UltraRenderEngine.ViewEngineCallback viewCallBack) {
        // Building the stack constructs a WebView. If that throws a RuntimeException, the WebView
        // data directories are deleted and the exception is rethrown, so the caller still sees the
        // failure.
        try {
            this.webViewStack = new WebViewStack(fragment.getContext(), this, configEntity.webViewWindowLimit);
        } catch (RuntimeException ex) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                deleteWebViewDataDir(activity);
            }
            throw ex;
        }
        this.fragment = fragment;
        this.userAgent = userAgent;
        this.externalUriHandler = externalUriHandler;
        this.isDebugMode = isDebugMode;
        this.clientId = configEntity.responseClientId;
        this.engineCallback = viewCallBack;
        // Content debugging applies to every WebView in the process, and it is only switched on in
        // debug mode on API 19 and later, where the method exists.
        if(isDebugMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are never consumed here; back handling goes through canGoBack and goBack.
        return false;
    }

    @Override
    public void configure() {
        createBridgeModules();
    }

    /**
     * The outer null check makes this run once, so a second call creates nothing. Each module is
     * built with a null first argument and the fragment current at that moment, and later
     * updateCurrentFragment calls do not rebuild them. Every module gets the client id, except
     * auth, which gets the user agent.
     */
    private void createBridgeModules() {
        if (bridgeModules == null) {
            bridgeModules = new ArrayList<>();
            if (permissionsModule == null) {
                permissionsModule = new JSPermissionsModule(null, fragment, clientId);
                bridgeModules.add(permissionsModule);
            }
            if (authModule == null) {
                authModule = new JSAuthModule(null, fragment, userAgent);
                bridgeModules.add(authModule);
            }
            if (navigationModule == null) {
                navigationModule = new JSNavigationModule(null, fragment, clientId);
                bridgeModules.add(navigationModule);
            }
            if (contactsModule == null) {
                contactsModule = new JSContactsModule(null, fragment, clientId);
                bridgeModules.add(contactsModule);
            }
            if (analyticsModule == null) {
                analyticsModule = new JSAnalyticsModule(null, fragment,  clientId);
                bridgeModules.add(analyticsModule);
            }
            if (smsModule == null) {
                smsModule = new JSSMSModule(null,fragment, clientId);
                bridgeModules.add(smsModule);
            }

            if(locationModule == null){
                locationModule = new UltraLocationModule(null, fragment, clientId);
                bridgeModules.add(locationModule);
            }
        }
    }

    /**
     * When the URL passes the whitelist check, every bridge module is exposed under its own
     * getName(). Otherwise each one is removed by that name. The whitelist may be null when no
     * UltraFragment is found.
     */
    @SuppressLint("JavascriptInterface")
    public void addRemoveJsInterface(WebView webView, String url) {
        if (WebViewUtils.isPermittedHostForJs(getJsInterfaceWhitelist(), url)) {
            // if it was removed, add
            if (bridgeModules != null) {
                for (UltraBridgeModule bridgeModule: bridgeModules)
                    webView.addJavascriptInterface(bridgeModule, bridgeModule.getName());
            }
        } else if (bridgeModules != null) {
            for (UltraBridgeModule bridgeModule: bridgeModules)
                webView.removeJavascriptInterface(bridgeModule.getName());
        }
    }

    /**
     * The stack pauses the previous top and may detach its oldest drawn view to stay within the
     * window limit.
     */
    public boolean addView(Context context) {
        WebView webView = new WebView(context);
        return webViewStack.addView(webView);
    }

    @Override
    public boolean canGoBack() {
        // Back is possible either within the top WebView's history or by popping that view when
        // more than one is stacked.
        return webViewStack.getCurrentView().canGoBack() || webViewStack.getSize() > 1;
    }

    @Override
    public void destroy() {
        // Destroys every stacked WebView, not only the visible one, but leaves them in the stack.
        Iterator<WebView> iterator = webViewStack.iterator();
        while (iterator.hasNext()) {
            WebView webView = iterator.next();
            webView.destroy();
        }
    }

    @Override
    public View getView() {
        return webViewStack.getCurrentView();
    }

    @Override
    public boolean goBack() {
        // Get the current active view
        WebView currentView = webViewStack.getCurrentView();

        // History inside the top view is used before popping it. The bottom view is never popped,
        // so false is returned once it has no history left.
        if (currentView.canGoBack()) {
            currentView.goBack();
            return true; // Navigating back in history
        } else if(webViewStack.getSize() > 1){
            removeView(currentView);
            return true;
        } else return false;
    }

    /**
     * The external handler gets the first chance, and the URI is loaded into the given WebView
     * only when the handler returns false.
     */
    public void handleUri(Uri uri, WebView webView) {
        if(!externalUriHandler.handleUri(uri)) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    public void loadUri(Uri uri) {
        WebView currentWebView = webViewStack.getCurrentView();
        currentWebView.loadUrl(uri.toString());
    }

    @Override
    public void nativeModuleReject(String arg) {
        // arg is inserted verbatim as the call's argument expression, so it must already be a
        // JavaScript literal, e.g. "{\"id\":1}". The load is posted to run on the view's thread.
        final String js = String.format("javascript:%s.nativeModuleReject(%s)", OutgoingJSModule, arg);
        final WebView currentWebView = webViewStack.getCurrentView();
        currentWebView.post(new Runnable() {
            @Override
            public void run() {
                currentWebView.loadUrl(js);
            }
        });
    }

    @Override
    public void nativeModuleResolve(String arg) {
        final String js = String.format("javascript:%s.nativeModuleResolve(%s)", OutgoingJSModule, arg);
        final WebView currentWebView = webViewStack.getCurrentView();
        currentWebView.post(new Runnable() {
            @Override
            public void run() {
                currentWebView.loadUrl(js);
            }
        });
    }

    @Override
    public void onAddView(View view) {
        engineCallback.onAddView(view);
    }

    @Override
    public void onPause() {
        WebView webView = webViewStack.getCurrentView();
        webView.onPause();
    }

    @Override
    public void onRemoveView(View view) {
        engineCallback.onRemoveView(view);
    }

    @Override
    public void onResume(Activity activity) {
        WebView webView = webViewStack.getCurrentView();
        // The JS interface is re-evaluated for the URL currently loaded before the page resumes.
        addRemoveJsInterface(webView, webView.getUrl());
        webView.onResume();
    }

    /**
     * The stack ignores a request to remove its bottom view.
     */
    public void removeView(WebView webView) {
        webViewStack.removeView(webView);
    }

    @Override
    public void restoreView() {
        webViewStack.restoreView();
    }

    @Override
    public void showErrorMessageInDevMode(String error) {
        if (isDebugMode) {
            // Quotes are escaped so the text fits inside the single-quoted script string, e.g.
            // it's becomes it\'s.
            final String message = error.replace("'", "\\'").replace("\"", "\\\"");
            final WebView currentWebView = webViewStack.getCurrentView();
            currentWebView.post(new Runnable() {
                @Override
                public void run() {
                    currentWebView.loadUrl("javascript:console.log('" + message + "')");
                }
            });
        }
    }

    @Override
    public void stopLoading() {
        webViewStack.getCurrentView().stopLoading();
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        // Only this field changes; bridge modules already created keep the fragment they were
        // built with.
        this.fragment = fragment;
    }

    @Override
    public void addBridgeModule(UltraBridgeModule bridgeModule) {
        // Creates the default modules first, so the new module is appended after them. The
        // whitelist check is then rerun on the current page, so the module is exposed at once when
        // the host is permitted.
        if (bridgeModules == null)
            createBridgeModules();
        bridgeModules.add(bridgeModule);

        WebView currentWebView = webViewStack.getCurrentView();
        addRemoveJsInterface(currentWebView, currentWebView.getUrl());
    }

    /**
     * File.delete returns false rather than throwing when it cannot delete, and that result is
     * ignored.
     */
    private static void deleteDir(File dataDir, String lowerName) {
        File file = new File(dataDir, lowerName);
        file.delete();
    }

    private void deleteWebViewDataDir(Activity activity) {
        int versionCode = Build.VERSION.SDK_INT;

        // getDataDir is available from API 24. From API 28 the process-suffixed directory is
        // removed as well, using Application.getProcessName, which was added in that level.
        if (versionCode >= 24)  {
            File dataDir = activity.getDataDir();
            deleteDir(dataDir, "app_webview");

            if (versionCode >= 28) {
                String processName = Application.getProcessName();
                deleteDir(dataDir,  "app_webview_" + processName);
            }
        }
    }

    private URLWhiteList getJsInterfaceWhitelist() {
        // Locates the UltraFragment starting from the current fragment. When none is found, null
        // is passed on to the whitelist check.
        DependencyLocator<UltraFragment> fragmentLocator = new DependencyLocator<>(fragment, UltraFragment.class);
        UltraFragment ultraFragment = fragmentLocator.find();
        if (ultraFragment != null)
            return ultraFragment.getJsInterfaceWhitelist();
        else
            return null;
    }
}
