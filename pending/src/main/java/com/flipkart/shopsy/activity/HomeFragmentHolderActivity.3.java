package com.flipkart.shopsy.activity;

import app.model8.Widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.action2.ActionUtils;
import cart.CartContext;
import cart.model.CartItemData;
import checkout.CheckoutRequest;
import app.crash.CrashLogger;
import app.redux.actions.UpdateDeepLinkAction;
import app.manager.DependencyLocator;
import exchange.ConditionAssessor;
import app.factory.errors.FragmentFactoryException;
import vellatro.VellatroHelper;
import vellatro.VellatroHost;
import shopsy.fragments.factory.FragmentFactory;
import app.auth.GoogleApiHelper;
import app.log.Logger2;
import app.bottombar.NavigationContextListener;
import app.navigation.BottomSheetNavEvent;
import app.callbacks.FragmentNavigator;
import app.analytics2.AddCartInfo;
import app.analytics2.OmnitureTracker;
import app.widget6.StringPayload;
import app.widget6.WidgetPage;
import app.cart.model.NavigationData;
import app.search.tracking.SearchEventTracker;
import app.tracking4.AnalyticsTrackingData;
import widgetcallback.WidgetActionCallback;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.ConfigHelper;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent;
import com.flipkart.shopsy.datahandler.MobileSignupStatusHandler;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.InAppNotificationFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetDbHelper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.reactnative.nativemodules.ChipNotificationModule;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.ReactBottomBarFragment;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.wike.actions.handlers.BuyNowActionHandler;
import com.flipkart.shopsy.wike.utils.Screen;
import com.flipkart.shopsy.wike.utils.TransactController;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener, DialogInterface.OnCancelListener, MainActivityCallbacks, NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor, MultiWidgetCallback, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener, WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener, BottomSheetDismissListener, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    private static GoogleApiHelper credentialsHelper;
    public boolean checkoutFlag = false;
    public GlobalContextInfo globalContextInfo = null;
    RenderableAction pendingAction;
    Fragment currentFragment = null;
    RenderableAction pendingAction2 = null;
    boolean isHandlerScheduled = false;
    int backStackCount = 0;
    private DrawerLayout drawerLayout;
    private OtpVerificationFragment6 otpVerificationFragment;
    private PopupWindow overflowPopup;
    private FkLoadingDialog loadingDialog = null;
    private String loadUrl;
    private RenderableAction notificationAction = null;
    private boolean checkoutDone = false;
    private String upiRedirectUrl;
    private boolean isCheckoutLoginPending;

    private void handleDeepLink(AppState appState) {
        if(appState.getDeepLinkAction() != null) {
            NavigationData navigationData = appState.getDeepLinkAction();
            TrackingParams trackingParams = new TrackingParams(navigationData.headers);
            String channelId = trackingParams.getChannelId();
            updateChannelId(channelId);
            // Clears the deep link from the store once its channel id is applied, so the same link
            // is not handled again.
            dispatch(new UpdateDeepLinkAction(null));
        }
    }


    private void clearStack() {
        clearBackStack();
    }

    private void performLoginActionsAsync() {
        AsyncRunner.runAsyncParallel(this::performPostLoginCheck);
    }


    static class RukminiRequestHolder extends BaseRequestHolder {

        RukminiRequestHolder(AppUpgradeConfig config, FkRukminiRequest request) {
            this.rukminiRequest = request;
        }
    }

    private void clearNavigatingFlag() {
        checkoutFlag = false;
    }

    private void handleUpiRedirect(int requestCode) {

        if (TextUtils.isEmpty(upiRedirectUrl)) {
            return;
        }

        // Only the OK and CANCELED values reopen the stored redirect URL. Any other value, or an
        // empty URL, does nothing.
        if (requestCode == Activity.RESULT_OK || requestCode == Activity.RESULT_CANCELED) {
            openWebViewFromURL(upiRedirectUrl, "upiRedirectUrl");
        }

    }

    WidgetActionCallback findCheckoutCallback(String viewId) {
        if (!TextUtils.isEmpty(viewId)) {
            DependencyLocator<FragmentCache> dependencyLocator = new DependencyLocator<>(this, FragmentCache.class);
            FragmentCache fragmentCache = dependencyLocator.find();
            CrossPlatformFragment nativeFragment = fragmentCache.getCrossPlatformFragment(viewId);
            if (nativeFragment instanceof GaldeDorFragment) {
                return ((GaldeDorFragment) nativeFragment).getCheckoutCallback();
            }
        }
        return null;
    }


    private void onBackStackChanged(FragmentManager fm) {

        int backStackEntryCount = fm.getBackStackEntryCount();

        // A lower count than last time means entries were popped. Pushes only update the stored
        // count.
        if (backStackEntryCount < backStackCount) {

            Fragment topBackStackFragment = null;
            if (backStackEntryCount > 0) {
                // The top entry's name is used as the fragment tag, so fragments must be added to
                // the back stack under the same name as their tag for this lookup to work.
                FragmentManager.BackStackEntry topBackStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                topBackStackFragment = fm.findFragmentByTag(topBackStackEntry.getName());

            } else {
                // With an empty back stack, the root fragment in the main container becomes
                // current.
                topBackStackFragment = fm.findFragmentById(R.id.main_container);
            }

            if (topBackStackFragment != null) {
                Fragment tempOldFragment = currentFragment;
                setCurrentFragment(topBackStackFragment);
                // Leaving a dialog fragment refreshes the toolbar, because the fragment now on top
                // may need its own toolbar state restored.
                if (tempOldFragment != null && tempOldFragment instanceof DialogFragment) {
                    refreshToolBar();
                }
                if (topBackStackFragment instanceof FlipkartBaseFragment) {
                    ((FlipkartBaseFragment) currentFragment).onFragmentPopped();
                }
            }
        }

        // Updated on every change, pops and pushes alike, so the next call compares against the
        // latest depth.
        backStackCount = backStackEntryCount;

        // A buy pending behind a login is resumed on the first back stack change after it was
        // stored, then cleared so it runs only once.
        if (pendingAction != null) {
            buyAfterLogin(pendingAction);
            pendingAction = null;
        }
    }

    public void afterCheckoutLogin(RenderableAction action) {

        Map<String, Object> data = action.getParams();

        StringBuilder params = new StringBuilder(AppPreferences.instance().getCheckoutLoginCallbackUrl());
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            params.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // Drops the trailing "&" left by the loop. Params {a=1, b=2} give "<callbackUrl>a=1&b=2".
        // With empty params there is no trailing "&", so the last character of the callback URL
        // itself is cut off.
        String url = params.substring(0, params.length() - 1);
        // Set before the web view opens, so the flag is already true when the checkout page loads.
        checkoutDone = true;
        openWebView(url, true);

    }

    private void migrateMultiWidgetDatabase() {

        OmnitureTracker.sendReactEnabledTracking();

        trackFingerprintStatus();

        AppPreferences.AppLaunchDetails appLaunchDetails = AppPreferences.instance().getAppLaunchDetails();
        // Runs only on first launch. A negative stored version removes the two fixed legacy
        // database files. Any other version except 41 removes the file named for that version.
        // Version 41 is then recorded, so the current database is never deleted here.
        if (appLaunchDetails.firstLaunch) {
            // Drop databases left over from other schema versions
            int version = AppPreferences.instance().getMultiWidgetDatabaseVersion();
            if (version < 0) {
                deleteDatabase("MultiWidget.db");
                deleteDatabase("MultiWidget_2.db");
            } else if (version != 41) {
                deleteDatabase(MultiWidgetDbHelper.generateDatabaseName(version));
            }
            AppPreferences.instance().edit().setMultiWidgetDatabaseVersion(41).commit();
        }
    }

    private void openScreenFromAction(BottomSheetNavEvent action) {
        Screen screen = action.getToScreen();
        try {
            openFlipkartFragment(FragmentFactory.getInstance().createFactoryFragment(this, screen.getFactoryFragmentClass(), action.getFragmentBundle()), screen.name(), false, null, action.animations);
        } catch (FragmentFactoryException e) {
            CrashLogger.logException(e);
        }
    }

    private void showVerificationDialog() {
        try {
            if (isActivityAlive()) {
                FragmentManager fm = getSupportFragmentManager();
                DialogFragment editNameDialog = OtpVerificationFragment6.getInstance(OTPVerificationType.VERIFICATION, FlipkartApplication.getSessionManager().getUserEmail(), null, null, false);
                if (fm != null) {
                    editNameDialog.show(fm, "verification");
                }
            }
        } catch (Exception ignore) {
            // On any failure the scheduled flag is reset, so the dialog can be scheduled again.
            isHandlerScheduled = false;
        }
    }

    @Override
    public void askVoicePermission(int requestCode) {
        if (isActivityAlive()) {
            ((FlipkartApplication) this.getApplication()).getVoiceController(getApplicationContext(), this).trackAskPermissionEvent(requestCode);
            new PermissionResolverFragment.PermissionRequestBuilder(PermissionType.RECORD_AUDIO, "record_permission", requestCode)
                    .setTitle(getString(R.string.voice_permission_tile))
                    .setPermissionDialogType(1)
                    .setDescription(getString(R.string.voice_permission_text))
                    .setGoToSettingsTitle(getString(R.string.voice_permission_tile))
                    .setActivity(this)
                    .setGoToSettingsDescription(getString(R.string.voice_permission_text))
                    .show();
        }
    }

    @Override
    public void actionTaken(int reqCode, int actionId) {
        // Action ids 30 and 31 go to the Vellatro controller, with 31 passed as true. All other ids,
        // along with the raw id, go to the voice controller.
        if (actionId == 30 || actionId == 31) {
            VellatroHelper.getController(getApplicationContext(), this).onPermissionsResult(reqCode, actionId == 31);
        } else {
            ((FlipkartApplication) this.getApplication()).getVoiceController(getApplicationContext(), this).onPermissionsResult(reqCode, actionId);
        }
    }

    @Override
    public void attachBehaviour(CoordinatorLayout.Behavior behavior) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams();
        params.setBehavior(behavior);
    }

    @Override
    public void detachBehaviour(CoordinatorLayout.Behavior behavior) {
        // Clears the behaviour only if the same instance is still attached, so a behaviour set
        // later by another fragment is left in place.
        if (((CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams()).getBehavior() == behavior) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams();
            params.setBehavior(null);
        }
    }

    private void fetchJsResourceAsync() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ConfigHelper.fetchJsResource(false);
            }
        };

        AsyncRunner.runAsyncParallel(runnable);


    }

    private void showTopNotification2(String message, String actionUrl, int color) {
        getDialogManager().showTopNotification(this, message, actionUrl, color, ChipNotificationModule.DURATION.intValue());
    }

    private void openConditionAssessorFromAction(RenderableAction action) {
        openConditionAssessorFragment(action);
    }

    private void autoLoginUser(String userName, String password) {

        // Skipped when the activity is gone or the password is empty. The user name is not
        // checked.
        if (isActivityAlive() && !TextUtils.isEmpty(password)) {
            LoginUtils.autoLoginUser(userName, password, this);
        }

    }

    private void performPostLoginCheck() {
        // The check runs on a background thread, so the activity may be gone by the time it runs.
        if (isActivityAlive()) {

            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                performLoggedInActions(true);
            } else {
                getUserState(true);
            }
        }
    }

    private void addReactBottomBar(FragmentManager fm) {
        ReactBottomBarFragment bottomBar = new ReactBottomBarFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.bottomBar, bottomBar);
        transaction.show(bottomBar);
        transaction.commit();
    }

    private void checkOrderStatus(String mobileNo) {
        MobileSignupStatusHandler mobileSignupStatusHandler = new MobileSignupStatusHandler(mobileNo, this);
        mobileSignupStatusHandler.checkStatus(mobileNo);
    }

    public void closeDrawerIfOpen() {
        if (drawerLayout != null) {
            // Each side is checked and closed on its own, so both drawers can be closed in one
            // call.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    private void updateNavigationContext() {
        NavigationContextListener navigationContextListener = findBottomBarFragment();
        if (navigationContextListener != null) {
            navigationContextListener.updateNavigationContext();
        }
    }

    public void clearFragment() {
        clearBackStack();
        closeDrawerIfOpen();
    }

    public void dismissLoadingDialog() {
        // Dismissed only while it is showing, so extra calls are harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDlg();
        }
    }

    public void dismissOverflowPopup() {
        if (overflowPopup != null) {
            overflowPopup.dismiss();
            // Nulled after dismissal so repeated calls do nothing.
            overflowPopup = null;
        }
    }

    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            // The current fragment is told it is being covered before the stack is cleared.
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            try {
                if (fm.getBackStackEntryCount() > 0) {
                    FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(0);
                    // Popping inclusively back to the first entry empties the whole back stack.
                    // The pop is asynchronous.
                    fm.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }
            } catch (IllegalStateException ignore) {
                CrashLogger.logException(ignore);
            }
        }

    }

    public void clearBackStackImmediate() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            try {
                if (fm.getBackStackEntryCount() > 0) {
                    // Unlike clearBackStack, this pops only the top entry, and it does so
                    // synchronously.
                    fm.popBackStackImmediate();
                }
            } catch (IllegalStateException ignore) {
                CrashLogger.logException(ignore);
            }
        }
    }

    void refreshInAppNotification(boolean isOmnitureEvent) {
        // Only Omniture events refresh the view, and only when the in-app notification screen is
        // current.
        if (isOmnitureEvent) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof InAppNotificationFragment) {
                ((InAppNotificationFragment) fragment).refreshView();
            }
        }
    }

    private void loadAutoSuggest(String copyToML, String createdAt, String widgetUri) {
        loadAutoSuggestReactFragment(copyToML, widgetUri);
    }

    /**
     * These keys must match the ones read back in buyAfterLogin. "omnitureParams" is stored as
     * null, so the resumed buy always gets a null AddCartInfo from this path.
     */
    private void startCheckoutLoginNavigation(CartContext cartItemObj, Map<String, CartItemData> cartItemDataMap, CheckoutRequest checkoutRequest, String pageUid, RenderableAction action) {
        RenderableAction loginAction = new RenderableAction();
        Map<String, Object> loginActionParams = new HashMap<>(6);
        loginActionParams.put("bundledCartStateKey", cartItemDataMap);
        loginActionParams.put("omnitureParams", null);
        loginActionParams.put("parentProductTracking", checkoutRequest);
        loginActionParams.put("pageUid", pageUid);
        loginActionParams.put("cartUpsertRequest", cartItemObj);
        if (action != null) {
            loginActionParams.put("originalActionType", action);
        }
        loginAction.setParams(loginActionParams);
        loginAction.setScreenType(AppAction.buyafterlogin.toString());
        loginAction.setType("NAVIGATION");
        openCheckoutLogin(loginAction);
    }

    void performDeepLinkAction() {
        ActionRouter.performAction(pendingAction2, this, PageTypeUtils.DeepLink, null);
        // Cleared after running so a stored deep link action fires only once.
        pendingAction2 = null;
    }

    void trackBuyNowLogin(CartContext cartItemPost, StringPayload buyNowUpsertObj, Widget widget, CheckoutRequest checkoutRequest, Map<String, AnalyticsTrackingData> bundledCartState) {
        // Either the request's own flag or the config switch turns tracking on.
        boolean buyNowTrackingAbEnabled = checkoutRequest.digitField4 || FlipkartApplication.getConfigManager().isBuyNowTrackingAbEnabled();
        if (buyNowTrackingAbEnabled) {

            TransactController.trackBuyNowLoggedIn(cartItemPost, buyNowUpsertObj, checkoutRequest, bundledCartState, widget);
        }
    }

    RukminiRequestHolder createAppUpgradeRequest(Context context) {
        AppUpgradeConfig appUpgradeData = FlipkartApplication.getConfigManager().getAppUpgradeData();
        // Returns null when there is no upgrade config or the popup is not due.
        if (appUpgradeData != null && FlipkartApplication.getConfigManager().showAppUpgradePopup(context, appUpgradeData)) {
            FkRukminiRequest imageRequest = ImageUtils.getImageUrl(context, appUpgradeData.imageUrl);
            return new RukminiRequestHolder(appUpgradeData, imageRequest);
        }
        return null;
    }

    public void buyAfterLogin(RenderableAction action) {

        Map<String, CartItemData> bundledCartState = null;
        AddCartInfo addCartInfo = null;
        CheckoutRequest checkoutRequest = null;
        CartContext cartItemObj = null;
        RenderableAction originalAction = null;
        String checkoutRequestPageUid = null;

        Map<String, Object> params = action.getParams();
        if (params != null) {
            Logger2.debug("reading action objects");
            try {
                // Only some values are type-checked before the cast. An unchecked cast that fails
                // throws and is caught below, and every key after it is then left unread and null.
                if (params.containsKey("bundledCartStateKey") && params.get("bundledCartStateKey") != null && params.get("bundledCartStateKey") instanceof Map) {
                    bundledCartState = (Map<String, CartItemData>) params.get("bundledCartStateKey");
                }

                if (params.containsKey("omnitureParams") && params.get("omnitureParams") instanceof AddCartInfo) {
                    addCartInfo = (AddCartInfo) params.get("omnitureParams");
                }

                if (params.containsKey("parentProductTracking") && params.get("parentProductTracking") instanceof CheckoutRequest) {
                    checkoutRequest = (CheckoutRequest) params.get("parentProductTracking");
                }

                if (params.containsKey("cartUpsertRequest") && params.get("cartUpsertRequest") != null) {
                    cartItemObj = (CartContext) params.get("cartUpsertRequest");
                }

                if (params.containsKey("pageUid") && params.get("pageUid") != null) {
                    checkoutRequestPageUid = (String) params.get("pageUid");
                }

                if (params.containsKey("originalActionType") && params.get("originalActionType") != null) {
                    originalAction = (RenderableAction) params.get("originalActionType");
                }

            } catch (Exception ex) {
                Logger2.info("AfterBuyClick", ex.getMessage());
            }
        } else {
            Logger2.debug("had issue with params in action ");
        }

        // The buy resumes only when both the cart request and the checkout request were recovered.
        // Otherwise the action is dropped without notice.
        if (cartItemObj != null && checkoutRequest != null) {
            doBuyNow(cartItemObj, bundledCartState, checkoutRequest,
                    (originalAction != null) ? BuyNowActionHandler.getExtraParams(originalAction) : null,
                    addCartInfo,
                    originalAction,
                    checkoutRequestPageUid,
                    null);
        }

    }

    @Override
    public void checkLocationEnabledSettings() {
        checkLocationSettings();
    }

    public Bundle createBundleForLogin(String screenType) {
        // Returns null for a logged-in user, so callers must handle a missing bundle.
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DG_CURRENT_NAV_STATE", globalContextInfo);
            bundle.putBoolean("EXTRA_IS_FROM_FK_ACTIVITY", true);
            if (!TextUtils.isEmpty(screenType)) {
                bundle.putString("KEY_MARKETPLACE", screenType);
            }

            return bundle;
        }
        return null;
    }

    public void callReactSearchFromAutoSuggest(RenderableAction action, String analyticsParams, SearchByVoiceEvent event) {
        // The action is converted first, so both tracking and the navigation data built from it
        // see the converted action.
        ActionRouter.makeActionCompatibleWithSearchV4(action);
        // Tracking is skipped without a navigation context, but navigation still happens.
        if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            SearchEventTracker.triggerManualSearchEvents(globalContextInfo.getCurrentNavigationContext(), action, "SEARCH", event);
        }

        NavigationData navigationData = ActionUtils.getRomeFromMapiAction(action);
        navigationData.type = "NAVIGATION";
        dispatch(navigationData, new ModuleAction(action, PageTypeUtils.SearchListPage, null));
    }

    public void checkLocationSettings() {
        GoogleApiHelper.LocationSettingsCallback settingsCallback = new GoogleApiHelper.LocationSettingsCallback() {
            @Override
            public void locationEnableStatusCallback(boolean locationEnabled) {
                // The current fragment is read when the callback fires, not when the check starts,
                // so the result goes to whichever fragment is on top at that time.
                if (currentFragment instanceof FlipkartBaseFragment) {
                    ((FlipkartBaseFragment) currentFragment).sendLocationActiveStatus(locationEnabled);
                }
            }
        };

        // The helper is static and is shared by all instances of this activity.
        credentialsHelper.checkLocationSettings(this, settingsCallback);
    }

    @Override
    public void continueShopping() {
        loadHomeFragment();
    }

    private void openCheckoutOrWebPage(WidgetPage page, Map<String, String> headers) {
        if (!isCheckoutPage(page)) {
            openCheckoutWebPage(headers);
        }
    }

    private void openConditionAssessorFragment(RenderableAction action) {
        String tag = ConditionAssessor.getConditionAssessorExchangeTag();
        // With no exchange tag nothing opens. An existing entry under the same tag is popped
        // first, so only one such screen stays on the stack.
        if (tag != null) {
            popBackStackIfNamed(tag);
            getNavigationHolder().setClearSearchSessionId(true);
            Fragment fragment = ConditionAssessor.getConditionAssessorFragment(action, this);
            if (fragment != null) {
                openFlipkartFragment(fragment, tag, false);
            }
        }
    }

    public void callReactForImageSearch(RenderableAction action) {
        ActionRouter.makeActionCompatibleWithSearchV4(action);
        if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            SearchEventTracker.triggerImageSearchEvents(globalContextInfo.getCurrentNavigationContext(), action, "SEARCH");
        }

        NavigationData navigationData = ActionUtils.getRomeFromMapiAction(action);
        navigationData.type = "NAVIGATION";
        dispatch(navigationData, new ModuleAction(action, PageTypeUtils.SearchListPage, null));
    }

    @Override
    public void dispatch(NavigationData navigationData, ModuleAction moduleAction) {
        // Without navigation data, the module action goes through the guided navigation path
        // instead.
        if (navigationData != null) {
            dispatchWithContext(navigationData, moduleAction);
        } else {
            performGuidedAction(moduleAction);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        boolean ultraFragment = false;
        if (fragment instanceof FKUltraFragment) {
            ultraFragment = ((FKUltraFragment) fragment).dispatchKeyEvent(event);
        }
        // The Ultra fragment sees the key event first. If it consumes the event, the default
        // dispatch is skipped.
        return ultraFragment || super.dispatchKeyEvent(event);
    }
}
