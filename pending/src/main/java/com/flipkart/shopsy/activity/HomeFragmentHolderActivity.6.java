package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.ProductFindingMethod;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.common.AppLaunch;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.datahandler.UserStateFetcher;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleUtils;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.localization.FontDownloadManager;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ABIdSentTracker;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.BrowseContextUtils;
import com.flipkart.shopsy.utils.DiscoveryEventUtils;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.ReactEnvironmentHelper;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.utils.VoiceSearchHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import app.redux.actions.RomeAction;
import app.redux.actions.ResultableAction;
import activitytracking.ActivityStartTracker;
import app.auth.GoogleApiHelper;
import app.reactnative.bundles.ReactNativeManager;
import app.model.page2.WidgetDetails;
import app.callbacks.FragmentNavigator;
import camera.FkCameraConfig;
import app.action2.ActionUtils;
import customevents.EventLogger;
import app.navigation.BottomSheetNavEvent;
import vellatro.VellatroHost;
import app.log.Logger2;
import navigation.host.ScreenResult;
import app.analytics2.OmnitureTracker;
import app.phonepe.PhonePeUtils;
import app.config.RNUtilities;
import app.serialization.provider.JsonUtils2;
import smartlock.SmartLockApi;

import com.newrelic.agent.android.instrumentation.Instrumented;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * This activity works as a proxy and holds a single Fragment that can be replaced as required
 */
