/*
 * Shows a web page inside the app's fragment stack and lets that page call native features.
 * onCreateView reads the arguments through processExtras, prepares cookies and inflates a layout.
 * createView then sets up the WebView settings, the PageWebViewClient, the JavaScript bridges and
 * the WebChromeClient, and calls executeUrl, which loads loadUrl by GET or posts it with session
 * parameters. The client keeps loadUrl on the current page, copies cookies into the session,
 * routes special URLs through handleUrl, and retries failed loads through a local error page,
 * coordinating with handleBackPress through isLoadingUrl and isClearHistory. Page-triggered
 * requests for permissions, SMS OTPs, GPS or contacts are answered by evaluating
 * "javascript:callback(...)" strings through loadScript. Bridge mode, when both bridgeUrl and
 * bridgeDomain are set, changes cookie handling, the user agent, the toolbar and URL routing.
 */
package com.flipkart.shopsy.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.android.configmodel.RouteConfigHolder;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.activity.MainActivityCallbacksWrapper;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customwidget.UrlActionHandler;
import com.flipkart.shopsy.datagovernance.WebViewDgEvent;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.init.UserAgentHelper;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.otpprocessing.OtpCallback;
import com.flipkart.shopsy.otpprocessing.SmsOtpReceiver;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.permissions.PermissionUtils;
import com.flipkart.shopsy.redux.middleware.routing.RouteUtils;
import com.flipkart.shopsy.redux.middleware.routing.UrlRouteParser;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.richviews.WebResourceManager;
import com.flipkart.shopsy.sync.ResourceManagerRegistry;
import com.flipkart.shopsy.sync.ResourceType;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.CameraUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.LocationUtils;
import com.flipkart.shopsy.utils.MediaFileUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.utils.URLUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.contracts.DeviceIdListener;

import app.welbenia.AcsTracker;
import app.navigation.actions.ActionFactoryRegistry;
import app.webview.ActionParams;
import app.webview.AppActionHandler;
import app.auth.GoogleApiHelper;
import app.bottombar.BottomBarUtils;
import cookie.CookieUtils;
import app.crash.CrashLogger;
import html.HtmlTagHandler;
import app.log.Logger2;
import app.logging3.LoggerProvider;
import navigation.host.ScreenResult;
import app.webview2.WebViewVerificationBridge;
import app.phonepe.PhonePeUtils;
import com.flipkart.batching.core.data.Tag;
import app.cart.model.NavigationData;
import app.serialization.provider.JsonUtils2;
import com.google.android.gms.auth.api.Auth;
import app.analytics2.OmnitureTracker;
import app.ui2.BaseDialogFragment;
import app.urls.ServerUrls;
import app.urls.UrlHistory;
import app.toolbar.ToolbarHelper;
import app.cookie.CookieParser;
import app.cookie.DocumentTransferClient;
import app.cookie.ScriptInjectionStore;
import app.cookie.ScriptInjector;
import app.cookie.WebViewJsBridge;

import java.io.File;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Besides being a screen, it receives the results it asks for: permission outcomes in actionTaken,
 * OTP text in returnOtp, the PhonePe device id in onDeviceIdAvailable and the user status in
 * onResponse.
 */
public class WebViewFragment extends FlipkartBaseFragmentV3 implements DialogInterface.OnCancelListener, PermissionActionCallback, OtpCallback, DeviceIdListener, PhonePeUtils.ResponseCallback {

    /**
     * Pending answer for the page's file input. At most one is held. onShowFileChooser answers an
     * older one with null before replacing it, and onActivityResult answers it for request 4 and
     * then clears it.
     */
    ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Read from the arguments and only handed out through getAdsWebViewData.
     */
    private String adsWebViewData = null;
    private boolean isWebViewARichView = false;
    /**
     * One-shot flag: when set, the next back press goes to the page's onBackPress() function
     * instead of WebView history, and the flag resets.
     */
    private boolean isWebViewHandleBackPress = false;
    /**
     * One-shot flag: the next URL override calls the page's onPageNavigate() once and then clears
     * itself.
     */
    private boolean executeMethodOnPageNavigate = false;
    /**
     * "GET" (any case) makes executeUrl use loadUrl; any other value, including the empty default
     * from processExtras, makes it post.
     */
    private String verb;
    /**
     * Looked up in createView; loadCachedResource uses it only in release builds to answer
     * requests from the app's cached web resources.
     */
    protected WebResourceManager webResourceManager;

    /**
     * Form body built from the arguments' post-parameter map by getPostData; getPostParams adds
     * session values on top of it.
     */
    private String postParams = "";


    /**
     * Page name sent with the page-view event in createView; when empty, PageName.WebPage is used
     * instead.
     */
    private String pageName = null;

    private ProgressBar progressBar;

    private View progressView;

    private View saveForLaterIcon;

    private String actionBarTitle;

    /**
     * Set to this fragment in createView so every SmsOtpReceiver created here reports back to
     * returnOtp.
     */
    private OtpCallback otpCallBack;

    /**
     * Built only when the config holds a web route config; while null, handleUrl skips route
     * interception entirely.
     */
    private UrlRouteParser webViewInterceptionRouter;
    private ActionFactoryRegistry actionFactory;

    /**
     * Names of the page's JavaScript functions that receive the OTP (success) or an empty result
     * (error). Both must be set before forwardCapturedMessage sends anything.
     */
    private String successCallback;
    private String errorCallback;
    /**
     * OTP text captured by returnOtp and held until forwardCapturedMessage can send it; reset to
     * null after sending.
     */
    private String bankOTPMessage;
    /**
     * Active SMS listener. startListeningToSMS reuses it for the same sender, and
     * stopListeningToSMS deregisters it and sets it to null.
     */
    private SmsOtpReceiver incoming;

    // Set while the original URL is reloaded after the error page; back navigation waits for it.
    boolean isLoadingUrl;
    /**
     * Set when the error page retries the original URL. The next finished normal page clears
     * history once, so back cannot return to the error page. While it is set, handleBackPress does
     * not call goBack.
     */
    boolean isClearHistory;

    /**
     * Data-governance events posted by the page. saveEvent creates the list lazily, and
     * pushEventData sends it and resets it to null.
     */
    private ArrayList<JSONObject> dgEventsList = null;
    /**
     * Optional request headers from the arguments, sent on GET loads and when
     * handleOverrideUrlLoading reloads a URL that passes the host check.
     */
    private Map<String, String> headers;
    /**
     * When no explicit toolbar state is given, this selects the Cart toolbar (with the
     * save-for-later icon) instead of the WebView toolbar.
     */
    private boolean hideMenuItems = false;
    /**
     * Name of a toolbar state from the arguments. When it resolves to a state, it overrides the
     * bottom-sheet, cart and web-view choice in createView.
     */
    private String toolbarStateString;
    private boolean isInBottomSheet = false;
    /**
     * In this flow, reloadWebview hands fapp URLs to handleUrl instead of loading them, and
     * shouldAddToBackStack returns false.
     */
    private boolean isUltraPaymentFlow = false;
    /**
     * When true, the POST body holds only the argument parameters, with no session values added by
     * getPostParams or getPostParamsWithSession.
     */
    private boolean isExternalUrl;


    /**
     * Host activity, when it implements PaymentCallback; set in onAttach and cleared in onDetach.
     */
    public PaymentCallback callback;
    /**
     * Receives onClosed from the bottom-sheet toolbar's close button. A parent fragment that
     * implements the listener is preferred over the activity.
     */
    private BottomSheetDismissListener bottomSheetCallback;
    private HashMap<String, String> extraOmniturePageData = null;

    /**
     * Transaction details for AcsTracker page tracking. They are set from outside and cleared
     * after the first tracked success or failure, so each transaction is reported at most once.
     */
    private String paymentTransactionId;
    private String paymentDcId;

    /**
     * JavaScript object exposed as "Android". It is created only outside bridge mode, and
     * updateJsBridgeForUrl adds or removes it per URL.
     */
    private WebViewJsBridge webAppInterface;
    /**
     * Download handler registered on the WebView together with the "Android" bridge; it shares
     * that bridge object.
     */
    private DocumentTransferClient downloadListener;

    /**
     * Bridge navigation is on only when both bridgeUrl and bridgeDomain came in the arguments; see
     * isBridgeNavigation.
     */
    private String bridgeUrl = null;
    private String bridgeDomain = null;
    /**
     * In bridge mode, true shares the session SN cookie with bridgeDomain and lets onPageFinished
     * copy cookies back into the session; false wipes all cookies instead.
     */
    private Boolean bridgeSession = false;
    /**
     * Set once the user confirms leaving the bridge; after that, closeBridge() no longer shows its
     * dialog.
     */
    private Boolean closeBridge = false;
    /**
     * Read from the arguments in processExtras.
     */
    private Boolean hideToolBar = false;

    /**
     * method for adding Tracking for Prexo
     */
    private void addTrackingForPrexo() {

        // The config's Prexo URL acts as a substring marker: tracking is added only when loadUrl
        // contains it.
        String prexoUrl = FlipkartApplication.getConfigManager().getPrexoUrl();

        // check for prexo and add tracking parameters only if prexo url is present in config and it is used for prexo transactions
        if (!TextUtils.isEmpty(prexoUrl) && !TextUtils.isEmpty(loadUrl) && loadUrl.contains(prexoUrl)) {

            String fm = OmnitureTracker.getProductFindingMethod();
            if (!TextUtils.isEmpty(fm)) {
                loadUrl += "&fm=" + fm;
            }

            String fmgVal = OmnitureTracker.getEVar51Value();
            if (!TextUtils.isEmpty(fmgVal)) {
                loadUrl += "&fmg=" + fmgVal;
            }

        }

    }


    /**
     * Stores the device id delivered asynchronously by PhonePe.getDeviceId, which
     * initiateDeviceIdFromPhonePe starts.
     */
    @Override
    public void onDeviceIdAvailable(String deviceId) {
        deviceIdFromPhonePe = deviceId;
    }

    /**
     * Contract picked up from the host activity in onAttach; the activity implements both
     * transaction callbacks.
     */
    public interface PaymentCallback {
        void onUPITransaction(RenderableAction action, String message);

        void onPhonePeTransaction(RenderableAction action, String message);
    }

    /**
     * Read from the config at the start of createView. When true, whitelisted cookies are written
     * into the WebView before the first load and read back into the session in onStop.
     */
    private boolean isSetCookieRVFlowEnabled = false;

