package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.bnpl.fragments.BNPLCheckEligibilityHomeFragment;
import com.flipkart.shopsy.bnpl.fragments.BNPLEligibilityStatusFragment;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ToolbarActionListener;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.inappnotification.InAppNotificationBellClicked;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.BottomSheetWidgetFragment;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.InAppNotificationFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationListener;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2;
import com.flipkart.shopsy.newmultiwidget.dialog.MultiWidgetDialog;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.galdedor.fragments.HomePageReactViewModelFragment;
import com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetPreviewLoader;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.HomepageGaldeDorFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.state.ActivityFlags;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.utils.ImageSearchFragment;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import abtest.AbEventTracker;
import app.redux.actions.ReloadPageAction;
import app.analytics2.OmnitureTracker;
import app.auth.GoogleApiHelper;
import bridge.BridgeCallbacks;
import callbacks.FragmentResultListener;
import chat.ChatActionProvider;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.ui2.BaseDialogFragment;
import app.ui2.FullScreenDialogFragment;
import app.ui2.SmartLockHelper;
import app.manager.LogoutHandler;
import app.callbacks.FragmentNavigator;
import app.cart.model.NavigationData;
import app.webview.WebViewFactory;

@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener,
        DialogInterface.OnCancelListener, MainActivityCallbacks, NavigationStateHolder, SearchWidgetCallback,
        WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor, BottomSheetDismissListener,
        ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener,
        WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener,
        MultiWidgetCallback, ToolbarActionListener, BridgeCallbacks, GuidedNavigationHost, FragmentNavigator,
        ChildFragmentListener, GuidedNavigationListener, VoiceHost, PermissionAwareActivity,
        DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    /**
     * Static, so one instance is shared by every instance of this activity; it can be null, so
     * onStop checks it first.
     */
    private static GoogleApiHelper credentialsHelper;

    private OtpVerificationFragment6 twoFactorFragment;
    private WeakReference<Fragment> currentFragmentRef;
    private PermissionListener permissionListener;

    private String upiRedirectUrl;
    private String currentPageTag;

    boolean isHandlerScheduled = false;
    boolean verificationPopupShown = false;
    boolean isForeground = false;
    private Boolean forgotPasswordPending = defaultFlag = false;
    private boolean hasPendingRefresh = false;


    private boolean checkoutDone = false;

    private boolean activityResultReceived = false;


    /**
     * Listen about redux state
     *
     * @param appState
     */
    @Override
    protected void onStateUpdate(AppState appState) {
        if (appState != null) {
            if (appState.getActivityFlags() != null) {
                ActivityFlags activityFlags = appState.getActivityFlags();
                // The three flags below only ever go from false to true here: once a state reports
                // them set, later states that report false do not clear them.
                if (!verificationPopupShown) {
                    verificationPopupShown = activityFlags.isVerificationPopupShown();
                }

                if (!isHandlerScheduled) {
                    isHandlerScheduled = activityFlags.isVerificationPopup();
                }

                if (!checkoutDone) {
                    checkoutDone = activityFlags.isLoginViaCheckout();
                }
                // Loader state 2 shows the loading dialog and states 3 and 4 dismiss it; any other
                // value leaves the dialog as it is.
                switch (activityFlags.getLoaderState()) {
                    case 2:
                        showLoadingDialog();
                        break;
                    case 3:
                    case 4:
                        dismissLoadingDialog();
                        break;
                }
            }
            // Deep links and navigation sync still run when the state carries no activity flags;
            // only a null state skips everything.
            handleDeepLink(appState);
            syncNavigationState(appState);
        }

    }
    @Override
    protected void onStop() {
        if (credentialsHelper != null) {
            credentialsHelper.onStop();
        }

        // The Guided Navigation helper is scoped to the fragment, so it is told only while that
        // fragment is still added; the reference is cleared only in that case.
        Fragment currentFragment = getCurrentGNFragment();
        if (!(currentFragment == null || !currentFragment.isAdded())) {
            // Notify the GN Helper
            ViewModelProviders.of(currentFragment)
                    .get(GuidedNavigationHelper.class)
                    .onHostDestroyView();
            // Drop the stale reference
            currentFragmentRef = null;
        }

        // The superclass stop runs last, after the helpers have been told.
        super.onStop();
    }

    /**
     * Open UPI Screen. For external apps
     *
     * @param action
     * @param returnUrl
     */
    @Override
    public void onUPITransaction(RenderableAction action, String returnUrl) {
        // The return url is stored before the external UPI flow is started.
        upiRedirectUrl = returnUrl;
        WidgetActions.startUPITransaction(this, action);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void onUserLoggedIn(String userName, String password, String toastMessage) {
        // When the activity is no longer alive, the login dialog is left alone and credentials are
        // not saved, but the home reset, the reseller check and both login events still run, the
        // same as at the end of the live path.
        if (!isActivityAlive()) {
            if (hasLoginV4Extra()) {
                resetToHome();
            }
            checkResellerOnboard();

            // Track login success
            cg.b_2 eventPropertiesBuilder = new cg.b_2().b("date", new Date());
            bg.a_2.c(FlipkartApplication.getAppContext()).j("signin", eventPropertiesBuilder);
            new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN).logEvent(FlipkartApplication.getAppContext());
            return;
        }

        RenderableAction pendingAction = null;
        BaseDialogFragment loginDialogFragment = getLoginDialogFragment();

        if (loginDialogFragment != null) {
            pendingAction = loginDialogFragment.getPendingAction();
            NavigationData pendingRomeAction = loginDialogFragment.getPendingRomeAction();
            boolean isLoginOtpCheckout = loginDialogFragment.isCheckoutLogin();
            loginDialogFragment.dismissKeyboardIfOpen();

            // The dialog is dismissed only when the fragment manager can navigate, but the pending
            // action, reload and toast below still run either way.
            if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
                loginDialogFragment.dismissAllowingStateLoss();
            }


            // A checkout login hands the pending action to the OTP result flow instead of
            // dispatching it, reloading the page or showing the toast.
            if (isLoginOtpCheckout) {
                getResultFromOtpProcess(pendingAction, true, null, null, false, null, null);

            } else {
                // dispatch pending action
                if (pendingAction != null)
                    dispatchAfterLogin(pendingAction, pendingRomeAction);
                dispatch(new ReloadPageAction(true));
                if (toastMessage != null) {
                    ToastHelper.showToast(getContext(), toastMessage, true);
                }
                refreshReactPageForNewArch();
            }
        }

        // Credentials are saved only when Truecaller login is off and no toast message came in.
        // pendingAction is still null here when there was no login dialog.
        if (!FlipkartApplication.getConfigManager().isTruecallerLoginEnabled() && toastMessage == null) {
            SmartLockHelper.saveCredentials(credentialsHelper, userName, password, this, 5, hasLoginV4Extra(), pendingAction);
        }
        if (hasLoginV4Extra()) {
            resetToHome();
        }
        checkResellerOnboard();
        // Track login success
        cg.b_2 eventPropertiesBuilder = new cg.b_2().b("date", new Date());
        bg.a_2.c(FlipkartApplication.getAppContext()).j("signin", eventPropertiesBuilder);
        new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN).logEvent(FlipkartApplication.getAppContext());
    }

    public void open2FA(RenderableAction twoFactorAction) {
        try {
            String loginId;
            // The mobile number is preferred and the email is the fallback; if both are empty,
            // nothing opens and only an exception is logged.
            if (!TextUtils.isEmpty(FlipkartApplication.getSessionManager().getUserMobile())) {
                loginId = FlipkartApplication.getSessionManager().getUserMobile();
            } else {
                loginId = FlipkartApplication.getSessionManager().getUserEmail();
            }
            if (!TextUtils.isEmpty(loginId)) {
                // The fragment is stored in the field even when the dialog branch below ends up
                // not showing it.
                twoFactorFragment = OtpVerificationFragment6.getInstance(OTPVerificationType.TWO_FACTOR_AUTHENTICATION, loginId, twoFactorAction, null, false);
                Object twoFaAsDialogueObj = twoFactorAction.params.get("twoFAasDialogue");
                boolean isTwoFaAsDialogue = false;
                // Only a real Boolean in "twoFAasDialogue" turns on dialog mode; any other type,
                // including a string, leaves it off.
                if (twoFaAsDialogueObj instanceof Boolean) {
                    isTwoFaAsDialogue = (boolean) twoFaAsDialogueObj;
                }
                if (isTwoFaAsDialogue) {
                    Fragment fragment = getCurrentFragment();
                    // In dialog mode the fragment is shown only over a React multi-widget page
                    // that is added and resumed; on any other page the request is silently
                    // dropped.
                    if (fragment instanceof GaldeDorFragment) {
                        if (fragment.isAdded() && fragment.isResumed()) {
                            FragmentManager fm = fragment.getChildFragmentManager();
                            twoFactorFragment.show(fm, "TwoFactorAuthentication");
                        }
                    }
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.j();
                    ft.s(R.id.homePageFrameLayout, twoFactorFragment, "TwoFactorAuthentication");
                    ft.z(twoFactorFragment);
                    ft.j();
                }
            } else {
                CrashLogger.logException(new Throwable("2FA: LoginId is null"));
            }
        } catch (Exception e) {
            Logger2.debug("2FA error: " + e.getMessage());
        }
    }

    public void openAllCategories() {
        toggleDrawerLayout();
    }

    public void openAsChildOfLogin(Fragment fragment) {

        if (getLoginDialogFragment() != null && fragment != null) {
            LoginUtils.openAsChildOfLogin(getLoginDialogFragment(), fragment);
        }
    }

    public void openBnplCheckEligibilityStatus(String applicationId) {
        if (!TextUtils.isEmpty(applicationId)) {
            FlipkartBaseFragment fragment = BNPLEligibilityStatusFragment.newInstance(applicationId);
            getNavigationHolder().setClearSearchSessionId(true);
            openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
        }
    }

    public void openCartPage() {
        AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
        // The plain cart page is the fallback both when the tabbed-cart test is off and when no
        // cart action could be built.
        if (appConfigManager.isTabbedCartAbEnabled()) {
            NavigationData cartAction = buildCartAction(appConfigManager);
            if (cartAction != null) {
                dispatchRomeAction(cartAction);
            } else {
                openCartPage2();
            }
        } else {
            openCartPage2();
        }
    }

    public void openCategoryPage(RenderableAction action) {
        FlipkartBaseFragment fragment = MultiWidgetFragmentFactory2.newCategoryFragment(action);
        // If the top fragment already has this tag, only the drawer is closed, so the same
        // category page is not stacked twice.
        if (isTopFragmentNamed(fragment.getFragmentTag())) {
            closeDrawerIfOpen();
        } else {
            openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
        }
    }

    /**
     * Opens the chat page.
     *
     * @param imageUrl
     */
    public void openChatFragment(String imageUrl) {
        openChatFragmentV2(imageUrl, 0, null, false);
    }

    /**
     * Opens the chat page, asking for login first when the user is logged out.
     *
     * @param previewDetails
     * @param requestCode
     * @param action
     * @param usePreChatPage
     */
    public void openChatFragmentV2(String previewDetails, int requestCode, RenderableAction action, boolean usePreChatPage) {
        boolean isEhcEnabled = isEhcEnabled();

        RenderableAction chatAction;
        if (isEhcEnabled) {
            chatAction = ChatActionProvider.getRnChatAction(previewDetails, action);
        } else {
            chatAction = ChatActionProvider.getShopsyNeedHelpAction(action);
        }

        // A logged-out user is sent to login with the chat action in the bundle, so the chat page
        // does not open now.
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            Bundle loginArguments = createChatLoginBundle(chatAction, getResources().getString(R.string.chat_not_logged_in_msg));
            doLogin(loginArguments);
        } else {
            String bundleName = (String) chatAction.getParams().get("bundleName");
            String screenName = (String) chatAction.getParams().get("screenName");
            // Nothing opens unless the chat action carries both a bundle name and a screen name,
            // even on the non-EHC path, which ignores their values.
            if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(screenName)) {
                if (isEhcEnabled) {
                    openReactViewPage(bundleName, screenName, chatAction);
                } else {
                    openGaldeDorPage("multiWidget", "multiWidget", chatAction);
                }
            }
        }
    }

    public void openCheckEligibilityHome(String applicationId) {
        if (!TextUtils.isEmpty(applicationId)) {
            FlipkartBaseFragment fragment = BNPLCheckEligibilityHomeFragment.newInstance(applicationId);
            getNavigationHolder().setClearSearchSessionId(true);
            openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
        }
    }

    public void openCheckoutLogin(RenderableAction action) {
        Object primaryAction = action.params.get("originalActionType");
        // Nothing happens unless "originalActionType" holds an action whose own action field is
        // set.
        if (primaryAction instanceof RenderableAction && ((RenderableAction) primaryAction).action != null) {
            LoginUtils.processCheckoutLoginAction((RenderableAction) primaryAction, action);
            openLoginDialogFragment(action, true, true, getMarketplaceFromFragmentContext());
        }
    }

    public void openCheckoutWebPage(Map<String, String> urlParams) {
        // No-op once the activity is gone. The checkout page is the only web page here that is
        // added to the back stack.
        if (!isActivityAlive()) return;

        FlipkartBaseFragment webFragment = WebViewFactory.newInstance("web", "checkoutSummaryBundle", urlParams);
        if (webFragment != null) {
            openFlipkartFragment(webFragment, webFragment.getFragmentTag(), true);
        }
    }

    /**
     * Pops back to an existing FK-Ultra fragment for the given url and loads a new url in it.
     *
     * @return true if such a fragment was found in the back stack
     */
    public boolean openExistingUltraViewAndLoadUrl(String initialUrl, String urlToLoad) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = FKUltraFragment.getTag(initialUrl);
        Fragment existingUltraFragment = fragmentManager.findFragmentByTag(tag);
        // No match when the tag, which comes from the initial url, holds no FKUltraFragment, or
        // when the back stack is empty; the back stack is then left untouched.
        if (!(existingUltraFragment instanceof FKUltraFragment) || fragmentManager.getBackStackEntryCount() <= 0) {
            return false;
        }
        // The url is loaded only after the back stack has been unwound to that fragment's tag.
        fragmentManager.J0(tag, 0);
        ((FKUltraFragment) existingUltraFragment).loadUrl(urlToLoad);
        return true;
    }

    public void openForgotPassword() {
        FlipkartBaseFragment forgotPasswordFragment = WebViewFactory.newInstance("web", "forgotPasswordBundle");
        if (forgotPasswordFragment != null) {
            openFlipkartFragment(forgotPasswordFragment, forgotPasswordFragment.getFragmentTag(), false);
        }
    }

    @Override
    public void openFlipkartFragment(Fragment fragment, String tag, boolean addToBackStack, View sharedElement, FragmentResultListener listener) {
        openFlipkartFragment(fragment, tag, addToBackStack, sharedElement, listener, null);
    }

    public void openFragment(Fragment fragment, String tag) {
        openFlipkartFragment(fragment, tag, false);
    }

    public void openFragmentForResult(Fragment fragment, String parentFragmentTag) {
        openFragmentForResult(fragment, parentFragmentTag, null);
    }

    @Override
    public void openGuidedNavigation(RenderableAction action) {
        if (action != null) {
            OmnitureTracker.sendCyvaLorHelpButtonClick(true);
            ActionRouter.performAction(action, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
        }
    }

    /**
     * This method will open bottom sheet fragment so that user can known upload status of image
     * @param imageUri
     * @param uploadType
     */
    public void openImageUploadBottomSheetFragment(String imageUri, int uploadType) {

        FragmentTransaction transaction = getSupportFragmentManager().j();
        // A null marketplace falls back to "FLIPKART" for the upload.
        String imageUploadMarketPlace = this.getMarketplaceFromFragmentContext();

        // When offline, only an error toast is shown and the bottom sheet is not added.
        if (NetworkUtils.checkNetworkConnectivity(this)) {
            transaction.add(ImageSearchFragment.newInstance(imageUri,
                    imageUploadMarketPlace == null ? "FLIPKART"
                            : imageUploadMarketPlace,
                    uploadType), "UploadProgressBottomSheetFragment");
            transaction.j();
        } else {
            ToastHelper.showErrorToastMessage(getString(R.string.no_internet_available_msg), this, true);
        }
    }

    @Override
    public void openInAppNotificationPage(boolean fromInAppBell,
                                          ImpressionInfo impressionInfo,
                                          String findingMethod) {
        if (TextUtils.isEmpty(findingMethod)) {
            findingMethod = FindingMethodType.InAppNotification.name();
        }
        if (fromInAppBell) {
            // The alert event is sent only for bell taps with at least one unread notification.
            if (AppPreferences.instance().getInAppUnreadCount() > 0)
                OmnitureTracker.sendInAppNotificationAlertEvent();
        }
        InAppNotificationFragment fragment = InAppNotificationFragment.newInstacnce(fromInAppBell, impressionInfo, findingMethod);
        // Avoid creating same fragment
        popBackStackIfNamed(fragment.getFragmentTag());
        if (fromInAppBell) {
            // Without impression info, the event carries a null impression id.
            ingestEvent(new InAppNotificationBellClicked(
                    impressionInfo != null ? impressionInfo.impressionId : null,
                    AppPreferences.instance().getInAppTotalCount(),
                    AppPreferences.instance().getInAppUnreadCount())
            );
        }
        getNavigationHolder().setClearSearchSessionId(true);
        openInAppNotification(fragment);
    }

    public void openLoginDialogFragment(RenderableAction loginAction, boolean isFromReactFragment, boolean isCheckoutLogin, String marketplace) {
        // The drawer is closed even when the activity is no longer alive and nothing else happens.
        closeDrawerIfOpen();
        // A null action is replaced by a default mobile login action for the given marketplace.
        if (loginAction != null)
            LoginUtils.addLoginActionAttributes(loginAction, loginAction.action);
        else
            loginAction = LoginUtils.getLoginAction("/login?type=mobile", Boolean.FALSE, marketplace);

        if (!isActivityAlive()) return;
        FullScreenDialogFragment loginFragment = new FullScreenDialogFragment();
        Bundle arguments = LoginUtils.constructArguments(loginAction, isFromReactFragment, isCheckoutLogin, marketplace);

        if (hasLoginV4Extra())
            arguments.putBoolean("is_first_launch", true);
        loginFragment.setArguments(arguments);
        // From a React page the dialog goes into that page's child fragment manager, and only when
        // the page is a React multi-widget page that is added and resumed; otherwise no dialog is
        // shown. Only the non-React path records the dialog as the current fragment.
        if (isFromReactFragment) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof GaldeDorFragment && currentFragment.isAdded() && currentFragment.isResumed()) {
                FragmentManager fm = currentFragment.getChildFragmentManager();
                loginFragment.show(fm, "login_v4_dialog");
            }
        } else {
            loginFragment.show(getSupportFragmentManager(), "login_v4_dialog");
            setCurrentFragment(loginFragment);
        }
    }

    public void openMultiWidgetScreen(RenderableAction renderableAction, PageTypeUtils pageType) {
        // The search session is flagged for clearing even when the fragment manager cannot
        // navigate and nothing opens.
        setClearSearchSessionId(true);
        if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
            MultiWidgetBaseFragment multiWidgetFragment = MultiWidgetFragmentFactory2.newInstance(renderableAction);
            if (multiWidgetFragment == null) return;
            BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
            // While a login dialog is open, the action is passed on to it as its next step and no
            // page is opened.
            if (loginDialogFragment != null) {
                loginDialogFragment.goToNextStep(renderableAction);
                return;
            }
            // Flyout entries clear the whole back stack first.
            if (pageType == PageTypeUtils.Flyout) {
                clearBackStack();
            }
            // The home screen is reached by clearing fragments, not by pushing a new one; any
            // other screen has its existing instance popped first so it appears only once.
            if ("homepage".equals(multiWidgetFragment.getScreenName())) {
                clearFragment();
            } else {
                popBackStackIfNamed(multiWidgetFragment.getFragmentTag());
                openFlipkartFragment(multiWidgetFragment, multiWidgetFragment.getFragmentTag(), false);
            }
        }
    }

    /**
     * Opens native home page
     *
     * @param action RenderableAction
     */
    public void openNativeHomePageFragment(RenderableAction action) {
        String screenName = (String) action.params.get("screenName");
        boolean showBottomNavItems = FlipkartApplication.getConfigManager().isBottomNavigationBarEnabled();
        MultiWidgetBaseFragment multiWidgetFragment = MultiWidgetFragmentFactory2.newInstance(
                screenName, null, null, true, null, null, null, showBottomNavItems);
        pushFragment(multiWidgetFragment, screenName);
    }

    /**
     * Opens React native home page.
     *
     * @param action RenderableAction
     */
    public void openReactHomePageFragment(RenderableAction action) {
        String bundleName = (String) action.params.get("bundleName");
        String screenName = (String) action.params.get("screenName");
        String moduleName = (String) action.params.get("projectName");

        // When LogoutHandler.enabled is false, the bundle and module from the action are replaced
        // by "AwesomeProject"; the screen name still comes from the action.
        if (!LogoutHandler.enabled) {
            bundleName = "AwesomeProject";
            moduleName = "AwesomeProject";
        }

        if (!TextUtils.isEmpty(bundleName) &&
                !TextUtils.isEmpty(moduleName) &&
                !TextUtils.isEmpty(screenName)) {

            Fragment fragment;

             // The view-model home page is used only when the new V4 flow is on and either the
             // performance flag or the "enabled for all" switch is also on.
             if (FlipkartApplication.getConfigManager().isNewV4FlowEnabled()
                    && (AbEventTracker.instance.getBooleanOrDefault(FeatureFlag.ShopsyAppPerformance, false) || FlipkartApplication.getConfigManager().isNewV4FlowEnabledForAll()))
                fragment = HomePageReactViewModelFragment.Companion.newInstance(this, bundleName, screenName, moduleName, action);
            else
                fragment = HomepageGaldeDorFragment.Companion.newInstance(this, bundleName, screenName, moduleName, action);
            pushFragment(fragment, screenName);
        }
    }

    public void openGaldeDorPage(String bundleName, String screenName, RenderableAction action) {
        // Preview data is set before the page is opened. The screen name is passed twice, once as
        // the screen and once for the following parameter.
        MultiWidgetPreviewLoader.setPreviewData(action, this);
        openGaldeDorPage(bundleName, screenName, screenName, action);
    }

    public void openReactViewPage(String bundleName, String screenName, RenderableAction action) {
        // Only Boolean.TRUE kills the current page; a missing value or any other type counts as
        // false.
        boolean KillCurrentPage = Boolean.TRUE.equals(action.params.get("killCurrentPage"));
        CrossPlatformReactFragment reactFragment = CrossPlatformReactFragment.newInstance(getApplicationContext(), bundleName, screenName, action);
        // The fragment above is built even when this check then returns early.
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(screenName)) {
            return;
        }

        // The order matters: bottom sheet wins over dialog, dialog over open-for-result, and a
        // normal push is the fallback. Bottom sheet and dialog build their own fragment from the
        // class, not the instance made above.
        if (WidgetActions.shouldOpenInBottomSheet(action)) {
            showBottomSheetDialogFragment(BottomSheetWidgetFragment.newInstance(bundleName, screenName, action, CrossPlatformReactFragment.class));
        } else if( WidgetActions.shouldOpenInDialog(action) ) {
            MultiWidgetDialog dialog = MultiWidgetDialog.newInstance(bundleName, screenName, action, CrossPlatformReactFragment.class);
            showDialogFragment(dialog, dialog.getClass().getCanonicalName() );
        } else if (WidgetActions.shouldOpenForResult(action)) {
            final String parentFragmentTag = WidgetActions.getOpenForResultParentFragmentTag(action);
            // An open-for-result action with no parent fragment tag opens nothing.
            if(!TextUtils.isEmpty(parentFragmentTag)) {
                openFragmentForResult(reactFragment, parentFragmentTag);
            }
        } else {
            openFlipkartFragment(reactFragment, reactFragment.getFragmentTag(), true, null, null, KillCurrentPage, null);
        }
    }

    public void openSearchPage(String previewDetails, String placeHolder) {
        openSearchPageWithQuery(null, null, previewDetails, placeHolder);
    }

    public void openSearchPageWithQuery(String productDetails, String brandDetails, String query) {
        openSearchPageWithQuery(productDetails, brandDetails, query, null);
    }

    public void openStaticPage(String bundleName) {
        FlipkartBaseFragment staticFragment = WebViewFactory.newInstance("web", "staticPageBundle", bundleName);
        if (staticFragment != null) {
            openFlipkartFragment(staticFragment, staticFragment.getFragmentTag(), false);
        }
    }

    static class RukminiRequestHolder extends BaseRequestHolder {

        RukminiRequestHolder(AppUpgradeConfig appUpgradeConfig, FkRukminiRequest request) {
            super();
            rukminiRequest = request;
        }
    }

}
