/*
 * Sets up a fragment-hosted WebView and all of its listeners: settings, back-key handling, a
 * chrome client for permissions, popups, console output and file choosing, a page client for SSL
 * errors, navigation and load events, the address-bar editor action and downloads. Browser
 * permission requests go through NativePermissionChecker.startPermissionFlow, using collaborators
 * looked up from the fragment on every call, and the outcome is passed back to the WebView
 * callback. Navigation is checked against the fragment's URL whitelist. Disallowed network URLs
 * are replaced by about:blank plus an access-denied message, while intent: and other non-network
 * URLs go to external activities. Page start and finish events feed the ViewEngineCallback, the
 * address EditText and the persisted "url" value. All wiring happens in the constructor, and each
 * popup window gets its own new configurator.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.manager.DependencyLocator;

import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.implementation.WebViewPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;
import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.engine.views.UltraWebView;
import com.flipkart.ultra.container.v2.helper.WebViewUtils;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;
import com.flipkart.ultra.container.v2.whitelist.URLWhiteList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Deprecation warnings are suppressed because CookieSyncManager and the single-argument WebView
 * callbacks are still used. The instance is useful only for the listeners its constructor
 * installs; those listeners read clientId, firstTimeLoad and fragment from it.
 */
@SuppressWarnings("deprecation")
public class UltraWebViewConfigurator {
    private static final String TAG = "UltraWebviewConfig";
    /**
     * Neutral page loaded in place of blocked or failed pages; loadUrl checks for this exact
     * string and loads it without consulting the whitelist.
     */
    private static final String BLANK_URL = "about:blank";
    public static final Uri BLANK_URI = Uri.parse(BLANK_URL);
    private static final String ULTRA_LOG_KEY_JS_ERROR = "JSError";
    private static final String ULTRA_LOG_KEY_SSL_ERROR = "SSLError";
    private static final String ULTRA_LOG_KEY_SSL_UA = "SSLErrorUseragent";
    /**
     * The view that ultraWebView.getView() returned at construction time. Popups get their own
     * configurator, so each one keeps a reference to the WebView it configured.
     */
    private final WebView webView;
    private final UltraWebView ultraWebView;
    /**
     * Anchor for every DependencyLocator lookup below, so collaborators are resolved from this
     * fragment when a listener runs rather than once up front.
     */
    private Fragment fragment;
    private final boolean useWhitelistForInterception = false;
    /**
     * Taken from ultraConfigEntity.responseClientId. It prefixes every logged JS and SSL error and
     * is passed to each permission flow and analytics call.
     */
    private String clientId;
    /**
     * True only for the configurator of the first page; popups pass false. onFinishedLoading
     * clears it, so onFirstPageLoadEnded fires once, while onFirstPageLoadStarted can fire on
     * every page start before that first finish.
     */
    private boolean firstTimeLoad;