@SuppressLint ("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener,
        DialogInterface.OnCancelListener, MainActivityCallbacks,
        NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor, BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener, WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    // This is static and replaced on every onCreate. onStart uses whichever instance was made
    // last, if any.
    private static GoogleApiHelper credentialsHelper;
    boolean contactsChanged;
    public boolean firstLaunch = true;
    public GlobalContextInfo globalContextInfo = null;
    Fragment currentFragment = null;
    RenderableAction pendingAction2 = null;
    Serializer serializer;
    boolean paused = false;
    // While paused, a contacts change only sets a flag, which onResume later clears. No Handler is
    // given, so onChange is not posted to the main thread.
    final ContentObserver contactsObserver = new ContentObserver(null) {
        void onContactsChanged() {
            if (paused) {
                HomeFragmentHolderActivity.this.contactsChanged = true;
            } else {
                Logger2.debug("Observed changes in contacts");
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            onContactsChanged();
        }
    };
    int backStackCount = 0;
    boolean isForeground = false;
    private androidx.appcompat.app.ActionBar actionBar;
    private LoginStateReceiver loginReceiver;
    private String loadUrl;
    private String currentPageTag;
    private String upiRedirectUrl;
    private WeakReference<Fragment> currentFragmentRef;
    private PermissionListener permissionListener;
    private Boolean openHomePage = Boolean.FALSE, forgotPasswordPending = Boolean.FALSE;
    private boolean hasPendingRefresh = false;
    private FkLoadingDialog loadingDialog = null;
    private RenderableAction notificationAction = null;
    private boolean activityResultReceived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontDownloadManager.preloadFonts();
        credentialsHelper = new GoogleApiHelper(this, com.google.android.gms.location.c_2.c, SmartLockApi.API);
        EventBusInitializer.getDefault().register(this);
        ReactEnvironmentHelper.updateBinaryReactEnvironment();
        // SoLoader is set up at most once per process through the static flag. If no redux
        // controller exists yet, the flag stays false and a later onCreate tries again.
        if (!FlipkartApplication.soLoaderInitialized && getReduxController() != null) {
            RNUtilities.initializeSoLoader(this, getReduxController().getStore());
            FlipkartApplication.soLoaderInitialized = true;
        }

        if (FlipkartApplication.getConfigManager().isReactHomePageEnabled()) {
            NewReactUtils.Companion.preRunLaunchReactVM(getApplicationContext());
        }
        ReactNativeManager.Companion.syncBundles(getApplicationContext(), true, this);
        setForegroundState(true);
        activityResultReceived = false;
        serializer = JsonUtils2.getSerializer(this);
        PhonePeUtils.initiate(getApplicationContext());
        // This key must match the one written in onSaveInstanceState. On a fresh launch, or when
        // the state was cleared by the size reset, this is null and a new navigation state is
        // built.
        globalContextInfo = (savedInstanceState != null)
                ? (GlobalContextInfo) savedInstanceState.getParcelable("key_current_nav_state")
                : null;
        if (globalContextInfo == null) {
            initNavigationState();
        }
        restoreCurrentFragment();

        AppPreferences.PreferenceEditor prefEditor = AppPreferences.instance().edit();
        prefEditor.saveIsPoppingRefineByFragment(false);

        // Image and voice search read this value back as the page type for the actions they
        // dispatch.
        prefEditor.saveLastPageType(PageTypeUtils.HomePage).apply();

        // initialize lockin state manager
        FlipkartApplication.getLockinStateManager().setLockinStateTracking();

        loadingDialog = new FkLoadingDialog(this);
        setContentView(2131623976);

        readIntentExtras(true, savedInstanceState);
        setupBottomBar(savedInstanceState);
        routeLaunchIntent();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("LOAD_URL")) {
                loadUrl = savedInstanceState.getString("LOAD_URL");
            }
            if (savedInstanceState.containsKey("REDIRECT_URL")) {
                upiRedirectUrl = savedInstanceState.getString("REDIRECT_URL");
            }
            if (savedInstanceState.containsKey("LANDING_URL")) {
                currentPageTag = savedInstanceState.getString("LANDING_URL");
            }
        }
        loginReceiver = new LoginStateReceiver();
        // Registered here and unregistered in onDestroy. The receiver reacts only to this one
        // action string.
        registerReceiver(loginReceiver, new IntentFilter("com.flipkart.android.HomeFragmentHolderActivity.IsLoggedInActions"));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // Seeded with the current depth so the listener starts from the restored back stack
            // and not from zero.
            backStackCount = supportFragmentManager.getBackStackEntryCount();
            supportFragmentManager.addOnBackStackChangedListener(() -> onBackStackChanged(supportFragmentManager));
        }
        // This is set before the async login actions start. Those actions are skipped entirely on
        // a first-time load.
        UserStateFetcher.firstSessionPending = true;
        if (!AppPreferences.instance().isFirstTimeLoad()) {
            performLoginActionsAsync();
        }
        // A pending notification action wins over a pending search refresh. Each is cleared once
        // handled, so onResume below does not fire it a second time.
        if (notificationAction != null) {
            dispatch(new RomeAction(ActionUtils.getRomeFromMapiAction(notificationAction), new ModuleAction(notificationAction, PageTypeUtils.Notification, null), globalContextInfo));
            sendNotificationEntryEvent(notificationAction);
            notificationAction = null;

        } else if (hasPendingRefresh) {
            hasPendingRefresh = false;
            openSearchPage(null);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CONTACT_US")) {
                openStaticPage("CONTACT_US");
            } else if (extras.containsKey("HOME_ACTIVITY_EXTRAS_PENDING_ACTION")) {
                // The pending action can arrive either as a serialized RenderableAction object or
                // as a JSON string. The string form is deserialized here.
                Serializable extra = extras.getSerializable("HOME_ACTIVITY_EXTRAS_PENDING_ACTION");
                if (extra instanceof RenderableAction) {
                    dispatchAfterLogin((RenderableAction) extra, null);
                } else {
                    dispatchAfterLogin(serializer.deserializeAction(extras.getString("HOME_ACTIVITY_EXTRAS_PENDING_ACTION")), null);
                }
                extras.remove("HOME_ACTIVITY_EXTRAS_PENDING_ACTION");
            } else if (extras.containsKey("EXTRA_IS_VERIFICATION_REQUIRED") && extras.getBoolean("EXTRA_IS_VERIFICATION_REQUIRED")) {
                extras.remove("EXTRA_IS_VERIFICATION_REQUIRED");
                showVerificationPopup(true, true, true);
            }
        }

        Resources.Theme theme = getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(2132017588, new int[]{2130968579});

        int actionBarSize = typedArray.getDimensionPixelSize(0, 0);
        prefetchInBackground();
        // The database migration runs off the main thread and is not awaited.
        AsyncRunner.runAsyncParallel(() -> migrateMultiWidgetDatabase());
        registerActivityReference();

        prefetchJsResources();
        getLocaleDelegate().showLanguageChangeRevertNudgeIfApplicable(this, findViewById(R.id.coordinator_parent));
        OmnitureTracker.sendAppLanguage(LocaleHelper.getSelectedLanguage(this));
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        dismissOverflowPopup();
        ToastHelper.dismissToast(this);
        getDialogManager().dismissDialog();

        unregisterReceiver(loginReceiver);
        this.getApplicationContext().getContentResolver().unregisterContentObserver(contactsObserver);
        EventBusInitializer.getDefault().unregister(this);
        // The wishlist session count is reset to 0 on destroy.
        AppPreferences.instance().edit().changeWishListSessionCount(0).apply();
        ((FlipkartApplication) getApplicationContext()).getSatyabhamaInstance().releaseMemory(this);
        ((FlipkartApplication) getApplicationContext()).shutProxyIfAny();
        currentFragmentRef = null;

        // The pending in-app update is installed on destroy only when both config flags are on.
        // The current version code and name are logged first.
        if (FlipkartApplication.getConfigManager().shouldTriggerPendingInAppUpdate()
                && FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt("cur_version_code", 1290116);
            bundle.putString("cur_version_name", "7.17");
            EventLogger.logCustomEvents("in_app_update_check_triggered_bg", bundle);
            performInAppUpdateAction(InAppUpdateActionType.ACTION_INSTALL_PENDING_UPDATE);
        }

        // The cart nudge flag reads false again after this activity is destroyed.
        AppPreferences.instance().edit().setCartNudgeShown(false).apply();
        super.onDestroy();
    }

    @Override
    public void onDownloaded(String moduleName) {
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 3, moduleName, null, null);
    }

    @Override
    public void onDownloading(String moduleName, int progress) {
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 2, moduleName, progress, null);
    }

    @Subscribe
    public void onEvent(BottomSheetNavEvent event) {
        // Event bus subscribers run on the posting thread by default. Opening the screen is moved
        // to the UI thread because the post may come from elsewhere.
        runOnUiThread(() -> openScreenFromAction(event));
    }

    @Override
    public void onHomePressed() {
        OmnitureTracker.sendHomeNavIconClicked();
        loadHomePage();
    }

    @Override
    public void onImageSearchClick(String parentScreenName, String pageName, ImpressionInfo searchViewImpressionInfo) {
        ingestEvent(DiscoveryEventUtils.getClickEvent(searchViewImpressionInfo, "ImageSearchIcon"));
        FkCameraConfig cameraConfig = FlipkartApplication.getConfigManager().getFkCameraConfig();
        if (cameraConfig != null) {
            RenderableAction imageSearchAction = cameraConfig.imageSearchAction;
            if (imageSearchAction != null) {
                // The tracking map of the configured action is changed in place, so the parent
                // screen name from the latest click is the one sent.
                imageSearchAction.tracking.put("parent_screen_name", parentScreenName);
                dispatch(ActionUtils.getRomeFromMapiAction(imageSearchAction), new ModuleAction(imageSearchAction, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null));
            }
        }
    }

    @Override
    public void onInstalled(String moduleName) {
        showDownloadSnackbar(moduleName, true);
        DynamicModuleUtils.onModuleInstalled(this, moduleName);
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 5, moduleName, null, null);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentFragment instanceof CrossPlatformFragment) {
            ((CrossPlatformFragment) currentFragment).onKeyUp(event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLogoIconClick() {
        OmnitureTracker.sendHomeIconClicked();
        // The logo leads home only when no lock-in action is set and the back stack is not empty.
        if (TextUtils.isEmpty(FlipkartApplication.getLockinStateManager().getLockinAction())) {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                loadHomePage();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newest intent, which onResume checks for a
        // search action. The extra forces a new link session for each new intent.
        intent.putExtra("branch_force_new_session", true);
        setIntent(intent);
        io.branch.referral.d_2.T0(this).d(this.branchInitListener).c();
    }

    @Override
    protected void onPause() {
        // Set first so that contact changes and deep links arriving during the pause are seen as
        // pending.
        paused = true;
        dismissLoadingDialog();
        flushAllDGEvents();
        // Module download callbacks reach this activity only between onResume, which registers,
        // and onPause, which unregisters.
        DynamicModuleManager.getInstance().unRegisterListener(this);
        ABIdSentTracker.INSTANCE.saveABIDSentList();
        super.onPause();
        pauseActivityViewModels();
    }

    @Override
    public void onPhonePeTransaction(RenderableAction action, String urlToLoadOnback) {
        // Kept so the page can be reloaded on back after the transaction. It survives recreation
        // through LOAD_URL.
        loadUrl = urlToLoadOnback;
        WidgetActions.startPhonePeTransaction(this, action);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A deferred deep link runs only when coming back from a pause, not on the first resume
        // after create. The flag is then cleared for the next cycle.
        if (paused && pendingAction2 != null) {
            performDeepLinkAction();
        }
        paused = false;
    }

    @Override
    public void onRequestFailed(String moduleName, int errorCode) {
        showDownloadSnackbar(moduleName, false);
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 6, moduleName, null, errorCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is one-shot and is dropped after its first result. Request code 100 is also
        // forwarded to the Ultra adapter, but only while an FKUltraFragment is attached.
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            permissionListener = null;
        }
        if (requestCode == 100) {
            if (currentFragment instanceof FKUltraFragment && currentFragment.isAdded()) {
                getUltraV2ActivityAdapter().onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }

    @Override
    public void onRequestSuccess(String moduleName) {
        // Each module callback forwards a fixed status code to the current fragment: 1 on request
        // success, 2 while downloading, 3 when downloaded, 5 when installed and 6 on failure.
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 1, moduleName, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLaunch) {
            firstLaunch = false;
        }
        readIntentExtras(false, null);
        routeLaunchIntent();
        if (forgotPasswordPending) {
            forgotPasswordPending = Boolean.FALSE;
            openForgotPassword();
        } else if (openHomePage) {
            resetHomeState();
        }
        if (notificationAction != null) {
            dispatch(new RomeAction(ActionUtils.getRomeFromMapiAction(notificationAction), new ModuleAction(notificationAction, PageTypeUtils.Notification, null)));
            sendNotificationEntryEvent(notificationAction);
            notificationAction = null;
        } else if (hasPendingRefresh) {
            hasPendingRefresh = false;
            openSearchPage(null);
        }
        // The launch event reads isForeground before setForegroundState(false) below changes it,
        // so these lines must stay in this order.
        ingestEvent(new AppLaunch(OmnitureTracker.getEntryChannel(), isForeground ? "foreground" : "background"));
        if (contactsChanged) {
            contactsChanged = false;
        }

        removeShownChatPushNotifications();

        // Login actions run on resume only when isForeground is false and no activity result
        // arrived in between. Both flags are reset just after.
        if (!isForeground && !activityResultReceived) {
            performLoginActionsAsync();
        }

        activityResultReceived = false;
        setForegroundState(false);
        // This handles an assistant search intent. An empty or missing "query" extra is ignored.
        if ("com.google.android.gms.actions.SEARCH_ACTION".equals(getIntent().getAction())) {
            String searchString = getIntent().getStringExtra("query");
            if (!StringUtils.isNullOrEmpty(searchString)) {
                OmnitureTracker.sendSearchTriggered(searchString, SearchMode.GoogleNowSearch, false);
                OmnitureTracker.sendNumberOfSearchedKeywords(StringUtils.countNumberOfToken(searchString));
                OmnitureTracker.setProductFindingMethod(ProductFindingMethod.GoogleNowSearch.name());
                dispatchRomeAction(AutoSuggestHistoryStore.getReactSearchAction(searchString, "FLIPKART", null, true));
            }
        }

        // The one-shot flag is cleared before the action is read, so an action that fails to
        // deserialize is not retried on every resume.
        if (AppPreferences.instance().getShouldOpenReact()) {
            AppPreferences.instance().edit().setShouldOpenReact(false).apply();
            String reactLaunchAction = AppPreferences.instance().getReactTestLaunchAction();
            if (!TextUtils.isEmpty(reactLaunchAction)) {
                RenderableAction renderableAction = serializer.deserializeAction(reactLaunchAction);
                if (renderableAction != null) {
                    // Product list actions get a browse context attached under "requestContext"
                    // before dispatch.
                    if (AppAction.productListView.toString().equals(renderableAction.getScreenType())) {
                        WidgetDetails details = BrowseContextUtils.upCreateBrowseContext(null, renderableAction);
                        renderableAction.params.put("requestContext", details);
                    }
                    dispatch(null, new ModuleAction(renderableAction, PageTypeUtils.HomePage, null));
                }
            }
        }

        // Same one-shot pattern: the flag is cleared first, then the stored Ultra URL, client and
        // view type are opened once.
        if (AppPreferences.instance().getShouldOpenUltra()) {
            AppPreferences.instance().edit().storeShouldOpenUltra(false).apply();
            String pdUrl = AppPreferences.instance().getUltraUrl();
            openUltraView(AppPreferences.instance().getUltraClient(), pdUrl, false, false, false, "", null, AppPreferences.instance().getUltraViewType(), false, null);
        }
        DynamicModuleManager.getInstance().registerListener(this);
        ReactNativeManager.Companion.logCurrentVersion(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (Build.VERSION.SDK_INT >= 24) {
            int maxFragments = FlipkartApplication.getConfigManager().getMaxBackStackCount();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (maxFragments > 0 && supportFragmentManager != null && supportFragmentManager.getBackStackEntryCount() > maxFragments) {
                // The bundle is written to a throwaway Parcel only to measure its serialized size.
                // The Parcel is recycled before anything else is done with the size.
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(outState);
                int outSizeBytes = parcel.dataSize();
                parcel.recycle();
                // Bundles above 500 * 1024 = 512,000 bytes are dropped whole and only the
                // HFHA_RESET flag is kept. The navigation state and URLs below are written after
                // the clear, so they survive the reset. The check runs only on API 24 and above,
                // only when the configured maximum is positive, and only when the back stack is
                // deeper than that maximum.
                if (outSizeBytes > 500 * 1024) {
                    outState.clear();
                    outState.putBoolean("HFHA_RESET", true);
                }
            }
        }

        outState.putParcelable("key_current_nav_state", this.globalContextInfo);

        // LOAD_URL is always written, even when null. The redirect and landing URLs are written
        // only when non-empty.
        outState.putString("LOAD_URL", loadUrl);
        if (!TextUtils.isEmpty(upiRedirectUrl))
            outState.putString("REDIRECT_URL", upiRedirectUrl);
        if (!TextUtils.isEmpty(currentPageTag))
            outState.putString("LANDING_URL", currentPageTag);
        outState.putBoolean("open_home_page", openHomePage);
        Logger2.debug(" onSaveInstanceState HFHA");
    }

    @Override
    public void onScreenResult(ScreenResult screenResult) {
        dispatch(new ResultableAction(screenResult, getNavigationState()));
    }

    @Override
    public void onSearchByVoiceClick(String parentScreenName, ImpressionInfo searchViewImpressionInfo) {
        // Without the permission, a request is made with code 20 and this click does nothing more.
        if (!hasVoicePermission()) {
            askVoicePermission(20);
            return;
        }
        RenderableAction voiceAction = VoiceSearchHelper.instance.getSearchByVoiceAction(parentScreenName);
        if (voiceAction != null) {
            ingestEvent(VoiceSearchHelper.getClickEvent(searchViewImpressionInfo));
            voiceAction.tracking.put("parent_screen_name", parentScreenName);
            dispatch(ActionUtils.getRomeFromMapiAction(voiceAction), new ModuleAction(voiceAction, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (credentialsHelper != null) {
            credentialsHelper.onStart();
        }

        // A new link session is forced on every start, not only on new intents.
        getIntent().putExtra("branch_force_new_session", true);
        io.branch.referral.d_2.T0(this).d(this.branchInitListener).c();

        ActivityStartTracker.getInstance().onActivityStart(this);
    }

    // When logged in, logged-in actions run. Otherwise logout actions run, and the current page is
    // refreshed only if it is one of the two multi-widget fragment types.
    public class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                performLoggedInActions(true);
            } else {
                performLogoutActions();
                if (currentFragment instanceof MultiWidgetRecyclerFragment) {
                    ((MultiWidgetRecyclerFragment) currentFragment).refreshPage(true);
                } else if (currentFragment instanceof GaldeDorFragment) {
                    ((GaldeDorFragment) currentFragment).refreshPage(true);
                }
            }
        }
    }

    static class RukminiRequestHolder extends BaseRequestHolder {


        RukminiRequestHolder(AppUpgradeConfig config, FkRukminiRequest rukminiRequest) {
            this.rukminiRequest = rukminiRequest;
        }
    }

}
