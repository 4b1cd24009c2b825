package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.SplashActivity;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.common.AppLaunch;
import com.flipkart.shopsy.datagovernance.utils.ExternalEntryEventUtils;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleLoaderFragment;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleUtils;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.VellatroPanelFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.AdIdInitializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarBadgeManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarDataCallback;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.DataGovernanceState;
import com.flipkart.shopsy.redux.state.ActivityFlags;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.UltraHostActivityAdapter;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ActionDeepCopyTask;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.ref.WeakReference;

import app.model.account.Account;
import app.redux.actions.DeepLinkAction;
import app.redux.actions.UpdateActivityFlagsAction;
import app.redux.actions.UpdateDgStateAction;
import app.appupdate.InAppUpdateManager;
import app.auth.GoogleApiHelper;
import app.bottombar.NavigationContextListener;
import app.callbacks.FragmentNavigator;
import cart.CartContext;
import app.crash.CrashLogger;
import fingerprint.FingerprintStatus;
import vellatro.VellatroHost;
import logging.Logger;
import app.network3.ResultCallback2;
import app.notification3.NotificationUtils;
import app.widget6.WidgetPage;
import app.cart.model.NavigationData;
import app.analytics2.CampaignTracker;
import app.analytics2.OmnitureTracker;

@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener, DialogInterface.OnCancelListener, MainActivityCallbacks,
    NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor,
    BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener,
    WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener,
    MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost, VellatroHost, ChildFragmentListener,
    BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    private static GoogleApiHelper credentialsHelper;
    public OTPVerificationType otpVerificationType = OTPVerificationType.SIGNUP;
    public boolean firstLaunch = true;
    public GlobalContextInfo globalContextInfo = null;
    private PermissionListener permissionListener;

    private OtpVerificationFragment6 otpVerificationFragment;
    private LoginStateReceiver loginReceiver;
    private String upiRedirectUrl;
    Serializer serializer;
    boolean backPressRequested = false;
    private String currentPageTag;
    Fragment currentFragment = null;
    boolean isForeground = false; //whether the activity is currently tracked as being in the foreground
    private UltraHostActivityAdapter ultraAdapter;
    private WeakReference<Fragment> currentFragmentRef;
    private boolean activityResultReceived = false;
    private NetworkResultListener<ScopeValue> networkResultListener;
    private Scope ultraScope;
    private PopupWindow overflowPopup;

    static class RukminiRequestHolder extends BaseRequestHolder {
        RukminiRequestHolder(AppUpgradeConfig appUpgradeConfig, FkRukminiRequest rukminiRequest) {
            this.rukminiRequest = rukminiRequest;
        }
    }

    private void sendNotificationEntryEvent(RenderableAction action) {
        new ActionDeepCopyTask(this) {
            @Override
            protected void onPostExecute(RenderableAction action) {
                super.onPostExecute(action);
                // Nothing is sent when the copy task yields null.
                if (action != null) {
                    action.params.put("appEntryMethod", EntryChannel.Notification);

                    ExternalEntryEventUtils.sendExternalEntryEvent(globalContextInfo.getCurrentNavigationContext(), action);

                    // Fire-and-forget: the success response is ignored and no error handler is
                    // given.
                    FlipkartApplication.getMAPIHttpService().postTrafficGenSession(action).enqueue(new ResultCallback2<Object, Object>() {
                        @Override
                        public void onSuccess(Object response) {
                        }
                    });
                }
            }
        }.execute(action);
    }

    private void dispatchDeepLink(Uri link) {
        dispatch(new DeepLinkAction(link, globalContextInfo));
    }

    private boolean isCheckoutLoginPending = false;
    /**
     * Both fields start at false, not null: the chained initializer assigns openHomePage first and
     * then forgotPasswordPending. This keeps the unboxing in readIntentExtras from failing when
     * the intent carries no extras.
     */
    private Boolean openHomePage, forgotPasswordPending = openHomePage = false;
    private void readIntentExtras(boolean is_first_launch, Bundle savedInstanceState) {
        Bundle extras = null;
        try {
            extras = getIntent().getExtras();
        } catch (Exception e) {
            CrashLogger.logException(new Throwable("Intent Failure " + e.getMessage()));
            Logger.printStackTrace(e);
        }
        if (extras != null) {
            isCheckoutLoginPending = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4");

            openHomePage = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_HOME_PAGE");
            // The open-home and forgot-password extras are removed once read, so reading the same
            // intent again does not repeat them. The login V4 extra stays on the intent because
            // hasLoginV4Extra reads it later in routeLaunchIntent.
            getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_HOME_PAGE");

            forgotPasswordPending = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_FORGOT_PASSWORD");
            getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_FORGOT_PASSWORD");

        }
        // Only one launch step runs, in this order of priority: forgot password, then checkout
        // login (only when logged out), then a home reset. The reset runs on a fresh start with no
        // saved state, when the home page was requested, or when the saved state has HFHA_RESET
        // set.
        if(is_first_launch) {
            if(forgotPasswordPending) {
                forgotPasswordPending = false;
                openForgotPassword();
            } else if(isCheckoutLoginPending && !LoginUtils.isUserLoggedIn()) {
                openLoginV4Dialog();
            } else if (openHomePage || savedInstanceState == null || savedInstanceState.getBoolean("HFHA_RESET", false)) {
                resetHomeState();
            }
        }
    }

    private void handleStoredDeepLink() {
        // The pending link is reset to an empty string after dispatch, so it is delivered at most
        // once.
        if (StringUtils.isNullOrEmpty(FlipkartApplication.pendingDeepLink)) { return; }
        Uri link = Uri.parse(FlipkartApplication.pendingDeepLink);
        CampaignTracker.trackLastTouchChannel(link);
        dispatchDeepLink(link);
        FlipkartApplication.pendingDeepLink = "";
    }

    /**
     * Routes only when the title and screen name are both present. It returns false so the caller
     * can handle the page another way.
     */
    private boolean handleRomeWidgetAction(WidgetPage widgetPage) {
        if (widgetPage != null && widgetPage.actionDetails != null
                && widgetPage.actionDetails.data != null
                && widgetPage.actionDetails.data.title != null
                && widgetPage.actionDetails.data.screenName != null) {
            NavigationData navigationData = widgetPage.actionDetails.data;
            dispatchRomeAction(navigationData);
            return true;
        }
        return false;
    }

    private void routeLaunchIntent() {
        AdIdInitializer.init(this);
        if (AppUiUtils.checkAppBlocking()) {
            Intent intent = new Intent(this, BlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }


        // On a first-time load, all routing is handed to the splash instead of being handled here.
        if (AppPreferences.instance().isFirstTimeLoad()) {
            relaunchSplash(getIntent().getAction(), getIntent().getData());
        } else {
            String actionIntent = getIntent().getAction();
            Uri dataIntent = getIntent().getData();

            if (!StringUtils.isNullOrEmpty(actionIntent) && dataIntent != null) {
                CrashLogger.pushAndUpdate("[HFHA] Got deep link: " + dataIntent);
                // Clearing the action makes the deep link fire once. A later pass over the same
                // intent then fails the non-empty action check and falls through to the extras
                // handling.
                getIntent().setAction("");

                if (!dataIntent.getHost().contains("shopsy.app.link")) {
                    CampaignTracker.trackLastTouchChannel(dataIntent);
                    dispatchDeepLink(dataIntent);
                } else {
                    // Branch links are only stored, not dispatched
                    AppPreferences.instance().edit().setRecentVisitedBranchLink(dataIntent.toString()).apply();
                }

                // A deep-link launch returns here, so it skips the shortcut/notification extras,
                // sendEntryChannel and the AppLaunch event below.
                return;
            } else {
                // While a login V4 extra is present, the stored deep link is left in
                // FlipkartApplication.pendingDeepLink for a later pass.
                if (!hasLoginV4Extra()) {
                    handleStoredDeepLink();
                }
            }

            Bundle extras = null;
            try {
                extras = getIntent().getExtras();
            } catch (Exception e) {
                CrashLogger.logException(new Throwable("Intent Failure " + e.getMessage()));
                Logger.printStackTrace(e);
            }

            if (extras != null) {
                String fromScreen = extras.getString("HOME_ACTIVITY_EXTRAS_FROM_SCREEN");

                if ("notification".equalsIgnoreCase(fromScreen)) {
                    handleNotificationExtras(extras);
                }

                String actionJson = extras.getString("ACTION_KEY", "");

                if (!TextUtils.isEmpty(actionJson)) {
                    String shortcutID = extras.getString("SHORT_CUT_ID");

                    final RenderableAction action = serializer.deserializeAction(actionJson);

                    if (actionIntent != null) {
                        OmnitureTracker.setEntryChannel(EntryChannel.Direct_ShortCut.name(), shortcutID);
                        ActionRouter.performAction(action, this, PageTypeUtils.HomePage, null);
                    }

                    // The first pass leaves ACTION_KEY on the intent and only clears firstLaunch.
                    // Any later pass removes the extra after performing the action.
                    if (firstLaunch) {
                        firstLaunch = false;
                    } else {
                        getIntent().removeExtra("ACTION_KEY");
                    }
                }
            }
            OmnitureTracker.sendEntryChannel();

            // The foreground/background value comes from isForeground, which only
            // setForegroundState changes. Calling this before or after that update changes what is
            // reported.
            AppLaunch appLaunch = new AppLaunch(OmnitureTracker.getEntryChannel(), isForeground ? "foreground" : "background");
            ingestEvent(appLaunch);
        }

    }

    /**
     * Returns null when the bottom bar container is empty or holds a fragment that is not a
     * NavigationContextListener.
     */
    private NavigationContextListener findBottomBarFragment() {
        Fragment bottomBar = getSupportFragmentManager().findFragmentById(R.id.base_fragment_container_bottom_bar);
        if (bottomBar instanceof NavigationContextListener) {
            return (NavigationContextListener) bottomBar;
        }
        return null;
    }

    private RenderableAction notificationAction = null;
    private boolean checkoutDone = false;

    /**
     * Each extra is removed right after it is read, so the same click is not tracked twice if the
     * intent is handled again.
     */
    private void handleNotificationExtras(Bundle extras) {
        // Reset first so that an empty or failed parse leaves null instead of the previous
        // notification's action.
        notificationAction = null;

        OmnitureTracker.setEntryChannel(EntryChannel.Notification.name());

        String actionJson = extras.getString("actionJson");
        getIntent().removeExtra("actionJson");
        String notificationId = extras.getString("extras_notification_id");
        getIntent().removeExtra("extras_notification_id");
        String contextId = extras.getString("extras_context_id");
        getIntent().removeExtra("extras_context_id");
        String messageId = extras.getString("extras_message_id");
        getIntent().removeExtra("extras_message_id");
        String omnitureData = extras.getString("omniture");
        getIntent().removeExtra("omniture");
        boolean doDismissOnClick = (boolean) extras.getBoolean("doDismissOnClick");
        getIntent().removeExtra("doDismissOnClick");
        String abIds = extras.getString("abIdsJson");
        getIntent().removeExtra("abIdsJson");

        PushNotificationHolder.instance.trackABIds(abIds);

        try {
            notificationAction = TextUtils.isEmpty(actionJson) ? null : serializer.deserializeAction(actionJson);

            if (notificationAction != null) {
                // A chat screen only sends the unread-conversation event. allChat and allFriend
                // track nothing. Every other screen tracks READ, the click, and cancels its expiry
                // alarm.
                if (notificationAction.getScreenType().equals(AppAction.chat.toString())) {
                    OmnitureTracker.sendUnreadConversation(omnitureData);
                } else if (!notificationAction.getScreenType().equals(AppAction.allChat.toString()) && !notificationAction.getScreenType().equals(AppAction.allFriend.toString())) {
                    PushNotificationHolder.instance.trackEvent(contextId, messageId, "READ", notificationAction.trackingId);

                    if (!StringUtils.isNullOrEmpty(omnitureData)) {
                        OmnitureTracker.sendNotificationClicked(omnitureData);
                    }

                    NotificationUtils.cancelExpiryAlarm(getApplicationContext(), notificationId);
                }
            }

            if (doDismissOnClick) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // NotificationManager.cancel matches on both tag and id. The notification must
                // have been posted with the id as its tag and its hashCode as its number for this
                // to remove it.
                manager.cancel(notificationId, notificationId.hashCode());
                PushNotificationHolder.instance.getPreferenceManager().decreaseNoOfPNInSysTray();
                PushNotificationHolder.instance.removeCancelledPNFromMapper(notificationId);
            }
        } catch (Exception e) {
            // Any exception in parsing, tracking or dismissal lands here and is reported as
            // PN_EXCEPTION_CLICK. Steps after the one that threw are skipped; for example, the
            // tray count is not decreased.
            PushNotificationHolder.instance.trackEvent(contextId, messageId, "PN_EXCEPTION_CLICK");
            Logger.error("HFHA", e.getMessage());
        }
    }

    private RenderableAction buildShowCartAction() {
        RenderableAction a = new RenderableAction();
        a.screenType = AppAction.showCart.toString();
        return a;
    }

    private NavigationData buildCartAction(AppConfigManager appConfigManager) {
        String selectedMarketPlace = getMarketplaceFromFragmentContext();
        String marketplace = null;

        // Returns null when the fragment context gives no marketplace. Otherwise the cart action
        // comes from config for that marketplace.
        if (selectedMarketPlace != null) {
            marketplace = selectedMarketPlace;
        }

        return marketplace != null ? appConfigManager.getCartAction(marketplace) : null;
    }

    /**
     * Pops only when the top back stack entry has exactly this name. An empty tag, an empty stack
     * or an unnamed top entry does nothing.
     */
    private void popBackStackIfNamed(String pageTag) {
        if (!StringUtils.isNullOrEmpty(pageTag)) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                int backstackCount = getSupportFragmentManager().getBackStackEntryCount();
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backstackCount - 1);
                String fragmentTag = backStackEntry.getName();
                if (!StringUtils.isNullOrEmpty(fragmentTag)) {
                    if (pageTag.equals(fragmentTag)) {
                        popBackStackToTag(pageTag, fragmentManager);
                    }
                }
            }
        }
    }

    private void pushFragment(Fragment fragment, String tag) {
        // The outgoing fragment is told it is being pushed before the replace takes effect.
        if (currentFragment instanceof FlipkartBaseFragment) {
            ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
        }
        closeDrawerIfOpen();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_home, fragment, tag);
        transaction.show(fragment);
        // commit throws IllegalStateException once state is saved. The retry with
        // commitAllowingStateLoss may lose the change on restore, and a second failure is only
        // logged.
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
            try {
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException ex1) {
                CrashLogger.logException(ex1);
            }
        }

        // The current fragment is set even when both commits threw, so it can name a fragment that
        // was never attached.
        setCurrentFragment(fragment);
    }

    private boolean isEhcEnabled() {
        // Either the remote feature flag or the dedicated config switch enables EHC.
        return FlipkartApplication.getConfigManager().isFeatureEnabled("enable_EHC_shopsy") || FlipkartApplication.getConfigManager().isEHCShopsyEnabled();
    }

    private void trackFingerprintStatus() {
        try {
            // The fingerprint checks are limited to API 23 and above. A SecurityException skips
            // the remaining tracking and is only logged.
            if (Build.VERSION.SDK_INT >= 23) {
                FingerprintStatus fingerprintStatus = FingerprintStatus.get(this);
                if (fingerprintStatus.hasFingerprintHardware()) {
                    OmnitureTracker.sendFingerPrintTracking("1");
                }
                if (fingerprintStatus.hasEnrolledFingerprints()) {
                    OmnitureTracker.sendFingerPrintEnrolledTracking("1");
                }
            }
        } catch (SecurityException e) {
            Logger.printStackTrace(e);
        }
    }

    private VellatroPanelFragment findReactBottomSheet() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BottomSheetReactFragment");
        if (fragment instanceof VellatroPanelFragment) {
            return (VellatroPanelFragment) fragment;
        }
        return  null;
    }

    private void registerActivityReference() {
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.Companion.getInstance();
        if (inAppUpdateManager != null) {
            // A weak reference lets the update manager reach this activity without keeping it
            // alive after it is destroyed.
            inAppUpdateManager.activityWr = new WeakReference<>(this);
        }
    }

    /**
     * Returns null when no account exists for the marketplace or the account has no name.
     */
    private String lookupString(CartContext cartContext, String selectedMarketPlace) {
        Account account1 = cartContext.accounts.get(selectedMarketPlace);
        if (account1 != null && account1.name != null) {
            return account1.name;
        } else {
            return null;
        }
    }
    /**
     * This relies on back stack entries being named with the same tag as their fragment. With an
     * empty stack it falls back to the "homepage" tag, and it changes nothing if neither lookup
     * finds a fragment.
     */
    private void restoreCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                int backstackCount = getSupportFragmentManager().getBackStackEntryCount();
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backstackCount - 1);
                String fragmentTag = backStackEntry.getName();

                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    setCurrentFragment(fragment);
                }
            } else {
                if (fragmentManager.findFragmentByTag("homepage") != null) {
                    setCurrentFragment(fragmentManager.findFragmentByTag("homepage"));
                }
            }
        }
    }

    /**
     * Action, data, all extras and the navigation state are forwarded so the splash can resume the
     * same launch. This activity then finishes.
     */
    private void relaunchSplash(String action, Uri data) {
        Intent restart = new Intent(this, SplashActivity.class);

        restart.setAction(action);
        restart.setData(data);
        restart.putExtra("DG_CURRENT_NAV_STATE", globalContextInfo);

        if (getIntent().getExtras() != null) {
            restart.putExtras(getIntent().getExtras());
        }

        startActivity(restart);
        finish();
    }

    /**
     * Existing flags from the state are reused so other flags survive. A fresh ActivityFlags is
     * used when the state or its flags are missing. The local field is updated after the dispatch.
     */
    private void setForegroundState(boolean isAppForeground) {
        ActivityFlags activityFlags = null;
        if (getState() != null) {
            if (getState().getActivityFlags() != null) {
                activityFlags = getState().getActivityFlags();
            } else {
                activityFlags = new ActivityFlags();
            }
        } else {
            activityFlags = new ActivityFlags();
        }
        activityFlags.setTrackAsForeground(isAppForeground);
        dispatch(new UpdateActivityFlagsAction(activityFlags));
        isForeground = isAppForeground;
    }
    private void applyReferralAction(Intent incomingIntent) {
        String action = AppPreferences.instance().getReferralAction();
        if (!TextUtils.isEmpty(action)) {
            RenderableAction renderableAction = serializer.deserializeAction(action);
            if (renderableAction != null) {
                WidgetActions.performReferralAction(this, renderableAction, PageTypeUtils.HomePage, true);
            }
        }
        if (incomingIntent != null && incomingIntent.getExtras() != null) {
            incomingIntent.getExtras().remove("HOME_ACTIVITY_EXTRAS_REFERRAL_ON_SKIP");
        }
    }

    /**
     * Reads and removes the skip flag so it is consumed once. A null bundle counts as not skipped.
     */
    private boolean consumeReferralSkip(Bundle bundle) {
        boolean isReferralSkipped = false;
        if (bundle != null) {
            isReferralSkipped = bundle.getBoolean("HOME_ACTIVITY_EXTRAS_REFERRAL_ON_SKIP", false);
            if (isReferralSkipped) {
                bundle.remove("HOME_ACTIVITY_EXTRAS_REFERRAL_ON_SKIP");
            }
        }
        return isReferralSkipped;
    }

    private void performGuidedAction(ModuleAction moduleAction) {
        // The module position is optional. Without it the action is routed without a position.
        Integer itemPosition = moduleAction.getModulePosition();
        PageTypeUtils pageTypeUtils = moduleAction.getPageTypeUtils();
        RenderableAction renderableAction = moduleAction.getAction();
        if (itemPosition != null) {
            ActionRouter.performAction(renderableAction, this, pageTypeUtils, null, itemPosition);
        } else {
            ActionRouter.performAction(renderableAction, this, pageTypeUtils, null);
        }
    }

    /**
     * When enabled, a bar already in the container (restored after recreation) is kept and nothing
     * new is added. The React bar is added only after the DB check succeeds; on error no bar is
     * shown.
     */
    private void setupBottomBar(Bundle savedInstanceState) {
        boolean isBottomBarEnabled = FlipkartApplication.getConfigManager().isBottomNavigationBarEnabled();
        OmnitureTracker.setBottomNavVisibility(String.valueOf(isBottomBarEnabled ? 1 : 0));

        if (isBottomBarEnabled) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            Fragment existingBottomBarFragment = fragmentManager.findFragmentById(R.id.base_fragment_container_bottom_bar);
            if (existingBottomBarFragment != null) {
                return;
            }

            if (FlipkartApplication.getConfigManager().isReactBottomBarEnabled()){
                BottomBarBadgeManager.isBottomBarDataPresentInDB(getContext(), new BottomBarDataCallback() {
                    @Override
                    public void onSuccess() {
                        addReactBottomBar(fragmentManager);
                    }

                    @Override
                    public void onError() {
                    }
                }, false);

            }

        } else {
            // When disabled, only a restored instance can hold a leftover bar, so removal is
            // limited to that case. State loss is allowed because this can run after state is
            // saved.
            if (savedInstanceState != null) {
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                if (fragmentManager1 == null) {
                    return;
                }
                Fragment existingBottomBarFragment = fragmentManager1.findFragmentById(R.id.base_fragment_container_bottom_bar);
                if (existingBottomBarFragment != null) {
                    FragmentTransaction transaction = fragmentManager1.beginTransaction();
                    transaction.remove(existingBottomBarFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    private void showDownloadSnackbar(String moduleName, boolean moduleReady) {
        // No snackbar is shown while the current fragment is a DynamicModuleLoaderFragment.
        if (currentFragment instanceof DynamicModuleLoaderFragment) {
            return;
        }
        View rootView = findViewById(R.id.base_fragment_container_bottom_bar);
        DynamicModuleUtils.showDownloadStatusSnackbar(moduleName, moduleReady, rootView, this);
    }

    private boolean hasLoginV4Extra() {
        return getIntent().getBooleanExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", false);
    }

    /**
     * THREAD_POOL_EXECUTOR runs the prefetch in parallel instead of queuing it behind other
     * AsyncTasks on the serial default. Only the application context is passed in.
     */
    private void prefetchInBackground() {
        Context context = getApplicationContext();

        (new PrefetchTask(this, context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private boolean isSupportedMarketplace(String marketplace) {
        // An empty or null marketplace is treated as "FLIPKART". Matching ignores case and skips
        // null entries in the config list.
        if (TextUtils.isEmpty(marketplace)) marketplace = "FLIPKART";
        for (String supportedMarketplace : FlipkartApplication.getConfigManager().getSupportedMarketPlacesForASV2()) {
            if (supportedMarketplace != null && supportedMarketplace.equalsIgnoreCase(marketplace)) {
                return true;
            }
        }
        return false;
    }

    private void refreshBottomBar() {
        // No-op when no bottom bar fragment is attached.
        NavigationContextListener navigationContextListener = findBottomBarFragment();
        if (navigationContextListener != null) {
            navigationContextListener.update();
        }
    }

    /**
     * Returns false when the back stack is empty. fragmentName must not be null.
     */
    private boolean isTopFragmentNamed(String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backstackCount = fragmentManager.getBackStackEntryCount();

        if (backstackCount > 0) {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backstackCount - 1);
            String topFragmentName = backStackEntry.getName();
            return fragmentName.equals(topFragmentName);
        }

        return false;
    }

    private void openLoginDialog(RenderableAction pendingAction, String loginInitiatedFrom) {
        // The third argument is true only when there is an action to resume after login.
        openLoginDialogFragment(pendingAction, false, pendingAction != null, loginInitiatedFrom);
    }

    private void syncNavigationState(AppState state){
        if (state.getDataGovernanceState() != null) {
            DataGovernanceState dataGovernanceState = state.getDataGovernanceState();
            updateCurrentNavigationState(
                    dataGovernanceState.getCurrentImpressionInfo(),
                    dataGovernanceState.getCurrentPageName(),
                    dataGovernanceState.getCurrentPageType(),
                    dataGovernanceState.getChannelId(),
                    dataGovernanceState.getFindingMethod(),
                    dataGovernanceState.getSearchSessionId(),
                    dataGovernanceState.getNavigationContext()
            );
            // Dispatching a null DG state after copying it means the same navigation state is
            // applied only once.
            dispatch(new UpdateDgStateAction(null));
        }
    }

    private void onNavigationIconClicked(Toolbar toolbar , View view){
        boolean geNavigationIcon = toolbar.getNavigationIcon() instanceof DrawerArrowDrawable;

        // Back is triggered only when there is something on the back stack and the icon is not the
        // drawer arrow. The drawer arrow icon is left to the drawer toggle.
        if(getSupportFragmentManager().getBackStackEntryCount() != 0 && !geNavigationIcon){
            // The flag is set before onBackPressed so the back handling can tell a toolbar tap
            // from the system back key.
            backPressRequested = true;
            onBackPressed();
        }
    }
}