    /**
     * A null url means nothing is loaded here (the popup case), and the new window receives its
     * content through the WebViewTransport instead.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public UltraWebViewConfigurator(final Fragment ultraFragment, final UltraWebView ultraWebView, final UltraConfigEntity ultraConfigEntity, String url, final String userAgent, final UltraApplicationAdapter ultraApplicationAdapter, final UltraActivityAdapter ultraActivityAdapter, final FullScreenVideoHelper fullScreenVideoHelper, final EditText input, final KeyValuePersistence keyValuePersistence, final UltraRenderEngine.ViewEngineCallback viewEngineCallback, final ViewModelFactory factory, boolean firstTimeLoad) {
        // The scope view model is tied to the fragment through the given factory, and every
        // permission flow started by this configurator shares it.
        final UltraScopeViewModel viewModel = ViewModelProviders.of(ultraFragment, factory).get(UltraScopeViewModel.class);
        // One upload handler per configurator, captured by both file chooser paths so the chooser
        // is opened only after permissions succeed.
        final WebViewFileUploadHandler webViewFileUploadHandler = new WebViewFileUploadHandler(ultraFragment);
        // May be null when the fragment is detached. The location grant and intent handling check
        // for that before using it.
        final Activity activity = ultraFragment.getActivity();
        fragment = ultraFragment;
        this.webView = (WebView) ultraWebView.getView();
        this.ultraWebView = ultraWebView;
        this.clientId = ultraConfigEntity.responseClientId;
        this.firstTimeLoad = firstTimeLoad;
        WebSettings webSettings = this.webView.getSettings();
        final boolean isDebugMode = ultraApplicationAdapter.isDebugMode();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setUserAgentString(userAgent);
        // Required for onCreateWindow to be called; without it, window.open and target=_blank
        // links load in the current view.
        webSettings.setSupportMultipleWindows(true);
        this.webView.requestFocus();
        this.webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up events are examined, so key-down events always pass through
                // unhandled.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    WebView webView = (WebView) v;

                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // With history available, the listener returns false and leaves the
                            // back event to other handlers; it never calls goBack itself.
                            if(webView.canGoBack()) {
                                return false;
                            }
                            // With no history, back is consumed only when the fullscreen video
                            // helper used it. Otherwise control falls into the default case and
                            // false is returned.
                            if(fullScreenVideoHelper.handleBackPress()) {
                                return true;
                            }
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Software rendering on KitKat and older
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Forces software layers on API 19 and below; newer versions keep the default layer
            // type.
            this.webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                final NativePermissionMapper mapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                // Location prompts are mapped through the coarse-location native permission. A
                // permission flow starts only when the mapper returns a scope for it.
                String locationScope = mapper.getScopeFromNativePermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (locationScope != null) {
                    Collection<AccessPermission> accessPermissions = new ArrayList<>(1);
                    accessPermissions.add(new DefaultAccessPermission(locationScope));
                    final BridgeChoreographer choreographer = getBridgeChoreographer();
                    final PermissionRenderer renderer = getPermissionRenderer();
                    NativePermissionChecker.startPermissionFlow(accessPermissions, choreographer, renderer, viewModel, ultraApplicationAdapter, clientId, getHandler(), new NativePermissionChecker.FlowCallback() {

                        @Override
                        public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                            // On success the GPS provider is still checked before the origin is
                            // granted.
                            handleLocationPermissionGrant(origin, callback);
                        }

                        @Override
                        public void onFailure(String reason) {
                            // A failed or refused flow denies the origin, and the false retain
                            // flag means the answer is not remembered.
                            callback.invoke(origin, false, false);
                        }
                    });

                }
            }

            // Denies when a LocationManager exists but GPS is off. If the activity or
            // LocationManager is null, it grants. The grant is never retained, so the next prompt
            // for the origin asks again.
            private void handleLocationPermissionGrant(String origin, GeolocationPermissions.Callback callback) {
                if (activity != null) {
                    LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        callback.invoke(origin, false, false);
                        return;
                    }
                }
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Script-opened windows without a user gesture are refused; returning false tells
                // the WebView no window was created.
                if (!isUserGesture) { // Only allow if user intended it to open
                    return false;
                }
                boolean newWebViewAdded = false;
                // addView reports whether a child view was added. The new view is read back
                // through getView, configured by a fresh configurator (null url, firstTimeLoad
                // false) and handed over through the transport. sendToTarget completes the popup
                // load.
                if (ultraWebView.addView(ultraFragment.getContext())) {
                    WebView newWebView = (WebView) ultraWebView.getView();
                    new UltraWebViewConfigurator(ultraFragment, ultraWebView, ultraConfigEntity, null, userAgent, ultraApplicationAdapter, ultraActivityAdapter, fullScreenVideoHelper, input, keyValuePersistence, viewEngineCallback, factory, false);
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                    resultMsg.sendToTarget();
                    newWebViewAdded = true;
                }
                return newWebViewAdded;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // Removes only the closed popup's view, leaving the other windows in place.
                ultraWebView.removeView(window);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // In debug builds every console line appears as a toast, formatted as
                // message:line.
                if (isDebugMode) Toast.makeText(webView.getContext(), String.format(Locale.getDefault(), "%s:%d", cm.message(), cm.lineNumber()), Toast.LENGTH_SHORT).show();
                if(cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    ArrayMap params = new ArrayMap(1);
                    params.put(ULTRA_LOG_KEY_JS_ERROR, clientId + ":" + String.format(Locale.getDefault(), "%s (Line: %d, Source: %s)", cm.message(), cm.lineNumber(), cm.sourceId()));
                    ultraApplicationAdapter.logCustomEvent(params, "Ultra Logs v2");
                }
                return super.onConsoleMessage(cm);
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // PermissionRequest exists only from Lollipop, so older versions leave the request
                // unanswered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A request for protected media alone is granted at once, with no permission
                    // flow; any mix of resources goes through the flow.
                    if(permissionRequest.getResources().length == 1 && permissionRequest.getResources()[0].equals(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)){
                        permissionRequest.grant((permissionRequest.getResources()));
                        return;
                    }
                    final NativePermissionMapper permissionToScopeMapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                    // Wraps the WebView request so the requested resources become scope
                    // permissions through the mapper.
                    final WebViewPermissionRequest webViewPermissionRequest = new WebViewPermissionRequest(permissionRequest, permissionToScopeMapper);
                    BridgeChoreographer bridgeChoreographer = getBridgeChoreographer();
                    final PermissionRenderer renderer = getPermissionRenderer();
                    NativePermissionChecker.startPermissionFlow(webViewPermissionRequest.getRequestedPermissions(),
                            bridgeChoreographer, renderer,
                            viewModel,
                            ultraApplicationAdapter,
                            clientId,
                            getHandler(),
                            new NativePermissionChecker.FlowCallback() {
                                @Override
                                public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                                    // Turns each granted scope back into its native permissions
                                    // and then into WebView resource names. Scopes that were
                                    // refused or are null add nothing, so a partial grant sends a
                                    // shorter resource list.
                                    List<String> permissionList = new ArrayList<>();
                                    for (GrantResult grantResult : result.getResults()) {
                                        if (grantResult.hasGranted()) {
                                            String scope = grantResult.getScope().scope;
                                            if (scope != null) {
                                                permissionList.addAll(permissionToScopeMapper.getNativePermissionFromScope(scope));
                                            }
                                        }
                                    }
                                    // The list goes to an array because
                                    // mapAndroidPermissionToWebView takes a String array.
                                    String[] grantedPermissions = permissionList.toArray(new String[permissionList.size()]);
                                    List<String> webViewGrantedPermissions = webViewPermissionRequest.mapAndroidPermissionToWebView(grantedPermissions);
                                    String[] resp = webViewGrantedPermissions.toArray(new String[webViewGrantedPermissions.size()]);
                                    permissionRequest.grant(resp);
                                }

                                @Override
                                public void onFailure(String reason) {
                                    // Any flow failure denies every requested resource.
                                    permissionRequest.deny();
                                }
                            });
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The helper receives the fullscreen view and its callback, and exitFullscreen is
                // later called from onHideCustomView.
                fullScreenVideoHelper.enterFullscreen(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                fullScreenVideoHelper.exitFullscreen();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                BridgeChoreographer bridgeChoreographer = getBridgeChoreographer();
                final PermissionRenderer renderer = getPermissionRenderer();
                NativePermissionMapper mapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                Collection<AccessPermission> accessPermissions = getFilePermissions(mapper);
                if (!accessPermissions.isEmpty()) {
                    openFileStartPermissions(accessPermissions, filePathCallback, acceptType, bridgeChoreographer, renderer);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                BridgeChoreographer bridgeChoreographer = getBridgeChoreographer();
                final PermissionRenderer renderer = getPermissionRenderer();
                NativePermissionMapper mapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                Collection<AccessPermission> accessPermissions = getFilePermissions(mapper);
                if (!accessPermissions.isEmpty()) {
                    showFileStartPermissions(accessPermissions, filePathCallback, fileChooserParams, bridgeChoreographer, renderer);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                return true;
            }

            // All or nothing. API 33 and above needs image, video and camera scopes, and older
            // versions need storage and camera scopes. If any one of them has no mapping, the
            // result is empty and callers skip the flow.
            private Collection<AccessPermission> getFilePermissions(NativePermissionMapper mapper) {
                Collection<AccessPermission> accessPermissions = new ArrayList<>();
                //API Level 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String imageScope = mapper.getScopeFromNativePermission(Manifest.permission.READ_MEDIA_IMAGES);
                    String videoScope = mapper.getScopeFromNativePermission(Manifest.permission.READ_MEDIA_VIDEO);
                    String cameraScope = mapper.getScopeFromNativePermission(Manifest.permission.CAMERA);
                    if (imageScope != null && videoScope != null && cameraScope != null) {
                        accessPermissions.add(new DefaultAccessPermission(imageScope));
                        accessPermissions.add(new DefaultAccessPermission(videoScope));
                        accessPermissions.add(new DefaultAccessPermission(cameraScope));
                    }
                } else {
                    String storageScope = mapper.getScopeFromNativePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    String cameraScope = mapper.getScopeFromNativePermission(Manifest.permission.CAMERA);
                    if (storageScope != null && cameraScope != null) {
                        accessPermissions.add(new DefaultAccessPermission(storageScope));
                        accessPermissions.add(new DefaultAccessPermission(cameraScope));
                    }
                }
                return accessPermissions;
            }

            private void openFileStartPermissions(Collection<AccessPermission> accessPermissions, final ValueCallback<Uri> filePathCallback, final String acceptType, BridgeChoreographer bridgeChoreographer, PermissionRenderer renderer) {
                NativePermissionChecker.startPermissionFlow(accessPermissions,
                        bridgeChoreographer, renderer,
                        viewModel,
                        ultraApplicationAdapter,
                        clientId,
                        getHandler(),
                        new NativePermissionChecker.FlowCallback() {
                            @Override
                            public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                                // After permission is granted, the single-Uri callback goes to the
                                // backport chooser with the accepted MIME type.
                                webViewFileUploadHandler.openFileChooserBackport(filePathCallback, acceptType);
                            }

                            @Override
                            public void onFailure(String reason) {
                                // Null reports a cancelled selection to the page.
                                filePathCallback.onReceiveValue(null);
                            }
                        });
            }

            private void showFileStartPermissions(Collection<AccessPermission> accessPermissions, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams, BridgeChoreographer bridgeChoreographer, PermissionRenderer renderer) {
                NativePermissionChecker.startPermissionFlow(accessPermissions,
                        bridgeChoreographer, renderer,
                        viewModel,
                        ultraApplicationAdapter,
                        clientId,
                        getHandler(),
                        new NativePermissionChecker.FlowCallback() {
                            @Override
                            public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                                // FileChooserParams-based opening needs Lollipop. Below that, a
                                // successful flow opens nothing and leaves the callback
                                // unanswered.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    webViewFileUploadHandler.openFileChooser(filePathCallback, fileChooserParams);
                                }
                            }

                            @Override
                            public void onFailure(String reason) {
                                // Null reports a cancelled selection to the page.
                                filePathCallback.onReceiveValue(null);
                            }
                        });
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super is called in both branches. With checks on, the page is also replaced by
                // the SSL error UI, but only when the failing URL equals the page's URL, so
                // sub-resource certificate errors do not blank the page.
                if(ultraConfigEntity.enableSSLChecks) {
                    super.onReceivedSslError(view, handler, error);
                    // Show the error page only when the error belongs to the loaded page URL
                    if (error.getUrl().equals(view.getUrl())) {
                        ErrorUIHelper errorUIHelper = getErrorUIHelper();
                        // The blank page goes through loadUrl, which never consults the whitelist
                        // for BLANK_URL, so it always loads even with a null whitelist.
                        loadUrl(ultraWebView, webView, BLANK_URL, getWebViewUrlWhiteList(), errorUIHelper);
                        ultraActivityAdapter.hideBlockingLoader();
                        if (errorUIHelper != null) {
                            errorUIHelper.show(ErrorMessageResolver.fromSSLErrorCode(error.getPrimaryError(), error));
                        }
                    }
                } else {
                    super.onReceivedSslError(view, handler, error);
                }

                // Reporting is skipped in debug mode. Otherwise each SSL error is logged as a
                // custom event, logged as an exception and passed to analytics when a listener is
                // found.
                if (!isDebugMode) {
                    final ArrayMap<String, String> params = new ArrayMap<>(1);
                    String errorMessage;
                    if (error.getCertificate() != null) {
                        String errorCode = error.getPrimaryError() + "";
                        String errorUrl = error.getUrl();
                        String ns = error.getCertificate().getIssuedBy().getCName();
                        String act = error.getCertificate().getIssuedTo().getCName();
                        String validday = error.getCertificate().getValidNotBeforeDate() + "";
                        String exDate = error.getCertificate().getValidNotAfterDate() + "";
                        errorMessage = clientId + ":err:" + errorCode + ":" + ns + ":url:" + errorUrl + ":" + act + ":" + validday + ":" + exDate;
                    } else {
                        String errorCode = error.getPrimaryError() + "";
                        String errorUrl = error.getUrl();
                        errorMessage = clientId + ":err:" + errorCode + ", url: " + errorUrl + ", Certificate is null ";
                    }
                    params.put(ULTRA_LOG_KEY_SSL_ERROR, errorMessage);
                    params.put(ULTRA_LOG_KEY_SSL_UA, userAgent);
                    ultraApplicationAdapter.logCustomEvent(params, "Ultra Logs v2");
                    ultraApplicationAdapter.logException(new UltraSSLException(errorMessage));
                    AnalyticsEventListener analyticsEventListener = getAnalyticsEventListener();
                    if (analyticsEventListener != null) {
                        analyticsEventListener.onSSLError(clientId, errorMessage, ultraConfigEntity);
                    }
                }
            }

            // Builds a text/html response from the whitelist's access-denied text, or from an
            // empty body when there is no whitelist. Null is returned only if UTF-8 encoding
            // throws.
            private WebResourceResponse getBlockedResponse() {
                WebResourceResponse response = null;
                try {
                    URLWhiteList urlWhiteList = getWebViewUrlWhiteList();
                    String accessDeniedMessage = urlWhiteList != null ? urlWhiteList.getAccessDeniedMessage(): "";
                    response = new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(accessDeniedMessage.getBytes("UTF-8")));
                }
                catch (IOException exception) {
                }
                return response;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The JS interface is updated for the new URL before the engine callback and UI
                // updates run.
                ultraWebView.addRemoveJsInterface(view, url);
                Uri uri = Uri.parse(url);
                viewEngineCallback.onPageLoadStarted(ultraWebView, uri);
                // Every page start, redirects included, is mirrored into the address field and
                // saved as the last URL.
                input.setText(url);
                persistUrl(keyValuePersistence, url);
                //clear previous error here
                if(!BLANK_URL.equals(url)) {
                    ErrorUIHelper errorUIHelper = getErrorUIHelper();
                    if (errorUIHelper != null) {
                        errorUIHelper.hide();
                    }
                }
                if (UltraWebViewConfigurator.this.firstTimeLoad) {
                    viewEngineCallback.onFirstPageLoadStarted(uri);
                }
            }

            // Common finish path, run once per load: from onPageCommitVisible on API 23 and above,
            // and from onPageFinished below that.
            private void onFinishedLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                viewEngineCallback.onPageLoadFinished(ultraWebView, uri);
                if (UltraWebViewConfigurator.this.firstTimeLoad) {
                    // Cleared before the callback, so onFirstPageLoadEnded fires once even if
                    // later loads finish.
                    UltraWebViewConfigurator.this.firstTimeLoad = false;
                    viewEngineCallback.onFirstPageLoadEnded(uri);
                }
                // The injectable script is added again after every finished load, because each
                // navigation replaces the page's script state.
                WebViewUtils.injectScript(view, ultraApplicationAdapter.getInjectableScriptLink());
                AnalyticsEventListener javascriptInterface = getAnalyticsEventListener();
                if (javascriptInterface != null) {
                    javascriptInterface.onPageSourceChanged(url, clientId);
                }
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                // The M check stops onFinishedLoading from running twice on versions that also
                // deliver onPageCommitVisible.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onFinishedLoading(webView, url);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Cookies are written to storage after each page: flush on Lollipop and above,
                    // CookieSyncManager sync below.
                    CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                onFinishedLoading(view, url);
            }

            @Override
            @SuppressWarnings("unused")
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Both intercept overloads return the default, so every resource load goes through
                // unchanged.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // Returns true only when an ACTION_VIEW activity actually started for a URL the intent
            // whitelist permits. A null URL, a missing whitelist, a refused URL or no matching app
            // all return false.
            private boolean handleFallbackUrl(String url, Activity parentActivity) {
                // Open permitted URLs in an external activity
                if (url != null && getIntentUrlWhiteList() != null && getIntentUrlWhiteList().isPermitted(url)) {
                    try {
                        parentActivity.startActivity(
                              new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // Returns true whenever the intent parsed and an activity exists, even if nothing was
            // launched and there was no fallback, so the WebView never tries to load the intent:
            // URL itself.
            private boolean handleIntentSchemaUrl(WebView webView, String url, Activity parentActivity) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    boolean canStartIntent = intent != null && parentActivity != null;
                    if (canStartIntent) {
                        // The BROWSABLE category and the cleared component and selector restrict
                        // the intent to activities matched by action and data that accept browser
                        // links, not an explicitly named component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (parentActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            parentActivity.startActivity(intent);
                        } else {
                            // When no app can handle the intent, browser_fallback_url is loaded
                            // through the whitelist, so a disallowed fallback shows the
                            // access-denied page.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                loadUrl(ultraWebView, webView, fallbackUrl, getWebViewUrlWhiteList(), getErrorUIHelper());
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                } catch (URISyntaxException e) {
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // Network URLs stay in the WebView when whitelisted. Otherwise about:blank and the
                // access-denied message replace them, and true cancels the original load.
                if (URLUtil.isNetworkUrl(url)) {
                    input.setText(url);
                    persistUrl(keyValuePersistence, url);
                    URLWhiteList urlWhiteList = getWebViewUrlWhiteList();
                    boolean isPermitted = urlWhiteList != null && urlWhiteList.isPermitted(url);
                    if (isPermitted) {
                        handled = false;
                    } else {
                        input.setText(url);
                        ErrorUIHelper errorUIHelper = getErrorUIHelper();
                        loadUrl(ultraWebView, webView, BLANK_URL, urlWhiteList, errorUIHelper);
                        if (errorUIHelper != null) {

                            errorUIHelper.show(urlWhiteList != null ? urlWhiteList.getAccessDeniedMessage(): "");
                        }
                        handled = true;
                    }
                } else if (WebViewUtils.isIntentSchemaUrl(url)) {
                    // The activity may be null here; handleIntentSchemaUrl then returns false.
                    handled = handleIntentSchemaUrl(webView, url, activity);
                } else {
                    // Neither a network nor an intent URL: hand it to an external activity if permitted
                    handled =  handleFallbackUrl(url, activity);
                }
                return handled;

            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                // Done, Go or a physical Enter key all submit the address field; other actions
                // fall through unhandled.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && event.getKeyCode () == KeyEvent.KEYCODE_ENTER)) {
                    onDone(input, webView, getWebViewUrlWhiteList(), getErrorUIHelper());
                    handled = true;
                    UltraUIUtils.hideKeyboard(input);
                }
                return handled;
            }
        });
        // Downloads are given to the listener with the activity adapter and the possibly null
        // activity.
        webView.setDownloadListener(new WebviewDownloadListener(ultraActivityAdapter, activity));
        // Popup configurators pass null and skip this first load.
        if (url != null) {
            loadUrl(ultraWebView, webView, url, getWebViewUrlWhiteList(), getErrorUIHelper());
        }
    }


    /**
     * Three cases. BLANK_URL always loads blank. A whitelisted URL loads as given. Anything else
     * loads blank and shows the denied message, for example a typed address that fails
     * isPermitted, or any URL when the whitelist is null.
     */
    private void loadUrl(UltraWebView ultraWebView, WebView webView, String url, URLWhiteList whiteList, ErrorUIHelper errorUiHelper) {
        if(BLANK_URL.equals(url)) {
            ultraWebView.handleUri(BLANK_URI , webView);
        }
        else if (whiteList != null && whiteList.isPermitted(url)) {
            ultraWebView.handleUri(Uri.parse(url) , webView);
        } else {
            ultraWebView.handleUri(BLANK_URI , webView);
            if (errorUiHelper != null) {
                errorUiHelper.show(whiteList != null ? whiteList.getAccessDeniedMessage(): "");
            }
        }
    }


