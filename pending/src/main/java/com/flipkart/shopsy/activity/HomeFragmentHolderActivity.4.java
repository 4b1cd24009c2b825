package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.redux.actions.RomeAction;
import app.tracking4.AnalyticsTrackingData;
import cart.CartContext;
import cart.model.CartItemData;
import checkout.CheckoutRequest;
import app.ui2.BaseDialogFragment;
import vellatro.VellatroHost;
import app.log.Logger2;
import app.action2.ActionUtils;
import marketing.MoengageTracker;
import navconfig.NavigationConfig;
import app.cart.model.NavigationData;
import app.navigation6.NavigationDependencies;
import app.callbacks.FragmentNavigator;
import app.analytics2.AddCartInfo;
import app.analytics2.OmnitureTracker;
import userstate.VersionedState;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.datahandler.UserStateFetcher;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.VellatroPanelFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.UltraHostActivityAdapter;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener,
        DialogInterface.OnCancelListener, MainActivityCallbacks, NavigationStateHolder, SearchWidgetCallback,
        WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor, BottomSheetDismissListener,
        ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener,
        WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener,
        MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost, VellatroHost,
        ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity,
        DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    private static final String LOGIN_V4_TAG = "login_v4_dialog";
    public GlobalContextInfo globalContextInfo = null;
    Fragment currentFragment = null;
    boolean isHandlerScheduled = false;
    private Boolean openHomePage;
    private FkLoadingDialog loadingDialog = null;
    private boolean checkoutDone = false;
    private DrawerLayout drawerLayout;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private PopupWindow overflowPopup;
    private UltraHostActivityAdapter ultraAdapter;
    private NetworkResultListener<ScopeValue> networkResultListener;
    private Scope ultraScope;
    private String upiRedirectUrl;
    private boolean isCheckoutLoginPending;
    private WeakReference<Fragment> currentFragmentRef;

    RenderableAction pendingAction;

    public void dispatchRomeAction(NavigationData navigationData) {
        BottomSheetTask bottomSheetTask = new BottomSheetTask(getApplicationContext()) {
            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                // A null result from the task is dropped without dispatching.
                if (renderableAction != null) {
                    dispatch(new RomeAction(navigationData, new ModuleAction(renderableAction, PageTypeUtils.HomePage, null)));
                }
            }
        }; AsyncTaskInstrumentation.execute(bottomSheetTask, navigationData);
        ;
    }


    public void doBuyNow(CartContext cartContext, Map<String, CartItemData> cartItems, CheckoutRequest checkoutRequest, Map<String, String> headers, AddCartInfo addCartInfo, RenderableAction renderableAction, String pageType, Map<String, AnalyticsTrackingData> trackingDataMap) {
        // Logged-in users go straight to checkout. Others go through the login flow with the same
        // cart and request data.
        if (FlipkartApplication.getSessionManager().isLoggedIn()) {
            // Buy-now tracking is sent only when add-cart info is present.
            if (addCartInfo != null)
                OmnitureTracker.sendBuyNowTracking(cartItems, checkoutRequest.requestInfo, addCartInfo,
                        checkoutRequest.trackingData, (renderableAction != null ? renderableAction.tracking : null));
            // saleId is null when the request has no tracking data.
            String saleId = (checkoutRequest.trackingData != null) ? checkoutRequest.trackingData.saleId : null;
            initiateCheckout(cartContext, checkoutRequest, headers, renderableAction,
                    saleId, pageType, trackingDataMap);
        } else {
            startCheckoutLoginNavigation(cartContext, cartItems, checkoutRequest, pageType, renderableAction);
        }
    }


    static class RukminiRequestHolder extends BaseRequestHolder {

        RukminiRequestHolder(AppUpgradeConfig appUpgradeConfig, FkRukminiRequest rukminiRequest) {
            this.rukminiRequest = rukminiRequest;
        }
    }

    public void doLogin() {
        String selectedMarketplace = getMarketplaceFromFragmentContext();
        Bundle bundle = createBundleForLogin(selectedMarketplace);
        doLogin(bundle);
    }

    public void doLogout() {
        // The loading dialog is shown before logout starts.
        loadingDialog.showDlg("", getString(R.string.processing_logout), null, false);
        performLogout();
        isHandlerScheduled = false;
    }

    @Override
    public void doShowCart() {
        ActionRouter.performAction(buildShowCartAction(), this,
                AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    @Override
    public void emitActionToRN(final NavigationData navigationData, WidgetPageContext2 pageContext2) {
        // The widget position is -1 when the page context carries no widget page info.
        WidgetDispatchTask widgetDispatchTask = new WidgetDispatchTask(this,
                pageContext2.pageType,
                pageContext2.widgetPageInfo != null ? pageContext2.widgetPageInfo.getWidgetPosition() : -1,
                pageContext2.contextManager,
                pageContext2.widgetInfo, null, null) {
            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                super.onPostExecute(renderableAction);
                // The task finishes asynchronously. The fragment is checked at completion, not at
                // start, and only a CrossPlatformReactFragment receives the action.
                if (isActivityAlive()) {
                    Fragment fragment = getActiveFragment();
                    if (fragment instanceof CrossPlatformReactFragment)
                        ((CrossPlatformReactFragment) fragment).dispatch(navigationData, new ModuleAction(renderableAction, PageTypeUtils.Voice, null));
                }
            }
        }; AsyncTaskInstrumentation.execute(widgetDispatchTask, navigationData);
        ;
    }

    @Override
    public void executeDmAction(RenderableAction renderableAction, WidgetPageContext2 pageContext2, boolean isPrimary) {
        VellatroPanelFragment vellatroPanelFragment = getVellatroPanelFragment();
        if (vellatroPanelFragment != null) {
            vellatroPanelFragment.dispatch(ActionUtils.getRomeFromMapiAction(renderableAction),
                    new ModuleAction(renderableAction, PageTypeUtils.Voice, null));
            // A primary action also closes the panel after dispatching. Nothing happens when no
            // panel is found.
            if (isPrimary)
                vellatroPanelFragment.dismiss();
        }
    }

    @Override
    public void executeNativeMWAction(RenderableAction renderableAction, WidgetPageContext2 pageContext2) {
        ActionRouter.performAction(renderableAction, this, PageTypeUtils.Voice, null);
    }

    @Override
    public void executeUPIIntent(Intent intent) {
        // The result of the UPI intent comes back under request code 4457.
        startActivityForResult(intent, 4457);
    }

    @Override
    public void exitExperience(String flowId) {
        // A null flow id leaves the back stack untouched.
        if (flowId == null) return;
        popBackStackToTag(flowId, getSupportFragmentManager());
    }

    void updateChannelId(String channel) {
        // The channel is set on both the global info and the current navigation context's info.
        // This does nothing before navigation state exists.
        if (globalContextInfo != null) {
            globalContextInfo.setChannelId(channel);
            globalContextInfo.getCurrentNavigationContext().getContextInfo().setChannelId(channel);
        }
    }

    public void flushAllDGEvents() {
        // This reads globalContextInfo directly, so it must already be set through
        // initNavigationState or getNavigationState.
        DGEventsController.getInstance().flushEvents(globalContextInfo.getCurrentNavigationContext());
    }

    public Fragment getActiveFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Prefers the weakly held fragment while it is still added. Otherwise falls back to
     * currentFragment.
     */
    public Fragment getCurrentGNFragment() {
        if (currentFragmentRef != null) {
            Fragment cachedFragment = currentFragmentRef.get();
            if (cachedFragment != null && cachedFragment.isAdded()) {
                return cachedFragment;
            }
        }
        return getCurrentFragment();
    }

    @Override
    public String getCurrentScreenName() {
        return getCurrentFragment() instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) getCurrentFragment()).getScreenName() :
                getCurrentFragment() instanceof GaldeDorFragment ? ((GaldeDorFragment) getCurrentFragment()).getScreenName() : null;
    }

    public androidx.appcompat.app.ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    @Override
    public GuidedNavigationHelper getGuidedNavigationHelper() {
        // The helper is a ViewModel scoped to the fragment. The fragment must be added, because a
        // provider cannot be created for a detached fragment. Returns null otherwise, so callers
        // must handle null.
        if (getCurrentGNFragment() != null && getCurrentGNFragment().isAdded()) {
            return ViewModelProviders.of(getCurrentGNFragment()).get(GuidedNavigationHelper.class);
        }
        return null;
    }

    /**
     * Returns the login v4 dialog fragment.
     * <p>
     * This checks for the dialog in two locations:
     * <ol>
     *   <li>In the current fragment's childFragmentManager</li>
     *   <li>In the activity's supportFragmentManager</li>
     * </ol>
     *
     * @return null if no dialog is found, or the dialog fragment if found
     */
    public BaseDialogFragment getLoginDialogFragment() {
        // First, try to find the dialog in the current fragment's childFragmentManager
        Fragment currentFragment = getCurrentFragment();
        // A hidden current fragment is skipped, and the search falls through to the activity's
        // manager.
        if (currentFragment != null && currentFragment.isVisible()) {
            Fragment dialogInChildFragment = currentFragment.getChildFragmentManager()
                    .findFragmentByTag(LOGIN_V4_TAG);
            if (dialogInChildFragment instanceof BaseDialogFragment) {
                return (BaseDialogFragment) dialogInChildFragment;
            }
        }

        // Fallback: try to find the dialog in the activity's supportFragmentManager
        Fragment dialogInActivity = getSupportFragmentManager().findFragmentByTag(LOGIN_V4_TAG);
        if (dialogInActivity instanceof BaseDialogFragment) {
            return (BaseDialogFragment) dialogInActivity;
        }

        return null;
    }

    public String getMarketplaceFromFragmentContext() {
        return getCurrentFragment() instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) getCurrentFragment()).getMarketplace() :
                getCurrentFragment() instanceof CrossPlatformReactFragment ? ((CrossPlatformReactFragment) getCurrentFragment()).getMarketplace() : null;
    }

    @Override
    protected NavigationDependencies getNavConfig() {
        return new NavigationConfig(new NavigationCallback() {
            @Override
            public void onFragmentSuccess(NavArgs args, Fragment fragment) {
                // The drawer and overflow popup are closed on every successful navigation, before
                // the current fragment is updated.
                closeDrawerIfOpen();
                dismissOverflowPopup();
                // Results-for-ID navigations and dialog fragments do not replace currentFragment.
                // It keeps pointing at the page underneath.
                if (args instanceof IDForResult)
                    return;
                if (fragment instanceof DialogFragment)
                    return;
                setCurrentFragment(fragment);
            }

            @Override
            public void onSuccess(NavArgs args) {
                closeDrawerIfOpen();
                dismissOverflowPopup();
            }

            // Navigation failures are ignored here.
            @Override
            public void onFailure(NavArgs args, int i, String s) {
            }
        }, getApplicationContext());
    }

    @Override
    public GlobalContextInfo getNavigationState() {
        // Navigation state is created lazily on first request.
        if (globalContextInfo == null) {
            initNavigationState();
        }
        return globalContextInfo;
    }

    @Override
    public void getResultFromOtpProcess(final RenderableAction pageAction, boolean isSuccess, OtpErrorInfo errorInfo,
                                        OTPVerificationType otpVerificationCallSource, boolean openChat,
                                        String mobileNumber, String email) {
        try {
            flushAllDGEvents();
            // The "verification" dialog is dismissed only when the flag says one was scheduled.
            // The flag is cleared first, so a second result cannot dismiss again.
            if (isHandlerScheduled) {
                isHandlerScheduled = false;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("verification");
                if (fragment instanceof DialogFragment) {
                    Logger2.debug("Closed pop up in HFHA");
                    ((DialogFragment) fragment).dismiss();
                }
            }

            //check for twofactor authentication
            if (OTPVerificationType.TWO_FACTOR_AUTHENTICATION.equals(otpVerificationCallSource)) {
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                // Every OtpVerificationFragment6 in the activity's manager is handled, not just
                // the first. More than one can be present.
                for (Fragment currentFragment : fragments) {
                    if (currentFragment instanceof OtpVerificationFragment6) {
                        manager.beginTransaction().q(currentFragment).k();
                    }
                }

                if (isSuccess) {
                    Fragment fragment = getActiveFragment();
                    boolean isNeedToEmitAction = false;
                    // A missing or non-Boolean "emitActionAfter2faSuccess" counts as false.
                    Object object = pageAction.params.get("emitActionAfter2faSuccess");
                    if (object instanceof Boolean) {
                        isNeedToEmitAction = (boolean) object;
                    }
                    // The action goes back to React only when the flag is set and the active
                    // fragment is a running GaldeDorFragment. Otherwise it is routed
                    // natively under the last recorded page type.
                    if (isNeedToEmitAction && fragment instanceof GaldeDorFragment && ((GaldeDorFragment) fragment).isApplicationRunning()) {
                        ((GaldeDorFragment) fragment).emitAction(new ModuleAction(pageAction, null, null));
                    } else
                        ActionRouter.performAction(pageAction, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
                } else {
                    if (errorInfo != null) {
                        Object object = pageAction.params.get("twoFAasDialogue");
                        boolean is2FAasDialogue = false;
                        if (object instanceof Boolean) {
                            is2FAasDialogue = (boolean) object;
                        }
                        // When two-factor is not shown as a dialog, the screen is popped before
                        // the error toast so the user leaves it.
                        if (!is2FAasDialogue)
                            popFragmentStack();
                        ToastHelper.showErrorToastMessage(errorInfo.getErrorMessage(), this, true, true);
                    }
                }
                isHandlerScheduled = false;
                return;
            }

            if (isSuccess) {
                if (pageAction != null) {
                    if ("PROFILE_PAGE".equalsIgnoreCase(pageAction.getScreenType())) {
                        WidgetActions.performProfilePageAction(this, isSuccess, pageAction, null);
                    } else if (AppAction.checkoutlogin.toString().equalsIgnoreCase(pageAction.getScreenType())) {
                        popFragmentStack();
                        checkoutDone = true;
                        Logger2.debug("UserStateCall", "CheckoutDone " + checkoutDone);
                        afterCheckoutLogin(pageAction);
                    } else if (AppAction.buyafterlogin.toString().equalsIgnoreCase(pageAction.getScreenType())) {
                        Logger2.debug("opening checkout page");
                        // pendingAction holds the action only while buyAfterLogin runs and is
                        // cleared right after, so anything that reads it must do so during that
                        // call.
                        pendingAction = pageAction;
                        checkoutDone = true;
                        Logger2.debug("UserStateCall", "CheckoutDone" + checkoutDone);
                        buyAfterLogin(pageAction);
                        pendingAction = null;
                    } else {
                        popFragmentStack();
                        ActionRouter.performAction(pageAction, this, PageTypeUtils.AfterLogin, null);
                    }
                } else if (openChat) {
                    openChatFragment();
                } else {
                    // This is the scope verification path. The listener is told about the verified
                    // email or phone value once, with code 0. Listener and scope are then cleared,
                    // so a later OTP result cannot deliver again.
                    if (networkResultListener != null) {
                        if (ultraScope != null && ultraScope.value != null) {
                            if (ultraScope.value instanceof EmailScopeValue) {
                                EmailScopeValue emailScopeValue = (EmailScopeValue) ultraScope.value;
                                emailScopeValue.setVerified(true);
                                networkResultListener.onSuccess(0, emailScopeValue);
                            } else if (ultraScope.value instanceof PhoneScopeValue) {
                                PhoneScopeValue phoneScopeValue = (PhoneScopeValue) ultraScope.value;
                                phoneScopeValue.setVerified(true);
                                networkResultListener.onSuccess(0, phoneScopeValue);

                            }
                        }
                        networkResultListener = null;
                        ultraScope = null;
                    }
                }
                // The last login mobile is saved on every success branch, but only when the number
                // passes the validity check.
                if (PhoneUtils.isValidMobile(mobileNumber)) {
                    FlipkartApplication.getSessionManager().edit().saveLastLoginMobile(mobileNumber).apply();
                }
            } else {
                // On failure the pending scope listener gets the error message, or a fixed text
                // when no error info exists. It is then cleared, as on success.
                if (networkResultListener != null) {
                    if (errorInfo != null) {
                        networkResultListener.onFailure(0, errorInfo.getErrorMessage());
                    } else {
                        networkResultListener.onFailure(0, "Could not complete verification.");
                    }
                    networkResultListener = null;
                    ultraScope = null;
                }
                if (errorInfo != null) {
                    if (errorInfo.isContactUs()) {
                        popFragmentStack();
                        openStaticPage("CONTACT_US");
                    } else if (pageAction != null) {
                        if ("PROFILE_PAGE".equalsIgnoreCase(pageAction.getScreenType())) {
                            WidgetActions.performProfilePageAction(this, isSuccess, pageAction, errorInfo);
                        } else if (AppAction.buyafterlogin.toString().equalsIgnoreCase(pageAction.getScreenType())) {
                            failPageRequest(pageAction);
                        }
                    } else {
                        ToastHelper.showErrorToastMessage(errorInfo.getErrorMessage(), this, true, true);
                    }
                } else if (pageAction != null && "PROFILE_PAGE".equalsIgnoreCase(pageAction.getScreenType())) {
                    WidgetActions.performProfilePageAction(this, isSuccess, pageAction, null);
                } else {
                    // This is reached when there is no error info and the action is not a profile
                    // page. pageAction may be null here.
                    failPageRequest(pageAction);
                }

            }
            // The flag is reset on every non-two-factor path, matching the reset before the early
            // return above.
            isHandlerScheduled = false;
        } catch (Exception e) {
            Logger2.debug("Unable to take response from Otp process and close fragment");
            isHandlerScheduled = false;
        }
    }

    public void getUserState(final boolean inAppNotification) {
        UserStateFetcher userStateFetcher = new UserStateFetcher() {
            @Override
            public void errorReceived() {
                super.errorReceived();
                if (!isActivityAlive())
                    return;
                refreshInAppNotification(inAppNotification);
            }

            @Override
            public void resultReceived(VersionedState versionedState) {
                // The fetch completes asynchronously, so results that arrive after the activity is
                // gone are dropped.
                if (!isActivityAlive())
                    return;
                showVerificationPopup(emailVerified, mobileVerified, false);
                // Referral and tracking setup run only when no verification popup was shown by the
                // call above.
                if (!isVerificationPopupShown()) {
                    // A referral is applied for logged-in users, or for guests when the intent
                    // extras allow a skip.
                    if (FlipkartApplication.getSessionManager().isLoggedIn() || consumeReferralSkip(getIntent().getExtras())) {
                        applyReferralAction(getIntent());
                    }
                    if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                        String mobile = FlipkartApplication.getSessionManager().getUserMobile();
                        // Only the last 10 digits are used as the tracking id and mobile. For
                        // example "+919876543210" (13 chars) becomes "9876543210".
                        if (mobile.length() > 10) {
                            mobile = mobile.substring(mobile.length() - 10);
                        }
                        MoengageTracker.getInstance(FlipkartApplication.getAppContext()).setUniqueId(mobile);
                        MoengageTracker.getInstance(FlipkartApplication.getAppContext()).setEmail(FlipkartApplication.getSessionManager().getUserEmail());
                        MoengageTracker.getInstance(FlipkartApplication.getAppContext()).setMobileNumber(mobile);
                        MoengageTracker.getInstance(FlipkartApplication.getAppContext()).setUserAttribute("accountId", FlipkartApplication.getSessionManager().getUserAccountId());
                        io.branch.referral.d_2.b0().W0(FlipkartApplication.getSessionManager().getUserAccountId());
                    }

                    refreshInAppNotification(inAppNotification);
                }
            }
        };
        userStateFetcher.getUserState(this);
    }

    public void getUserStateForNotification(final boolean withChat, final boolean isVerificationPopupShown) {
        UserStateFetcher userStateFetcher = new UserStateFetcher() {
            @Override
            public void resultReceived(VersionedState versionedState) {
                // With chat requested, an unverified mobile asks for verification unless a popup
                // is already up, then opens chat. A verified mobile opens chat only if a popup was
                // shown. Without chat, an unverified email starts login-id verification instead.
                if (withChat) {
                    if (!mobileVerified) {
                        if (!isVerificationPopupShown)
                            mobileVerificationInPopup(MSignupStatusResponseType.NOT_VERIFIED);
                        openChatFragment();
                    } else if (isVerificationPopupShown) {
                        openChatFragment();
                    }
                } else if (!emailVerified) {
                    verifyLoginId(true);
                } else {
                    if (isVerificationPopupShown) {
                        openChatFragment();
                    }
                }
                dismissLoadingDialog();
            }
        };
        // This avoids showing a second dialog over one already visible. The dialog is dismissed
        // when the result arrives.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDlg("", getString(R.string.please_wait), null, true);
        }
        userStateFetcher.getUserState(this);
    }

    @Override
    public boolean hasAssistantPermission(boolean requestAgain) {
        boolean permissionGranted = hasVoicePermission();
        // Permission is requested only when it is missing and the activity is alive. The value
        // returned is the state before the request, so it is true only when permission was already
        // granted.
        if (!permissionGranted && isActivityAlive()) {
            new PermissionResolverFragment.PermissionRequestBuilder(PermissionType.RECORD_AUDIO,
                    "record_permission",
                    requestAgain ? 31 : 30)
                    .setTitle(getString(R.string.ic_permission_dialog_title))
                    .setPermissionDialogType(1)
                    .setDescription(getString(R.string.ic_permission_dialog_desp))
                    .setGoToSettingsTitle(getString(R.string.ic_permission_dialog_title))
                    .setActivity(this)
                    .setGoToSettingsDescription(getString(R.string.ic_permission_dialog_desp))
                    .show();
        }
        return permissionGranted;
    }

    @Override
    public boolean hasVoicePermission() {
        return PermissionResolver.hasPermission(getContext(), PermissionType.RECORD_AUDIO);
    }

    @Override
    public void inAppUpdateTrigger() {
        AppUpgradeConfig appUpgradeConfig = FlipkartApplication.getConfigManager().getInAppUpdateConfig();

        if (appUpgradeConfig != null) {

            boolean isABAllowed = FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled();

            // The update starts only when a config exists, the A/B flag is on and the popup check
            // passes for this context.
            if (isABAllowed && FlipkartApplication.getConfigManager().showAppUpgradePopup(getApplicationContext(), appUpgradeConfig)) {
                startInAppUpdate();
            }
        }
    }

    public void ingestEvent(DGEvent event) {
        // Same precondition as flushAllDGEvents: globalContextInfo must already be initialised.
        DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), event);
    }

    @Override
    public void ingestVoiceEvent(DGEvent event) {
        this.ingestEvent(event);
    }

    @Override
    public void initNavigationState() {
        // State is built from the launching intent's extras.
        globalContextInfo = DGEventsController.initNavigationState(getIntent().getExtras(), "HFHA");
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // The drawer is looked up once and cached.
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.drawer_layout);
        }
        // Locked closed so a swipe cannot open it. The navigation icon click is handled below
        // instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(view -> onNavigationIconClicked(toolbar, view));
    }

}