    /**
     * Remembers the page's callback name so that actionTaken can report the outcome through
     * passStatusCallBack. Nothing happens while the fragment is detached, being removed or has no
     * activity.
     */
    public void askDownloadPermission(String CallbackFuncName) {
        Activity context = getActivity();
        if (context !=null && !isDetached() && !isRemoving()) {
            permissionAccessJSCallBack = CallbackFuncName;
            PermissionResolverFragment.PermissionRequestBuilder builder = new PermissionResolverFragment.
                    PermissionRequestBuilder(PermissionType.WRITE_EXTERNAL_STORAGE, "storage_permission", WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);

            builder.setTitle(context.getString(R.string.permission_write_storage_title));
            builder.setPermissionDialogType(2);
            builder.setDescription(context.getString(R.string.permission_write_storage_desc))
                    .setGoToSettingsTitle(context.getString(R.string.permission_write_storage_title))
                    .setGoToSettingsDescription(context.getString(R.string.permission_write_storage_go_to_settings_desc));
            builder.setFragment(WebViewFragment.this);


            builder.show();
        }

    }

    /**
     * When actionTaken receives action code 4 for this request, it opens the attachment chooser.
     * The stored callback name is not used for this request code.
     */
    public void askForGalleryPermissions(String callBackMethod) {
        if (isActivityAndFragmentAlive()) {
            Activity activity = getActivity();
            permissionAccessJSCallBack = callBackMethod;
            new PermissionResolverFragment.PermissionRequestBuilder(PermissionGroupType.STORAGE_CAMERA_ACCESS, "chat_camera_share", CAMERA_GALERY_PERMISSION)
                    .setTitle(activity.getString(R.string.permission_write_storage_title))
                    .setPermissionDialogType(1)
                    .setDescription(activity.getString(R.string.permission_gallery_description))
                    .setGoToSettingsDescription(activity.getString(R.string.permission_gallery_description))
                    .setGoToSettingsTitle(activity.getString(R.string.permission_write_storage_title))
                    .setFragment(WebViewFragment.this)
                    .show();
        }
    }

    /**
     * The outcome is reported through the fixed page functions gotIMEIPermission() and
     * deniedIMEIPermission(), not through a stored callback name.
     */
    public void askForIMEIPermission() {
        if (isActivityAndFragmentAlive()) {
            Activity activity = getActivity();
            new PermissionResolverFragment.PermissionRequestBuilder(PermissionType.READ_PHONE_STATE, "imei", IMEI_PERMISSION_CODE)
                    .setTitle(activity.getString(R.string.permission_imei_title))
                    .setPermissionDialogType(2)
                    .setDescription(activity.getString(R.string.permission_imei_description))
                    .setGoToSettingsDescription(activity.getString(R.string.permission_imei_go_to_settings_description))
                    .setGoToSettingsTitle(activity.getString(R.string.permission_imei_title))
                    .setFragment(WebViewFragment.this)
                    .show();
        }
    }


    @Override
    public void actionTaken(int actionCode, int requestCode) {
        if (requestCode == IMEI_PERMISSION_CODE) {
            if (actionCode == 4) {
                webView.loadUrl("javascript:gotIMEIPermission()");
            } else {
                webView.loadUrl("javascript:deniedIMEIPermission()");
            }
        } else if (requestCode == LOCATION_PERMISSION_CODE || requestCode == READ_SMS_PERMISSION_CODE || requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_CODE) {
            passStatusCallBack(permissionAccessJSCallBack, actionCode);
        } else if (requestCode == CAMERA_GALERY_PERMISSION) {
            if (actionCode == 4) {
                getEmailAttachment();
            }
        }else if (requestCode == WEBRTC_REQUEST_CODE() || requestCode == MIC_REQUEST_CODE()) {

            if(permissionRequest != null) {
                if (actionCode == 4) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
                permissionRequest = null;
            }
        }
    }

    /**
     * Builds and runs "javascript:<name>(<status>)"; for example ("onPerm", 5) becomes
     * "javascript:onPerm(5)". A null or empty name sends nothing.
     */
    public void passStatusCallBack(String callBackMethod, int status) {
        if (!TextUtils.isEmpty(callBackMethod)) {
            loadScript("javascript:" + callBackMethod + "(" + status + ")");
        }
    }