    /**
     * Focus moves from the field to the WebView before the typed text is loaded through the
     * whitelist.
     */
    private void onDone(EditText text, WebView webView, URLWhiteList whiteList, ErrorUIHelper errorUIHelper) {
        text.clearFocus();
        webView.requestFocus();
        loadUrl(ultraWebView ,  webView, String.valueOf(text.getText()), whiteList, errorUIHelper);
    }

    private void persistUrl(KeyValuePersistence keyValuePersistence, String url) {
        // A single "url" key is overwritten on each navigation, so only the latest URL is kept.
        keyValuePersistence.setValue("url", url);
    }

    /**
     * Each getter builds a new DependencyLocator and resolves at call time, so the result can
     * change with the fragment and may be null. Callers null-check the error helper and analytics
     * listener.
     */
    private AnalyticsEventListener getAnalyticsEventListener() {
        return new DependencyLocator<AnalyticsEventListener>(fragment, AnalyticsEventListener.class).find();
    }

    private BridgeChoreographer getBridgeChoreographer() {
        return new DependencyLocator<BridgeChoreographer>(fragment, BridgeChoreographer.class).find();
    }

    private Handler getHandler() {
        return new DependencyLocator<Handler>(fragment, Handler.class).find();
    }

    private PermissionRenderer getPermissionRenderer() {
        return new DependencyLocator<PermissionRenderer>(fragment, PermissionRenderer.class).find();
    }

    private ErrorUIHelper getErrorUIHelper() {
        return new DependencyLocator<ErrorUIHelper>(fragment, ErrorUIHelper.class).find();
    }

    /**
     * Null when no UltraFragment is found, which loadUrl and shouldOverrideUrlLoading treat as not
     * permitted.
     */
    private URLWhiteList getWebViewUrlWhiteList() {
        UltraFragment ultraFragment = new DependencyLocator<UltraFragment>(fragment, UltraFragment.class).find();
        return ultraFragment != null ? ultraFragment.getWebViewUrlWhiteList() : null;
    }

    /**
     * Null when no UltraFragment is found, which makes handleFallbackUrl refuse every URL.
     */
    private URLWhiteList getIntentUrlWhiteList() {
        UltraFragment ultraFragment = new DependencyLocator<UltraFragment>(fragment, UltraFragment.class).find();
        return  ultraFragment != null ? ultraFragment.getIntentUrlWhiteList() : null;
    }
}