    /**
     * method for Ask for SMS receive permission
     */
    public void askSMSAccessPermission(String title, String message, String callBackMethod) {
        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity!=null && !isDetached() && !isRemoving()) {
            permissionAccessJSCallBack = callBackMethod;
            boolean isSms = PermissionUtils.isPermissionRequestedOnceForGroup(fragmentActivity, PermissionGroupType.ACCESS_SMS);
            if (isSms && !PermissionResolver.isPermissionRationaleRequired(fragmentActivity, PermissionGroupType.ACCESS_SMS)) {
                passStatusCallBack(callBackMethod, 5);
            } else {
                showSMSPermissionAccessDialog(title, message);
            }
        }
    }

    /**
     * Calls getActivity() without a null check, so it relies on askSMSAccessPermission having
     * already confirmed that the activity exists.
     */
    private void showSMSPermissionAccessDialog(String title, String message) {
        PermissionResolverFragment.PermissionRequestBuilder builder =
                new PermissionResolverFragment.PermissionRequestBuilder(PermissionGroupType.ACCESS_SMS, "sms_access_webview_permission", READ_SMS_PERMISSION_CODE);

        builder.setTitle(title)
                .setPermissionDialogType(2)
                .setDescription(message)
                .setGoToSettingsDescription(getActivity().getString(R.string.sms_access_settings_description))
                .setGoToSettingsTitle(getActivity().getString(R.string.sms_access_settings_title))
                .setFragment(WebViewFragment.this)
                .show();
    }

    /**
     * Consumed by handleEvent. PageExecutionStart has no case there, so sending it has no effect.
     */
    public enum WebViewEvent {
        PageLoadStart,
        PageLoadComplete,
        PageExecutionStart,
        Finish,
        Error
    }


    /**
     * Request codes for the permission dialogs. actionTaken tells the requests apart only by these
     * values and by the methods returning 8 and 9 below, so the values must stay distinct.
     */
    private static final int CAMERA_GALERY_PERMISSION = 6;
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 7;
    private static final int IMEI_PERMISSION_CODE = 1;
    private static final int LOCATION_PERMISSION_CODE = 3;
    /**
     * File path of the photo the camera intent would write. onActivityResult uses it when the
     * chooser result carries no data URI.
     */
    private String mCameraPhotoPath;
    private static final int READ_SMS_PERMISSION_CODE = 2;

    private int WEBRTC_REQUEST_CODE() {
        return 8;
    }


    /**
     * Media request from the page waiting for a dialog outcome. It is answered and cleared in
     * actionTaken.
     */
    private PermissionRequest permissionRequest;

    private int MIC_REQUEST_CODE() {
        return 9;
    }

    /**
     * Drives page lifecycle events: progress display, cookie sync into the session, error-page
     * retry, payment page tracking, script injection and native URL handling. It holds the
     * ScriptInjector used after each page finishes.
     */
    @SuppressLint("NewApi")
    private class PageWebViewClient extends WebViewClient {

        private ScriptInjector scriptInjector;

        PageWebViewClient(ScriptInjector scriptInjector) {
            this.scriptInjector = scriptInjector;

        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);

            Context context = getContext();
            if (FlipkartApplication.getConfigManager().getWhiteHeaderEnabled() && toolBarBuilder != null && context != null) {
                if (isBridgeNavigation()) {
                    toolBarBuilder.setToolbarState(ToolbarState.NoActionBar);
                    toolBarBuilder.setDefaultIcon(context, false);
                    toolBarBuilder.setTheme(BaseWidget.WidgetTheme.dark);
                    toolBarBuilder.setToolbarColor(context.getColor(R.color.fk_orange_d));
                    toolBarBuilder.setStatusBarColor(context.getColor(R.color.fk_orange_d));
                    toolBarBuilder.build(WebViewFragment.this);
                    toolBarBuilder.setTitle("Marketplace", context.getColor(R.color.toolbar_title_color));
                    toolBarBuilder.setTitleSize(14);
                    toolBarBuilder.setNavigationClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeBridge();
                        }
                    });
                } else {
                    toolBarBuilder.setTheme(getToolbarThemeForUrl(url));
                    toolBarBuilder.setToolbarColor(DrawableHelper.getColor(context, getToolbarColourForUrl(url)));
                    toolBarBuilder.build(WebViewFragment.this);
                }

            }

            // Runs after any rebuild above, so a page in a bottom sheet keeps no navigation icon
            // and no toolbar elevation.
            if (isInBottomSheet) {
                if (toolbar != null) {
                    toolbar.setNavigationIcon(null);
                    toolbar.setElevation(0);
                }
            }
        }


        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            Logger2.debug("trying to resend form");
            resend.sendToTarget();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            Logger2.debug("on finish url is " + url);
            // Cookies flow into the session for normal pages. In bridge mode they flow back only
            // when the session is shared.
            if (!isBridgeNavigation() || bridgeSession) {
                readCookie(url);
            }
            String backUrl = "";
            // The back URL is the history entry just before the current one. Any failure while
            // reading it is caught and leaves backUrl empty, so the error-page check below then
            // closes the fragment.
            try {
                WebBackForwardList bkList = webView.copyBackForwardList();
                if (bkList != null && bkList.getSize() > 0) {
                    WebHistoryItem backItem = bkList.getItemAtIndex(webView.copyBackForwardList().getCurrentIndex() - 1);
                    backUrl = backItem.getOriginalUrl();
                    Logger2.debug("back url is " + backUrl);
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }

            // A tracked payment page that finishes successfully is reported once, after which the
            // transaction details are cleared.
            if (paymentTransactionId != null) {
                AcsTracker.Companion acsTracker = AcsTracker.Companion;
                if (acsTracker.isPageBeingTracked(url)) {
                    acsTracker.trackPageSuccess(url, paymentTransactionId, paymentDcId);
                    clearPaymentTransaction();
                }
            }

            if ("file:///android_asset/myerrorpage.html".equals(url)) {
                // The error page is shown: retry the original URL if it was the previous page, otherwise close.
                try {
                    if (backUrl.equalsIgnoreCase(loadUrl)) {
                        // The flags are set around the reload. isClearHistory makes the next
                        // normal page clear history, and isLoadingUrl stops handleBackPress from
                        // going back until a different URL is requested.
                        isClearHistory = true;
                        executeUrl();
                        isLoadingUrl = true;
                        return;
                    }
                } catch (Exception e) {
                    Logger2.printStackTrace(e);
                }
                // The failed URL was not the previous entry, so there is nothing to retry and the
                // fragment closes.
                popFragmentStack();
            } else {
                // Runs only on the first normal page after a retry and clears the history once.
                if (isClearHistory) {
                    isClearHistory = false;
                    clearWebViewHistory();
                }
                handleEvent(WebViewFragment.WebViewEvent.PageLoadComplete, 0);
                // A finished URL that handleUrl takes over natively gets no injected script.
                if (!handleUrl(url)) {
                    injectScript(url, backUrl);
                }
            }
        }

        public ScriptInjector getScriptInjector() {
            return scriptInjector;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            handleEvent(WebViewFragment.WebViewEvent.PageLoadStart, 0);

            url = URLUtils.changeHTTPToHTTPS(url);
            if (webView != null) {
                String userAgentForWebView = UserAgentHelper.getUserAgentForWebView(view.getContext());
                String userAgentString = webView.getSettings().getUserAgentString();
                // A mismatch is logged every time it is found. In bridge mode the logging still
                // happens, but the user agent is left as the page set it.
                if (!userAgentForWebView.equals(userAgentString)) {
                    if (!isBridgeNavigation()) {
                        webView.getSettings().setUserAgentString(userAgentForWebView);
                    }
                    Map map = new HashMap<>();
                    map.put("Url", url);
                    map.put("currentUA", userAgentString);
                    map.put("flipkartUA", userAgentForWebView);
                    LoggerProvider.getInstance().logCustomEvents("CUSTOM_FKUA_NOT_SET_WEBVIEW", map);
                }
            }


            // loadUrl follows every page start. Later cookie reads, toolbar colours, permission
            // checks and error-page comparisons all use this https form of the current page.
            loadUrl = url;
            updateJsBridgeForUrl(view, url);

            if (paymentTransactionId != null) {
                AcsTracker.Companion acsTracker = AcsTracker.Companion;
                if (acsTracker.isUrlWhitelistedForWelbeNia(url)) {
                    acsTracker.startTrackingPage(url);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.debug("[shouldOverrideUrlLoading] Received url: " + url);
            // Navigating to any URL other than the current one ends the retry window and allows
            // back navigation again.
            if (!url.equalsIgnoreCase(loadUrl)) {
                isLoadingUrl = false;
            }
            if (executeMethodOnPageNavigate && webView != null) {
                executeMethodOnPageNavigate = false;
                webView.loadUrl("javascript:onPageNavigate()");
            }
            return handleOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                handleLoadError(error.getErrorCode(), error.getDescription().toString(),request.getUrl().toString());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            CrashLogger.logCustomEvents("WebView PageLoad Errors", "Url", error.getUrl() + ":" + error.toString());
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return !TextUtils.isEmpty(url) ? loadCachedResource(Uri.parse(url)) : null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return loadCachedResource(request.getUrl());
        }

        /**
         * The script depends on both the current URL and the previous history URL; nothing runs
         * when no script is found or the WebView is gone.
         */
        private void injectScript(String url, String originalUrl) {
            String scriptToInject = scriptInjector.getScriptToInject(url, originalUrl);
            if (!StringUtils.isNullOrEmpty(scriptToInject) && webView != null) {
                webView.evaluateJavascript(scriptToInject, null);
            }
        }

        private void clearPaymentTransaction() {
            paymentTransactionId = null;
            paymentDcId = null;
        }

        private boolean containsText(String value, String subString) {
            return !TextUtils.isEmpty(value) && value.contains(subString);
        }

        /**
         * A cache miss shows the local error page, which then retries through onPageFinished.
         * Failures of URLs containing "perfTracker" are ignored. Any other failure reports payment
         * tracking, logs, shows a toast chosen by connectivity, and closes the fragment through
         * the Error event.
         */
        private void handleLoadError(int errorCode, String description, String failingUrl) {
            if (webView != null && description!=null && description.contains("ERR_CACHE_MISS")) {
                // Show the local error page, which then retries the original URL.
                Logger2.debug("err cache miss ");
                webView.loadUrl("file:///android_asset/myerrorpage.html");
                CrashLogger.logCustomEvents("WebView PageLoad Errors", "Url", failingUrl + ":" + description + ":" + errorCode);

            } else if(!containsText(failingUrl, "perfTracker")) {
                if (paymentTransactionId != null) {
                    AcsTracker.Companion acsTracker = AcsTracker.Companion;
                    if (acsTracker.isPageBeingTracked(failingUrl)) {
                        acsTracker.trackPageFailure(failingUrl, paymentTransactionId, paymentDcId, errorCode, description);
                        clearPaymentTransaction();
                    }
                }
                CrashLogger.logCustomEvents("WebView PageLoad Errors", "Url", failingUrl + ":" + description + ":" + errorCode);
                Logger2.debug("FlipkartBaseFragment", "Error received on webview:" + description + ":" + failingUrl + " errorCode :" + errorCode);
                int resID;
                // With no network the offline message is shown; with a network the generic
                // load-error message is shown.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    resID = R.string.no_network_mesage_error_message;
                } else {
                    resID = R.string.no_network_erro_message;
                }
                handleEvent(WebViewFragment.WebViewEvent.Error, resID);

            }
        }

        /**
         * Serves only release builds and needs a resource manager. A lookup that throws is logged,
         * and null is returned so the request falls back to the network.
         */
        private WebResourceResponse loadCachedResource(Uri uri) {
            if (FlipkartApplication.isReleaseBuild && webResourceManager != null && uri != null) {
                try {
                    return webResourceManager.getCachedResource(uri);
                } catch (Exception e) {
                    Logger2.debug("Could not load Resource from app cache for URL - " + uri);
                    Logger2.printStackTrace(e);
                }
            }
            return null;
        }
    }

    /**
     * Keeps the page's media request for actionTaken. The same request code serves both the
     * camera-only and camera-with-audio groups.
     */
    private void askCameraPermission(PermissionRequest request, PermissionGroupType permissionGroupType) {
        if (isActivityAndFragmentAlive()) {
            permissionRequest = request;
            PermissionResolverFragment.PermissionRequestBuilder builder =
                    new PermissionResolverFragment.PermissionRequestBuilder(permissionGroupType, "storage_permission", WEBRTC_REQUEST_CODE());

            builder.setTitle(getString(R.string.permission_storage_title))
                    .setDescription(getString(R.string.permission_storage_description))
                    .setGoToSettingsTitle(getString(R.string.permission_storage_title))
                    .setGoToSettingsDescription(getString(R.string.permission_storage_description))
                    .setPermissionDialogType(1);

            builder.setFragment(WebViewFragment.this)
                    .show();
        }
    }

    /**
     * Keeps the page's audio request for actionTaken, which grants or denies it under the
     * microphone request code.
     */
    private void askMicPermission(PermissionRequest request, PermissionGroupType permissionGroupType) {
        if (isActivityAndFragmentAlive()) {
            permissionRequest = request;
            PermissionResolverFragment.PermissionRequestBuilder builder =
                    new PermissionResolverFragment.PermissionRequestBuilder(permissionGroupType, "record_permission", MIC_REQUEST_CODE());

            builder.setTitle(getString(R.string.permission_record_title))
                    .setPermissionDialogType(1)
                    .setDescription(getString(R.string.permission_record_description))
                    .setGoToSettingsTitle(getString(R.string.permission_record_title))
                    .setGoToSettingsDescription(getString(R.string.permission_record_description));

            builder.setFragment(WebViewFragment.this)
                    .show();
        }
    }

    /**
     * Opens a chooser for picking an image or taking a photo
     */
    public void getEmailAttachment() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

        galleryIntent.setType("image/*");
        Pair<Intent, String> cameraPair = CameraUtils.getTakePictureIntent(this, false);
        Intent takePictureIntent = cameraPair.first;
        mCameraPhotoPath = cameraPair.second;

        Intent[] intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Attachment Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, 4);
    }

    /**
     * Maps page events to UI changes. Finish and Error both close the fragment. For Error,
     * errorMesssage must be a string resource id, because it is passed to getString for the toast.
     */
    public void handleEvent(WebViewFragment.WebViewEvent event, int errorMesssage) {
        switch (event) {
            case PageLoadStart:
                showProgressBar();
                break;
            case PageLoadComplete:
                dismissProgressBar();
                break;
            case Finish:
                dismissProgressBar();
                popFragmentStack();
                break;
            case Error:
                Activity activity = getActivity();
                if (activity != null) {
                    ToastHelper.showErrorToastMessage(activity.getString(errorMesssage), getActivity(), true);
                }
                popFragmentStack();
                break;
        }
    }

    /**
     * Any failure, such as having no activity, is logged instead of thrown.
     */
    public void changeSoftInputMode(int mode) {
        try {
            getActivity().getWindow().setSoftInputMode(mode);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Displays progress bar, while page is being loaded
     */
    private void showProgressBar() {
        if (null != progressView) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress bar
     */
    public void dismissProgressBar() {
        if (null != progressView) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Created from the layout in createView and set to null in destroyWebView; most methods check
     * it for null before use.
     */
    WebView webView;
    private PageWebViewClient webViewClient;
    /**
     * Starts as the URL from the arguments, is adjusted for test builds and Prexo tracking, and is
     * then overwritten by onPageStarted on every page start.
     */
    String loadUrl;
    /**
     * Time in whole seconds taken at onCreate; createView subtracts it to log how long it took to
     * start the first load.
     */
    private Long startTime = null;
    /**
     * Page function that receives the picked contact; it is cleared after each contact-picker
     * result.
     */
    private String androidContactPickerJSCallback = null;

    @Override
    public Fragment createFragment() {
        return new WebViewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentCallback) {
            callback = (PaymentCallback) context;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BottomSheetDismissListener) {
            bottomSheetCallback = (BottomSheetDismissListener) parentFragment;
        } else if (context instanceof BottomSheetDismissListener) {
            bottomSheetCallback = (BottomSheetDismissListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissProgressBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis() / 1000;
        super.onCreate(savedInstanceState);
        serializer = JsonUtils2.getSerializer(getContext());
        if (savedInstanceState != null) {
            permissionAccessJSCallBack = savedInstanceState.getString("permission_js_callback");
        }
        initiatePhonePe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are read only while loadUrl is empty, so a URL already set is not replaced
        // when the view is recreated.
        if (StringUtils.isNullOrEmpty(loadUrl)) {
            processExtras();
        }

        CookieManager cookieManager = CookieManager.getInstance();

        if (isBridgeNavigation()) {
            if (bridgeSession){
                // Share the session with the bridge domain
                String sn = FlipkartApplication.getSessionManager().getSn();
                // Shares the session with the bridge site as an HttpOnly SN cookie for
                // bridgeDomain. Max-Age 31536000 seconds is 365 days.
                cookieManager.setCookie(bridgeUrl, "SN=" + sn + "; Max-Age=31536000; Domain=" + bridgeDomain + "; Path=/; HttpOnly");
            } else {
                cookieManager.removeAllCookies(null);
            }
        } else {
            cookieManager.removeAllCookies(null);
        }

        ViewGroup view = null;
        try {
            view = (ViewGroup) inflater.inflate(getLayoutRes(), container, false);
        } catch (RuntimeException e) {
            // A WebView inflation failure clears the WebView data folders, shows an error toast,
            // closes the fragment and returns no view.
            deleteWebViewDataDir(container.getContext());
            handleEvent(WebViewFragment.WebViewEvent.Error, R.string.webview_load_error_message);
            return null;
        }
        return createView(view);
    }

    /**
     * Checks run in order: bottom sheet first, then the bottom navigation layout, then the regular
     * layout.
     */
    private int getLayoutRes() {
        if (isInBottomSheet) {
            CrashLogger.logMessage("Opening webview in BottomSheet");
            return R.layout.fragment_webview_bottom_sheet;
        }
        if (FlipkartApplication.getConfigManager().isBottomNavigationBarEnabled() && BottomBarUtils.isBottomNavAction(this)) {
            CrashLogger.logMessage("Opening webview through bottom nav action");
            return R.layout.fragment_webview_bottom_nav;
        }
        CrashLogger.logMessage("Opening regular webview");
        return R.layout.fragment_webview;
    }

    /**
     * Requires API 24 for getDataDir. From API 28 it also deletes the folder suffixed with the
     * process name. Both outcomes are logged as "true" or "false".
     */
    private void deleteWebViewDataDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File dataDir = context.getDataDir();
            boolean webViewDataDeleted = MediaFileUtils.deleteDir(dataDir, "app_webview");
            boolean webViewDataSuffixDeleted = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                webViewDataSuffixDeleted = MediaFileUtils.deleteDir(dataDir, "app_webview_" + Application.getProcessName());
            }
            Map<String, String> errors = new HashMap<>(2);
            errors.put("webViewDataDirDelete", String.valueOf(webViewDataDeleted));
            errors.put("webViewDataDirSuffixDelete", String.valueOf(webViewDataSuffixDeleted));
            CrashLogger.logCustomEvents("WebView Inflate Crash Errors", errors);
        }
    }

    private void correctUrlPrefixForTestBuild() {
        if (FlipkartApplication.isTestBuild) {
            try {
                URL url = new URL(loadUrl);
                if (URLUtils.isValidFlipkartHostNameInUrl(url)) {
                    if (url.getProtocol().equalsIgnoreCase("https")) {
                        loadUrl = ServerUrls.httpsBaseUrl + url.getPath() + (url.getQuery() != null ? "?" + url.getQuery() : "");
                    } else {
                        loadUrl = ServerUrls.httpBaseUrl + url.getPath() + (url.getQuery() != null ? "?" + url.getQuery() : "");
                    }
                }
            } catch (MalformedURLException e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    /**
     * Test builds can replace loadUrl with a URL stored in preferences.
     */
    private void openParticularWebView() {
        if (FlipkartApplication.isTestBuild) {
            String prevConfiguredUrls = AppPreferences.instance().getPrevConfiguredUrls();
            if (!TextUtils.isEmpty(prevConfiguredUrls)) {
                String[] configuredUrls = prevConfiguredUrls.split(";");
                // The seventh configured entry holds the web view URL
                if (configuredUrls.length >= 7) {
                    String webViewUrl = configuredUrls[6];
                    if (!TextUtils.isEmpty(webViewUrl)) {
                        try {
                            loadUrl = URLDecoder.decode(webViewUrl, "UTF-8");
                        } catch (Exception e) {
                            Logger2.printStackTrace(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Filled in asynchronously by onDeviceIdAvailable; null until PhonePe answers.
     */
    public String deviceIdFromPhonePe;
    /**
     * Sets up the web view, its clients and bridges, then loads the URL
     */
    
    @SuppressLint({"RestrictedApi", "SetJavaScriptEnabled"})
    private View createView(View parent) {
        // Whitelisted cookies must be in the cookie store before executeUrl issues the first
        // request.
        isSetCookieRVFlowEnabled = FlipkartApplication.getConfigManager().isSetCookieRVFlowEnabled();
        if (isSetCookieRVFlowEnabled) {
            setWhiteListedCookiesToRV();
        }
        webView = parent.findViewById(R.id.webview);
        progressView = parent.findViewById(R.id.content_view);
        progressBar = (ProgressBar) parent.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner with the action-bar progress colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.action_bar_progress), PorterDuff.Mode.SRC_IN);
        initiateDeviceIdFromPhonePe();
        // An explicit state from the arguments wins. Otherwise bottom sheet beats cart, and cart
        // beats the plain web-view toolbar.
        ToolbarState toolbarState = ToolbarState.getToolBarState(toolbarStateString);
        Toolbar toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        if (toolbarState != null) {
            initializeToolbar(toolbar, toolbarState);
        } else {
            initializeToolbar(toolbar, isInBottomSheet ? ToolbarState.InBottomSheet : hideMenuItems ? ToolbarState.Cart : ToolbarState.WebView);
        }
        changeSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setActionBarTitle(actionBarTitle);
        CookieSyncManager.createInstance(this.getActivity());
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.clearView();
        AppPreferences.instance().edit().saveLastPageType(PageTypeUtils.WebView).apply();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if(!isBridgeNavigation()) {
            webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgentForWebView(parent.getContext()));
        }
        webSettings.setDefaultTextEncodingName("utf-8");

        // ScriptInjectionStore supplies the scripts that the client injects after each page
        // finishes.
        webViewClient = new PageWebViewClient(new ScriptInjectionStore());
        webView.setWebViewClient(webViewClient);
        webView.requestFocus(View.FOCUS_DOWN);

        // Takes focus on touch so text inputs in the page can receive the keyboard. Returning
        // false lets the WebView still handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        if (!FlipkartApplication.isReleaseBuild) { // Enable inspect in Chrome DevTools
            WebView.setWebContentsDebuggingEnabled(true);
            correctUrlPrefixForTestBuild();
            openParticularWebView();
        }

        // The disk cache is cleared right after the mode is set, so cache-first loading only
        // reuses what this WebView fetches after creation.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.clearCache(true);

        // Bridges and the custom chrome client exist only for hosts that pass the URLUtils host
        // check, except in non-release builds where every host gets them. Without them the page
        // gets the default chrome client.
        if (!FlipkartApplication.isReleaseBuild || URLUtils.isValidFlipkartHostNameInUrl(loadUrl)) {
            Activity activity = getActivity();
            if (activity != null && !isBridgeNavigation()) {
                String referrerUrl = String.valueOf(activity.getReferrer());
                // The activity's referrer is passed to the bridge as text. In bridge mode no
                // "Android" bridge or download listener is created.
                webAppInterface = new WebViewJsBridge(activity, this, (ViewGroup) parent.findViewById(R.id.full_view), referrerUrl);
                webView.addJavascriptInterface(webAppInterface, "Android");
                downloadListener = new DocumentTransferClient(FlipkartApplication.getAppContext(), webAppInterface);
                webView.setDownloadListener(downloadListener);
            }
            // Exposed as "FkOTPVerifier" to every page in this branch, including bridge pages.
            WebViewVerificationBridge webViewVerificationBridge = new WebViewVerificationBridge(this);
            webView.addJavascriptInterface(webViewVerificationBridge, "FkOTPVerifier");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    // Location is granted only to origins that pass the URLUtils host check; the
                    // final true asks the WebView to remember the decision.
                    boolean isValidFlipkartUrl = URLUtils.isValidFlipkartHostNameInUrl(origin);
                    callback.invoke(origin, isValidFlipkartUrl, true);
                }


                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    try {
                        if (!TextUtils.isEmpty(loadUrl)) {
                            URL url = new URL(loadUrl);
                            if (URLUtils.isValidFlipkartHostNameInUrl(url)) {

                                List<String> permNeededList = Arrays.asList(request.getResources());

                                if(permNeededList.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) &&
                                        permNeededList.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                                    askCameraPermission(request, PermissionGroupType.CAMERA_AUDIO_ACCESS);
                                } else if (permNeededList.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                                    askCameraPermission(request, PermissionGroupType.CAMERA_ACCESS);
                                } else if (permNeededList.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                                    askMicPermission(request, PermissionGroupType.MICROPHONE_ACCESS);
                                }

                            }
                        }
                    } catch (MalformedURLException e) {
                        Logger2.printStackTrace(e);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mFilePathCallback = filePathCallback;
                    if (PermissionResolver.hasPermissionGroup(getActivity(), PermissionGroupType.STORAGE_CAMERA_ACCESS)) {
                        getEmailAttachment();
                    } else {
                        if (isActivityAndFragmentAlive()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    askForGalleryPermissions(null);
                                }
                            });
                            passStatusCallBack(null, 3);
                        }
                    }

                    // Always handled here, also while the permission is missing
                    return true;
                }
            });
        }

        // Runs after the test-build URL adjustments, so the tracking parameters end up on the URL
        // that is actually loaded.
        addTrackingForPrexo();
        otpCallBack = this;
        try {
            // If no web resource manager is registered, the error is logged and requests are never
            // answered from the app cache.
            ResourceManagerRegistry resourceManagerRegistry = ResourceManagerRegistry.getInstance();
            webResourceManager = (WebResourceManager) resourceManagerRegistry.getResourceManager(ResourceType.WEB, Locale.EN);
        } catch (ResourceManagerRegistry.ResourceNotFoundException e) {
            Logger2.error("ResourceManager", e.getMessage());
        }
        AppPreferences.instance().edit().saveLastPageType(PageTypeUtils.WebView).apply();

        actionFactory = new ActionFactoryRegistry();

        // The route parser exists only when the config has web routes; handleUrl depends on it.
        RouteConfigHolder webRouteConfigHolder = FlipkartApplication.getConfigManager().getWebRouteConfig();
        URLRouteConfig routeConfig = webRouteConfigHolder != null ? webRouteConfigHolder.getRouteConfig() : null;
        if (routeConfig != null) {
            webViewInterceptionRouter = new UrlRouteParser(routeConfig);
        }

        UrlHistory.addToUrlList(loadUrl);
        CrashLogger.pushAndUpdate("creating webview with url: " + loadUrl);
        OmnitureTracker.sendPageView(getActivity(), TextUtils.isEmpty(pageName) ? PageName.WebPage.name() : pageName, PageType.Webview, extraOmniturePageData);

        /** Initialize Smart lock helper only when it is enabled in config **/

        if (FlipkartApplication.getConfigManager().isEnableSmartLock())
            googleApiHelper = PhoneUtils.getGoogleApiHelper(getActivity());

        // The load is started before the timing is logged. For example, onCreate at 1000 s and
        // this point at 1002 s gives a loadTime of "2".
        executeUrl();
        Long endTime = (System.currentTimeMillis() / 1000);
        Long difference = endTime - startTime;
        Bundle params = new Bundle();
        params.putString("loadUrl",loadUrl);
        params.putString("loadTime", difference.toString());
        CrashLogger.logCustomEvents("WEB_VIEW_SESSION_TIME",params);
        return parent;
    }

    /**
     * Reverts to previous page or parent, when back is pressed
     */

    @Override
    public boolean handleBackPress() {
        if (webView != null && isWebViewHandleBackPress) {
            isWebViewHandleBackPress = false;
            webView.loadUrl("javascript:onBackPress()");
            return true;
        } else if (webView != null && webView.isFocused() && webView.canGoBack()) {
            if (!isClearHistory && !isLoadingUrl) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the WebView must not load the URL itself. That happens when handleUrl took
     * it, or when a URL passing the host check is reloaded here in https form with the stored
     * headers. Other hosts return false and load normally.
     */
    public boolean handleOverrideUrlLoading(WebView view, String url) {
        Logger2.debug("[shouldOverrideUrlLoading] Received url: " + url);
        if (!url.equalsIgnoreCase(loadUrl)) {
            isLoadingUrl = false;
        }
        if (executeMethodOnPageNavigate && webView != null) {
            executeMethodOnPageNavigate = false;
            webView.loadUrl("javascript:onPageNavigate()");
        }
        if (handleUrl(url)) {
            return true;
        }
        updateJsBridgeForUrl(view, url);
        if (URLUtils.isValidFlipkartHostNameInUrl(url)) {
            view.loadUrl(URLUtils.changeHTTPToHTTPS(url), headers);
            return true;
        }
        return false;
    }

    /**
     * In release builds the "Android" bridge is present only on URLs that pass the URLUtils host
     * check and is removed elsewhere. Without a bridge object, as in bridge mode, nothing changes.
     */
    private void updateJsBridgeForUrl(WebView view, String url) {
        if (view == null || webAppInterface == null) {
            return;
        }
        if (!FlipkartApplication.isReleaseBuild || (url != null && URLUtils.isValidFlipkartHostNameInUrl(url))) {
            view.addJavascriptInterface(webAppInterface, "Android");
        } else {
            view.removeJavascriptInterface("Android");
        }
    }

    /**
     * Handles app, fapp, routed, home page and bridge URLs natively
     *
     * @return true when the URL was handled here
     */
    boolean handleUrl(String url) {
        if (StringUtils.isNullOrEmpty(url)) {
            return false;
        }
        // If no dialer exists, it returns false and the WebView tries the link itself.
        if (url.startsWith("tel:")) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                Logger2.printStackTrace(e);
                return false;
            }
        }
        if (url.startsWith("app://")) {
            AppActionHandler appActionHandler = new AppActionHandler();
            ActionParams actionParams = appActionHandler.readAppActionUrl(url);
            if (actionParams != null && getActivity() != null && actionParams.getAction() != null) {
                // A back action closes the fragment only inside HomeFragmentHolderActivity, but it
                // still counts as handled.
                if (actionParams.getAction().equals(AppAction.back)) {
                    if (isActivityInstanceofHFHA()) {
                        ((HomeFragmentHolderActivity) getActivity()).popFragmentStack();
                    }
                } else if (actionParams.getAction().equals(AppAction.clearHistory)) {
                    clearWebViewHistory();
                } else {
                    Logger2.debug("handleurl", "into the handle url " + actionParams.getAction());
                    appActionHandler.handleUrl(actionParams, getActivity());
                }
                return true;
            }
            return false;
        }
        if (url.startsWith("fapp://action")) {
            try {
                String valueFromFAPPURL = URLUtils.getValueFromFAPPURL(url);
                return UrlActionHandler.handleFAPPUrl(getActivity(), serializer, valueFromFAPPURL);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
                return false;
            }
        }
        if (webViewInterceptionRouter != null && actionFactory != null && !isBridgeNavigation()) {
            NavigationData routeAction = RouteUtils.shouldOverrideWebviewUrl(url, webViewInterceptionRouter, actionFactory);
            if (routeAction != null) {
                // The route action runs in a background task, and the URL counts as handled right
                // away.
                new WebViewRouteActionTask(this, routeAction).execute(new NavigationData[]{routeAction});
                return true;
            }
        }
        if (isHomePage(url)) {
            AppActionHandler appActionHandler = new AppActionHandler();
            // Home-page URLs open the native home screen instead of the web home page.
            appActionHandler.handleUrl(appActionHandler.readAppActionUrl("app://" + AppAction.home_page), getActivity());
            return true;
        }
        // In bridge mode, intent:, android-app: and other non-http schemes leave the WebView.
        // Parsing is tried as an intent URI, then an android-app URI, and finally as a plain VIEW
        // intent.
        if (isBridgeNavigation() && !url.startsWith("http")) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                try {
                    intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                } catch (URISyntaxException e2) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                }
            }
            // Links from the page may only open browsable activities, never an explicit component
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
            // Counted as handled even when no app can open the link, so the WebView never tries
            // the scheme itself.
            return true;
        }
        return false;
    }

    private boolean isHomePage(String url) {
        String trimmedUrl = StringUtils.trim(StringUtils.trim(StringUtils.trim(url, "?"), "#"), "/");
        return trimmedUrl.endsWith("/m") || trimmedUrl.endsWith("m.store.example") || trimmedUrl.contains("/m?") || trimmedUrl.contains("/m/?")
                || trimmedUrl.contains("m.store.example?") || trimmedUrl.contains("m.store.example/?");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("permission_js_callback", permissionAccessJSCallBack);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionFactory != null) {
            actionFactory = null;
        }
        if (webViewInterceptionRouter != null) {
            webViewInterceptionRouter.destroy();
            webViewInterceptionRouter = null;
        }
        if (isActivityInstanceofHFHA()) {
            ((HomeFragmentHolderActivity) getActivity()).unlockDrawer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        doOnWebViewCloseActions();
        destroyWebView();
    }

    /**
     * Also runs when another fragment is pushed on top. It stops SMS listening, hides the keyboard
     * with resize mode, and refreshes cart and user data.
     */
    void doOnWebViewCloseActions() {
        stopListeningToSMS();
        changeSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        updateCartItems();
    }

    @Override
    public void onFragmentPushed() {
        doOnWebViewCloseActions();
    }

    /**
     * Sends queued events first, because they need the context and navigation data. It then stops
     * loading, detaches the client, clears history and drops the WebView reference.
     */
    private void destroyWebView() {
        try {
            pushEventData();
            if (webView != null) {
                webView.stopLoading();
                webView.setWebViewClient(null);
                clearWebViewHistory();
                webView = null;
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
        bottomSheetCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

    }

    /**
     * The colour follows the current page: white for blacklisted URLs, otherwise the base
     * fragment's default.
     */
    @Override
    public int getDefaultColour() {

        return getToolbarColourForUrl(loadUrl);
    }

    @Override
    public int getToolbarColor() {
        return DrawableHelper.getColor(getContext(), getDefaultColour());
    }

    @Override
    public BaseWidget.WidgetTheme getToolbarTheme() {
        return getToolbarThemeForUrl(loadUrl);
    }

    private int getToolbarColourForUrl(String url) {
        return (isWhiteHeaderBlackListedUrl(url)) ? R.color.white : super.getDefaultColour();
    }

    private BaseWidget.WidgetTheme getToolbarThemeForUrl(String url) {
        return isWhiteHeaderBlackListedUrl(url) ? ToolbarUtils.getThemeObject("dark") : super.getToolbarTheme();
    }

    private boolean isWhiteHeaderBlackListedUrl(String url) {
        if (url != null && FlipkartApplication.getConfigManager().getUrlConfig().whiteHeaderBlackListUrls != null) {
            for (String flipkartURL : FlipkartApplication.getConfigManager().getUrlConfig().whiteHeaderBlackListUrls) {
                if (url.contains(flipkartURL)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Has no effect before the toolbar builder exists.
     */
    public void setActionBarTitle(final String title) {
        if (toolBarBuilder != null) toolBarBuilder.setTitle(title);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isSetCookieRVFlowEnabled) {
            readWhiteListedCookiesFromRV();
        }
        if (googleApiHelper != null) {
            googleApiHelper.onStop();
        }
    }

    @Override
    public void onStateUpdate(AppState state) {
        super.onStateUpdate(state);
        if (state != null && state.getCurrentScreenState() != null
                && state.getCurrentScreenState().isTriggerPageReload()) {
            reloadWebview(null);
        }
    }

    /**
     * Only URLs that pass the host check are read. An empty whitelist removes the stored cookies.
     * Otherwise the page's cookies get the app domain and path "/" before being merged with the
     * stored set and saved.
     */
    private void readWhiteListedCookiesFromRV() {
        if (loadUrl != null && URLUtils.isValidFlipkartHostNameInUrl(loadUrl)) {
            ArrayList<String> whiteListedCookies = FlipkartApplication.getWhiteListedCookies();
            if (whiteListedCookies.isEmpty()) {
                FlipkartApplication.getSessionManager().edit().removeWhiteListedCookies();
            } else {
                String cookie = CookieManager.getInstance().getCookie(loadUrl);
                if (!StringUtils.isNullOrEmpty(cookie)) {
                    List<HttpCookie> cookies = CookieUtils.parseAndroidCookiesToHttp(cookie);
                    String hostNameForFlipkartDomains = URLUtils.getHostNameForFlipkartDomains(loadUrl);
                    for (HttpCookie httpCookie : cookies) {
                        httpCookie.setDomain(hostNameForFlipkartDomains);
                        httpCookie.setPath("/");
                    }
                    Set<String> newStringSetToStore = CookieUtils.getNewStringSetToStore(cookies,
                            FlipkartApplication.getSessionManager().getWhiteListedCookies(), whiteListedCookies);
                    FlipkartApplication.getSessionManager().edit().saveWhiteListedCookie(newStringSetToStore);
                }
            }
        }
    }

    /**
     * Sends stored whitelisted cookies to the WebView for the first load, but only for URLs
     * passing the host check. Each cookie is Secure and HttpOnly with Max-Age 15552000 seconds,
     * which is 180 days.
     */
    private void setWhiteListedCookiesToRV() {
        if (loadUrl != null && URLUtils.isValidFlipkartHostNameInUrl(loadUrl)) {
            ArrayList<String> whiteListedCookies = FlipkartApplication.getWhiteListedCookies();
            if (!whiteListedCookies.isEmpty()) {
                Set<String> storedCookies = FlipkartApplication.getSessionManager().getWhiteListedCookies();
                if (!storedCookies.isEmpty()) {
                    List<HttpCookie> newCookiesToSend = CookieUtils.getNewCookiesToSend(storedCookies, whiteListedCookies);
                    if (!newCookiesToSend.isEmpty()) {
                        String hostNameForFlipkartDomains = URLUtils.getHostNameForFlipkartDomains(loadUrl);
                        for (HttpCookie cookie : newCookiesToSend) {
                            String name = cookie.getName();
                            String value = cookie.getValue();
                            CookieManager.getInstance().setCookie(loadUrl, name + "=" + value + "; Max-Age=15552000; Domain="
                                    + hostNameForFlipkartDomains + "; Path=/; Secure; HttpOnly");
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the five cached checksums to 0 before asking the activity for fresh user state; only
     * done inside HomeFragmentHolderActivity.
     */
    public void updateCartItems() {

        if (isActivityInstanceofHFHA()) {
            HomeFragmentHolderActivity activity = ((HomeFragmentHolderActivity) getActivity());
            AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
            editor.saveCartChecksum(0);
            editor.saveAccountDetailsChecksum(0);
            editor.saveLocationChecksum(0);
            editor.saveNotificationChecksum(0);
            editor.saveWishListChecksum(0);
            editor.apply();

            activity.getUserState(true);
        }
    }

    /**
     * Copies every launch argument into fields; nothing changes when there are no arguments.
     */
    private void processExtras() {
        Bundle extras = getArguments();
        if (extras != null) {
            loadUrl = extras.getString("WEBVIEW_EXTRAS_URL");
            actionBarTitle = extras.getString("WEBVIEW_EXTRAS_TITLE");
            verb = extras.getString("WEBVIEW_EXTRAS_VERB", "");
            adsWebViewData = extras.getString("WEBVIEW_EXTRAS_ADS_DATA");
            pageName = extras.getString("WEBVIEW_EXTRAS_PAGENAME");
            hideMenuItems = extras.getBoolean("WEBVIEW_EXTRAS_HIDE_MENU_ITEM");
            toolbarStateString = extras.getString("WEBVIEW_EXTRAS_TOOLBAR_STATE");
            isUltraPaymentFlow = extras.getBoolean("WEBVIEW_ULTRA_PAYMENT_FLOW");
            Serializable extraOmniturePageDataSerialisable = extras.getSerializable("EXTRA_OMNITURE_PAGE_DATA");
            isInBottomSheet = extras.getBoolean("WEBVIEW_EXTRAS_IS_IN_BOTTOM_SHEET");
            isExternalUrl = extras.getBoolean("WEBVIEW_EXTRAS_EXTERNAL_URL");
            bridgeUrl = extras.getString("WEBVIEW_EXTRAS_BRIDGE_URL");
            bridgeDomain = extras.getString("WEBVIEW_EXTRAS_BRIDGE_DOMAIN");
            bridgeSession = extras.getBoolean("WEBVIEW_EXTRAS_BRIDGE_SESSION", false);
            hideToolBar = extras.getBoolean("HIDE_TOOL_BAR");
            headers = getHeaders(extras);
            postParams = getPostData(extras);
            // Page data is kept only when the serialized value really is a HashMap.
            if (extraOmniturePageDataSerialisable instanceof HashMap)
                extraOmniturePageData = (HashMap<String, String>) extraOmniturePageDataSerialisable;
        }
    }

    /**
     * A value of the wrong type is logged, and the method returns null, which means no headers.
     */
    private Map<String, String> getHeaders(Bundle extras) {
        try {
            Map<String, String> headers = (Map<String, String>) extras.getSerializable("WEBVIEW_EXTRAS_HEADERS");

            if (headers != null) {
                return headers;
            }

        } catch (ClassCastException exception) {
            Logger2.printStackTrace(exception);
        }

        return null;
    }

    /**
     * Folds each map entry into the form body with URLUtils.addPostParameter, starting from an
     * empty string. A missing or wrongly typed map gives "".
     */
    private String getPostData(Bundle extras) {

        String postData = "";

        try {
            Map<String, String> postParams = (Map<String, String>) extras.getSerializable("WEBVIEW_EXTRAS_POST_PARAMS");

            if (null != postParams) {
                Set<Map.Entry<String, String>> entrySet = postParams.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    postData = URLUtils.addPostParameter(postData, entry.getKey(), entry.getValue());
                }
            }

        } catch (ClassCastException exception) {
            Logger2.printStackTrace(exception);
        }

        return postData;
    }

    /**
     * External URLs get only the argument parameters. Without an SN the body gains _vid_ and
     * _nsid_. With one it gains _sn_, and _at_ when an access token exists.
     */
    private String getPostParams() {
        String sn = FlipkartApplication.getSessionManager().getSn();
        String at = FlipkartApplication.getSessionManager().getAT();
        if (isExternalUrl) {
            return postParams;
        }
        String sessionParams;
        if (TextUtils.isEmpty(sn)) {
            sessionParams = URLUtils.addPostParameter(URLUtils.addPostParameter(postParams, "_vid_",
                    FlipkartApplication.getSessionManager().getVid()), "_nsid_",
                    FlipkartApplication.getSessionManager().getNsid());
        } else {
            sessionParams = URLUtils.addPostParameter(postParams, "_sn_", FlipkartApplication.getSessionManager().getSn());
            if (!TextUtils.isEmpty(at)) {
                sessionParams = URLUtils.addPostParameter(sessionParams, "_at_", at);
            }
        }
        return sessionParams;
    }

    /**
     * Non-release builds always add _sc_ and appVisitorId. Release builds add them only for URLs
     * that pass the host check, with _sc_ only on https. Any other release URL gets an empty body,
     * which drops the argument parameters too.
     */
    private String getPostParamsWithSession() {
        if (isExternalUrl) {
            return getPostParams();
        }
        String sessionParams;
        if (!FlipkartApplication.isReleaseBuild) {
            sessionParams = URLUtils.addPostParameter(URLUtils.addPostParameter(getPostParams(), "_sc_",
                    FlipkartApplication.getSessionManager().getSecureCookie()), "appVisitorId",
                    AppPreferences.instance().getOmnitureVisitorId());
        } else if (URLUtils.isValidFlipkartHostNameInUrl(loadUrl)) {
            String params = getPostParams();
            // The secure cookie is only sent over https
            sessionParams = URLUtils.addPostParameter(StringUtils.isHttps(loadUrl)
                    ? URLUtils.addPostParameter(params, "_sc_", FlipkartApplication.getSessionManager().getSecureCookie())
                    : params, "appVisitorId", AppPreferences.instance().getOmnitureVisitorId());
        } else {
            sessionParams = "";
        }
        return sessionParams;
    }

    /**
     * true hides the toolbar and false shows it.
     */
    public void changeToolBarVisibility(boolean visibilty) {
        if (toolBarBuilder != null && toolBarBuilder.getToolBar() != null) {
            toolBarBuilder.getToolBar().setVisibility(visibilty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The ultra payment flow stays off the back stack; every other launch is added.
     */
    public boolean shouldAddToBackStack() {
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.getBoolean("WEBVIEW_ULTRA_PAYMENT_FLOW", false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs webView to be set, since there is no null check here. Outside bridge mode the app's
     * user agent is set again before each load. GET uses the optional headers, and every other
     * verb posts the session-enriched body in the platform's default charset.
     */
    public void executeUrl() {
        if(!isBridgeNavigation()) {
            webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgentForWebView(webView.getContext()));
        }
        if ("GET".equalsIgnoreCase(verb)) {
            Logger2.debug("Executing Url Get call " + loadUrl);
            if (headers != null) {
                webView.loadUrl(loadUrl, headers);
            } else {
                webView.loadUrl(loadUrl);
            }
        } else {
            String postData = getPostParamsWithSession();
            postData = postData == null ? "" : postData;

            Logger2.debug("Executing Url Post call " + loadUrl);
            webView.postUrl(loadUrl, postData.getBytes(Charset.defaultCharset()));
        }
    }

    /**
     * Plain load with no headers; it has no effect once the WebView is released.
     */
    public void loadUrlInWebView(String url) {
        Logger2.debug("WebViewFragment", "[loadUrlInWebView] url: " + url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Posts to the UI thread because page bridges can call from other threads. The activity and
     * WebView are checked again when the task runs, since the fragment can be detached in between.
     */
    public void loadScript(final String script) {
        Logger2.debug("WebViewFragment", "[loadScript] script: " + script);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (WebViewFragment.this.getActivity() != null) {
                        if (webView != null)
                            webView.evaluateJavascript(script, null);
                    }
                }
            });

        }

    }

    /**
     * Evaluates the given JavaScript in the web view
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void evaluateInWebView(String isMultiKey) {
        if (webView != null) {
            webView.evaluateJavascript(isMultiKey, null);
        }
    }

    /**
     * Switches the navigation icon between back and cross, then rebuilds the toolbar so the change
     * shows.
     */
    public void showWebWeviewBackAsCross(boolean enable) {
        if (toolBarBuilder != null && toolbar != null) {
            toolBarBuilder.setDefaultIcon(toolbar.getContext(), enable);
            toolBarBuilder.build(this);
        }
    }


    /**
     * Remembers the page's callback; actionTaken later sends it the raw action code for the
     * location request.
     */
    public void askLocationPermission(String callBackMethod) {
        Activity activity = getActivity();
        if (activity!=null && !isDetached() && !isRemoving()) {
            permissionAccessJSCallBack = callBackMethod;

            PermissionResolverFragment.PermissionRequestBuilder builder =
                    new PermissionResolverFragment.PermissionRequestBuilder(PermissionGroupType.ACCESS_LOCATION, "location", LOCATION_PERMISSION_CODE);

            builder.setTitle(activity.getString(R.string.location_access_title))
                    .setDescription(activity.getString(R.string.location_access_description))
                    .setGoToSettingsTitle(activity.getString(R.string.location_access_title))
                    .setGoToSettingsDescription(activity.getString(R.string.location_access_description_go_to_settings))
                    .setPermissionDialogType(1);

            builder.setFragment(WebViewFragment.this)
                    .show();

        }
    }

    /**
     * The page is told true before listening starts. The timeout value is multiplied by 1000
     * before it reaches the receiver, so 30 becomes 30000. Nothing happens unless both the sender
     * and the callback are given.
     */
    public void captureAndHoldSms(String senderId, int timeOutInMillis,
                                  String callBackForAutoRead) {
        if (!TextUtils.isEmpty(senderId) && !TextUtils.isEmpty(callBackForAutoRead)) {
            String jsCommand = "javascript:" + callBackForAutoRead + "(" + true + ")";
            loadScript(jsCommand);
            incoming = new SmsOtpReceiver(getActivity(), null, senderId, null, timeOutInMillis * 1000, otpCallBack);
            incoming.monitorIncomingSMS();
        }
    }

    /**
     * When GPS is already on, the page hears true at once. Otherwise the settings check runs, and
     * its outcome reaches the page through sendLocationActiveStatus.
     */
    public void invokeGPS(String callBackFunctionName) {
        gpsEnableCallBack = callBackFunctionName;
        if (!LocationUtils.isGPSEnabled(getActivity())) {
            if (googleAPIInteractor != null)
                googleAPIInteractor.checkLocationEnabledSettings();
        } else {
            sendGPSEnableStatus(true);
        }
    }

    /**
     * Sends "javascript:<callback>(true|false)" only when a callback was registered by invokeGPS.
     */
    private void sendGPSEnableStatus(boolean status) {
        if (!TextUtils.isEmpty(gpsEnableCallBack)) {
            String jsCommand = "javascript:" + gpsEnableCallBack + "(" + status + ")";
            loadScript(jsCommand);
        }
    }

    @Override
    public void sendLocationActiveStatus(boolean locationStatus) {
        Logger2.debug("WebViewFragment", "sendLocationActiveStatus : locationStatus : " + locationStatus);
        sendGPSEnableStatus(locationStatus);
        super.sendLocationActiveStatus(locationStatus);
    }

    public String getAdsWebViewData() {
        return adsWebViewData;
    }

    public DocumentTransferClient getDownloadListener() {
        return downloadListener;
    }

    public boolean getIsWebViewARichView() {
        return isWebViewARichView;
    }


    public void setIsWebViewARichView(boolean isWebViewARichView) {
        this.isWebViewARichView = isWebViewARichView;
    }

    public void setIsWebViewHandleBackPress(boolean isWebViewHandleBackPress) {
        this.isWebViewHandleBackPress = isWebViewHandleBackPress;
    }

    public void setExecuteMethodOnPageNavigate(boolean executeMethodOnPageNavigate) {
        this.executeMethodOnPageNavigate = executeMethodOnPageNavigate;
    }

    /**
     * Drops the first three characters of a non-empty stored number; for example "abc12345"
     * becomes "12345". An empty number is returned as is.
     */
    public String getUserMobile() {
        SessionManager sessionManager = FlipkartApplication.getSessionManager();
        if (!sessionManager.getUserMobile().isEmpty()) {
            return sessionManager.getUserMobile().substring(3);
        } else {
            return sessionManager.getUserMobile();
        }
    }

    /**
     * Only a rich view whose user is not logged in opens the login flow.
     */
    public void showLoginScreen() {
        if (isActivityInstanceofHFHA() && getIsWebViewARichView() && !FlipkartApplication.getSessionManager().isLoggedIn()) {
            ((HomeFragmentHolderActivity) getActivity()).doLogin();
        }
    }

    /**
     * An empty id shows an error toast. Otherwise the profile page action carries the success and
     * failure URLs as "succurl" and "failurl".
     */
    public void doLoginIdVerification(String loginId, String successUrl, String failureUrl) {
        if (StringUtils.isNullOrEmpty(loginId)) {
            Activity activity = getActivity();
            ToastHelper.showErrorToastMessage(activity.getResources().getString(R.string.login_id_empty_error), activity, true, true);
        } else {
            RenderableAction action = new RenderableAction();
            action.setScreenType("profilePage");
            Map<String, Object> params = new HashMap<>();
            params.put("succurl", successUrl);
            params.put("failurl", failureUrl);
            action.setParams(params);
            if (isActivityInstanceofHFHA()) {
                ((HomeFragmentHolderActivity) getActivity()).loginIdVerification(loginId, action);
            }
        }
    }

    /**
     * Clears session variables and runs logout actions, but only for a logged-in user in a rich
     * view.
     */
    public void clearCurrentSession() {
        if (isActivityInstanceofHFHA() && getIsWebViewARichView() && FlipkartApplication.getSessionManager().isLoggedIn()) {
            HomeFragmentHolderActivity activity = ((HomeFragmentHolderActivity) getActivity());
            FlipkartApplication.getMAPIServiceHelper().getSessionManager().clearUserSessionVariables();
            activity.performLogoutActions();
        }
    }

    public void performLogout() {
        if (isActivityInstanceofHFHA() && getIsWebViewARichView() && FlipkartApplication.getSessionManager().isLoggedIn()) {
            ((HomeFragmentHolderActivity) getActivity()).doLogout();
        }
    }

    public void clearWebViewHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    /**
     * Returns false unless this is a rich view with a non-empty loadUrl; then the result is the
     * URLUtils host check.
     */
    public boolean isValidFlipkartDomainURl() {
        boolean isPaymentFlow = false;
        if (getIsWebViewARichView() && !TextUtils.isEmpty(loadUrl)) {
            URL url = null;
            try {
                url = new URL(loadUrl);
            } catch (MalformedURLException eCommon) {
                Logger2.printStackTrace(eCommon);
            }
            isPaymentFlow = URLUtils.isValidFlipkartHostNameInUrl(url);
        }
        return isPaymentFlow;
    }

    /**
     * perm is inserted without quotes, so the caller must pass a JavaScript expression such as a
     * quoted string.
     */
    public void loadJavaScriptUrl(String perm, boolean value) {
        webView.loadUrl("javascript:permissionStatus(" + perm + "," + value + ")");
    }

    /**
     * Parses the WebView's cookie header for the URL and passes whatever the parser returns to the
     * session.
     */
    void readCookie(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!StringUtils.isNullOrEmpty(cookie)) {
            CookieParser.ParsedCookie parsedCookie = CookieParser.parse(cookie);
            Logger2.debug("---------cookie string read");
            if (parsedCookie != null) {
                updateSessionFromWebview(parsedCookie);
            }
        }
    }

    /**
     * SN and secure cookie are written in one session edit, and only non-empty values overwrite
     * stored ones. The pincode goes to app preferences separately.
     */
    void updateSessionFromWebview(CookieParser.ParsedCookie cookie) {
        SessionManager sessionManager = FlipkartApplication.getSessionManager();

        SessionManager.SessionEditor editor = sessionManager.edit();
        // Updating and saving the SN cookie
        if (!StringUtils.isNullOrEmpty(cookie.serialNumber)) {
            editor.saveSn(cookie.serialNumber);
        }

        // Updating and Saving Secure Cookie
        if (!StringUtils.isNullOrEmpty(cookie.state)) {
            editor.saveSecureCookie(cookie.state);
        }

        editor.apply();

        if (!StringUtils.isNullOrEmpty(cookie.pincode)) {
            AppPreferences appPreference = AppPreferences.instance();
            appPreference.edit().saveUserPinCode(cookie.pincode).apply();
        }
    }

    public void setAndroidContactPickerJSCallback(String androidContactPickerJSCallback) {
        this.androidContactPickerJSCallback = androidContactPickerJSCallback;
    }

    /**
     * Text that the serializer cannot turn into a JSON object is dropped.
     */
    public void saveEvent(String params){
        if (StringUtils.isNullOrEmpty(params)) {
            return;
        }
        JSONObject data = serializer.deserializeJSONObject(params);

        if (data != null) {
            if (dgEventsList == null) {
                dgEventsList = new ArrayList<>();
            }
            dgEventsList.add(data);
        }
    }

    /**
     * The list is cleared only after the batch manager takes the event, so if anything before that
     * throws, the events stay for a later call.
     */
    public void pushEventData(){
        if (dgEventsList != null && !dgEventsList.isEmpty()) {
            try {
                WebViewDgEvent dgEvent = new WebViewDgEvent();

                dgEvent.setContextInfo(getContextManager().getNavigationContext().getContextInfo());

                dgEvent.setEvents(dgEventsList);

                final JSONObject dgEventJson = new JSONObject(JsonUtils2.getSerializer(getContext())
                        .serialize(dgEvent));

                FlipkartApplication flipkartApplication = (FlipkartApplication) getContext().getApplicationContext();
                Tag webViewDgFlow = AnalyticsBatchManager.flipkartRetailDgTag;
                flipkartApplication.getBatchManagerHelper().addToBatchManager(webViewDgFlow, dgEventJson);

                dgEventsList.clear();
                dgEventsList = null;

            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    /**
     * Depends on createView having created the client.
     */
    public ScriptInjector getScriptInjector() {
        return webViewClient.getScriptInjector();
    }

    @Override
    public void onScreenResult(ScreenResult result) {
        int requestCode = result.getRequestCode();
        switch (requestCode) {
            case 8:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    final ContentResolver resolver = getContext().getContentResolver();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            Uri selectedContact = result.getData() != null
                                    ? result.getData().getData() : null;

                            if (selectedContact != null) {

                                String[] projections = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER};

                                Cursor cursor = null;
                                try {
                                    cursor = resolver.query(selectedContact,
                                            projections, null, null, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        int phoneNumberColumn = cursor
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                        String contactNumber = phoneNumberColumn >= 0 ?
                                                cursor.getString(phoneNumberColumn) : "";
                                        if (!StringUtils.isNullOrEmpty(contactNumber)) {
                                            contactNumber = TextUtils.htmlEncode(contactNumber);
                                        }
                                        String contactName = "";
                                        int contactNameColumn = cursor
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                        if (contactNameColumn >= 0)
                                            contactName = cursor.getString(contactNameColumn);
                                        if (!StringUtils.isNullOrEmpty(contactName)) {
                                            contactName = TextUtils.htmlEncode(contactName);
                                        }
                                        loadScript("javascript:" + androidContactPickerJSCallback
                                                + "(" + Activity.RESULT_OK + ",\"" + contactName + "\",\"" + contactNumber + "\")");
                                    }
                                } catch (Exception e) {
                                    loadScript("javascript:" + androidContactPickerJSCallback + "("
                                            + Activity.RESULT_CANCELED + ",\"Got an error while processing the request\")");
                                    Logger2.printStackTrace(e);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    setAndroidContactPickerJSCallback(null);
                                }
                            }
                        }
                    });
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    loadScript("javascript:" + androidContactPickerJSCallback +
                            "(" + Activity.RESULT_CANCELED + ")");
                    setAndroidContactPickerJSCallback(null);
                }
        }
        super.onScreenResult(result);
    }


    /**
     * A negative count such as -1 changes only visibility and leaves the counter untouched.
     */
    public void showSaveforLater(boolean show, int savedItemsCount) {
        if (saveForLaterIcon != null) {
            saveForLaterIcon.setVisibility(show ? View.VISIBLE : View.GONE);
            if (savedItemsCount > -1) {
                TextView saveForLaterCount = (TextView) saveForLaterIcon.findViewById(R.id.save_for_later_icon_count);
                if (saveForLaterCount != null) {
                    saveForLaterCount.setContentDescription(String.valueOf(savedItemsCount) + " in save for later");
                    ToolbarHelper.updateViewCount(saveForLaterCount, savedItemsCount);
                }
            }
        }

    }

    @Override
    protected MainActivityCallbacks getToolbarInterface() {
        if (getParentFragment() instanceof BaseDialogFragment && getActivity() instanceof MainActivityCallbacks) {
            return getToolbarInterfaceForLoginChild((MainActivityCallbacks) getActivity(), (BaseDialogFragment) getParentFragment());
        } else if (isInBottomSheet) {
            if (getActivity() instanceof MainActivityCallbacks) {
                return getToolbarInterfaceForBottomsheet((MainActivityCallbacks) getActivity());
            } else {
                return null;
            }
        } else {
            return super.getToolbarInterface();
        }
    }

    private MainActivityCallbacksWrapper getToolbarInterfaceForLoginChild(MainActivityCallbacks activity, BaseDialogFragment fragment) {
        return new MainActivityCallbacksWrapper(activity) {
            @Override
            public void onClosePressed() {
                fragment.onBackPressed();
            }
        };
    }

    private MainActivityCallbacksWrapper getToolbarInterfaceForBottomsheet(MainActivityCallbacks activity) {
        return new MainActivityCallbacksWrapper(activity) {
            @Override
            public void onClosePressed() {
                if (bottomSheetCallback != null) {
                    bottomSheetCallback.onClosed();
                }

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri[] results = null;
                    if (intent != null && intent.getDataString() != null) {
                        String dataString = intent.getDataString();
                        if (!StringUtils.isNullOrEmpty(dataString)) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    } else {
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{ImageUtils.addImageToGallery(mCameraPhotoPath, getActivity())};
                        }
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(results);
                        mFilePathCallback = null;
                    }
                } else {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                }
                break;
            }

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;

        }
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }


    /**
     * A fragment tagged "cart" describes itself with the showCart action.
     */
    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        String tag = getTag();
        String action = "cart".equals(tag) ? AppAction.showCart.toString() : null;
        return new FlipkartBaseFragment.PageDescriptor(null, null, action, null, tag);
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(PageType.Webview.name(), PageName.WebPage.name());
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public boolean shouldEnableNavigationView() {
        return false;
    }


    GoogleApiHelper googleApiHelper;


    /**
     * A valid email and a valid mobile number each become their own saved credential, so both may
     * be saved. This needs smart lock enabled, HomeFragmentHolderActivity and a connected client.
     */
    public void savePassword(String email, String mobile, String password) {
        if (isActivityAndFragmentAlive() && isActivityInstanceofHFHA() && FlipkartApplication.getConfigManager().isEnableSmartLock()) {
            GoogleApiHelper googleApiHelper = this.googleApiHelper;
            if (googleApiHelper != null) {
                GoogleApiClient googleApiClient = googleApiHelper.getGoogleApiClient();
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    if (!TextUtils.isEmpty(email) && PhoneUtils.isValidEmail(email)) {
                        Credential credential = new Credential.Builder(email).setPassword(password).build();
                        savePasswordInSmartLock(googleApiClient, credential);
                    }
                    if (PhoneUtils.isValidMobile(mobile)) {
                        Credential credential = new Credential.Builder(mobile).setPassword(password).build();
                        savePasswordInSmartLock(googleApiClient, credential);

                    }
                }
            }
        }
    }

    /**
     * A failed save that offers a resolution starts it for request 5.
     */
    private void savePasswordInSmartLock(GoogleApiClient mGoogleApiClient, Credential credential) {
        Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (!status.isSuccess() && status.hasResolution()) {
                    try {
                        status.startResolutionForResult(getActivity(), 5);
                    } catch (IntentSender.SendIntentException exception) {
                        Logger2.printStackTrace(exception);
                    }
                }
            }
        });
    }

    @Override
    public void trackPermissionStatus(DGEvent eventData) {
        getContextManager().ingestEvent(eventData);

    }

    public String getUrl() {
        return loadUrl;
    }

    /**
     * method to show toast messages
     * @param message
     */
    public void showToastMessage(String message) {
        try {
            ToastHelper.dismissToast(getActivity());
            ToastHelper.showToast(getContext(), message, true);
        } catch(Exception e) {
            Logger2.debug("Unable to show toast message");
            Logger2.printStackTrace(e);
        }

    }

    /**
     * method to show toast error messages
     * @param message
     */
    public void showToastErrorMessage(String message) {
        try {
            ToastHelper.showErrorToastMessage(message, getActivity(),true);
        } catch(Exception e) {
            Logger2.debug("Unable to show toast error message");
            Logger2.printStackTrace(e);
        }
    }

    /**
     * The title is set after build, so the rebuild does not override it.
     */
    public void updateToolBar(String title, long rightIcon) {
        if (toolBarBuilder != null) {

            toolBarBuilder.setIconVisibility(rightIcon);

            toolBarBuilder.build(this);

            toolBarBuilder.setTitle(title);
        }
    }

    /**
     * For the same sender, an OTP already captured is forwarded at once, and a listener still
     * waiting gets a new timeout. Any other sender replaces the listener, with the timeout
     * multiplied by 1000 as in captureAndHoldSms.
     */
    public void startListeningToSMS(String senderId, int timeOutInMillis, String successCallBack, String errorCallBack) {
        this.successCallback = successCallBack;
        this.errorCallback = errorCallBack;

        if (incoming != null && incoming.getSenderRegex().equals(senderId)) {
            if (bankOTPMessage != null) {
                //SMS has already arrive, just forward it.
                forwardCapturedMessage();
            } else if (!incoming.timeoutThread.isInterrupted()) {
                //still waiting for SMS arrive, reset the counter and leave it running.
                incoming.resetTimeoutDuration(timeOutInMillis);
            }
        } else {
            stopListeningToSMS();
            incoming = new SmsOtpReceiver(getActivity(), null, senderId, null, timeOutInMillis * 1000, otpCallBack);
            incoming.monitorIncomingSMS();
        }
    }

    /**
     * Deregisters the receiver and drops it, so the next start creates a new one.
     */
    public void stopListeningToSMS() {

        // Check if there is any previous instance running.
        if (incoming != null) {
            incoming.deregister();
            incoming = null;
        }

    }


    /**
     * Check if the otp arrives and forward it.
     */
    @Override
    public void returnOtp(String otpMessage) {
        bankOTPMessage = otpMessage;
        forwardCapturedMessage();
        stopListeningToSMS();
    }


    /**
     * JSONObject.quote escapes the text into a string literal; for example "Code 12" becomes
     * successCb("Code 12"). An empty message calls the error function instead. The message is
     * cleared once sent.
     */
    public void forwardCapturedMessage() {
        if (successCallback != null && errorCallback != null && bankOTPMessage != null) {
            String jsCommand;
            if (!TextUtils.isEmpty(bankOTPMessage)) {
                jsCommand = "javascript:" + successCallback + "(" + JSONObject.quote(bankOTPMessage) + ")";
            } else {
                jsCommand = "javascript:" + errorCallback + "()";
            }
            loadScript(jsCommand);
            bankOTPMessage = null;
        }
    }

    @Override
    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * A non-empty URL replaces loadUrl. History is cleared and the client is attached again before
     * loading. In the ultra payment flow a fapp URL is handled natively; otherwise executeUrl
     * loads loadUrl, which is then the new URL.
     */
    public void reloadWebview(String reloadUrl) {
        if (!TextUtils.isEmpty(reloadUrl)) {
            loadUrl = reloadUrl;
        }
        if (webView != null) {
            clearWebViewHistory();
            webView.setWebViewClient(webViewClient);
            if (!TextUtils.isEmpty(reloadUrl) && reloadUrl.startsWith("fapp://action")) {
                // The parsed value is not used here
                URLUtils.getValueFromFAPPURL(reloadUrl);
                if (isUltraPaymentFlow) {
                    handleUrl(reloadUrl);
                } else {
                    executeUrl();
                }

            } else {
                executeUrl();
            }
        } else {
            // Without a web view there is nothing to reload, so close this page
            popFragmentStack();
        }
    }
    /**
     * Returns true when the confirmation dialog is shown. Choosing the account button sets
     * closeBridge and triggers the activity's back press; after that no further dialog appears and
     * this returns false.
     */
    private boolean closeBridge() {

        Activity activity = getActivity();
        if (activity != null && !closeBridge) {
            AlertDialog builder = new AlertDialog.Builder(activity).create();

            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.webview_close_bridge, null);
            dialogLayout.setBackground(getContext().getResources().getDrawable(R.drawable.webview_close_dialog_background));
            TextView descriptionTextView = (TextView)dialogLayout.findViewById(R.id.description_text);
            // The description text is HTML, rendered with the custom tag handler and "Marketplace"
            // as its argument.
            descriptionTextView.setText(Html.fromHtml(getString(R.string.profile_email_update_description, "Marketplace"), null, new HtmlTagHandler()));
            Button closeButton = (Button) dialogLayout.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();
                }
            });
            Button accountButton = (Button) dialogLayout.findViewById(R.id.closeAccountButton);
            accountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();
                    closeBridge = true;
                    activity.onBackPressed();
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    builder.dismiss();
                }
            });
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(R.color.webview_close_dialog_background));

            builder.setView(dialogLayout);
            builder.show();
            return true;
        }
        return false;
    }

    /**
     * Shared by every permission request that reports a status to the page; the most recent
     * request overwrites it.
     */
    private String permissionAccessJSCallBack;
    /**
     * Page function that receives the GPS status; set by invokeGPS.
     */
    private String gpsEnableCallBack;

    /**
     * Filled in by onResponse. Until then validatePhonePeUser passes the text "null" for both
     * values.
     */
    private String phonePeUserStatus;
    private String phonePeAppVersionCode;

    /**
     * The script calls the function only when its name evaluates truthy. For example "cb" gives
     * "javascript:cb&&cb(\"v\",\"s\")".
     */
    public void validatePhonePeUser(String callBackMethod) {
        if (!TextUtils.isEmpty(callBackMethod)) {
            String jsCommand = "javascript:" + callBackMethod + "&&" + callBackMethod + "(\""+ phonePeAppVersionCode + "\"" + "," + "\"" + phonePeUserStatus + "\"" + ")";
            loadScript(jsCommand);
        }
    }

    /**
     * The answer arrives in onResponse, which stores it for validatePhonePeUser.
     */
    private void initiatePhonePe() {
        PhonePeUtils.validatePhonePeUser(getUserMobile(), WebViewFragment.this);
    }

    /**
     * Any exception from the SDK is logged, and the device id stays null.
     */
    private void initiateDeviceIdFromPhonePe() {
        Context context = getContext();
        if (context != null) {
            try {
                PhonePe.getDeviceId(context, this);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    @Override
    public void onResponse(String versionInfo, String response) {
        phonePeAppVersionCode = versionInfo;
        phonePeUserStatus = response;
    }

    /**
     * Enables AcsTracker reporting for the following page loads, until one tracked page succeeds
     * or fails.
     */
    public void setTransactionIdForExternalRedirectTracking(String transactionId, String dcId) {
        paymentTransactionId = transactionId;
        paymentDcId = dcId;
    }

    @Override
    protected boolean isClosable() {
        if (isInBottomSheet || super.isClosable()) {
            return true;
        } else {
            return false;
        }
    }

    public void showNavigationIcon(boolean show) {
        if (toolBarBuilder != null) {
            toolBarBuilder.showNavigationIcon(show);
        }
    }

    @Override
    public void initializeToolbar(Toolbar toolbar, ToolbarState toolbarState) {
        super.initializeToolbar(toolbar, toolbarState);
        if (toolbar != null) {
            if (toolbarState == ToolbarState.Cart) {
                saveForLaterIcon = toolbar.findViewById(R.id.save_for_later_icon_layout);
                if (saveForLaterIcon != null) {
                    saveForLaterIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (webView != null)
                                webView.loadUrl("javascript:scrollToSaveForLater()");
                        }
                    });

                }
            } else if (toolbarState == ToolbarState.InBottomSheet) {
                toolbar.setNavigationIcon(null);
                toolbar.setElevation(0);
            }
        }
    }

    /**
     * Both bridge arguments must be present; a single one leaves normal mode on.
     */
    private boolean isBridgeNavigation() {
        return bridgeUrl != null && bridgeDomain != null;
    }


}
