/*
 * Hosts the main screen as one activity that swaps full-page fragments into a main content
 * container, keeps them on the fragment back stack and records the top one in currentFragment.
 * Launch intents, notification extras, Branch session callbacks, event-bus events and redux state
 * updates all arrive here and become navigation, either by dispatching RomeAction, DeepLinkAction
 * or ModuleAction objects or by routing a RenderableAction through ActionRouter. Login, OTP,
 * buy-now checkout and payment results come back through getResultFromOtpProcess and
 * onActivityResult, which use the shared fields isHandlerScheduled, checkoutDone and pendingAction
 * to decide what runs next. globalContextInfo holds the navigation context that analytics events
 * are ingested under; onCreate restores or initializes it before routeLaunchIntent ingests the
 * launch event, and onSaveInstanceState parcels it again.
 */
package com.flipkart.shopsy.activity;

import app.cart.model.ApiEnvelope;
import app.redux.actions.RomeAction;
import cartrequest.CartContext;
import checkout.CheckoutRequest;
import com.google.gson.JsonObject;
import app.session.Call2;
import app.network3.ResultCallback2;
import app.media.MediaItem;
import app.model.product2.ProductSection;
import app.model10.StringPair;
import app.widget6.WidgetPage;
import app.tracking4.AnalyticsTrackingData;
import app.redux.actions.NavigateAction;
import app.action2.ActionUtils;
import app.analytics2.CampaignTracker;
import app.analytics2.OmnitureTracker;
import app.appupdate.InAppUpdateSnackbars;
import app.auth.GoogleApiHelper;
import app.callbacks.FragmentNavigator;
import error.ErrorInfo;
import app.log.Logger2;
import app.phonepe.PhonePeUtils;
import widgetcallback.WidgetActionCallback;
import vellatro.VellatroHost;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import retrofit2.Response;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.crossplatform.VMManager;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.InAppNotificationFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.navigation.args.ActivityForward;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.UltraHostActivityAdapter;
import com.flipkart.shopsy.utils.BranchLinkHelper;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.HashUtils;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.wike.utils.TransactController;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.app.NotificationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.SplashActivity;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.datagovernance.events.common.AppLaunch;
import com.flipkart.shopsy.datagovernance.utils.ExternalEntryEventUtils;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleLoaderFragment;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleUtils;
import com.flipkart.shopsy.fragments.VellatroPanelFragment;
import com.flipkart.shopsy.init.AdIdInitializer;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarBadgeManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarDataCallback;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.DataGovernanceState;
import com.flipkart.shopsy.redux.state.ActivityFlags;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ActionDeepCopyTask;
import com.flipkart.shopsy.utils.AppUiUtils;
import app.model.account.Account;
import app.redux.actions.DeepLinkAction;
import app.redux.actions.UpdateActivityFlagsAction;
import app.redux.actions.UpdateDgStateAction;
import app.appupdate.InAppUpdateManager;
import app.bottombar.NavigationContextListener;
import app.crash.CrashLogger;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import app.notification3.NotificationUtils;
import app.cart.model.NavigationData;
import app.model8.Widget;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cart.model.CartItemData;
import app.redux.actions.UpdateDeepLinkAction;
import app.manager.DependencyLocator;
import app.legacy.navigation.ConditionAssessorLoader;
import app.factory.errors.FragmentFactoryException;
import vellatro.VellatroHelper;
import app.fragment.FragmentRegistry;
import app.navigation.BottomSheetNavEvent;
import app.analytics2.AddCartInfo;
import app.widget6.StringPayload;
import app.search.tracking.SearchEventTracker;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.shopsy.config.ConfigHelper;
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent;
import com.flipkart.shopsy.datahandler.MobileSignupStatusHandler;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetDbHelper;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.reactnative.nativemodules.ChipNotificationModule;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.ReactBottomNavigationFragment;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.wike.actions.handlers.BuyNowActionHandler;
import com.flipkart.shopsy.wike.utils.Screen;
import androidx.lifecycle.ViewModelProviders;
import app.ui2.BaseDialogFragment;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import navconfig.NavigationConfig;
import app.navigation6.NavigationDependencies;
import user.VersionedState;
import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.directions.typeargs.IDForResult;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.datahandler.UserStateFetcher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;
import java.util.List;
import android.content.res.Configuration;
import com.flipkart.shopsy.datagovernance.search.ImageSearchEvent;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.notification.PushPermissionManager;
import com.flipkart.shopsy.milelor.fragments.AutoSuggestV2Fragment;
import com.flipkart.shopsy.reactnative.nativemodules.IntentModule;
import com.flipkart.shopsy.reactnative.nativemodules.IntentUtils;
import com.flipkart.shopsy.reactnative.nativeuimodules.milelor.MileLorFragment;
import com.flipkart.shopsy.utils.CameraUtils;
import com.flipkart.shopsy.utils.ImageSearchHelper;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import java.io.File;
import app.callbacks.BackPressHandler;
import app.manager.LogoutHandler;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import com.flipkart.shopsy.analytics.ProductFindingMethod;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.localization.FontDownloadManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils;
import com.flipkart.shopsy.utils.ABIdSentTracker;
import com.flipkart.shopsy.utils.BrowseContextUtils;
import com.flipkart.shopsy.utils.DiscoveryEventUtils;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.ReactEnvironmentHelper;
import com.flipkart.shopsy.utils.VoiceSearchHelper;
import app.redux.actions.ResultableAction;
import activitytracking.ActivityStartTracker;
import app.reactnative.bundles.ReactNativeManager;
import app.model.page2.WidgetDetails;
import app.search2.ImageSearchConfig;
import navigation.host.ScreenResult;
import app.config.RNUtilities;
import app.serialization.provider.JsonUtils2;
import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;
import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.bnpl.fragments.BNPLCheckEligibilityHomeFragment;
import com.flipkart.shopsy.bnpl.fragments.BNPLEligibilityStatusFragment;
import com.flipkart.shopsy.datagovernance.events.inappnotification.InAppNotificationBellClicked;
import com.flipkart.shopsy.fragments.BottomSheetWidgetFragment;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2;
import com.flipkart.shopsy.newmultiwidget.dialog.MultiWidgetDialog;
import com.flipkart.shopsy.galdedor.fragments.HomePageReactViewModelFragment;
import com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetPreviewLoader;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.HomepageGaldeDorFragment;
import com.flipkart.shopsy.utils.ImageSearchFragment;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import java.util.Date;
import abtest.AbEventTracker;
import app.redux.actions.ReloadPageAction;
import app.legacy.navigation.NavigationActions;
import app.ui2.FullScreenDialogFragment;
import app.ui2.SmartLockHelper;
import app.webview.WebViewFactory;
import android.view.ViewGroup;
import adapters.TrackingAdapter;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.customviews.CustomSnackbar;
import com.flipkart.shopsy.datahandler.WishListHandler;
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment;
import com.flipkart.shopsy.fragments.WebViewContainerFragment;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.galdedor.fragments.ReactViewModelFragment;
import com.flipkart.shopsy.voice.VoiceOnboardingFragment;
import com.flipkart.tooltip.TooltipManager;
import java.util.Collections;
import app.errors.ErrorMessages;
import app.model.banner2.BannerModel;
import app.pagedresult.ResultWrapper;
import app.webconfig.WebResourceConfig;
import app.wishlist.WishlistHelper;
import android.view.Menu;
import app.navigation.BundleScreenEvent;
import app.navigation.DefaultScreenEvent;
import event.PopFragmentEvent;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.fragments.ContainerFragmentListener;
import com.flipkart.shopsy.newmultiwidget.CategoryPageFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import marketplace.MarketplaceUtils;
import share.ShareUtils;
import shopsymodel.ShareInfo;
import app.transition.AnimPair;
import event.BackPressEvent;
import event.PopToTagEvent;
import event.ShareEvent;


/**
 * Most of the interface methods implemented here either forward to the current fragment after a
 * type check or turn a request into navigation through the fragment manager or a redux dispatch,
 * so child fragments, React modules and libraries all call back into this one activity.
 */
@SuppressLint ("NewApi")
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener, DialogInterface.OnCancelListener, MainActivityCallbacks,
        NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor,
        BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener, WidgetActions.UpiIntentExecutor,
		UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator
        , GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

	// Default OTP Type
	public OTPVerificationType otpVerificationType = OTPVerificationType.SIGNUP;
	// Cleared on the first onResume, and by routeLaunchIntent once a shortcut action carried in
	// the intent has been performed.
	public boolean firstLaunch = true;
	// Used by onBackPressed as the double-press-to-exit latch: the first back press on an empty
	// back stack sets it and shows a toast, clearNavigatingFlag resets it two seconds later, and a
	// second press inside that window falls through to the default back handling.
	public boolean checkoutFlag = false;
    // Navigation context for analytics. ingestEvent, flushAllDGEvents and updateChannelId read it,
    // updateCurrentNavigationState and setClearSearchSessionId change it, and it is parcelled
    // under key_current_nav_state across recreation. onCreate sets it before the rest of the class
    // uses it, and getNavigationState initializes it lazily if it is still null.
    public GlobalContextInfo globalContextInfo = null;
	// Set by contactsObserver when a contacts change arrives while the activity is paused;
	// onResume only clears it again.
	boolean contactsChanged;
	// Set by the toolbar navigation click just before it calls onBackPressed, which resets it.
	boolean backPressRequested = false;
	// The fragment the activity treats as on top. It is written only through setCurrentFragment,
	// which also refreshes currentFragmentRef, and most delegating methods (scrollToTop,
	// refreshToolBar, reloadFragment, key events, bottom sheets) check its type before forwarding
	// to it.
	Fragment currentFragment = null;
	// Created in onCreate from JsonUtils2 and used to turn action JSON from intents, notifications
	// and preferences into RenderableAction objects; the checkout response parser skips its work
	// when this is still null.
	Serializer serializer;
	// Buy-after-login action waiting for a back stack change: onBackStackChanged replays it
	// through buyAfterLogin and then clears it. getResultFromOtpProcess also sets it just before
	// its own direct buyAfterLogin call and clears it right after.
	RenderableAction pendingAction;

	// Deep-link action replayed by performDeepLinkAction from onPostResume, but only when that
	// resume follows an onPause.
	RenderableAction pendingAction2 = null;
	// Guard that keeps more than one verification or OTP dialog from being shown at a time.
	// postDeferredHomeUpdate, loginIdVerification, verifyEmailId and verifyLoginId set it before
	// showing a dialog; getResultFromOtpProcess, doLogout and a failing showVerificationDialog
	// clear it; onStateUpdate can also turn it on from the redux activity flags.
	boolean isHandlerScheduled = false;
	// Latches to true, from showVerificationPopup or from the redux flags; nothing in this class
	// resets it to false, so the launch-count verification popup is offered at most once per
	// activity instance.
	boolean verificationPopupShown = false;
	// True between onPause and the next onPostResume; the contacts observer and onPostResume read
	// it.
	boolean paused = false;
	// Built with a null handler, so onChange runs on the thread that delivers the change rather
	// than being posted to the main thread. It is unregistered in onDestroy.
	final ContentObserver contactsObserver = new ContentObserver(null) {
		@Override
		public void onChange(boolean selfChange) {
			handleContactsChange();
		}

		void handleContactsChange() {
			if (paused) {
				contactsChanged = true;
			} else {
				Logger2.debug("Observed changes in contacts");
			}
		}
	};
	// Last back stack size seen by onBackStackChanged, seeded in onCreate from the restored stack;
	// a new count below this value marks a pop.
	int backStackCount = 0;
	// Mirrors the last value passed to setForegroundState: true from onCreate until the end of the
	// first onResume, false after it. It labels AppLaunch events as foreground or background, and
	// on the first onResume it keeps the post-login check from running a second time after
	// onCreate already started it.
	boolean isForeground = false;
	// Return URL for a PhonePe transaction. Set by onPhonePeTransaction, saved and restored under
	// LOAD_URL, and opened in a web view by openPendingPhonePeUrl when the result for request 5593
	// arrives.
	private String loadUrl;
	// Filled from the HOME_ACTIVITY_EXTRA_OPEN_HOME_PAGE intent extra; resetHomeState sets it back
	// to false before opening home.
	private Boolean openHomePage;
	// The chained assignment sets both openHomePage and forgotPasswordPending to false.
	private Boolean forgotPasswordPending = openHomePage = false;
	// Checked by onCreate and onResume only when no notification action is pending; when set it is
	// cleared and the search page opens.
	private boolean hasPendingRefresh = false;
	// Registered in onCreate for the logged-in broadcast and unregistered in onDestroy.
	private LoginStateReceiver loginReceiver;
	// Created in onCreate before any intent handling. doLogout and getUserStateForNotification
	// call it without a null check, so they rely on onCreate having run.
	private FkLoadingDialog loadingDialog = null;
	// The two-factor OTP fragment opened by open2FA. onBackPressed removes it, and
	// openFlipkartFragment pops the back stack entry named by its tag and clears this field before
	// pushing the next page.
	private OtpVerificationFragment6 otpFragment;
	// Action parsed from notification extras by handleNotificationExtras. onCreate and onResume
	// each dispatch it once, send the notification entry event and then set it back to null.
	private RenderableAction notificationAction = null;
	// Filled from HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4; on first launch a logged-out user then gets
	// the login V4 dialog, and openLoginV4Dialog clears it.
	private boolean isCheckoutLoginPending;
	// Once true, verifyEmailId and verifyLoginId stop offering verification dialogs. It is set
	// after a checkout login or buy-after-login succeeds, or from the redux login-via-checkout
	// flag, and nothing in this class clears it.
	private boolean checkoutDone = false;
	// Set at the start of onActivityResult; onResume skips its post-login check while this is set
	// and then resets it, so returning from another activity does not refetch user state.
	private boolean activityResultReceived = false;
	// One-shot listener from a React Native permission request; onRequestPermissionsResult calls
	// it once and drops it.
	private PermissionListener permissionListener;
	// dismissOverflowPopup dismisses it and nulls it, so repeated calls are harmless.
	private PopupWindow overflowPopup;
	// Looked up lazily in initToolbar; the drawer helpers do nothing while it is still null.
	private DrawerLayout drawerLayout;
	private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
	// Weak handle to the fragment that guided navigation works against. setCurrentFragment and
	// setGNFragment update it, getCurrentGNFragment prefers it while that fragment is still added,
	// and onStop and onDestroy drop it.
	private WeakReference<Fragment> currentFragmentRef;
	// Static, yet replaced by a new helper in every onCreate. onStart and onStop forward to it,
	// and location checks and smart-lock credential requests go through it.
	private static GoogleApiHelper credentialsHelper;
	// Return URL for an external UPI transaction; set by onUPITransaction or setUPIRedirectUrl,
	// saved under REDIRECT_URL and opened by handleUpiRedirect when request 4457 returns.
	private String upiRedirectUrl;
	// Scope of a pending Ultra email or phone verification, paired with networkResultListener;
	// getResultFromOtpProcess marks its value verified on success and clears both.
	private Scope ultraScope;
	// Tag of the page that started a PhonePe registration. onRegisterResult needs it,
	// onActivityResult clears it after every result, and it survives recreation under LANDING_URL.
	private String currentPageTag;
	// Created lazily by getUltraV2ActivityAdapter and reused after that.
	private UltraHostActivityAdapter ultraAdapter;
	// Listener of a pending Ultra verification; getResultFromOtpProcess completes it with success
	// or failure and then sets it and ultraScope to null, so each listener is completed once.
	private NetworkResultListener<ScopeValue> networkResultListener;
	// Receives Branch session results started in onStart and onNewIntent. On success it clears the
	// intent data, so a later routeLaunchIntent pass finds no URI to dispatch, then reads the
	// deep-link path and feature from the referring params. A referral feature is stored for the
	// reseller check; any other feature is dispatched as a deep link. Errors are only logged.
	private Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
		@Override
		public void onInitFinished(JSONObject referringParams, BranchError error) {

			if (error == null) {
				getIntent().setData(null);
				// optString returns the empty default when a key is missing, so route becomes an
				// empty URI rather than null.
				String deepLink = referringParams.optString("$android_deeplink_path", "");
				String feature = referringParams.optString("~feature", "");
				Uri route = Uri.parse(deepLink);
				// A referral link is stored even when empty, as the "#no_link" marker that
				// checkResellerOnboard later reports as an unsuccessful referral. The onboarding
				// check runs right away only for a logged-in user.
				if (feature.equals("referral")) {
					String referralId = "";
					AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
					if (route.toString().isEmpty()) {
						editor.setShopsyReferralLink("#no_link").apply();
					} else {
						editor.setShopsyReferralLink(route.toString()).apply();
					}
					// referralId stays empty when the link has no referralId query parameter.
					if (route.getQueryParameterNames().contains("referralId")) {
						referralId = route.getQueryParameter("referralId");
					}
					if (LoginUtils.isUserLoggedIn()) {
						OmnitureTracker.trackShopsyReferralLanding(referralId);
						checkResellerOnboard();
					}
				} else {
					// Any non-referral link is attributed to its last-touch channel before it is
					// dispatched.
					CampaignTracker.trackLastTouchChannel(route);
					dispatchDeepLink(route);
				}
			} else {
				Logger2.error("BRANCH DEEPLINK ERROR", error.getMessage());
			}
		}
	};

    // Tag under which the login dialog is shown; getLoginDialogFragment looks it up in both the
    // current fragment's child manager and the activity's manager.
    private static final String LOGIN_V4_TAG = "login_v4_dialog";

	// Fallback cart opener used by openCartPage: tracks a cart view and performs the configured
	// cart V4 action, attributed to the last recorded page type.
	private void openCartPage2() {
        RenderableAction cartAction = FlipkartApplication.getConfigManager().getCartV4Action();
        OmnitureTracker.sendCartView();
        ActionRouter.performAction(cartAction, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

	// Dispatches navigation to the LOGIN_V4 screen with a login bundle that carries no marketplace
	// action and is marked first launch while the intent still holds the login V4 extra.
	// isCheckoutLoginPending is cleared so the dialog is requested once.
	private void openLoginV4Dialog() {

		RenderableAction marketPlace = null;
		Bundle args = LoginDialogScreen.buildLoginBundle(marketPlace, false, false);
		args.putBoolean("is_first_launch", hasLoginV4Extra());
		dispatch(new NavigateAction(
				new ActivityForward(
						"LOGIN_V4",
						"login_v4_dialog",
						args)));

		isCheckoutLoginPending = false;

	}

	// The flag is cleared before home opens, so the openHomePage check in onResume does not open
	// home again.
	private void resetHomeState() {
        openHomePage = false;
        openHomeWidgetPage();
	}

    // Does nothing when the config has no home widget action. The configured object's screenName
    // is overwritten in place before it is converted to a RenderableAction.
    private void openHomeWidgetPage() {
        NavigationData homeAction = FlipkartApplication.getConfigManager().getHomeWidgetAction();
        if (homeAction != null) {
			homeAction.screenName = "/reseller-homepage-store";
			openReactHomePageFragment(ActionUtils.getMapiFromRomeAction(homeAction));
		}
    }

    // With the new in-app flow enabled and an action configured, that action is dispatched and the
    // passed fragment is not used; otherwise the fragment itself is pushed under its own tag.
    private void openInAppNotification(InAppNotificationFragment fragment) {
		AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
		if (appConfigManager.isNewInAppEnabled() && appConfigManager.getInAppAction() != null) {
			dispatchRomeAction(appConfigManager.getInAppAction());
		} else {
			openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
		}
	}

	// Posts showVerificationDialog to the handler of the calling thread's looper instead of
	// running it inline. The flag is set first, so further calls made before an OTP result arrives
	// post nothing more.
	private void postDeferredHomeUpdate() {
		if (!isHandlerScheduled) {
			isHandlerScheduled = true;
			Handler handler = new Handler();
            handler.post(this::showVerificationDialog);
		}
	}

	// Starts checkout for a buy-now. It builds a minimal ProductSection from the cart context and
	// title, tells the widget callback found by lookupKey that the action started, and enqueues
	// the checkout-init call. The bottom-sheet key is the account name stored in the cart context
	// under the request's marketplace.
	private void initiateCheckout(CartContext priceDetails, final CheckoutRequest request, final Map<String, String> params, final RenderableAction action, String title, final String lookupKey, final Map<String, AnalyticsTrackingData> analyticsData) {
		// Captured once so the same version is sent with the request and written into the parsed
		// response.
		final int checkoutInitVersion = FlipkartApplication.getConfigManager().getCheckoutInitVersion();
		ProductSection section = new ProductSection();
		section.subtitle = "PHYSICAL";
		section.priceInfo = priceDetails;
		section.title = title;


		Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> checkoutCall = FlipkartApplication.getMAPIHttpService().callCheckoutInit(checkoutInitVersion, section, "meta");
		final WidgetActionCallback actionCallback = findCheckoutCallback(lookupKey);
		if (actionCallback != null) {
			actionCallback.onStart(action);
		}
		// Null when the cart context has no account for the marketplace; an INTERSTITIAL response
		// then falls back to the checkout page.
		final String bottomSheetLookupKey = lookupString(priceDetails, request.marketplace);
		checkoutCall.enqueue(new ResultCallback2<JsonObject, Object>() {
			private WidgetPage widgetPage;
			private boolean bottomSheetValid;

			{
				FlipkartApplication.getConfigManager();
			}

			@Override
			public void onSuccess(JsonObject result) {
				// The response may arrive after the activity is gone, in which case nothing is
				// opened or reported.
				if (!isActivityAlive()) {
					return;
				}
				// Looked up again at response time, so a fragment that went away while the request
				// ran gives null instead of a stale callback.
				final WidgetActionCallback actionCallback = findCheckoutCallback(lookupKey);
				WidgetPage page = widgetPage;
				String actionName = action != null ? action.type : null;
				// Buy-now login tracking needs a callback, a parsed page and an action, and is
				// skipped for RESERVE actions.
				if (actionCallback != null && page != null && action != null && !"RESERVE".equals(actionName)) {
					trackBuyNowLogin(priceDetails, page.tracking, page.partialFailure, request, analyticsData);
				}
				// COMPLETE_PURCHASE goes straight to checkout and the callback gets no onSuccess.
				// Without a callback, page or viewType the same default runs. Otherwise viewType
				// chooses: PARTIAL_FAILURE hands the failure widget to the callback, INTERSTITIAL
				// opens the stored bottom sheet when it validated, anything else opens checkout,
				// and the callback then gets onSuccess.
				if ("COMPLETE_PURCHASE".equals(actionName)) {
					// openCheckoutOrWebPage dispatches the page's own navigation when it has a
					// complete one and otherwise opens the checkout web page with params.
					openCheckoutOrWebPage(page, params);
				} else if (actionCallback == null || page == null || page.viewType == null) {
					openCheckoutOrWebPage(page, params);
				} else {
					switch (page.viewType) {
						case "PARTIAL_FAILURE":
							Widget info = page.partialFailure;
							if (info == null) {
								openCheckoutOrWebPage(page, params);
							} else {
								actionCallback.handlePartialFailure(info);
							}
							break;
						case "INTERSTITIAL":
							// The bottom sheet is used only when the response validated for a
							// non-empty key; an unparsed response leaves bottomSheetValid false.
							if (!bottomSheetValid || TextUtils.isEmpty(bottomSheetLookupKey)) {
								openCheckoutOrWebPage(page, params);
							} else {
								ActionRouter.performAction(BottomSheetUtils.getBottomSheetAction(bottomSheetLookupKey, false), HomeFragmentHolderActivity.this, PageTypeUtils.HomePage, null);
							}
							break;
						case "DEFAULT":
						default:
							openCheckoutOrWebPage(page, params);
							break;
					}
					actionCallback.onSuccess(widgetPage, action);
				}
			}

			@Override
			public void performUpdate(Response<ApiEnvelope<JsonObject>> response) {
				super.performUpdate(response);
				// Parses the raw response into the widgetPage and bottomSheetValid fields that
				// onSuccess reads; when the response is not successful or has no body they stay
				// null and false, and onSuccess opens the default checkout.
				if (response != null && response.isSuccessful() && response.body() != null && response.body().response != null) {
					JsonObject object = response.body().response;
					// The version is added to the JSON before deserializing, so the parsed page
					// carries the version that was requested.
					object.addProperty("checkoutInitVersion", checkoutInitVersion);
					if (serializer != null) {
						widgetPage = serializer.deserializeCheckoutResponseMin(object);
						bottomSheetValid = BottomSheetUtils.isValidBottomSheetResponse(widgetPage, bottomSheetLookupKey);
						// The && means the bottom-sheet data is inserted only when the response
						// validated for this key, and a failed insert turns the flag off.
						bottomSheetValid = bottomSheetValid && BottomSheetUtils.insertDataWithProcessor(HomeFragmentHolderActivity.this, bottomSheetLookupKey, widgetPage.bottomSheet, false);
						TransactController.appendToCart(HomeFragmentHolderActivity.this, widgetPage);
					}
				}
			}

			@Override
			public void onFailure(Call2 call, final ErrorInfo errorInfo) {
				// As in onSuccess, a destroyed activity gets no toast or callback.
				if (!isActivityAlive())
					return;
				final WidgetActionCallback actionCallback = findCheckoutCallback(lookupKey);
				String errorString = errorInfo.message;
				// Without a server message the text depends on connectivity: try_again when the
				// network is up, no_internet when it is down.
				if (errorString == null) {
					errorString = getResources().getString(NetworkUtils.isNetworkAvailable(HomeFragmentHolderActivity.this) ?
							R.string.try_again : R.string.no_internet);
				}

				if (actionCallback != null) {
					actionCallback.onFailure(errorString, errorInfo.errorCode);
				}
				// The toast is shown even when a callback was notified, and the checkout error is
				// tracked either way.
				ToastHelper.showErrorToastMessage(errorString, HomeFragmentHolderActivity.this, true);
				OmnitureTracker.sendCheckoutError();
			}
		});
	}

	// Only FlipkartBaseFragment instances are opened; other types are ignored. When the same tag
	// is already on top the drawer is closed first, and the fragment is pushed in both cases.
	private void openFragmentByTag(Fragment fragment) {
		if (fragment instanceof FlipkartBaseFragment) {
			String tag = ((FlipkartBaseFragment) fragment).getFragmentTag();
			if (isTopFragmentNamed(tag)) {
				closeDrawerIfOpen();
			}
			openFlipkartFragment(fragment, tag, false);
		}
	}

	private void setSoftInputModeResize() {
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	// Called from onPause after super.onPause, so activity-scoped view models are paused once the
	// fragments have been paused.
	private void pauseActivityViewModels() {
		VMManager vmProvider = getActivityLevelVMProvider();
		if (vmProvider != null) {
			vmProvider.pauseAllVMs(this);
		}
	}

	// Reports the stored referral link to the reseller-onboarding endpoint together with the ad id
	// and recently installed Branch links. A "#no_link" marker is first logged as an unsuccessful
	// referral, with the md5 of the account id. When the response carries navigation data and a
	// referral id was present, the stored link is removed and the navigation is dispatched half a
	// second later on the main looper.
	private void checkResellerOnboard() {
		Uri referralIdUri = Uri.parse(AppPreferences.instance().getShopsyReferralLink());
		if (referralIdUri.toString().equals("#no_link")) {
			Map<String, Object> values = new HashMap<>();
			values.put("account_id", HashUtils.md5(FlipkartApplication.getSessionManager().getUserAccountId()));
			OmnitureTracker.sendFirebaseEvent(HomeFragmentHolderActivity.this, "referral_non_successful", values);
		}
		String merchantID = "";
		if (referralIdUri.getQueryParameterNames().contains("referralId")) {
			merchantID = referralIdUri.getQueryParameter("referralId");
		}
		// Final copy for use inside the anonymous callback.
		final String referralId = merchantID;
		StringPair pair = new StringPair();
		pair.first = AppPreferences.instance().getAdId();
		pair.second = BranchLinkHelper.getRecentInstalledBranchList();
		FlipkartApplication.getMAPIHttpService().checkResellerOnboardStatus(merchantID, pair).enqueue(new ResultCallback2<MediaItem, Object>() {

			@Override
			public void errorReceived(ErrorInfo<ApiEnvelope<Object>> error) {
				super.errorReceived(error);
				ToastHelper.showErrorToastMessage(getString(R.string.reseller_onboard_error), HomeFragmentHolderActivity.this, true);
			}

			@Override
			public void onSuccess(MediaItem result) {
			}

			@Override
			public void onFailure(Call2<ApiEnvelope<MediaItem>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> error) {
				super.onFailure(call, error);
				ToastHelper.showErrorToastMessage(getString(R.string.reseller_onboard_error), HomeFragmentHolderActivity.this, true);
			}

			@Override
			public void performUpdate(MediaItem result) {
				super.performUpdate(result);
				// Nothing happens, and the stored link is kept, unless the response has media
				// items and the link had a referral id.
				if (result.group != null && result.group.mediaItems != null && !StringUtils.isNullOrEmpty(referralId)) {
					try {
						final NavigationData actionData = result.group.mediaItems.navigationData;
						// The stored link is removed before the navigation-data check, so a
						// response without navigation still consumes it.
						AppPreferences.instance().edit().remove(AppPreferences.shopsyReferralLink).apply();
						if (actionData == null) {
							return;
						}

						String groupName = result.group.groupName;
						// Only the REFERRAL_SUCCESS group counts as a referral signup for
						// tracking.
						if (groupName != null && groupName.equals("REFERRAL_SUCCESS")) {
							OmnitureTracker.trackShopsyReferralSignup(referralId);
						}

						// Dispatched on the main looper after 500 ms rather than directly from the
						// network callback.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								// An openInBottomSheet extra set to true adds a DYNAMIC
								// bottom-sheet config with peek height 1f before dispatching.
								if (actionData.extras.containsKey("openInBottomSheet") && (boolean) actionData.extras.get("openInBottomSheet")) {
									BottomSheetConfig config = new BottomSheetConfig();
									config.contentMode = "DYNAMIC";
									config.peekHeight = 1f;
									actionData.extras.put("bottomSheetBehaviour", config);
								}
								dispatch(new RomeAction(actionData, new ModuleAction(ActionUtils.getMapiFromRomeAction(actionData), PageTypeUtils.HomePage, null)));
							}
						}, 500);
					} catch (Exception e) {
					}


				}
			}
		});
	}

	// Tells the checkout widget callback keyed by the action's pageUid that the request failed,
	// with an empty message and code 0. A missing pageUid gives an empty key, for which
	// findCheckoutCallback returns null and nothing is reported.
	private void failPageRequest(RenderableAction action) {
		if (isActivityAlive()) {
			Map<String, Object> params = action.getParams();
			final WidgetActionCallback callback = findCheckoutCallback(params.containsKey("pageUid") && params.get("pageUid") != null
					? (String) params.get("pageUid") : "");
			if (callback != null) {
				callback.onFailure("", 0);
			}
		}
	}

	// Goes through dispatch(NavigationData, ModuleAction): with null data the action is routed
	// natively through performGuidedAction under the AfterLogin page type, otherwise the Rome
	// navigation is dispatched with the current context.
	private void dispatchAfterLogin(RenderableAction action, NavigationData data) {
		ModuleAction moduleAction = new ModuleAction(action, PageTypeUtils.AfterLogin, null);
		dispatch(data, moduleAction);
	}

	// Works only when the fragment manager can navigate. The extra is removed before that check,
	// so hasLoginV4Extra is false from here on and onBackPressed and onUserLoggedIn stop routing
	// here.
	private void resetToHome() {
		// Clearing the login v4 flag
		getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4");
		if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
			// clearBackStackImmediate pops only the top entry, synchronously, before home reopens
			// and any stored deep link is replayed.
			clearBackStackImmediate();
			resetHomeState();
			LoginUtils.hideKeyboard(this);
			handleStoredDeepLink();
		}
	}

	// Receives the result code from onActivityResult. Both OK and CANCELED reopen loadUrl in a web
	// view titled phonePeLoadUrl; other codes and an empty URL do nothing.
	private void openPendingPhonePeUrl(int requestCode) {
		if (TextUtils.isEmpty(loadUrl)) return;
		switch (requestCode) {
			case Activity.RESULT_OK:
			case Activity.RESULT_CANCELED:
				openWebViewFromURL(loadUrl, "phonePeLoadUrl");
				break;
			default:
				break;
		}
	}


	// For a logged-out user this returns the login bundle, marked as coming from chat and carrying
	// the chat action and banner text. A logged-in user gets null after chat opens directly, and
	// doLogin(Bundle) ignores null.
	private Bundle createChatLoginBundle(RenderableAction pendingAction, String bannerText) {
		Bundle dialogBundle = createBundleForLogin(getMarketplaceFromFragmentContext());
		if (dialogBundle == null) {
			openChatFragment();
		} else {
			dialogBundle.putBoolean("EXTRA_IS_FROM_CHAT_APP", true);
			if (pendingAction != null) {
				dialogBundle.putSerializable("HOME_ACTIVITY_EXTRAS_PENDING_ACTION", pendingAction);
			}
			if (!StringUtils.isNullOrEmpty(bannerText)) {
				dialogBundle.putString("KEY_BANNER_TEXT", bannerText);
			}
		}
		return dialogBundle;
	}

	// Receives the result code of request 412. PhonePe registration is completed only on OK, with
	// extras present, a page tag recorded and the activity alive.
	private void onRegisterResult(int requestCode, Intent data) {
		if (requestCode == Activity.RESULT_OK) {
			Bundle bundle = null;
			if (data != null) {
				bundle = data.getExtras();
			}
			if (!TextUtils.isEmpty(currentPageTag) && bundle != null && isActivityAlive()) {
				PhonePeUtils.onRegisterResult(bundle, this, currentPageTag);
			}
		}
	}

	// Only a DialogFragment found under that tag in the fragment's child manager is dismissed;
	// other fragments with the tag are left alone.
	private void dismissChildDialog(String dialogFragmentTag, Fragment fragment) {
		Fragment dialogFragment = fragment.getChildFragmentManager().findFragmentByTag(dialogFragmentTag);
		if (dialogFragment instanceof DialogFragment) {
			((DialogFragment) dialogFragment).dismiss();
		}
	}

	// Pops one entry asynchronously; an empty stack is left as is.
	private void popBackStackIfAny(FragmentManager fragmentManager) {
		int backStackCount = fragmentManager.getBackStackEntryCount();
		if (backStackCount > 0) {
			fragmentManager.popBackStack();
		}
	}

	// The in-app update action is dispatched with a placeholder HomePage module action, since no
	// page action triggers it.
	private void dispatchInAppUpdate(InAppUpdateActionType actionType) {
		dispatch(
				InAppUpdateSnackbars.Companion.getInAppUpdateAction(actionType),
				new ModuleAction(new RenderableAction(PageTypeUtils.HomePage.toString(), ""), PageTypeUtils.HomePage, null));
	}

	// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named fragmentTag is popped
	// together with everything above it. An empty stack is left untouched.
	private void popBackStackToTag(String fragmentTag, FragmentManager fragmentManager) {
		int backStackCount = fragmentManager.getBackStackEntryCount();
		if (backStackCount > 0) {
			fragmentManager.popBackStack(fragmentTag, 1);
		}
	}

	// Every Rome navigation dispatched here carries the current globalContextInfo for analytics.
	private void dispatchWithContext(NavigationData data, ModuleAction moduleActions) {
		dispatch(new RomeAction(data, moduleActions, globalContextInfo));
	}

    // Once ActionDeepCopyTask delivers its result, the action is tagged with the Notification
    // entry channel, the external-entry event is sent under the current navigation context, and a
    // traffic session is posted whose success handler does nothing. A null result sends nothing.
    private void sendNotificationEntryEvent(RenderableAction action) {
        new ActionDeepCopyTask(this) {
            @Override
            protected void onPostExecute(RenderableAction action) {
                super.onPostExecute(action);
                if (action != null) {
                    action.params.put("appEntryMethod", EntryChannel.Notification);

                    ExternalEntryEventUtils.sendExternalEntryEvent(globalContextInfo.getCurrentNavigationContext(), action);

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
    // Reads the launch flags from intent extras. The open-home and forgot-password extras are
    // removed after reading so the onResume pass sees false, while the login V4 extra stays
    // because hasLoginV4Extra and resetToHome depend on it.
    private void readIntentExtras(boolean is_first_launch, Bundle savedInstanceState) {
        Bundle extras = null;
        // A failure to read extras is logged and treated as no extras.
        try {
            extras = getIntent().getExtras();
        } catch (Exception e) {
            CrashLogger.logException(new Throwable("Intent Failure " + e.getMessage()));
            Logger2.printStackTrace(e);
        }
        if (extras != null) {
            isCheckoutLoginPending = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4");

            openHomePage = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_HOME_PAGE");
            getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_HOME_PAGE");

            forgotPasswordPending = extras.getBoolean("HOME_ACTIVITY_EXTRA_OPEN_FORGOT_PASSWORD");
            getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_FORGOT_PASSWORD");

        }
        // On first launch one action runs, by priority: forgot password, then the login dialog for
        // a logged-out user who asked for it, then home when requested, when there is no saved
        // state, or when the saved state carries the HFHA_RESET marker written by
        // onSaveInstanceState.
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

    // A null or empty stored link does nothing; otherwise the link is attributed, dispatched and
    // then cleared so it runs once.
    private void handleStoredDeepLink() {
        if (StringUtils.isNullOrEmpty(FlipkartApplication.pendingDeepLink)) { return; }
        Uri link = Uri.parse(FlipkartApplication.pendingDeepLink);
        CampaignTracker.trackLastTouchChannel(link);
        dispatchDeepLink(link);
        FlipkartApplication.pendingDeepLink = "";
    }

    // True only when the page's action data has both a title and a screen name and was dispatched;
    // callers then skip the checkout web page.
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

    // Runs from onCreate and on every onResume. A blocked app goes to BlockActivity and this
    // activity finishes. On a first-time load the splash is relaunched with this intent's action,
    // data and extras. Otherwise a deep-link intent is handled and the method returns early, which
    // skips the extras and the AppLaunch event.
    private void routeLaunchIntent() {
        AdIdInitializer.init(this);
        // The clear-task flags leave BlockActivity as the only activity in a new task.
        if (AppUiUtils.checkAppBlocking()) {
            Intent intent = new Intent(this, BlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }


        // relaunchSplash finishes this activity after starting the splash.
        if (AppPreferences.instance().isFirstTimeLoad()) {
            relaunchSplash(getIntent().getAction(), getIntent().getData());
        } else {
            String actionIntent = getIntent().getAction();
            Uri dataIntent = getIntent().getData();

            if (!StringUtils.isNullOrEmpty(actionIntent) && dataIntent != null) {
                CrashLogger.pushAndUpdate("[HFHA] Got deep link: " + dataIntent);
                // Clearing the action means the next routeLaunchIntent pass on the same intent
                // finds no action and does not dispatch the link again.
                getIntent().setAction("");

                if (!dataIntent.getHost().contains("shopsy.app.link")) {
                    CampaignTracker.trackLastTouchChannel(dataIntent);
                    dispatchDeepLink(dataIntent);
                } else {
                    // Branch links are only stored, not dispatched
                    AppPreferences.instance().edit().setRecentVisitedBranchLink(dataIntent.toString()).apply();
                }

                return;
            } else {
                // With the login V4 extra present the stored link is not replayed here;
                // resetToHome replays it once the user leaves the login.
                if (!hasLoginV4Extra()) {
                    handleStoredDeepLink();
                }
            }

            Bundle extras = null;
            try {
                extras = getIntent().getExtras();
            } catch (Exception e) {
                CrashLogger.logException(new Throwable("Intent Failure " + e.getMessage()));
                Logger2.printStackTrace(e);
            }

            if (extras != null) {
                String fromScreen = extras.getString("HOME_ACTIVITY_EXTRAS_FROM_SCREEN");

                // Only notification launches go through handleNotificationExtras, which fills
                // notificationAction for onCreate or onResume to dispatch.
                if ("notification".equalsIgnoreCase(fromScreen)) {
                    handleNotificationExtras(extras);
                }

                String actionJson = extras.getString("ACTION_KEY", "");

                if (!TextUtils.isEmpty(actionJson)) {
                    // A shortcut action is performed only when the intent also carries an action
                    // string; the entry channel is tagged with the shortcut id first so the
                    // navigation is attributed to it.
                    String shortcutID = extras.getString("SHORT_CUT_ID");

                    final RenderableAction action = serializer.deserializeAction(actionJson);

                    if (actionIntent != null) {
                        OmnitureTracker.setEntryChannel(EntryChannel.Direct_ShortCut.name(), shortcutID);
                        ActionRouter.performAction(action, this, PageTypeUtils.HomePage, null);
                    }

                    // The extra is removed after performing the action, so a later pass over the same
                    // intent does not perform it again.
                    firstLaunch = false;
                    getIntent().removeExtra("ACTION_KEY");
                }
            }
            // Sent only on the non-deep-link path, followed by an AppLaunch event labelled by the
            // foreground flag.
            OmnitureTracker.sendEntryChannel();

            AppLaunch appLaunch = new AppLaunch(OmnitureTracker.getEntryChannel(), isForeground ? "foreground" : "background");
            ingestEvent(appLaunch);
        }

    }

    // Null when no fragment sits in the bottom-bar container or it does not listen for navigation
    // context.
    private NavigationContextListener findBottomBarFragment() {
        Fragment bottomBar = getSupportFragmentManager().findFragmentById(R.id.base_fragment_container_bottom_bar);
        if (bottomBar instanceof NavigationContextListener) {
            return (NavigationContextListener) bottomBar;
        }
        return null;
    }

    // Each extra is removed from the activity's intent right after it is read from the snapshot,
    // so a later routeLaunchIntent pass finds no notification action to replay.
    private void handleNotificationExtras(Bundle extras) {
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
        boolean doDismissOnClick = extras.getBoolean("doDismissOnClick");
        getIntent().removeExtra("doDismissOnClick");
        String abIds = extras.getString("abIdsJson");
        getIntent().removeExtra("abIdsJson");

        PushNotificationHolder.instance.trackABIds(abIds);

        try {
            notificationAction = TextUtils.isEmpty(actionJson) ? null : serializer.deserializeAction(actionJson);

            if (notificationAction != null) {
                // Chat notifications only send the unread-conversation event. All-chat and
                // all-friend notifications are not tracked; any other screen type gets a READ
                // event, optional click tracking and its expiry alarm cancelled.
                if (notificationAction.getScreenType().equals(AppAction.chat.toString())) {
                    OmnitureTracker.sendUnreadConversation(omnitureData);
                } else if (!notificationAction.getScreenType().equals(AppAction.allChat.toString()) && !notificationAction.getScreenType().equals(AppAction.allFriend.toString())) {
                    PushNotificationHolder.instance.trackEvent(contextId, messageId, "READ", notificationAction.tracking != null ? notificationAction.tracking.trackingId : null);

                    if (!StringUtils.isNullOrEmpty(omnitureData)) {
                        OmnitureTracker.sendNotificationClicked(omnitureData);
                    }

                    NotificationUtils.cancelExpiryAlarm(getApplicationContext(), notificationId);
                }
            }

            // The system notification is cancelled with tag notificationId and id
            // notificationId.hashCode(), and the tray counter and cancelled-notification mapper
            // are updated to match.
            if (doDismissOnClick) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(notificationId, notificationId.hashCode());
                PushNotificationHolder.instance.getPreferenceManager().decreaseNoOfPNInSysTray();
                PushNotificationHolder.instance.removeCancelledPNFromMapper(notificationId);
            }
        } catch (Exception e) {
            PushNotificationHolder.instance.trackEvent(contextId, messageId, "PN_EXCEPTION_CLICK");
            Logger2.error("HFHA", e.getMessage());
        }
    }

    private RenderableAction buildShowCartAction() {
        RenderableAction a = new RenderableAction();
        a.screenType = AppAction.showCart.toString();
        return a;
    }

    // Null when the current fragment exposes no marketplace; openCartPage then falls back to
    // openCartPage2.
    private NavigationData buildCartAction(AppConfigManager appConfigManager) {
        String selectedMarketPlace = getMarketplaceFromFragmentContext();
        String marketplace = null;

        if (selectedMarketPlace != null) {
            marketplace = selectedMarketPlace;
        }

        return marketplace != null ? appConfigManager.getCartAction(marketplace) : null;
    }

    // Removes the top entry only if its name equals pageTag; a matching entry deeper in the stack
    // stays. Callers run this before pushing a page so the same page does not sit on top of itself
    // twice.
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

    // Replaces the home frame without adding a back stack entry. If commit throws
    // IllegalStateException it is retried allowing state loss, and both failures are only logged;
    // currentFragment is set either way.
    private void pushFragment(Fragment fragment, String tag) {
        if (currentFragment instanceof FlipkartBaseFragment) {
            ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
        }
        closeDrawerIfOpen();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_home, fragment, tag);
        transaction.show(fragment);
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
            try {
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException retryException) {
                CrashLogger.logException(retryException);
            }
        }

        setCurrentFragment(fragment);
    }

    // True when either the feature flag or the config switch is on.
    private boolean isEhcEnabled() {
        return FlipkartApplication.getConfigManager().isFeatureEnabled("enable_EHC_shopsy") || FlipkartApplication.getConfigManager().isEHCShopsyEnabled();
    }

    // Only on API 23 and above; hardware presence and enrolled fingerprints are each tracked with
    // "1" when true. A SecurityException from the fingerprint API is logged and ignored.
    private void trackFingerprintStatus() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManagerCompat fingerprintStatus = FingerprintManagerCompat.from(this);
                if (fingerprintStatus.isHardwareDetected()) {
                    OmnitureTracker.sendFingerPrintTracking("1");
                }
                if (fingerprintStatus.hasEnrolledFingerprints()) {
                    OmnitureTracker.sendFingerPrintEnrolledTracking("1");
                }
            }
        } catch (SecurityException e) {
            Logger2.printStackTrace(e);
        }
    }

    // Null unless the fragment tagged BottomSheetReactFragment in the activity's manager is a
    // VellatroPanelFragment.
    private VellatroPanelFragment findReactBottomSheet() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BottomSheetReactFragment");
        if (fragment instanceof VellatroPanelFragment) {
            return (VellatroPanelFragment) fragment;
        }
        return  null;
    }

    // The update manager gets a weak reference, so it does not keep this activity alive after it
    // is destroyed.
    private void registerActivityReference() {
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.Companion.getInstance();
        if (inAppUpdateManager != null) {
            inAppUpdateManager.activityWr = new WeakReference<>(this);
        }
    }

    // Returns the account name stored in the cart context under the marketplace, or null when
    // there is no such account or name.
    private String lookupString(CartContext cartContext, String selectedMarketPlace) {
        Account account = cartContext.cartContext.get(selectedMarketPlace);
        if (account != null && account.name != null) {
            return account.name;
        } else {
            return null;
        }
    }
    // Called in onCreate after super.onCreate has restored fragments. It picks the fragment named
    // by the top back stack entry, or the one tagged homepage when the stack is empty, so
    // delegation works after recreation.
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

    // Forwards the original action, data, extras and navigation state to the splash activity, then
    // finishes this one.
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

    // Updates the existing activity flags in place when the state has them, or a new set
    // otherwise, dispatches them, then records the value locally.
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
    // Performs the referral action saved in preferences, if any, as a referral action on the home
    // page type, then removes the referral-skip flag from the extras obtained from incomingIntent.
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

    // Returns whether the referral was skipped and removes the flag from the given bundle when it
    // was set; a null bundle gives false.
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

    // The module position is passed along only when the module action has one.
    private void performGuidedAction(ModuleAction moduleAction) {
        Integer itemPosition = moduleAction.getModulePosition();
        PageTypeUtils pageTypeUtils = moduleAction.getPageTypeUtils();
        RenderableAction renderableAction = moduleAction.getAction();
        if (itemPosition != null) {
            ActionRouter.performAction(renderableAction, this, pageTypeUtils, null, itemPosition);
        } else {
            ActionRouter.performAction(renderableAction, this, pageTypeUtils, null);
        }
    }

    // With the bottom bar enabled, a bar already restored by the fragment manager is kept;
    // otherwise the React bar is added only after the database reports bottom-bar data, and an
    // error leaves no bar. With it disabled, a bar restored from saved state is removed.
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
            if (savedInstanceState != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                Fragment existingBottomBarFragment = fragmentManager.findFragmentById(R.id.base_fragment_container_bottom_bar);
                if (existingBottomBarFragment != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(existingBottomBarFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    // Suppressed while a DynamicModuleLoaderFragment is current; otherwise the status snackbar is
    // anchored to the bottom-bar container.
    private void showDownloadSnackbar(String moduleName, boolean moduleReady) {
        if (currentFragment instanceof DynamicModuleLoaderFragment) {
            return;
        }
        View rootView = findViewById(R.id.base_fragment_container_bottom_bar);
        DynamicModuleUtils.showDownloadStatusSnackbar(moduleName, moduleReady, rootView, this);
    }

    // Read live from the intent, so resetToHome removing the extra changes the answer for later
    // calls.
    private boolean hasLoginV4Extra() {
        return getIntent().getBooleanExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", false);
    }

    // Runs PrefetchTask on the shared AsyncTask thread pool, so it can run in parallel with other
    // tasks.
    private void prefetchInBackground() {
        Context context = getApplicationContext();

        (new PrefetchTask(this, context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // An empty marketplace is replaced by the default marketplace literal before the
    // case-insensitive match against the configured list; null entries in the list are skipped.
    private boolean isSupportedMarketplace(String marketplace) {
        if (TextUtils.isEmpty(marketplace)) marketplace = "FLIPKART";
        for (String supportedMarketplace : FlipkartApplication.getConfigManager().getSupportedMarketPlacesForASV2()) {
            if (supportedMarketplace != null && supportedMarketplace.equalsIgnoreCase(marketplace)) {
                return true;
            }
        }
        return false;
    }

    private void refreshBottomBar() {
        NavigationContextListener navigationContextListener = findBottomBarFragment();
        if (navigationContextListener != null) {
            navigationContextListener.update();
        }
    }

    // Compares only the top back stack entry; an empty stack gives false even when the home
    // fragment has that name.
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

    // The pending action, when present, marks the login as a checkout login; loginInitiatedFrom is
    // passed on as the marketplace.
    private void openLoginDialog(RenderableAction pendingAction, String loginInitiatedFrom) {
        openLoginDialogFragment(pendingAction, false, pendingAction != null, loginInitiatedFrom);
    }

    // Copies the data-governance page state from redux into globalContextInfo, then dispatches a
    // null update so the same state is not applied again on the next state change.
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
            dispatch(new UpdateDgStateAction(null));
        }
    }

    // A DrawerArrowDrawable icon is left to the drawer; any other icon acts as back, and only when
    // the back stack is not empty.
    private void onNavigationIconClicked(Toolbar toolbar , View view){
        boolean geNavigationIcon = toolbar.getNavigationIcon() instanceof DrawerArrowDrawable;

        if(getSupportFragmentManager().getBackStackEntryCount() != 0 && !geNavigationIcon){
            backPressRequested = true;
            onBackPressed();
        }
    }

    // Takes the channel id from the deep link's headers into the navigation context, then clears
    // the deep-link action in redux so it is handled once.
    private void handleDeepLink(AppState appState) {
        if(appState.getDeepLinkAction() != null) {
            NavigationData navigationData = appState.getDeepLinkAction();
            TrackingParams trackingParams = new TrackingParams(navigationData.headers);
            String channelId = trackingParams.getChannelId();
            updateChannelId(channelId);
            dispatch(new UpdateDeepLinkAction(null));
        }
    }


    private void clearStack() {
        clearBackStack();
    }

    // performPostLoginCheck is handed to AsyncRunner.runAsyncParallel instead of running inline.
    private void performLoginActionsAsync() {
        AsyncRunner.runAsyncParallel(this::performPostLoginCheck);
    }

    private void clearNavigatingFlag() {
        checkoutFlag = false;
    }

    // Receives the result code of request 4457; OK and CANCELED both open the stored redirect URL,
    // other codes and an empty URL do nothing.
    private void handleUpiRedirect(int requestCode) {

        if (TextUtils.isEmpty(upiRedirectUrl)) {
            return;
        }

        if (requestCode == Activity.RESULT_OK || requestCode == Activity.RESULT_CANCELED) {
            openWebViewFromURL(upiRedirectUrl, "upiRedirectUrl");
        }

    }

    // viewId is the key of a cross-platform fragment in the fragment cache; only a
    // GaldeDorFragment supplies a checkout callback. An empty id, a missing fragment or another
    // type gives null.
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


    // Only a shrinking stack changes currentFragment, because the push paths already set it. After
    // a pop the new top is looked up by its entry name, or in main_container when the stack is
    // empty; it becomes current, the toolbar is refreshed when a dialog was popped, and the
    // fragment is told it was popped.
    private void onBackStackChanged(FragmentManager fm) {

        int backStackEntryCount = fm.getBackStackEntryCount();

        if (backStackEntryCount < backStackCount) {

            Fragment topBackStackFragment = null;
            if (backStackEntryCount > 0) {
                FragmentManager.BackStackEntry topBackStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                topBackStackFragment = fm.findFragmentByTag(topBackStackEntry.getName());

            } else {
                topBackStackFragment = fm.findFragmentById(R.id.main_container);
            }

            if (topBackStackFragment != null) {
                Fragment tempOldFragment = currentFragment;
                setCurrentFragment(topBackStackFragment);
                if (tempOldFragment != null && tempOldFragment instanceof DialogFragment) {
                    refreshToolBar();
                }
                if (topBackStackFragment instanceof FlipkartBaseFragment) {
                    ((FlipkartBaseFragment) currentFragment).onFragmentPopped();
                }
            }
        }

        // Recorded after every change, growth included, so the next comparison uses the latest
        // size.
        backStackCount = backStackEntryCount;

        // A pending buy-after-login action is replayed on any back stack change, push or pop, and
        // then cleared.
        if (pendingAction != null) {
            buyAfterLogin(pendingAction);
            pendingAction = null;
        }
    }

    // Appends key=value& for each param, in the map's iteration order, to the stored callback URL
    // and drops the last character. A callback of cb? with params a=1 and b=2 gives cb?a=1&b=2;
    // with no params the last character of the callback itself is dropped. Values are appended as
    // they are, without encoding.
    public void afterCheckoutLogin(RenderableAction action) {

        Map<String, Object> data = action.getParams();

        StringBuilder params = new StringBuilder(AppPreferences.instance().getCheckoutLoginCallbackUrl());
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            params.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        String url = params.substring(0, params.length() - 1);
        checkoutDone = true;
        openWebView(url, true);

    }

    // Run through AsyncRunner from onCreate; it sends the React-enabled and fingerprint tracking
    // before the upgrade check.
    private void migrateMultiWidgetDatabase() {

        OmnitureTracker.sendReactEnabledTracking();

        trackFingerprintStatus();

        AppPreferences.AppLaunchDetails appLaunchDetails = AppPreferences.instance().getAppLaunchDetails();
        // Runs only after an app upgrade. A negative stored version removes the two fixed legacy
        // database files. Any other version except 41 removes the file named for that version.
        // Version 41 is then recorded, so the current database is never deleted here.
        if (appLaunchDetails.upgradeDetected) {
            // Drop databases left over from other schema versions
            int version = AppPreferences.instance().getMultiWidgetDatabaseVersion();
            if (version < 0) {
                deleteDatabase("MultiWidget.db");
                deleteDatabase("MultiWidget_2.db");
            } else if (version != 41) {
                deleteDatabase(MultiWidgetDbHelper.generateDatabaseName(version));
            }
            // commit writes the preference synchronously, so the version is stored before this
            // method returns.
            AppPreferences.instance().edit().setMultiWidgetDatabaseVersion(41).commit();
        }
    }

    // Builds the target fragment through the registry using the screen's factory class and the
    // event bundle, and opens it with the event's animations under the screen name. A factory
    // failure is logged and nothing opens.
    private void openScreenFromAction(BottomSheetNavEvent action) {
        Screen screen = action.getToScreen();
        try {
            openFlipkartFragment(FragmentRegistry.getInstance().createFactoryFragment(this, screen.getFactoryFragmentClass(), action.getFragmentBundle()), screen.name(), false, null, action.animations);
        } catch (FragmentFactoryException e) {
            CrashLogger.logException(e);
        }
    }

    // Shows the verification OTP dialog for the user's email under the tag verification, which
    // getResultFromOtpProcess looks up to dismiss it. If showing fails the guard is cleared so a
    // later attempt can run.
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
            isHandlerScheduled = false;
        }
    }

    // The permission ask is tracked with the voice controller before the record-audio permission
    // request is shown, and only while the activity is alive.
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

    // Sets the behaviour on main_container's CoordinatorLayout params.
    @Override
    public void attachBehaviour(CoordinatorLayout.Behavior behavior) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams();
        params.setBehavior(behavior);
    }

    // Clears the behaviour only when this same instance is attached, so a behaviour attached later
    // is not removed by an earlier owner's detach.
    @Override
    public void detachBehaviour(CoordinatorLayout.Behavior behavior) {
        if (((CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams()).getBehavior() == behavior) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((FrameLayout) findViewById(R.id.main_container)).getLayoutParams();
            params.setBehavior(null);
        }
    }

    // fetchJsResource(false) runs through AsyncRunner, not on the calling thread.
    private void fetchJsResourceAsync() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ConfigHelper.fetchJsResource(false);
            }
        };

        AsyncRunner.runAsyncParallel(runnable);


    }

    // Shown for ChipNotificationModule.DURATION, through the dialog manager.
    private void showTopNotification2(String message, String actionUrl, int color) {
        getDialogManager().showTopNotification(this, message, actionUrl, color, ChipNotificationModule.DURATION.intValue());
    }

    private void openConditionAssessorFromAction(RenderableAction action) {
        openConditionAssessorFragment(action);
    }

    // Callback for smart-lock auto login; an empty password or a dead activity does nothing.
    private void autoLoginUser(String userName, String password) {

        if (isActivityAlive() && !TextUtils.isEmpty(password)) {
            LoginUtils.autoLoginUser(userName, password, this);
        }

    }

    // A logged-in user goes through performLoggedInActions (wishlist sync, then user state);
    // otherwise user state is fetched directly. Both ask for the in-app notification refresh.
    private void performPostLoginCheck() {
        if (isActivityAlive()) {

            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                performLoggedInActions(true);
            } else {
                getUserState(true);
            }
        }
    }

    // Puts a new React bottom navigation fragment into the bottom-bar view.
    private void addReactBottomBar(FragmentManager fm) {
        ReactBottomNavigationFragment bottomBar = new ReactBottomNavigationFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.bottomBar, bottomBar);
        transaction.show(bottomBar);
        transaction.commit();
    }

    // The handler is built with this activity as its callback and checks the status for the given
    // id.
    private void checkOrderStatus(String mobileNo) {
        MobileSignupStatusHandler mobileSignupStatusHandler = new MobileSignupStatusHandler(mobileNo, this);
        mobileSignupStatusHandler.checkStatus(mobileNo);
    }

    // Each side is closed only if it is open, so the call is harmless when no drawer is showing.
    public void closeDrawerIfOpen() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    // Passes the updated navigation context on to the bottom bar, if one is attached.
    private void updateNavigationContext() {
        NavigationContextListener navigationContextListener = findBottomBarFragment();
        if (navigationContextListener != null) {
            navigationContextListener.updateNavigationContext();
        }
    }

    // Empties the back stack asynchronously and closes the drawer.
    public void clearFragment() {
        clearBackStack();
        closeDrawerIfOpen();
    }

    // Only dismisses when the dialog exists and is showing.
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDlg();
        }
    }

    public void dismissOverflowPopup() {
        if (overflowPopup != null) {
            overflowPopup.dismiss();
            overflowPopup = null;
        }
    }

    // Popping the first entry with POP_BACK_STACK_INCLUSIVE empties the whole stack,
    // asynchronously. The current fragment is told it is being covered first, and an
    // IllegalStateException is logged instead of thrown.
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            try {
                if (fm.getBackStackEntryCount() > 0) {
                    FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(0);
                    fm.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }
            } catch (IllegalStateException ignore) {
                CrashLogger.logException(ignore);
            }
        }

    }

    // Unlike clearBackStack, this pops only the top entry, synchronously.
    public void clearBackStackImmediate() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            try {
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                }
            } catch (IllegalStateException ignore) {
                CrashLogger.logException(ignore);
            }
        }
    }

    // Refreshes the in-app notification page only when asked and when it is the current fragment.
    void refreshInAppNotification(boolean isOmnitureEvent) {
        if (isOmnitureEvent) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof InAppNotificationFragment) {
                ((InAppNotificationFragment) fragment).refreshView();
            }
        }
    }

    // Forwards its first and third arguments as the request label and look-ahead mode.
    private void loadAutoSuggest(String copyToML, String createdAt, String widgetUri) {
        loadAutoSuggestReactFragment(copyToML, widgetUri);
    }

    // Packs the buy-now state into a buyafterlogin NAVIGATION action. buyAfterLogin reads it back
    // by the same keys, so the keys here and there must match.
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

    // Performs the stored deep-link action under the DeepLink page type and clears it, so it runs
    // once.
    void performDeepLinkAction() {
        ActionRouter.performAction(pendingAction2, this, PageTypeUtils.DeepLink, null);
        pendingAction2 = null;
    }

    // Tracks only when the request asks for post-checkout tracking or the config enables buy-now
    // tracking.
    void trackBuyNowLogin(CartContext cartItemPost, StringPayload buyNowUpsertObj, Widget widget, CheckoutRequest checkoutRequest, Map<String, AnalyticsTrackingData> bundledCartState) {
        boolean buyNowTrackingAbEnabled = checkoutRequest.trackPostCheckout || FlipkartApplication.getConfigManager().isBuyNowTrackingAbEnabled();
        if (buyNowTrackingAbEnabled) {

            TransactController.trackBuyNowLoggedIn(cartItemPost, buyNowUpsertObj, checkoutRequest, bundledCartState, widget);
        }
    }

    // Null when no upgrade config exists or the config says the popup should not show; otherwise
    // the config is paired with a request for its app icon.
    RukminiRequestHolder createAppUpgradeRequest(Context context) {
        AppUpgradeConfig appUpgradeData = FlipkartApplication.getConfigManager().getAppUpgradeData();
        if (appUpgradeData != null && FlipkartApplication.getConfigManager().showAppUpgradePopup(context, appUpgradeData)) {
            FkRukminiRequest imageRequest = ImageUtils.getImageUrl(context, appUpgradeData.appIcon);
            return new RukminiRequestHolder(appUpgradeData, imageRequest);
        }
        return null;
    }

    // Unpacks what startCheckoutLoginNavigation stored, checking each value's type, and calls
    // doBuyNow again when the cart context and checkout request both came back. doBuyNow checks
    // login again, so checkout starts only if the user is now logged in. A cast failure stops
    // reading at that key and keeps what was read before.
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

        if (cartItemObj != null && checkoutRequest != null) {
            doBuyNow(cartItemObj, bundledCartState, checkoutRequest,
                    (originalAction != null) ? BuyNowActionHandler.getExtraParams(originalAction) : null,
                    addCartInfo,
                    originalAction,
                    checkoutRequestPageUid,
                    null);
        }

    }

    // Delegates to checkLocationSettings.
    @Override
    public void checkLocationEnabledSettings() {
        checkLocationSettings();
    }

    // Null for a logged-in user, which callers read as no login needed; otherwise a bundle with
    // the navigation state, the from-activity marker and the marketplace when given.
    public Bundle createBundleForLogin(String screenType) {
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

    // The action is made search-v4 compatible, manual search events are sent when a navigation
    // context exists, and it is dispatched as NAVIGATION under the search list page type.
    public void callReactSearchFromAutoSuggest(RenderableAction action, String analyticsParams, SearchByVoiceEvent event) {
        ActionRouter.makeActionCompatibleWithSearchV4(action);
        if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            SearchEventTracker.triggerManualSearchEvents(globalContextInfo.getCurrentNavigationContext(), action, "SEARCH", event);
        }

        NavigationData navigationData = ActionUtils.getRomeFromMapiAction(action);
        navigationData.type = "NAVIGATION";
        dispatch(navigationData, new ModuleAction(action, PageTypeUtils.SearchListPage, null));
    }

    // Uses the static credentialsHelper set in onCreate; the result goes to the current fragment
    // only if it is a FlipkartBaseFragment.
    public void checkLocationSettings() {
        GoogleApiHelper.LocationSettingsCallback settingsCallback = new GoogleApiHelper.LocationSettingsCallback() {
            @Override
            public void locationEnableStatusCallback(boolean locationEnabled) {
                if (currentFragment instanceof FlipkartBaseFragment) {
                    ((FlipkartBaseFragment) currentFragment).sendLocationActiveStatus(locationEnabled);
                }
            }
        };

        credentialsHelper.checkLocationSettings(this, settingsCallback);
    }

    // Continuing shopping returns to home by popping every back stack entry.
    @Override
    public void continueShopping() {
        loadHomeFragment();
    }

    private void openCheckoutOrWebPage(WidgetPage page, Map<String, String> headers) {
        if (!handleRomeWidgetAction(page)) {
            openCheckoutWebPage(headers);
        }
    }

    // Does nothing without an exchange tag or a fragment from the loader. A copy already on top is
    // popped first and the search session is cleared before opening.
    private void openConditionAssessorFragment(RenderableAction action) {
        String tag = ConditionAssessorLoader.getConditionAssessorExchangeTag();
        if (tag != null) {
            popBackStackIfNamed(tag);
            getNavigationHolder().setClearSearchSessionId(true);
            Fragment fragment = ConditionAssessorLoader.getConditionAssessorFragment(action, this);
            if (fragment != null) {
                openFlipkartFragment(fragment, tag, false);
            }
        }
    }

    // Same path as voice or text search, but image-search events are sent instead of manual-search
    // ones.
    public void callReactForImageSearch(RenderableAction action) {
        ActionRouter.makeActionCompatibleWithSearchV4(action);
        if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            SearchEventTracker.triggerImageSearchEvents(globalContextInfo.getCurrentNavigationContext(), action, "SEARCH");
        }

        NavigationData navigationData = ActionUtils.getRomeFromMapiAction(action);
        navigationData.type = "NAVIGATION";
        dispatch(navigationData, new ModuleAction(action, PageTypeUtils.SearchListPage, null));
    }

    // Null navigation data means the action is routed natively through ActionRouter; otherwise the
    // Rome navigation is dispatched with the current context.
    @Override
    public void dispatch(NavigationData navigationData, ModuleAction moduleAction) {
        if (navigationData != null) {
            dispatchWithContext(navigationData, moduleAction);
        } else {
            performGuidedAction(moduleAction);
        }
    }

    // An Ultra fragment gets the key event first; when it consumes it the default dispatch is
    // skipped.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        boolean ultraFragment = false;
        if (fragment instanceof FKUltraFragment) {
            ultraFragment = ((FKUltraFragment) fragment).dispatchKeyEvent(event);
        }
        return ultraFragment || super.dispatchKeyEvent(event);
    }

    // BottomSheetTask turns the navigation data into a RenderableAction before dispatching under
    // the HomePage type; a null result dispatches nothing.
    public void dispatchRomeAction(NavigationData navigationData) {
        BottomSheetTask bottomSheetTask = new BottomSheetTask(getApplicationContext()) {
            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                if (renderableAction != null) {
                    dispatch(new RomeAction(navigationData, new ModuleAction(renderableAction, PageTypeUtils.HomePage, null)));
                }
            }
        };
        bottomSheetTask.execute(navigationData);
    }


    // A logged-in user gets buy-now tracking when cart info is present, and then checkout starts
    // with the sale id as the title and pageType as the callback lookup key. A logged-out user
    // instead has the state packed for login, and buyAfterLogin resumes it later.
    public void doBuyNow(CartContext cartContext, Map<String, CartItemData> cartItems, CheckoutRequest checkoutRequest, Map<String, String> headers, AddCartInfo addCartInfo, RenderableAction renderableAction, String pageType, Map<String, AnalyticsTrackingData> trackingDataMap) {
        if (FlipkartApplication.getSessionManager().isLoggedIn()) {
            if (addCartInfo != null)
                OmnitureTracker.sendBuyNowTracking(cartItems, checkoutRequest.parentListingId, addCartInfo,
                        checkoutRequest.trackingDataV2, (renderableAction != null ? renderableAction.type : null));
            String saleId = (checkoutRequest.trackingDataV2 != null) ? checkoutRequest.trackingDataV2.saleId : null;
            initiateCheckout(cartContext, checkoutRequest, headers, renderableAction,
                    saleId, pageType, trackingDataMap);
        } else {
            startCheckoutLoginNavigation(cartContext, cartItems, checkoutRequest, pageType, renderableAction);
        }
    }

    // A logged-in user gets a null bundle, which doLogin(Bundle) ignores.
    public void doLogin() {
        String selectedMarketplace = getMarketplaceFromFragmentContext();
        Bundle bundle = createBundleForLogin(selectedMarketplace);
        doLogin(bundle);
    }

    // Shows the processing dialog, starts the server logout and clears the verification guard.
    public void doLogout() {
        loadingDialog.showDlg("", getString(R.string.processing_logout), null, false);
        performLogout();
        isHandlerScheduled = false;
    }

    // Routes a showCart action under the last recorded page type.
    @Override
    public void doShowCart() {
        ActionRouter.performAction(buildShowCartAction(), this,
                AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    // The action is converted on WidgetDispatchTask with widget position -1 when there is no page
    // info, and is delivered only when the activity is alive and the active fragment is a
    // CrossPlatformReactFragment.
    @Override
    public void emitActionToRN(final NavigationData navigationData, WidgetPageContext2 pageContext2) {
        WidgetDispatchTask widgetDispatchTask = new WidgetDispatchTask(this,
                pageContext2.pageType,
                pageContext2.widgetPageInfo != null ? pageContext2.widgetPageInfo.getWidgetPosition() : -1,
                pageContext2.contextManager,
                pageContext2.widgetInfo, null, null) {
            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                super.onPostExecute(renderableAction);
                if (isActivityAlive()) {
                    Fragment fragment = getActiveFragment();
                    if (fragment instanceof CrossPlatformReactFragment)
                        ((CrossPlatformReactFragment) fragment).dispatch(navigationData, new ModuleAction(renderableAction, PageTypeUtils.Voice, null));
                }
            }
        };
        widgetDispatchTask.execute(navigationData);
    }

    // Without the Vellatro sheet nothing happens; a primary action also dismisses the sheet after
    // dispatching into it.
    @Override
    public void executeDmAction(RenderableAction renderableAction, WidgetPageContext2 pageContext2, boolean isPrimary) {
        VellatroPanelFragment vellatroPanelFragment = findReactBottomSheet();
        if (vellatroPanelFragment != null) {
            vellatroPanelFragment.dispatch(ActionUtils.getRomeFromMapiAction(renderableAction),
                    new ModuleAction(renderableAction, PageTypeUtils.Voice, null));
            if (isPrimary)
                vellatroPanelFragment.dismiss();
        }
    }

    @Override
    public void executeNativeMWAction(RenderableAction renderableAction, WidgetPageContext2 pageContext2) {
        ActionRouter.performAction(renderableAction, this, PageTypeUtils.Voice, null);
    }

    // Request code 4457 brings the result back to handleUpiRedirect.
    @Override
    public void executeUPIIntent(Intent intent) {
        startActivityForResult(intent, 4457);
    }

    // flowId is the back stack entry name of the flow; it and everything above it are popped.
    @Override
    public void exitExperience(String flowId) {
        if (flowId == null) return;
        popBackStackToTag(flowId, getSupportFragmentManager());
    }

    // Writes the channel into both the global info and the current navigation context's info, so
    // events sent under either carry it.
    void updateChannelId(String channel) {
        if (globalContextInfo != null) {
            globalContextInfo.setChannelId(channel);
            globalContextInfo.getCurrentNavigationContext().getContextInfo().setChannelId(channel);
        }
    }

    // Sends all queued governance events under the current navigation context.
    public void flushAllDGEvents() {
        DGEventsController.getInstance().flushEvents(globalContextInfo.getCurrentNavigationContext());
    }

    public Fragment getActiveFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    // Prefers the guided-navigation fragment while it is still added, and falls back to
    // currentFragment otherwise.
    public Fragment getCurrentGNFragment() {
        if (currentFragmentRef != null) {
            Fragment cachedFragment = currentFragmentRef.get();
            if (cachedFragment != null && cachedFragment.isAdded()) {
                return cachedFragment;
            }
        }
        return getCurrentFragment();
    }

    // Only FlipkartBaseFragment and GaldeDorFragment report a screen name; any other fragment
    // gives null.
    public String getCurrentScreenName() {
        return getCurrentFragment() instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) getCurrentFragment()).getScreenName() :
                getCurrentFragment() instanceof GaldeDorFragment ? ((GaldeDorFragment) getCurrentFragment()).getScreenName() : null;
    }

    public androidx.appcompat.app.ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    // The helper is a ViewModel scoped to the guided-navigation fragment, so each fragment has its
    // own; null when that fragment is not added.
    @Override
    public GuidedNavigationHelper getGuidedNavigationHelper() {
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

    // Only FlipkartBaseFragment and CrossPlatformReactFragment report a marketplace; others give
    // null.
    public String getMarketplaceFromFragmentContext() {
        return getCurrentFragment() instanceof FlipkartBaseFragment ? ((FlipkartBaseFragment) getCurrentFragment()).getMarketplace() :
                getCurrentFragment() instanceof CrossPlatformReactFragment ? ((CrossPlatformReactFragment) getCurrentFragment()).getMarketplace() : null;
    }

    // After any successful navigation the drawer and overflow popup close. A fragment opened for a
    // result or shown as a dialog does not become currentFragment, and failures are ignored.
    @Override
    protected NavigationDependencies getNavConfig() {
        return new NavigationConfig(new NavigationCallback() {
            @Override
            public void onFragmentSuccess(NavArgs args, Fragment fragment) {
                closeDrawerIfOpen();
                dismissOverflowPopup();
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

            @Override
            public void onFailure(NavArgs args, int errorCode, String message) {
            }
        }, getApplicationContext());
    }

    // Initializes the context lazily when it was not set yet.
    @Override
    public GlobalContextInfo getNavigationState() {
        if (globalContextInfo == null) {
            initNavigationState();
        }
        return globalContextInfo;
    }

    // Central handler for login and OTP outcomes. Two-factor results are handled first and return
    // early. Other successes run by the page action's screen type, open chat, or complete a
    // pending Ultra verification. Failures notify the Ultra listener and then show contact-us, a
    // profile result, a checkout failure or a toast.
    @Override
    public void getResultFromOtpProcess(final RenderableAction pageAction, boolean isSuccess, OtpErrorInfo errorInfo,
                                        OTPVerificationType otpVerificationCallSource, boolean openChat,
                                        String mobileNumber, String email) {
        try {
            // Pending governance events are flushed before the result changes pages.
            flushAllDGEvents();
            // The verification dialog is dismissed only when the guard shows one was scheduled.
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
                // Every OtpVerificationFragment6 held by the activity's manager is removed; one
                // shown in a child manager as a dialog is not in this list.
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment currentFragment : fragments) {
                    if (currentFragment instanceof OtpVerificationFragment6) {
                        manager.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                    }
                }

                if (isSuccess) {
                    Fragment fragment = getActiveFragment();
                    boolean isNeedToEmitAction = false;
                    // The 2FA path reads pageAction's params directly, so it expects a page
                    // action.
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
                    // A failure without error info shows nothing.
                    if (errorInfo != null) {
                        Object object = pageAction.params.get("twoFAasDialogue");
                        boolean is2FAasDialogue = false;
                        if (object instanceof Boolean) {
                            is2FAasDialogue = (boolean) object;
                        }
                        // The full-page 2FA screen is popped; one shown as a dialog is left as it
                        // is.
                        if (!is2FAasDialogue)
                            popFragmentStack();
                        ToastHelper.showErrorToastMessage(errorInfo.getErrorMessage(), this, true, true);
                    }
                }
                isHandlerScheduled = false;
                return;
            }

            // Screen types are checked in order: profile page, checkout login, buy-after-login,
            // then any other action, which pops the login page and routes under the AfterLogin
            // type.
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
                        // pendingAction is set for the duration of the direct buyAfterLogin call
                        // and cleared right after it.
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
                    // With no page action and no chat request, a success completes the pending
                    // Ultra verification by marking its email or phone scope value verified; both
                    // Ultra fields are cleared even when the scope holds neither type.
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
                // Only a valid mobile number is saved as the last login mobile.
                if (PhoneUtils.isValidMobile(mobileNumber)) {
                    FlipkartApplication.getSessionManager().edit().saveLastLoginMobile(mobileNumber).apply();
                }
            } else {
                // The Ultra listener gets the error message, or a fixed fallback text when there
                // is no error info, and is then cleared.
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
                    // A contact-us error pops the current page and opens the static contact page
                    // instead of showing the error.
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
                    failPageRequest(pageAction);
                }

            }
            isHandlerScheduled = false;
        } catch (Exception e) {
            Logger2.debug("Unable to take response from Otp process and close fragment");
            isHandlerScheduled = false;
        }
    }

    // Fetches user state and, when no verification popup ends up shown, applies the referral
    // action, registers the logged-in user's identity with the MoEHelper and Branch instances, and
    // refreshes in-app notifications. Errors only refresh notifications. Each path returns early
    // if the activity is gone.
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
                if (!isActivityAlive())
                    return;
                // Uses the verification flags the fetcher filled in and may set
                // verificationPopupShown, which the next check reads.
                showVerificationPopup(emailVerified, mobileVerified, false);
                if (!isVerificationPopupShown()) {
                    // The referral action applies to a logged-in user or to one who skipped
                    // referral at signup.
                    if (FlipkartApplication.getSessionManager().isLoggedIn() || consumeReferralSkip(getIntent().getExtras())) {
                        applyReferralAction(getIntent());
                    }
                    if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                        String mobile = FlipkartApplication.getSessionManager().getUserMobile();
                        // Only the last 10 characters of a longer mobile string are kept; a
                        // 13-character value drops its first 3.
                        if (mobile.length() > 10) {
                            mobile = mobile.substring(mobile.length() - 10);
                        }
                        MoEHelper.getInstance(FlipkartApplication.getAppContext()).setUniqueId(mobile);
                        MoEHelper.getInstance(FlipkartApplication.getAppContext()).setEmail(FlipkartApplication.getSessionManager().getUserEmail());
                        MoEHelper.getInstance(FlipkartApplication.getAppContext()).setNumber(mobile);
                        MoEHelper.getInstance(FlipkartApplication.getAppContext()).setUserAttribute("accountId", FlipkartApplication.getSessionManager().getUserAccountId());
                        Branch.getInstance().setIdentity(FlipkartApplication.getSessionManager().getUserAccountId());
                    }

                    refreshInAppNotification(inAppNotification);
                }
            }
        };
        userStateFetcher.getUserState(this);
    }

    // Fetches user state behind a loading dialog. With chat, an unverified mobile gets the
    // verification popup unless one is already shown and chat then opens; a verified mobile opens
    // chat only when the popup was shown. Without chat, an unverified email starts email
    // verification, otherwise chat opens only when the popup was shown.
    public void getUserStateForNotification(final boolean withChat, final boolean isVerificationPopupShown) {
        UserStateFetcher userStateFetcher = new UserStateFetcher() {
            @Override
            public void resultReceived(VersionedState versionedState) {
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
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDlg("", getString(R.string.please_wait), null, true);
        }
        userStateFetcher.getUserState(this);
    }

    // Returns the current permission state at once and does not wait for the request. When
    // permission is missing the request uses code 31 for a repeat ask and 30 otherwise.
    @Override
    public boolean hasAssistantPermission(boolean requestAgain) {
        boolean permissionGranted = hasVoicePermission();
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

    // The update check starts only when a config exists, the AB flag allows it and the config says
    // the popup should show.
    @Override
    public void inAppUpdateTrigger() {
        AppUpgradeConfig appUpgradeConfig = FlipkartApplication.getConfigManager().getInAppUpdateConfig();

        if (appUpgradeConfig != null) {

            boolean isABAllowed = FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled();

            if (isABAllowed && FlipkartApplication.getConfigManager().showAppUpgradePopup(getApplicationContext(), appUpgradeConfig)) {
                startInAppUpdate();
            }
        }
    }

    // Events are attributed to the current navigation context in globalContextInfo.
    public void ingestEvent(DGEvent event) {
        DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), event);
    }

    @Override
    public void ingestVoiceEvent(DGEvent event) {
        this.ingestEvent(event);
    }

    // Built from the intent extras with the HFHA source tag.
    @Override
    public void initNavigationState() {
        globalContextInfo = DGEventsController.initNavigationState(getIntent().getExtras(), "HFHA");
    }

    // The drawer is looked up on first use and locked closed; the toolbar's navigation click then
    // acts as back.
    @Override
    public void initToolbar(Toolbar toolbar) {
        if (drawerLayout == null) {
            drawerLayout = findViewById(R.id.drawer_layout);
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationOnClickListener(view -> onNavigationIconClicked(toolbar, view));
    }

    public boolean isActivityAlive() {
        return NavigationUtils.isActivityAlive(HomeFragmentHolderActivity.this);
    }

    // True for any fragment the activity's manager holds under that tag, whether or not it is on
    // the back stack; a null tag gives false.
    @Override
    public boolean isFragmentInBackStack(String tag) {
        boolean isFragmentInBackStack = false;
        if (tag != null) {
            isFragmentInBackStack = getSupportFragmentManager().findFragmentByTag(tag) != null;
        }
        return isFragmentInBackStack;
    }

    // Needs more than one entry, so a search page that is the only entry gives false.
    public boolean isLastFragmentIsSearchFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            String backStackName = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1).getName();
            return "auto_suggest_search".equals(backStackName);
        } else {
            return false;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isVerificationPopupShown() {
        return verificationPopupShown;
    }

    // The bundle name depends on LogoutHandler.enabled and is used as bundle, screen and module
    // name alike. A copy of the same page on top is popped before the new one opens.
    public void loadAutoSuggestReactFragment(String reqLabel, String lookAheadMode) {
        RenderableAction model = AutoSuggestHistoryStore.getAutoSuggestAction(reqLabel, lookAheadMode);
        String rnBundleName;
        if (LogoutHandler.enabled) {
            rnBundleName = "multiWidget";
        } else {
            rnBundleName = "AwesomeProject";
        }
        CrossPlatformReactFragment fragment = MileLorFragment.getInstance(this, rnBundleName, rnBundleName, rnBundleName, reqLabel, model);

        popBackStackIfNamed(fragment.getFragmentTag());
        openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
    }

    // Same as loadAutoSuggestReactFragment, but builds the V2 action with the extra metadata and
    // opens the V2 fragment.
    public void loadAutoSuggestV2ReactFragment(String reqLabel, String lookAheadMode, String metaData) {
        RenderableAction model = AutoSuggestHistoryStore.getAutoSuggestV2Action(reqLabel, lookAheadMode, metaData);
        String rnBundleName;
        if (LogoutHandler.enabled) {
            rnBundleName = "multiWidget";
        } else {
            rnBundleName = "AwesomeProject";
        }
        CrossPlatformReactFragment fragment = AutoSuggestV2Fragment.getInstance(this, rnBundleName, rnBundleName, rnBundleName, reqLabel, model);

        popBackStackIfNamed(fragment.getFragmentTag());
        openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
    }

    // Adds to the back stack under tag and replaces the fragment_holder container; the commit
    // allows state loss, and the fragment becomes current right away.
    public void loadFragment(Fragment fragment, String tag, int startAnimation, int endAnimation, int startPopBackStackAnimation, int endPopAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(startAnimation, endAnimation, startPopBackStackAnimation, endPopAnimation);
        transaction.addToBackStack(tag);
        transaction.replace(R.id.fragment_holder, fragment, tag);
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.commitAllowingStateLoss();
        setCurrentFragment(fragment);
    }

    // Pops every back stack entry synchronously one at a time, after telling the current fragment
    // it is being covered. Any exception is logged and popping stops.
    public void loadHomeFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            if (currentFragment != null && currentFragment instanceof FlipkartBaseFragment) {
                FlipkartBaseFragment fragment = (FlipkartBaseFragment) currentFragment;
                fragment.onFragmentPushed();
                setSoftInputModeResize();
            }

            while (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    // Empties the stack 60 ms later through clearStack, asynchronously, instead of popping right
    // away.
    public void loadHomeFragmentNotImmediate() {
        new Handler(Looper.getMainLooper()).postDelayed(this::clearStack, 60);
    }

    // Dispatches the configured home widget action; nothing happens without one.
    public void loadHomePage() {
        NavigationData data = FlipkartApplication.getConfigManager().getHomeWidgetAction();
        if (data != null) {
            dispatch(new RomeAction(data, new ModuleAction(ActionUtils.getMapiFromRomeAction(data), PageTypeUtils.HomePage, null)));
        }
    }

    // Locks only the left drawer closed.
    public void lockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }
    }

    @Override
    public void lockOrUnlockDrawer(boolean lockDrawer) {
        if (lockDrawer) {
            lockDrawer();
        } else {
            unlockDrawer();
        }
    }

    // Ignored while another verification dialog is scheduled; otherwise shows profile verification
    // for loginId, tagged PROFILE_PAGE.
    public void loginIdVerification(String loginId, RenderableAction pendingAction) {
        if (!isHandlerScheduled) {
            isHandlerScheduled = true;
            otpVerificationType = OTPVerificationType.PROFILEVERIFICATION;
            OtpVerificationFragment6 otpVerificationFragment = OtpVerificationFragment6.getInstance(otpVerificationType, loginId, pendingAction, null, false);
            otpVerificationFragment.show(getSupportFragmentManager(), "PROFILE_PAGE");
        }
    }

    // Both NOT_VERIFIED and VERIFIED post the verification dialog; any other status does nothing.
    @Override
    public void mobileVerificationInPopup(MSignupStatusResponseType status) {
        switch (status) {
            case NOT_VERIFIED:
            case VERIFIED:
                postDeferredHomeUpdate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Set first, so the onResume that follows this result skips its post-login check.
        activityResultReceived = true;
        super.onActivityResult(requestCode, resultCode, data);
        // An error message from a failed chat mobile flow is shown as a toast when it is not
        // empty.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("EXTRA_CHAT_MOBILE_FAILED")) {
            String errorMessage = data.getExtras().get("EXTRA_CHAT_MOBILE_FAILED").toString();
            data.getExtras().remove("EXTRA_CHAT_MOBILE_FAILED");
            if (!StringUtils.isNullOrEmpty(errorMessage)) {
                ToastHelper.showErrorToastMessage(errorMessage, this, true, true);
            }
        }

        //Chat Clicks

        if (requestCode == 6) {
            // Request 6 opens chat only on OK.
            if (resultCode == RESULT_OK) {
                openChatFragment();
            }

        } else if (requestCode == 10) {
            // Request 10 is the checkout-login result; it goes through getResultFromOtpProcess as
            // CHECKOUTLOGIN with the returned pending action, error and login id.
            if (data != null && data.getExtras() != null) {
                RenderableAction renderableAction = data.getSerializableExtra("HOME_ACTIVITY_EXTRAS_PENDING_ACTION") instanceof RenderableAction ?
                        (RenderableAction) data.getSerializableExtra("HOME_ACTIVITY_EXTRAS_PENDING_ACTION") : null;
                OtpErrorInfo otpError = data.getSerializableExtra("OTPFlowError") instanceof OtpErrorInfo ?
                        (OtpErrorInfo) data.getSerializableExtra("OTPFlowError") : null;
                String contactNumber = data.getStringExtra("loginID");
                getResultFromOtpProcess(renderableAction, resultCode == RESULT_OK, otpError, OTPVerificationType.CHECKOUTLOGIN, false, contactNumber, null);
            }
        } else if (requestCode == 5593) {
            // Request 5593 is the PhonePe result; openPendingPhonePeUrl reopens the stored URL.
            openPendingPhonePeUrl(resultCode);

        } else if (requestCode == 21) {
            // Request 21 reports whether the location-settings prompt was accepted to the current
            // fragment.
            if (currentFragment != null && currentFragment instanceof FlipkartBaseFragment) {
                FlipkartBaseFragment baseFragment = (FlipkartBaseFragment) currentFragment;
                baseFragment.sendLocationActiveStatus(resultCode == RESULT_OK);
            }
        } else if (requestCode == 1000 || requestCode == 4) {
            // Credential picker result for the login dialog
            final BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
            if (loginDialogFragment != null) {
                // OK fills the dialog with the returned credential; any other result counts as
                // smart lock cancelled.
                if (resultCode == Activity.RESULT_OK) {
                    loginDialogFragment.fillCredentials((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"), requestCode);
                } else {
                    loginDialogFragment.onSmartLockCanceled();
                }
            }
        } else if (requestCode == 412) {
            // Request 412 completes a PhonePe registration for the stored page tag.
            onRegisterResult(resultCode, data);
        } else if (requestCode == 1880) {
            // Request 1880 is the one phonePeLaunchRechargePay starts with; the result goes to the
            // Ultra adapter.
            getUltraV2ActivityAdapter().onPhonePeActivityResult(resultCode, data);
        } else if (requestCode == 333) {
            // Request 333 returns from notification settings, so the push permission state is read
            // again.
            PushPermissionManager.getInstance().handleNotificationSettingsChange(this);
        } else if (requestCode == 4457) {
            // Request 4457 is the one executeUPIIntent starts with.
            handleUpiRedirect(resultCode);
        } else if (requestCode == 5457) {
            // Request 5457 is the smart-lock request from startSmartLock: OK hands the credential
            // to LoginUtils, cancel tells the login dialog.
            if (resultCode == Activity.RESULT_OK) {
                LoginUtils.handleRequestCredentialResult(data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                final BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
                if (loginDialogFragment != null) {
                    loginDialogFragment.onSmartLockCanceled();
                }
            }
        } else if (requestCode == 248) {
            // Request 248 is the in-app update flow; any result other than OK dispatches the
            // cancel action.
            if (resultCode != Activity.RESULT_OK) {
                // Handle update cancellation
                dispatchInAppUpdate(InAppUpdateActionType.ACTION_CANCEL_UPDATE);
            }
        } else if (requestCode == IntentModule.CAMERA_AND_GALLERY_REQ_CODE && currentFragment instanceof GaldeDorFragment) {
            // Camera or gallery results go to React only when the current fragment is a
            // GaldeDorFragment.
            IntentUtils.Companion.emitReactNativeImageRecievedEventInBackground(((GaldeDorFragment) currentFragment), resultCode, data);
        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // Request 202 is a camera capture; the temp file is created when none exists before
            // the upload sheet opens.
            ingestEvent(new ImageSearchEvent(null, DGEventsController.generateImpressionId(), "ImageUploadSearchCamera", DGEventsController.generateImpressionId()));
            File file = CameraUtils.getTempImageSearchFile();
            if (file == null) {
                file = CameraUtils.createTempImageSearchFile(this);
            }
            openImageUploadBottomSheetFragment(file.getAbsolutePath(), requestCode);
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Request 201 is a gallery pick; a path that cannot be resolved shows an error toast,
            // and a missing URI is logged.
            ingestEvent(new ImageSearchEvent(null, DGEventsController.generateImpressionId(), "ImageUploadSearchGallery", DGEventsController.generateImpressionId()));
            if (data != null && data.getData() != null) {
                String imagePath = ImageSearchHelper.INSTANCE.getSelectedImagePath(data.getData(), this);
                if (!StringUtils.isNullOrEmpty(imagePath)) {
                    openImageUploadBottomSheetFragment(imagePath, requestCode);
                } else {
                    ToastHelper.showErrorToastMessage(getResources().getString(R.string.imagesearch_gallery_error_text), this, true);
                }
            } else {
                CrashLogger.logException(new Throwable("ImageSearch Gallery image path is null"));
            }
        } else if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            // Request 1888 with OK starts logout.
            doLogout();
        }
        // Cleared after every result, so a PhonePe registration tag applies to one result only.
        currentPageTag = null;
    }

    @Override
    public void onBackPressed() {
        // When the activity was launched for login V4, back closes the login and returns home
        // instead of leaving.
        if (hasLoginV4Extra()) {
            OmnitureTracker.sendLoginClosedTracking();
            resetToHome();
            return;
        }

        // An open login dialog is closed first, with its keyboard; the dismissal happens only when
        // the fragment manager can navigate, and back stops there.
        BaseDialogFragment dialogFragment = getLoginDialogFragment();

        if (dialogFragment != null) {
            dialogFragment.dismissKeyboardIfOpen();
            if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager()))
                dialogFragment.dismissAllowingStateLoss();

            OmnitureTracker.sendLoginClosedTracking();
            return;
        }

        // A 2FA fragment is removed but back handling continues.
        if (otpFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(otpFragment).commitAllowingStateLoss();
        }
        if (backPressRequested) {
            backPressRequested = false;
        }
        // An open left drawer takes the back press by closing.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeDrawerIfOpen();
            return;
        }

        // The current fragment's own handler runs next, after the soft input mode is reset;
        // returning true ends back handling.
        if (currentFragment instanceof BackPressHandler) {
            setSoftInputModeResize();
            if (((BackPressHandler) currentFragment).handleBackPress()) {
                return;
            }
        }

        try {
            if (isActivityAlive()) {
                // On an empty stack the first press only warns and arms checkoutFlag; a second
                // press within two seconds, before clearNavigatingFlag runs, reaches the default
                // handling.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (!checkoutFlag) {
                        checkoutFlag = true;
                        ToastHelper.showToast(HomeFragmentHolderActivity.this, getString(R.string.back_press_message), false);
                        new Handler().postDelayed(() -> clearNavigatingFlag(), 2 * 1000);
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } catch (IllegalStateException exception) {
            CrashLogger.logException(exception);
            supportFinishAfterTransition();
        }
    }

    // Cancelling the loading dialog also sends a back press to the current fragment.
    @Override
    public void onCancel(DialogInterface dialog) {
        dismissLoadingDialog();
        if (currentFragment != null && currentFragment instanceof FlipkartBaseFragment) {
            FlipkartBaseFragment fragment = (FlipkartBaseFragment) currentFragment;
            fragment.handleBackPress();
        }
    }

    @Override
    public void onCancelled(String msg) {
        // Dynamic-module status changes are forwarded to the current fragment's React side with
        // the matching status constant.
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, SplitInstallSessionStatus.CANCELED, msg, null, null);
    }

    @Override
    public void onChildFragmentCountChanged(Fragment fragment, int count) {
        refreshBottomBar();
    }

    // Opens an Ultra fragment for the chosen client under the ultra_inner tag.
    @Override
    public void onClientSelected(String baseUrl, String clientId, String headerId) {
        FKUltraFragment fragment = FKUltraFragment.newInstance(clientId, baseUrl, null, headerId,
                R.style.ultra_fragment_theme, null);
        openFlipkartFragment(fragment, "ultra_inner", false);
    }

    @Override
    public void onClosePressed() {
        onBackPressed();
    }

    @Override
    public void onClosed() {
        popFragmentStack();
    }

    // Keeps the locale delegate in sync with the device locale after configuration changes.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getLocaleDelegate().syncDeviceLocaleOnConfigurationChanged(newConfig, this);
    }

    // The order matters: credentials, event bus, React setup and navigation state come first; the
    // fragment restore, preferences and loading dialog come before setContentView; intent
    // handling, the receiver and back stack tracking follow. routeLaunchIntent may start another
    // activity and finish this one, but onCreate still runs to its end.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontDownloadManager.preloadFonts();
        // Replaces the static helper with one bound to this activity for location and credentials
        // APIs.
        credentialsHelper = new GoogleApiHelper(this, com.google.android.gms.location.LocationServices.API, com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
        EventBusInitializer.getDefault().register(this);
        ReactEnvironmentHelper.updateBinaryReactEnvironment();
        // The SoLoader is initialized once per process through the static flag, and only when a
        // redux controller exists.
        if (!FlipkartApplication.soLoaderInitialized && getReduxController() != null) {
            RNUtilities.initializeSoLoader(this, getReduxController().getStore());
            FlipkartApplication.soLoaderInitialized = true;
        }

        // Pre-launches the React VM early when the React home page is on.
        if (FlipkartApplication.getConfigManager().isReactHomePageEnabled()) {
            NewReactUtils.Companion.preRunLaunchReactVM(getApplicationContext());
        }
        ReactNativeManager.Companion.syncBundles(getApplicationContext(), true, this);
        // Marks the activity as foreground; the first onResume turns it back off.
        setForegroundState(true);
        activityResultReceived = false;
        serializer = JsonUtils2.getSerializer(this);
        PhonePeUtils.initiate(getApplicationContext());
        // Restores the navigation state before anything else uses it, falling back to a fresh
        // state built from the intent.
        globalContextInfo = (savedInstanceState != null)
                ? (GlobalContextInfo) savedInstanceState.getParcelable("key_current_nav_state")
                : null;
        if (globalContextInfo == null) {
            initNavigationState();
        }
        restoreCurrentFragment();

        AppPreferences.PreferenceEditor prefEditor = AppPreferences.instance().edit();
        prefEditor.saveIsPoppingRefineByFragment(false);

        prefEditor.saveLastPageType(PageTypeUtils.HomePage).apply();

        // initialize lockin state manager
        FlipkartApplication.getLockinStateManager().setLockinStateTracking();

        // Created before intent handling because later steps may show it.
        loadingDialog = new FkLoadingDialog(this);
        setContentView(R.layout.activity_home_fragment_holder);

        // Reads launch flags first, then sets up the bottom bar, then routes the launch intent, so
        // home or login is decided before deep links and notifications are dispatched.
        readIntentExtras(true, savedInstanceState);
        setupBottomBar(savedInstanceState);
        routeLaunchIntent();
        // Restores the PhonePe, UPI and landing URLs saved by onSaveInstanceState.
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
        // onDestroy unregisters this receiver.
        registerReceiver(loginReceiver, new IntentFilter("com.flipkart.android.HomeFragmentHolderActivity.IsLoggedInActions"));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // Seeded with the restored stack size so restored entries are not taken for a pop on
            // the first change.
            backStackCount = supportFragmentManager.getBackStackEntryCount();
            supportFragmentManager.addOnBackStackChangedListener(() -> onBackStackChanged(supportFragmentManager));
        }
        UserStateFetcher.firstSessionPending = true;
        // Skipped on a first-time load, which relaunches the splash instead.
        if (!AppPreferences.instance().isFirstTimeLoad()) {
            performLoginActionsAsync();
        }
        // A notification action takes priority over a pending search refresh; it is dispatched
        // with the current context and then dropped.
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
            // Checked in order: contact us, then a pending after-login action, then forced
            // verification; only one runs.
            if (extras.containsKey("CONTACT_US")) {
                openStaticPage("CONTACT_US");
            } else if (extras.containsKey("HOME_ACTIVITY_EXTRAS_PENDING_ACTION")) {
                // The pending action may arrive as a Serializable RenderableAction or as JSON text
                // to deserialize.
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
        TypedArray typedArray = theme.obtainStyledAttributes(R.style.home_activity_attrs_style, new int[]{2130968579});

        int actionBarSize = typedArray.getDimensionPixelSize(0, 0);
        // Prefetching and the database cleanup run in the background so onCreate does not wait for
        // them.
        prefetchInBackground();
        AsyncRunner.runAsyncParallel(() -> migrateMultiWidgetDatabase());
        registerActivityReference();

        // The JS resource fetch is posted after the configured delay.
        prefetchJsResources();
        getLocaleDelegate().showLanguageChangeRevertNudgeIfApplicable(this, findViewById(R.id.coordinator_parent));
        OmnitureTracker.sendAppLanguage(LocaleHelper.getSelectedLanguage(this));
    }

    // Releases dialogs, toasts, the receiver, the contacts observer and the event bus before
    // super.onDestroy, and resets the wishlist session count and the cart-nudge flag. When a
    // pending in-app update should install and the AB flag allows it, a custom event with fixed
    // version values is logged and the install action is dispatched.
    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        dismissOverflowPopup();
        ToastHelper.dismissToast(this);
        getDialogManager().dismissDialog();

        unregisterReceiver(loginReceiver);
        this.getApplicationContext().getContentResolver().unregisterContentObserver(contactsObserver);
        EventBusInitializer.getDefault().unregister(this);
        AppPreferences.instance().edit().changeWishListSessionCount(0).apply();
        ((FlipkartApplication) getApplicationContext()).getSatyabhamaInstance().releaseMemory(this);
        ((FlipkartApplication) getApplicationContext()).shutProxyIfAny();
        currentFragmentRef = null;

        if (FlipkartApplication.getConfigManager().shouldTriggerPendingInAppUpdate()
                && FlipkartApplication.getConfigManager().isInAppUpdateAbEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt("cur_version_code", 1290116);
            bundle.putString("cur_version_name", "7.17");
            CrashLogger.logCustomEvents("in_app_update_check_triggered_bg", bundle);
            dispatchInAppUpdate(InAppUpdateActionType.ACTION_INSTALL_PENDING_UPDATE);
        }

        AppPreferences.instance().edit().setCartNudgeShown(false).apply();
        super.onDestroy();
    }

    @Override
    public void onDownloaded(String moduleName) {
        // Forwards the downloaded status for the module to the current fragment.
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 3, moduleName, null, null);
    }

    @Override
    public void onDownloading(String moduleName, int progress) {
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 2, moduleName, progress, null);
    }

    // The event may be posted from any thread, so the screen is opened on the UI thread.
    @Subscribe
    public void onEvent(BottomSheetNavEvent event) {
        runOnUiThread(() -> openScreenFromAction(event));
    }

    // Tracks the home icon and dispatches the configured home action.
    @Override
    public void onHomePressed() {
        OmnitureTracker.sendHomeNavIconClicked();
        loadHomePage();
    }

    // The click is ingested before the configured image-search action is dispatched under the last
    // recorded page type.
    @Override
    public void onImageSearchClick(String parentScreenName, String pageName, ImpressionInfo searchViewImpressionInfo) {
        ingestEvent(DiscoveryEventUtils.getClickEvent(searchViewImpressionInfo, "ImageSearchIcon"));
        ImageSearchConfig cameraConfig = FlipkartApplication.getConfigManager().getFkCameraConfig();
        if (cameraConfig != null) {
            RenderableAction imageSearchAction = cameraConfig.imageSearchAction;
            if (imageSearchAction != null) {
                // The params map of the configured action is changed in place, so the parent
                // screen name from the latest click is the one sent.
                imageSearchAction.params.put("parent_screen_name", parentScreenName);
                dispatch(ActionUtils.getRomeFromMapiAction(imageSearchAction), new ModuleAction(imageSearchAction, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null));
            }
        }
    }

    @Override
    public void onInstalled(String moduleName) {
        showDownloadSnackbar(moduleName, true);
        DynamicModuleUtils.onModuleInstalled(this, moduleName);
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, SplitInstallSessionStatus.INSTALLED, moduleName, null, null);
    }

    // A cross-platform fragment sees every key-up before the default handling.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentFragment instanceof CrossPlatformFragment) {
            ((CrossPlatformFragment) currentFragment).onKeyUp(event);
        }
        return super.onKeyUp(keyCode, event);
    }

    // Loads home only when no lock-in action is set and the stack is not already at its root.
    @Override
    public void onLogoIconClick() {
        OmnitureTracker.sendHomeIconClicked();
        if (TextUtils.isEmpty(FlipkartApplication.getLockinStateManager().getLockinAction())) {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                loadHomePage();
            }
        }
    }

    // The new intent replaces the old one so later getIntent calls and routeLaunchIntent see it,
    // and a forced new Branch session is started for it.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.putExtra("branch_force_new_session", true);
        setIntent(intent);
        Branch.sessionBuilder(this).withCallback(this.branchCallback).init();
    }

    // Events are flushed and the dynamic-module listener is dropped before super.onPause; activity
    // view models are paused after it.
    @Override
    protected void onPause() {
        paused = true;
        dismissLoadingDialog();
        flushAllDGEvents();
        DynamicModuleManager.getInstance().unRegisterListener(this);
        ABIdSentTracker.INSTANCE.saveABIDSentList();
        super.onPause();
        pauseActivityViewModels();
    }

    // Stores the return URL before starting the transaction, so the result for request 5593 can
    // reopen it.
    @Override
    public void onPhonePeTransaction(RenderableAction action, String urlToLoadOnback) {
        loadUrl = urlToLoadOnback;
        WidgetActions.startPhonePeTransaction(this, action);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // The stored deep-link action runs only when this resume follows a pause; paused is then
    // cleared.
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (paused && pendingAction2 != null) {
            performDeepLinkAction();
        }
        paused = false;
    }

    @Override
    public void onRequestFailed(String moduleName, int errorCode) {
        showDownloadSnackbar(moduleName, false);
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, SplitInstallSessionStatus.FAILED, moduleName, null, errorCode);
    }

    // The React listener gets the result once and is dropped. Request 100 also goes to the Ultra
    // adapter when an Ultra fragment is added.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 1, moduleName, null, null);
    }

    // Repeats launch handling for intents delivered while running: flags, routing, forgot password
    // or home, pending notification or search, then the AppLaunch event, chat notification cleanup
    // and the post-login check. After that come the Google search intent, the one-shot React and
    // Ultra opens, and the dynamic-module listener registration.
    @Override
    protected void onResume() {
        super.onResume();
        if (firstLaunch) {
            firstLaunch = false;
        }
        // Reads flags only; the first-launch branch is skipped, and onResume acts on the flags
        // itself below.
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
        ingestEvent(new AppLaunch(OmnitureTracker.getEntryChannel(), isForeground ? "foreground" : "background"));
        if (contactsChanged) {
            contactsChanged = false;
        }

        // Clears the chat-message notification that was shown, using its fixed tag and id.
        removeShownChatPushNotifications();

        // Runs the post-login check only on resumes after the first, and not when returning from
        // an activity result.
        if (!isForeground && !activityResultReceived) {
            performLoginActionsAsync();
        }

        activityResultReceived = false;
        setForegroundState(false);
        // A Google search intent's query is tracked and dispatched as a React search action for
        // the default marketplace.
        if ("com.google.android.gms.actions.SEARCH_ACTION".equals(getIntent().getAction())) {
            String searchString = getIntent().getStringExtra("query");
            if (!StringUtils.isNullOrEmpty(searchString)) {
                OmnitureTracker.sendSearchTriggered(searchString, SearchMode.GoogleNowSearch, false);
                OmnitureTracker.sendNumberOfSearchedKeywords(StringUtils.countNumberOfToken(searchString));
                OmnitureTracker.setProductFindingMethod(ProductFindingMethod.GoogleNowSearch.name());
                dispatchRomeAction(AutoSuggestHistoryStore.getReactSearchAction(searchString, "FLIPKART", null, true));
            }
        }

        // The one-shot flag is cleared before the stored action runs, so it opens once. A product
        // list action gets a browse context first.
        if (AppPreferences.instance().getShouldOpenReact()) {
            AppPreferences.instance().edit().setShouldOpenReact(false).apply();
            String reactLaunchAction = AppPreferences.instance().getReactTestLaunchAction();
            if (!TextUtils.isEmpty(reactLaunchAction)) {
                RenderableAction renderableAction = serializer.deserializeAction(reactLaunchAction);
                if (renderableAction != null) {
                    if (AppAction.productListView.toString().equals(renderableAction.getScreenType())) {
                        WidgetDetails details = BrowseContextUtils.upCreateBrowseContext(null, renderableAction);
                        renderableAction.params.put("requestContext", details);
                    }
                    dispatch(null, new ModuleAction(renderableAction, PageTypeUtils.HomePage, null));
                }
            }
        }

        // The one-shot Ultra flag is also cleared first, then the stored client, URL and view type
        // are opened.
        if (AppPreferences.instance().getShouldOpenUltra()) {
            AppPreferences.instance().edit().storeShouldOpenUltra(false).apply();
            String pdUrl = AppPreferences.instance().getUltraUrl();
            openUltraView(AppPreferences.instance().getUltraClient(), pdUrl, false, false, false, "", null, AppPreferences.instance().getUltraViewType(), false, null);
        }
        // Registered here and unregistered in onPause.
        DynamicModuleManager.getInstance().registerListener(this);
        ReactNativeManager.Companion.logCurrentVersion(this);
    }

    // On API 24 and above, when the stack is longer than the configured maximum, the saved bundle
    // is measured by writing it to a Parcel. Above 500 * 1024 = 512000 bytes the whole bundle,
    // saved fragment state included, is cleared and HFHA_RESET is set; readIntentExtras then
    // resets to home on restore. The navigation state and URLs are written after the clear, so
    // they survive.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int maxFragments = FlipkartApplication.getConfigManager().getMaxBackStackCount();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (maxFragments > 0 && supportFragmentManager != null && supportFragmentManager.getBackStackEntryCount() > maxFragments) {
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(outState);
                int outSizeBytes = parcel.dataSize();
                parcel.recycle();
                if (outSizeBytes > 500 * 1024) {
                    outState.clear();
                    outState.putBoolean("HFHA_RESET", true);
                }
            }
        }

        outState.putParcelable("key_current_nav_state", this.globalContextInfo);

        outState.putString("LOAD_URL", loadUrl);
        if (!TextUtils.isEmpty(upiRedirectUrl))
            outState.putString("REDIRECT_URL", upiRedirectUrl);
        if (!TextUtils.isEmpty(currentPageTag))
            outState.putString("LANDING_URL", currentPageTag);
        outState.putBoolean("open_home_page", openHomePage);
        Logger2.debug(" onSaveInstanceState HFHA");
    }

    // A screen result is dispatched with the current navigation state.
    @Override
    public void onScreenResult(ScreenResult screenResult) {
        dispatch(new ResultableAction(screenResult, getNavigationState()));
    }

    // Without record-audio permission the request is made with code 20 and the search stops;
    // otherwise the voice action is dispatched under the last recorded page type.
    @Override
    public void onSearchByVoiceClick(String parentScreenName, ImpressionInfo searchViewImpressionInfo) {
        if (!hasVoicePermission()) {
            askVoicePermission(20);
            return;
        }
        RenderableAction voiceAction = VoiceSearchHelper.INSTANCE.getSearchByVoiceAction(parentScreenName);
        if (voiceAction != null) {
            ingestEvent(VoiceSearchHelper.getClickEvent(searchViewImpressionInfo));
            voiceAction.params.put("parent_screen_name", parentScreenName);
            dispatch(ActionUtils.getRomeFromMapiAction(voiceAction), new ModuleAction(voiceAction, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null));
        }
    }

    // A forced new Branch session is started on every start.
    @Override
    protected void onStart() {
        super.onStart();
        if (credentialsHelper != null) {
            credentialsHelper.onStart();
        }

        getIntent().putExtra("branch_force_new_session", true);
        Branch.sessionBuilder(this).withCallback(this.branchCallback).init();

        ActivityStartTracker.getInstance().onActivityStart(this);
    }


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
                if (!verificationPopupShown) {
                    verificationPopupShown = activityFlags.isVerificationPopupShown();
                }

                if (!isHandlerScheduled) {
                    isHandlerScheduled = activityFlags.isVerificationPopup();
                }

                if (!checkoutDone) {
                    checkoutDone = activityFlags.isLoginViaCheckout();
                }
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
            handleDeepLink(appState);
            syncNavigationState(appState);
        }

    }
    // The guided-navigation helper of an added fragment is told its host view is gone, and the
    // reference is dropped so a stale fragment is not reused.
    @Override
    protected void onStop() {
        if (credentialsHelper != null) {
            credentialsHelper.onStop();
        }

        Fragment currentFragment = getCurrentGNFragment();
        if (!(currentFragment == null || !currentFragment.isAdded())) {
            // Notify the GN Helper
            ViewModelProviders.of(currentFragment)
                    .get(GuidedNavigationHelper.class)
                    .onHostDestroyView();
            // Drop the stale reference
            currentFragmentRef = null;
        }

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
        upiRedirectUrl = returnUrl;
        WidgetActions.startUPITransaction(this, action);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    // When the activity is not alive only the home reset, reseller check and login tracking run.
    // Otherwise an open login dialog supplies the pending action: a checkout login is treated as
    // an OTP success, and any other login dispatches the pending action, reloads the page, shows
    // the toast and refreshes the React page. Credentials are saved through smart lock only when
    // isTruecallerLoginEnabled() is false and no toast message was given.
    public void onUserLoggedIn(String userName, String password, String toastMessage) {
        if (!isActivityAlive()) {
            if (hasLoginV4Extra()) {
                resetToHome();
            }
            checkResellerOnboard();

            // Track login success
            Properties eventPropertiesBuilder = new Properties().addAttribute("date", new Date());
            MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent("signin", eventPropertiesBuilder);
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

            if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
                loginDialogFragment.dismissAllowingStateLoss();
            }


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

        if (!FlipkartApplication.getConfigManager().isTruecallerLoginEnabled() && toastMessage == null) {
            SmartLockHelper.saveCredentials(credentialsHelper, userName, password, this, 5, hasLoginV4Extra(), pendingAction);
        }
        if (hasLoginV4Extra()) {
            resetToHome();
        }
        checkResellerOnboard();
        // Track login success
        Properties eventPropertiesBuilder = new Properties().addAttribute("date", new Date());
        MoEHelper.getInstance(FlipkartApplication.getAppContext()).trackEvent("signin", eventPropertiesBuilder);
        new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN).logEvent(FlipkartApplication.getAppContext());
    }

    // The login id is the stored mobile, or the email when there is no mobile. As a dialog it is
    // shown only inside a resumed GaldeDorFragment; otherwise it replaces the home frame without a
    // back stack entry. Any failure is logged.
    public void open2FA(RenderableAction twoFactorAction) {
        try {
            String loginId;
            if (!TextUtils.isEmpty(FlipkartApplication.getSessionManager().getUserMobile())) {
                loginId = FlipkartApplication.getSessionManager().getUserMobile();
            } else {
                loginId = FlipkartApplication.getSessionManager().getUserEmail();
            }
            if (!TextUtils.isEmpty(loginId)) {
                otpFragment = OtpVerificationFragment6.getInstance(OTPVerificationType.TWO_FACTOR_AUTHENTICATION, loginId, twoFactorAction, null, false);
                Object twoFaAsDialogueObj = twoFactorAction.params.get("twoFAasDialogue");
                boolean isTwoFaAsDialogue = false;
                if (twoFaAsDialogueObj instanceof Boolean) {
                    isTwoFaAsDialogue = (boolean) twoFaAsDialogueObj;
                }
                if (isTwoFaAsDialogue) {
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof GaldeDorFragment) {
                        if (fragment.isAdded() && fragment.isResumed()) {
                            FragmentManager fm = fragment.getChildFragmentManager();
                            otpFragment.show(fm, "TwoFactorAuthentication");
                        }
                    }
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.homePageFrameLayout, otpFragment, "TwoFactorAuthentication");
                    ft.setPrimaryNavigationFragment(otpFragment);
                    ft.commit();
                }
            } else {
                CrashLogger.logException(new Throwable("2FA: LoginId is null"));
            }
        } catch (Exception e) {
            Logger2.debug("2FA error: " + e.getMessage());
        }
    }

    // Toggles the start-side drawer.
    public void openAllCategories() {
        toggleDrawerLayout();
    }

    // Opens the fragment as a child of the login dialog, only when both exist.
    public void openAsChildOfLogin(Fragment fragment) {

        if (getLoginDialogFragment() != null && fragment != null) {
            LoginUtils.openAsChildOfLogin(getLoginDialogFragment(), fragment);
        }
    }

    // An empty application id opens nothing; otherwise the search session is cleared and the
    // status page opens.
    public void openBnplCheckEligibilityStatus(String applicationId) {
        if (!TextUtils.isEmpty(applicationId)) {
            FlipkartBaseFragment fragment = BNPLEligibilityStatusFragment.newInstance(applicationId);
            getNavigationHolder().setClearSearchSessionId(true);
            openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
        }
    }

    // With the tabbed-cart AB on and a marketplace known, the marketplace cart action is
    // dispatched; otherwise the cart V4 action is used.
    public void openCartPage() {
        AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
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

    // Unlike openFragmentByTag, a category page already on top is not pushed again; only the
    // drawer closes.
    public void openCategoryPage(RenderableAction action) {
        FlipkartBaseFragment fragment = MultiWidgetFragmentFactory2.newCategoryFragment(action);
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
            chatAction = NavigationActions.getRnChatAction(previewDetails, action);
        } else {
            chatAction = NavigationActions.getShopsyNeedHelpAction(action);
        }

        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            Bundle loginArguments = createChatLoginBundle(chatAction, getResources().getString(R.string.chat_not_logged_in_msg));
            doLogin(loginArguments);
        } else {
            String bundleName = (String) chatAction.getParams().get("bundleName");
            String screenName = (String) chatAction.getParams().get("screenName");
            if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(screenName)) {
                if (isEhcEnabled) {
                    openReactViewPage(bundleName, screenName, chatAction);
                } else {
                    openGaldeDorPage("multiWidget", "multiWidget", chatAction);
                }
            }
        }
    }

    // An empty application id opens nothing; otherwise the search session is cleared and the
    // eligibility page opens.
    public void openCheckEligibilityHome(String applicationId) {
        if (!TextUtils.isEmpty(applicationId)) {
            FlipkartBaseFragment fragment = BNPLCheckEligibilityHomeFragment.newInstance(applicationId);
            getNavigationHolder().setClearSearchSessionId(true);
            openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
        }
    }

    // The login is shown as a checkout login inside the current GaldeDorFragment.
    public void openCheckoutLogin(RenderableAction action) {
        Object primaryAction = action.params.get("originalActionType");
        // Nothing happens unless "originalActionType" holds an action whose type is set.
        if (primaryAction instanceof RenderableAction && ((RenderableAction) primaryAction).type != null) {
            LoginUtils.processCheckoutLoginAction((RenderableAction) primaryAction, action);
            openLoginDialogFragment(action, true, true, getMarketplaceFromFragmentContext());
        }
    }

    // Uses a state-loss commit because it is also called from network callbacks.
    public void openCheckoutWebPage(Map<String, String> urlParams) {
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
        if (!(existingUltraFragment instanceof FKUltraFragment) || fragmentManager.getBackStackEntryCount() <= 0) {
            return false;
        }
        fragmentManager.popBackStackImmediate(tag, 0);
        ((FKUltraFragment) existingUltraFragment).loadUrl(urlToLoad);
        return true;
    }

    // Opens the forgot-password web page when the factory returns one.
    public void openForgotPassword() {
        FlipkartBaseFragment forgotPasswordFragment = WebViewFactory.newInstance("web", "forgotPasswordBundle");
        if (forgotPasswordFragment != null) {
            openFlipkartFragment(forgotPasswordFragment, forgotPasswordFragment.getFragmentTag(), false);
        }
    }

    // Adds a null function mapper, so the page opens normally instead of as a for-result child.
    @Override
    public void openFlipkartFragment(Fragment fragment, String tag, boolean addToBackStack, View sharedElement, AnimPair listener) {
        openFlipkartFragment(fragment, tag, addToBackStack, sharedElement, listener, null);
    }

    public void openFragment(Fragment fragment, String tag) {
        openFlipkartFragment(fragment, tag, false);
    }

    // Passes no transition animation.
    public void openFragmentForResult(Fragment fragment, String parentFragmentTag) {
        openFragmentForResult(fragment, parentFragmentTag, null);
    }

    // Tracks the help button click, then routes the action under the last recorded page type; a
    // null action does nothing.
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

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String imageUploadMarketPlace = this.getMarketplaceFromFragmentContext();

        if (NetworkUtils.checkNetworkConnectivity(this)) {
            transaction.add(ImageSearchFragment.newInstance(imageUri,
                    imageUploadMarketPlace == null ? "FLIPKART"
                            : imageUploadMarketPlace,
                    uploadType), "UploadProgressBottomSheetFragment");
            transaction.commit();
        } else {
            ToastHelper.showErrorToastMessage(getString(R.string.no_internet_available_msg), this, true);
        }
    }

    // An empty finding method defaults to InAppNotification. A bell click sends the alert event
    // only when there are unread items and also sends a bell-click event with the counts.
    @Override
    public void openInAppNotificationPage(boolean fromInAppBell,
                                          ImpressionInfo impressionInfo,
                                          String findingMethod) {
        if (TextUtils.isEmpty(findingMethod)) {
            findingMethod = FindingMethodType.InAppNotification.name();
        }
        if (fromInAppBell) {
            if (AppPreferences.instance().getInAppUnreadCount() > 0)
                OmnitureTracker.sendInAppNotificationAlertEvent();
        }
        InAppNotificationFragment fragment = InAppNotificationFragment.newInstacnce(fromInAppBell, impressionInfo, findingMethod);
        // Avoid creating same fragment
        popBackStackIfNamed(fragment.getFragmentTag());
        if (fromInAppBell) {
            ingestEvent(new InAppNotificationBellClicked(
                    impressionInfo != null ? impressionInfo.impressionId : null,
                    AppPreferences.instance().getInAppTotalCount(),
                    AppPreferences.instance().getInAppUnreadCount())
            );
        }
        getNavigationHolder().setClearSearchSessionId(true);
        openInAppNotification(fragment);
    }

    // A null action becomes a default mobile login action. The activity-alive check comes after
    // the drawer closes. A React-hosted login shows only inside a resumed GaldeDorFragment; a
    // native one becomes currentFragment.
    public void openLoginDialogFragment(RenderableAction loginAction, boolean isFromReactFragment, boolean isCheckoutLogin, String marketplace) {
        closeDrawerIfOpen();
        if (loginAction != null)
            LoginUtils.addLoginActionAttributes(loginAction, loginAction.constraints);
        else
            loginAction = LoginUtils.getLoginAction("/login?type=mobile", Boolean.FALSE, marketplace);

        if (!isActivityAlive()) return;
        FullScreenDialogFragment loginFragment = new FullScreenDialogFragment();
        Bundle arguments = LoginUtils.constructArguments(loginAction, isFromReactFragment, isCheckoutLogin, marketplace);

        if (hasLoginV4Extra())
            arguments.putBoolean("is_first_launch", true);
        loginFragment.setArguments(arguments);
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

    // An open login dialog takes the action as its next step instead. A Flyout action clears the
    // stack first, a homepage screen just clears fragments, and any other page replaces a same-tag
    // page on top.
    public void openMultiWidgetScreen(RenderableAction renderableAction, PageTypeUtils pageType) {
        setClearSearchSessionId(true);
        if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
            MultiWidgetBaseFragment multiWidgetFragment = MultiWidgetFragmentFactory2.newInstance(renderableAction);
            if (multiWidgetFragment == null) return;
            BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
            if (loginDialogFragment != null) {
                loginDialogFragment.goToNextStep(renderableAction);
                return;
            }
            if (pageType == PageTypeUtils.Flyout) {
                clearBackStack();
            }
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

        if (!LogoutHandler.enabled) {
            bundleName = "AwesomeProject";
            moduleName = "AwesomeProject";
        }

        if (!TextUtils.isEmpty(bundleName) &&
                !TextUtils.isEmpty(moduleName) &&
                !TextUtils.isEmpty(screenName)) {

            Fragment fragment;

             if (FlipkartApplication.getConfigManager().isNewV4FlowEnabled()
                    && (AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.ShopsyAppPerformance, false) || FlipkartApplication.getConfigManager().isNewV4FlowEnabledForAll()))
                fragment = HomePageReactViewModelFragment.Companion.newInstance(this, bundleName, screenName, moduleName, action);
            else
                fragment = HomepageGaldeDorFragment.Companion.newInstance(this, bundleName, screenName, moduleName, action);
            pushFragment(fragment, screenName);
        }
    }

    // Stores preview data for the action, then opens the page with the screen name also used as
    // the entry point.
    public void openGaldeDorPage(String bundleName, String screenName, RenderableAction action) {
        MultiWidgetPreviewLoader.setPreviewData(action, this);
        openGaldeDorPage(bundleName, screenName, screenName, action);
    }

    // The presentation is chosen in order: bottom sheet, dialog, for-result child of the named
    // parent, or full page. A full page clears one back stack entry first when the action asks to
    // kill the current page.
    public void openReactViewPage(String bundleName, String screenName, RenderableAction action) {
        boolean KillCurrentPage = Boolean.TRUE.equals(action.params.get("killCurrentPage"));
        CrossPlatformReactFragment reactFragment = CrossPlatformReactFragment.newInstance(getApplicationContext(), bundleName, screenName, action);
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(screenName)) {
            return;
        }

        if (WidgetActions.shouldOpenInBottomSheet(action)) {
            showBottomSheetDialogFragment(BottomSheetWidgetFragment.newInstance(bundleName, screenName, action, CrossPlatformReactFragment.class));
        } else if( WidgetActions.shouldOpenInDialog(action) ) {
            MultiWidgetDialog dialog = MultiWidgetDialog.newInstance(bundleName, screenName, action, CrossPlatformReactFragment.class);
            showDialogFragment(dialog, dialog.getClass().getCanonicalName() );
        } else if (WidgetActions.shouldOpenForResult(action)) {
            final String parentFragmentTag = WidgetActions.getOpenForResultParentFragmentTag(action);
            if(!TextUtils.isEmpty(parentFragmentTag)) {
                openFragmentForResult(reactFragment, parentFragmentTag);
            }
        } else {
            openFlipkartFragment(reactFragment, reactFragment.getFragmentTag(), true, null, null, KillCurrentPage, null);
        }
    }

    // Delegates to the four-argument overload.
    public void openSearchPage(String previewDetails, String placeHolder) {
        openSearchPageWithQuery(null, null, previewDetails, placeHolder);
    }

    public void openSearchPageWithQuery(String productDetails, String brandDetails, String query) {
        openSearchPageWithQuery(productDetails, brandDetails, query, null);
    }

    // Opens a static web page for the bundle name when the factory returns one.
    public void openStaticPage(String bundleName) {
        FlipkartBaseFragment staticFragment = WebViewFactory.newInstance("web", "staticPageBundle", bundleName);
        if (staticFragment != null) {
            openFlipkartFragment(staticFragment, staticFragment.getFragmentTag(), false);
        }
    }

    // Setting the flag also drops the current search session id, and updateCurrentNavigationState
    // keeps it null while the flag stays set.
    @Override
    public void setClearSearchSessionId(boolean clearSearchSessionId) {
        if (clearSearchSessionId) {
            globalContextInfo.setSearchSessionId(null);
        }
        globalContextInfo.setClearSearchSessionId(clearSearchSessionId);
    }

    // Payment tracking runs only when progress is shown. Unless clear-top is asked, an Ultra
    // fragment already on the stack for this order is reused; otherwise a new one is opened.
    public void openUltraView(String orderID, String url, boolean isToClearTop, boolean showProgress, boolean isPaymentTransaction, String sourceTab, AnalyticsTrackingData analyticsTrackingData, String screenName, boolean forceNewInstance, Map<String, Object> bundle) {
        if (showProgress) {
            if (isPaymentTransaction) {
                OmnitureTracker.sendUltraPaymentSuccess(orderID, sourceTab);
            }
            TrackingAdapter.onPaymentEnded(this, orderID, sourceTab, isPaymentTransaction);
        }
        if (!isToClearTop && openExistingUltraViewAndLoadUrl(orderID, url)) {
            return;
        }
        FKUltraFragment fkUltraFragment = FKUltraFragment.newInstance(orderID, url, analyticsTrackingData, screenName, R.style.FKUltraFragmentTheme_Light, bundle);
        openFlipkartFragment(fkUltraFragment, fkUltraFragment.getFragmentTag(), false, null, null, forceNewInstance, null);
    }

    // A Flyout action clears the stack first. A bottom-sheet action opens in a web view container
    // sheet; otherwise the web view is opened by its tag.
    public void openWebView(RenderableAction renderableAction, PageTypeUtils pageTypeUtils, boolean shouldShowShareIcon) {
        CrashLogger.pushAndUpdate("[HFHA] opening webview");
        WebViewFragment webViewFragment = WebViewFactory.newInstance(renderableAction, shouldShowShareIcon);

        if (webViewFragment == null) {
            return;
        }
        if (pageTypeUtils == PageTypeUtils.Flyout) {
            clearBackStack();
        }
        // check if this page is to be opened in bottom-sheet
        if (WidgetActions.shouldOpenInBottomSheet(renderableAction)) {
            showBottomSheetDialogFragment(WebViewContainerFragment.newInstance(renderableAction, shouldShowShareIcon));
        } else {
            openFragmentByTag(webViewFragment);
        }
    }

    // The URL is wrapped with the urlBundle type and opened by tag.
    public void openWebViewFromMenu(String url, RenderableAction renderableAction) {
        openFragmentByTag(WebViewFactory.newInstance(url, "urlBundle", renderableAction));
    }

    // An empty URL does nothing; the URL doubles as the back stack tag, so the same URL on top is
    // not pushed again.
    public void openWebViewFromURL(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            WebViewFragment webViewFragment = WebViewFactory.newInstance(url, title);
            if (webViewFragment != null) {
                /*
                 * If top fragment is already the webview with same tag, let it be on top.
                 */
                if (isTopFragmentNamed(url)) {
                    closeDrawerIfOpen();
                } else {
                    openFlipkartFragment(webViewFragment, url, false);
                }
            }
        }
    }

    // Routes an openWishList action under the last recorded page type.
    @Override
    public void openWishListPage() {
        RenderableAction action = new RenderableAction();
        action.type = AppAction.openWishList.toString();
        ActionRouter.performAction(action, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    // The wishlist update flag is cleared before syncing, so the sync runs once. Stored product
    // ids are sent in reverse order, and user state is fetched after success, error, or when there
    // is nothing to sync.
    public void performLoggedInActions(final boolean isProfileUpdated) {
        if (AppPreferences.instance().isUpdateWishlist()) {
            AppPreferences.instance().edit().saveIsUpdateWishlist(false).apply();
            List<String> wishListPids = WishlistHelper.getAllPids(this);
            if (wishListPids != null && !wishListPids.isEmpty()) {
                Collections.reverse(wishListPids);
                new WishListHandler() {

                    @Override
                    public void onErrorReceived(final ErrorInfo errorInfo) {
                        getUserState(isProfileUpdated);
                    }

                    @Override
                    public void onResponseReceived(final ResultWrapper response) {
                        getUserState(isProfileUpdated);
                    }
                }.addToWishList(wishListPids, new AnalyticData(null, AppPreferences.instance().getLastPageTypeInPageTypeUtil()));
            } else {
                getUserState(isProfileUpdated);
            }
        } else {
            getUserState(isProfileUpdated);
        }
    }

    /**
     * Performs a logout from the server side.
     * After success the user is logged out locally
     */
    public void performLogout() {

        OmnitureTracker.sendLogoutClicked();

        FlipkartApplication.getMAPIHttpService().logout().enqueue(new ResultCallback2<BannerModel, Object>() {
            @Override
            public void onSuccess(BannerModel response) {

                dismissLoadingDialog();
                if (response == null || !response.visible) {
                    ToastHelper.showErrorToastMessage(getString(R.string.oops), HomeFragmentHolderActivity.this, true);
                } else
                    performLogoutActions();
            }

            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                dismissLoadingDialog();
                ToastHelper.showErrorToastMessage(getString(R.string.logout_failed_res)
                        + ErrorMessages.getErrorMessage(HomeFragmentHolderActivity.this, errorInfo), HomeFragmentHolderActivity.this, true);
            }

            @Override
            public void performUpdate(BannerModel response) {
                super.performUpdate(response);

                if (response != null && response.visible) {
                    FlipkartApplication.getMAPIServiceHelper().getSessionManager().clearUserSessionVariables();
                }
            }
        });
    }

    // The cart, notification and message counters on the current page are zeroed before the async
    // logout work starts; any exception is logged.
    public void performLogoutActions() {
        try {
            //update toolbar counts
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).getViewAndUpdateCount(R.id.cart_widget, 0);
                ((FlipkartBaseFragment) currentFragment).getViewAndUpdateCount(R.id.notifications_widget, 0);
                ((FlipkartBaseFragment) currentFragment).getViewAndUpdateCount(R.id.message_widget, 0);
            }

            LogoutUtilsKt.performAsyncLogoutActions(this);

        } catch (final Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Receiver method to start activity for PhonePe Recharge/Pay activity
     *
     * @param intent
     */
    public void phonePeLaunchRechargePay(Intent intent) {
        startActivityForResult(intent, 1880);
    }

    // The pin code is saved first. A multi-widget value is updated only when both ids in extras
    // are zero or more; the "-1" defaults skip it, and a non-numeric id makes Long.parseLong
    // throw.
    public void pinCode(String pincode, boolean immediate, Bundle extras) {
        AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
        if (extras != null && getContentResolver() != null) {
            long widgetId = Long.parseLong(extras.getString("widgetId", "-1"));
            long screenId = Long.parseLong(extras.getString("screenId", "-1"));
            if (widgetId >= 0 && screenId >= 0) {
                MultiWidgetProviderUtils.updatePinCodeValue(getContentResolver(), widgetId, screenId, pincode, immediate);
            }
        }
    }

    // A React bottom sheet inside the resumed current fragment is dismissed first, and that counts
    // as popped. Otherwise one entry is popped asynchronously; the result is true even when the
    // stack was empty, and false only when popping throws.
    public boolean popFragmentStack() {
        boolean isFragmentPopped;
        // check if bottom sheet is present
        final Fragment currentFragment = this.currentFragment;
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.isResumed()) {
            final FragmentManager childFragmentManager = currentFragment.getChildFragmentManager();
            if (childFragmentManager != null && childFragmentManager.getFragments() != null && childFragmentManager.getFragments().size() > 0) {
                final Fragment cf = childFragmentManager.findFragmentByTag("BottomSheetReactFragment");
                if (cf instanceof BottomSheetWidgetFragment) {
                    ((BottomSheetWidgetFragment) cf).dismiss();
                    return true;
                }
            }
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();

        try {
            //Popping the Fragments on the back Stack
            popBackStackIfAny(fragmentManager);
            setSoftInputModeResize();
            isFragmentPopped = true;
        } catch (final Throwable e) {
            isFragmentPopped = false;
            Logger2.printStackTrace(e);
        }

        return isFragmentPopped;

    }

    /**
     * Prefetches the Js Resources after a delay.
     */
    public void prefetchJsResources() {
        WebResourceConfig webResourceConfig = FlipkartApplication.getConfigManager().getJsResourceData();
        int delayInMillis = 5000;
        if (webResourceConfig != null && webResourceConfig.prefetchDelay != 0) {
            delayInMillis = webResourceConfig.prefetchDelay;
        }
        //Posting prefetch after the configured delay, 5 secs by default.
        final Handler handler = new Handler();
        handler.postDelayed(() -> fetchJsResourceAsync(), delayInMillis);
    }

    /**
     * Reloads the current React page built on the new architecture
     */
    public void refreshReactPageForNewArch() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ReactViewModelFragment) {
            ((ReactViewModelFragment) fragment).reloadPage();
        }
    }

    // Only multi-widget pages refresh their toolbar.
    public void refreshToolBar() {
        if (currentFragment instanceof MultiWidgetBaseFragment) {
            ((MultiWidgetBaseFragment) currentFragment).refreshToolBar();
        }
    }

    // Multi-widget pages refresh with false and GaldeDor pages with true; other fragments are not
    // refreshed.
    public void reloadFragment() {
        if (currentFragment instanceof MultiWidgetBaseFragment) {
            ((MultiWidgetBaseFragment) currentFragment).refreshPage(false);
        } else if (currentFragment instanceof GaldeDorFragment) {
            ((GaldeDorFragment) currentFragment).refreshPage(true);
        }
    }

    /**
     * removes the fragment with the given tag
     */
    public void removeFragmentWithTag(String tag) {
        popBackStackIfNamed(tag);
    }

    // Cancels the chat notification by its fixed tag and id.
    protected void removeShownChatPushNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel("chat_message", -85171680);
    }

    // Removed with a state-loss commit, and not while the activity is finishing.
    public void removeUploadProgressFragment() {
        Fragment uploadProgressFragment = getSupportFragmentManager().findFragmentByTag("UploadProgressBottomSheetFragment");
        if (uploadProgressFragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(uploadProgressFragment).commitAllowingStateLoss();
        }
    }

    /*
        RN Permission module requires this
     */
    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        this.permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    // Scrolls native and React pages; other fragments are ignored.
    @Override
    public void scrollToTop() {
        if (currentFragment instanceof FlipkartBaseFragment) {
            ((FlipkartBaseFragment) currentFragment).scrollToTop();
        } else if (currentFragment instanceof CrossPlatformReactFragment) {
            ((CrossPlatformReactFragment) currentFragment).scrollToTop();
        }
    }

    // Forwarded only when the current fragment handles search widgets itself.
    @Override
    public void searchWidgetAttached(boolean visibility) {
        if (currentFragment instanceof SearchWidgetCallback) {
            ((SearchWidgetCallback) currentFragment).searchWidgetAttached(visibility);
        }
    }

    /**
     * Sending Permission telemetry event
     */
    public void sendPermissionEvent(DGEvent dgEvent) {
        ingestEvent(dgEvent);
    }

    /**
     * Serves as a centralized method for setting the currently active Fragment.
     * Ensures that a weak reference to the currently active Fragments recorded.
     * Uses weak reference to avoid memory leak issues
     */
    public void setCurrentFragment(final Fragment currentFragment) {
        this.currentFragment = currentFragment;
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    // The outgoing guided-navigation fragment's helper and tooltips are torn down before the
    // reference switches; currentFragment is not changed.
    @Override
    public void setGNFragment(Fragment currentFragment) {
        GuidedNavigationHelper helper = getGuidedNavigationHelper();
        if (helper != null) {
            helper.onHostDestroyView();
            TooltipManager tooltipManager = helper.getTooltipManager();
            if (tooltipManager != null)
                tooltipManager.destroy();

        }
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    // The tag is held until the next activity result, which clears it.
    public void setPhonePeOnResultActionUrl(String actionUrl) {
        currentPageTag = actionUrl;
    }

    public void setUPIRedirectUrl(String redirectUrl) {
        upiRedirectUrl = redirectUrl;
    }

    // Tracks the share click and opens the system chooser for a plain-text send with the given
    // subject and text.
    public void shareTheApp(String subject, String text) {
        OmnitureTracker.sendShareTheAppClicked();
        Intent sendhint = new Intent(Intent.ACTION_SEND);
        sendhint.setType("text/plain");
        sendhint.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sendhint.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendhint, this.getString(R.string.choose_app)));
    }

    public void shouldLockNavDrawer(boolean shouldLock) {
        if (shouldLock) {
            lockDrawer();
        } else {
            unlockDrawer();
        }
    }

    // Shown only when the main content container exists.
    public void showAppUpdateCompleteSnackbar(InAppUpdateManager manager) {
        FrameLayout container = findViewById(R.id.main_content);

        if (container != null) {
            InAppUpdateSnackbars.Companion.createCompleteInAppUpdateSnackbar(container, manager).show();
        }
    }

    // With shouldShowOverChild it walks down the last child at each level, dismissing a same-tag
    // sheet at every level on the way; for current fragment A with child B whose child is C, the
    // sheet targets C. The sheet shows only when the deepest fragment reached is resumed, in the
    // activity's manager or that fragment's child manager. An empty tag becomes
    // bottomSheetFragment.
    public void showBottomSheetDialogFragment(final BaseBottomSheetFragment bottomSheetDialogFragment, final String tag, boolean shouldShowOverChild, boolean isParentManagerRequired) {
        final Fragment fragment = this.currentFragment;
        final String sheetTag = TextUtils.isEmpty(tag) ? "bottomSheetFragment" : tag;

        Fragment currentFragment = fragment;
        while (shouldShowOverChild && currentFragment != null) {
            int childCount = currentFragment.getChildFragmentManager().getFragments().size();
            if (childCount <= 0) {
                break;
            }
            // find the child and check for the bottom sheet
            currentFragment = currentFragment.getChildFragmentManager().getFragments().get(childCount - 1);
            dismissChildDialog(sheetTag, currentFragment);
        }

        // we can show bottom sheet only if a resumed fragment is present
        if (currentFragment != null && currentFragment.isResumed()) {
            dismissChildDialog(sheetTag, currentFragment);
            bottomSheetDialogFragment.show(isParentManagerRequired ? getSupportFragmentManager() : currentFragment.getChildFragmentManager(), sheetTag);
        }
    }

    // Skipped while finishing; otherwise posted to the main looper so it can be called from any
    // thread.
    @Override
    public void showChipNotification(String message, String deeplink, int types) {
        if (isFinishing()) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showTopNotification2(message, deeplink, types));
    }

    /**
     * Shows a dialog fragment
     *
     * @param dialogFragment DialogFragment to be shown
     * @param tag            Tag for the fragment
     */
    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        final Fragment fragment = this.currentFragment;
        if (fragment != null && fragment.isResumed()) {
            dialogFragment.show(fragment.getChildFragmentManager(), tag);
        } else if (isActivityAlive()) {
            dialogFragment.show(getSupportFragmentManager(), tag);
        } else {
            CrashLogger.logCustomEvents("IllegalStateException", "error", "Failed to show dialog fragment with tag = " + tag + " because activity was not alive.");
        }
    }

    // Shows the loading dialog only when it exists and is not already showing.
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showDlg("", getString(R.string.loading_dlg_text), null, false);
        }
    }

    // Opens voice onboarding under its own tag.
    @Override
    public void showOnboarding() {
        VoiceOnboardingFragment.Companion info = VoiceOnboardingFragment.Companion;
        openFlipkartFragment(info.getNewInstance(), info.getTAG(), false);
    }

    // Nothing shows without the main content container.
    @Override
    public void showSnackBarMessage(String message, int layoutResource) {
        ViewGroup container = findViewById(R.id.main_content);
        if (container == null) {
            return;
        }
        CustomSnackbar customSnackbar = CustomSnackbar.make(container, layoutResource, CustomSnackbar.LENGTH_LONG, (int) getResources().getDimension(R.dimen.nav_snackbar_margin_bottom), (int) getResources().getDimension(R.dimen.nav_snackbar_margin_horizontal));
        customSnackbar.setText(message, R.id.snackbar_text);
        customSnackbar.show();
    }

    // Needs a String message; an optional String image URL adds a square image at the configured
    // size.
    public void showSnackBarWithLeftImage(RenderableAction action) {
        if (isFinishing()) {
            return;
        }
        Object message = action.getParams().get("key_snackbar_message");
        if (message instanceof String) {
            FrameLayout frameLayout = findViewById(R.id.main_content);
            CustomSnackbar customSnackbar = CustomSnackbar.make(frameLayout, R.layout.display_message_snackbar, CustomSnackbar.LENGTH_LONG);
            customSnackbar.setText((String) message, R.id.display_message_snackbar_text);
            Object image_url = action.getParams().get("key_image_url");
            if (image_url instanceof String) {
                int size = (int) getResources().getDimension(R.dimen.cqs_help_message_image_size);
                customSnackbar.setImage((String) image_url, R.id.display_message_snackbar_image, size, size);
            }
            customSnackbar.show();
        }
    }

    /*
        Shows the account verification pop up depending on the verification state
        and the app launch count
         */
    public void showVerificationPopup(boolean isMobileVerified, boolean isEmailVerified, boolean forceShow) {
        if (forceShow) {
            verificationPopupShown = true;
            String userEmail = FlipkartApplication.getSessionManager().getUserEmail();
            checkOrderStatus(userEmail);
            return;
        }

        if (isMobileVerified && isEmailVerified) {
            // if both mobile and email are verified then there is no popup to display
            return;
        }
        boolean popupToBeShown = false;
        if (!isMobileVerified && !isEmailVerified) {
            int socialVerificationLaunchCount = FlipkartApplication.getConfigManager().getSocialVerificationLaunchCount();
            int globalCount = socialVerificationLaunchCount == 0 ? 4 : socialVerificationLaunchCount;
            int launches = AppPreferences.instance().getAppLaunchCounts();
            popupToBeShown = (((launches + 1) % globalCount) == 1);

            if (popupToBeShown && !verificationPopupShown && FlipkartApplication.getSessionManager().isLoggedIn()) {
                verificationPopupShown = true;
                String userEmail = FlipkartApplication.getSessionManager().getUserEmail();
                checkOrderStatus(userEmail);
            }
        } else if (!isMobileVerified && isEmailVerified) {

            int emailVerificationLaunchCount = FlipkartApplication.getConfigManager().getEmailVerificationLaunchCount();
            int globalCount = emailVerificationLaunchCount == 0 ? 4 : emailVerificationLaunchCount;
            int launches = AppPreferences.instance().getAppLaunchCounts();
            popupToBeShown = (((launches + 1) % globalCount) == 1);
            String userEmail = FlipkartApplication.getSessionManager().getUserEmail();
            if (popupToBeShown && !verificationPopupShown && !TextUtils.isEmpty(userEmail)) {
                verificationPopupShown = true;
                verifyEmailId(userEmail, OTPVerificationType.NEWEMAILADDITION);
            }

        }
    }

    // Routes the collections config's action under the last recorded page type.
    public void showWishListPage() {
        ActionRouter.performAction(FlipkartApplication.getConfigManager().getCollectionsConfig().goToCollectionsAction, this,
                AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    // When the condition_assessor module is not installed, a loader page opens first and the
    // assessor opens once installation finishes.
    public void startConditionAssessor(RenderableAction action) {
        if (!DynamicModuleManager.getInstance().isInstalled("condition_assessor")) {
            DynamicModuleLoaderFragment loaderFragment = DynamicModuleLoaderFragment.newInstance("condition_assessor");
            loaderFragment.setInstallListener(() -> openConditionAssessorFromAction(action));
            openFlipkartFragment(loaderFragment, DynamicModuleLoaderFragment.TAG, false);
        } else {
            openConditionAssessorFragment(action);
        }
    }

    // Dispatches the check-update action.
    public void startInAppUpdate() {
        dispatchInAppUpdate(InAppUpdateActionType.ACTION_CHECK_UPDATE);
    }

    // Request 5457 brings the chosen credential back through onActivityResult; autoLoginUser runs
    // when credentials are retrieved directly.
    @Override
    public void startSmartLock(boolean showAuthPrompt) {
        SmartLockHelper.requestCredentials(credentialsHelper, this, 5457, this::autoLoginUser, showAuthPrompt);
    }

    // Opens or closes the start drawer depending on whether it is visible.
    public void toggleDrawerLayout() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }


   // Impression info is replaced only when it has an id, while page name and type always
   // overwrite, null included. Channel and finding method change only when non-empty. The search
   // session is kept from the argument unless the clear flag is set, which nulls it. Meta is set
   // only when not empty, the context only when non-null, and the bottom bar is then updated.
   @Override
    public void updateCurrentNavigationState(ImpressionInfo impressionInfo, String pageName, String pageType, String channelId, String findingMethod, String searchSessionId, NavigationContext navigationContext) {
        Logger2.debug("HFHA",  " navcontext before upadting  : " + globalContextInfo.toString());
        if(impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
            globalContextInfo.setCurrentImpressionInfo(impressionInfo);
        }
        globalContextInfo.setCurrentPageName(pageName);
        globalContextInfo.setCurrentPageType(pageType);
        if(!TextUtils.isEmpty(channelId)) {
            globalContextInfo.setChannelId(channelId);
        }

        if(!TextUtils.isEmpty(findingMethod)) {
            globalContextInfo.setFindingMethod(findingMethod);
        }
        if(!globalContextInfo.isClearSearchSessionId() && !TextUtils.isEmpty(searchSessionId)) {
            globalContextInfo.setSearchSessionId(searchSessionId);
        } else if(globalContextInfo.isClearSearchSessionId()) {
            globalContextInfo.setSearchSessionId(null);

        }
        Map<String, Object> metaMap = UserStateMetaUtils.INSTANCE.getUserStateMeta();
        if(!metaMap.isEmpty())
            globalContextInfo.setMeta(metaMap);
        if(navigationContext != null) {
            globalContextInfo.setCurrentNavigationContext(navigationContext);
        }
        Logger2.debug("HFHA", " updateCurrentNavigationState : " + globalContextInfo.toString() );
        updateNavigationContext();
    }

    // Replaces the current context with a clone carrying an impression that holds only the query
    // id; a clone failure is logged and leaves the state as it was.
    @Override
    public void updateSearchQueryIdInNavigationContext(String queryId) {
        if(globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            try {
                NavigationContext updatedNavCtx = globalContextInfo.getCurrentNavigationContext().clone();
                ImpressionInfo impressionInfo = new ImpressionInfo(queryId, null, null);
                updatedNavCtx.getContextInfo().setImpressionInfo(impressionInfo);
                globalContextInfo.setCurrentImpressionInfo(impressionInfo);
                globalContextInfo.setCurrentNavigationContext(updatedNavCtx);
            } catch (CloneNotSupportedException e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    // Records whether the current navigation moves backward.
    @Override
    public void updateStackNavigationFlow(boolean isBackward) {
        globalContextInfo.setBackwardNavigation(isBackward);
    }

    // Shown only when no verification dialog is scheduled, no checkout login happened and the
    // activity is not finishing; show failures are logged, and the guard stays set.
    public void verifyEmailId(String emailId,OTPVerificationType verificationType){
        Logger2.debug("UserStateCall","verifyEmailId"+checkoutDone);
        if(!isHandlerScheduled && !checkoutDone && !isFinishing()) {
            isHandlerScheduled = true;
            otpVerificationType = verificationType;
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                OtpVerificationFragment6 verificationFragment = OtpVerificationFragment6.getInstance(otpVerificationType, emailId, null, null, false);
                verificationFragment.show(fragmentManager, "emailVerification");
            } catch (Exception e) {
                Logger2.debug("verification popup error " + e.getMessage());
            }
        }

    }

    // Email verification becomes new-email addition when no email is on record; phone verification
    // uses the stored mobile. Both share the PROFILE_PAGE tag.
    public void verifyLoginId(boolean isEmailVerification) {
        if(!isHandlerScheduled && !checkoutDone) {
            isHandlerScheduled = true;
            SessionManager sessionManager = FlipkartApplication.getSessionManager();
            String emailIdUserName;
            if (isEmailVerification) {
                emailIdUserName = sessionManager.getUserEmail();
                otpVerificationType = StringUtils.isNullOrEmpty(emailIdUserName) ? OTPVerificationType.NEWEMAILADDITION : OTPVerificationType.EMAILVERIFICATION;
            } else {
                // verify phone number using OTPVerificationFragment6
                otpVerificationType = OTPVerificationType.PROFILEVERIFICATION;
                emailIdUserName = sessionManager.getUserMobile();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            OtpVerificationFragment6 verificationFragment = OtpVerificationFragment6.getInstance(otpVerificationType, emailIdUserName, null, null, false);
            verificationFragment.show(fragmentManager, "PROFILE_PAGE");
        }
    }

    // Unlike the email path, no guard flag is checked; it needs only a live activity.
    public void verifyPhoneNumber(String phoneNumber){
        if(isActivityAlive()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            OtpVerificationFragment6 verificationFragment = OtpVerificationFragment6.getInstance(OTPVerificationType.PROFILEVERIFICATION, phoneNumber, null, null, false);
            verificationFragment.show(fragmentManager, "phoneVerification");
        }

    }

    // The listener and scope are completed by getResultFromOtpProcess.
    public void verifyUltraV2EmailId(String emailId, Scope scope , NetworkResultListener<ScopeValue> listener){
        this.networkResultListener = listener;
        this.ultraScope = scope;
        verifyEmailId(emailId,OTPVerificationType.ULTRAEMAILVERIFICATION);
    }

    // As with email, the listener and scope wait for getResultFromOtpProcess.
    public void verifyUltraV2Phone(String phoneNumber, Scope scope, NetworkResultListener<ScopeValue> listener){
        this.networkResultListener = listener;
        this.ultraScope = scope;
        verifyPhoneNumber(phoneNumber);
    }


    // A null bundle does nothing. The pending action must be a RenderableAction or null, and the
    // dialog opens on the UI thread.
    public void doLogin(Bundle extras) {
        if (extras == null) {
            return;
        }
        RenderableAction pendingAction = (RenderableAction) extras.getSerializable("HOME_ACTIVITY_EXTRAS_PENDING_ACTION");
        String marketPlace = extras.getString("KEY_MARKETPLACE", null);
        runOnUiThread(() -> this.openLoginDialog(pendingAction, marketPlace));
    }

    @Override
    public UltraHostActivityAdapter getUltraV2ActivityAdapter() {
        if(ultraAdapter == null){
            ultraAdapter = new UltraHostActivityAdapter(this);
        }
        return ultraAdapter;
    }

    // Opens the checkout web page with empty params.
    @Subscribe
    public void onEvent(DefaultScreenEvent defaultScreenEvent) {
        HashMap<String, String> infoMap = new HashMap<>(1);
        openCheckoutWebPage(infoMap);
    }

    public void openChatFragment(int unreadCount) {
        openChatFragmentV2(null,unreadCount, null, false);
    }

    // A function mapper makes the fragment a for-result child of that parent, in which case
    // allowStateLoss and the shared element are not used.
    public void openFlipkartFragment(Fragment fragment, String tag, boolean allowStateLoss, View sharedElement, AnimPair transitionAnim, String functionMapper) {
        if(functionMapper !=null ) {
            openFragmentForResult(fragment, functionMapper, transitionAnim);
        } else {
            openFlipkartFragment(fragment, tag, allowStateLoss, sharedElement, transitionAnim, false, null);
        }
    }

    // The parent must be a resumed ContainerFragmentListener; otherwise the fragment is dropped.
    // It holds one child under REACT_CHILD_TAG, which is replaced each time.
    @Override
    public void openFragmentForResult(Fragment fragment, String functionMapper, AnimPair transitionAnim) {
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(functionMapper);
        if (fragmentByTag instanceof ContainerFragmentListener && fragmentByTag.isResumed()) {
            FragmentManager childFragmentManager = fragmentByTag.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            if(transitionAnim !=null ) {
                fragmentTransaction.setCustomAnimations(transitionAnim.enterAnim, transitionAnim.exitAnim);
            }
            Fragment existingChildFragment = childFragmentManager.findFragmentByTag("REACT_CHILD_TAG");
            if(existingChildFragment != null) {
                fragmentTransaction.remove(existingChildFragment);
            }
            fragmentTransaction.add(((ContainerFragmentListener) fragmentByTag).getMainContainer(), fragment, "REACT_CHILD_TAG");
            fragmentTransaction.setPrimaryNavigationFragment(fragment);
            fragmentTransaction.commit();
        }
    }

    // Delegates with a null placeholder.
    @Override
    public void openSearchPage(String defaultQuery) {
        openSearchPage(defaultQuery, null);
    }

    // The V2 autosuggest is used when its AB flag (defaulting to the config switch) is on and the
    // marketplace is supported.
    public void openSearchPageWithQuery(String queryId, String entryPoint, String marketPlace, String defaultQuery) {
        boolean isRnAutosuggestV2Enabled = AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.isRnAutosuggestV2Enabled, FlipkartApplication.getConfigManager().isRnAutosuggestV2Enabled());
        if (isRnAutosuggestV2Enabled && isSupportedMarketplace(marketPlace)) {
            loadAutoSuggestV2ReactFragment(marketPlace,defaultQuery, null);
        } else {
            loadAutoSuggest(marketPlace,defaultQuery, null);
        }
    }

    // The action is converted on WidgetDispatchTask with widget position -1 when there is no page
    // info, and routed natively only while the activity is alive.
    @Override
    public void dispatch(NavigationData navigationData, WidgetPageContext2 widgetPageContext) {
        new WidgetDispatchTask(this, widgetPageContext.pageType, widgetPageContext.widgetPageInfo != null ? widgetPageContext.widgetPageInfo.getWidgetPosition() : -1, widgetPageContext.contextManager, widgetPageContext.widgetInfo, null, null) {

            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                super.onPostExecute(renderableAction);
                if(HomeFragmentHolderActivity.this.isActivityAlive()) {
                    ActionRouter.performAction(renderableAction, HomeFragmentHolderActivity.this, widgetPageContext.pageType, null);
                }
            }
        }.execute(new NavigationData[]{navigationData});
    }

    // Needs a bundle name, a screen name and an action. Only bottom-sheet and dialog presentations
    // are handled; any other action opens nothing.
    @Subscribe
    public void onEvent(BundleScreenEvent bundleScreenEvent) {
        Screen screen = bundleScreenEvent.getToScreen();
        Bundle bundle = bundleScreenEvent.getFragmentBundle();
        String moduleName = bundle.getString("bundleName");
        String pageName = bundle.getString("screenName");
        RenderableAction renderableAction = (RenderableAction) bundle.getSerializable("action");
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(pageName) && renderableAction != null) {
            if (WidgetActions.shouldOpenInBottomSheet(renderableAction)) {
                BottomSheetWidgetFragment bottomSheetFragment = BottomSheetWidgetFragment.newInstance(moduleName, pageName,renderableAction, screen.getFactoryFragmentClass());
                showBottomSheetDialogFragment(bottomSheetFragment,"BottomSheetReactFragment", WidgetActions.shouldOpenForResult(renderableAction), false);
            } else if (WidgetActions.shouldOpenInDialog(renderableAction)) {
                MultiWidgetDialog dialogFragment = MultiWidgetDialog.newInstance(moduleName, pageName,renderableAction, screen.getFactoryFragmentClass());
                showDialogFragment(dialogFragment, dialogFragment.getClass().getCanonicalName());
            }
        }
    }

    // Opens chat with no action.
    public void openChatFragment() {
        openChatFragment(null, false);
    }

    // With LogoutHandler disabled the module and entry point are fixed. A for-result page needs a
    // parent tag, and a non-dismissable dialog is made non-cancelable.
    public void openGaldeDorPage(String moduleName, String pageName, String entryPoint, RenderableAction action) {
        if (!LogoutHandler.enabled) {
            moduleName = "AwesomeProject";
            entryPoint = "AwesomeProject";
        }
        boolean killCurrentPage = Boolean.TRUE.equals(action.params.get("killCurrentPage"));
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(pageName)) {
            // The checks run in this order. A "homepage" page name clears fragments whatever its
            // presentation flags say. Next come bottom sheet, Vellatro sheet, dialog and for-result,
            // and any other action opens as a full page.
            if ("homepage".equalsIgnoreCase(pageName)) {
                clearFragment();
            } else if (WidgetActions.shouldOpenInBottomSheet(action)) {
                showBottomSheetDialogFragment(BottomSheetWidgetFragment.newInstance(moduleName, pageName, entryPoint, action, GaldeDorFragment.class),"BottomSheetReactFragment", WidgetActions.shouldOpenForResult(action),false);
            } else if (WidgetActions.shouldOpenInVellatroBottomSheet(action)) {
                showBottomSheetDialogFragment(VellatroPanelFragment.newInstance(moduleName, pageName, entryPoint, action, GaldeDorFragment.class),"BottomSheetReactFragment", WidgetActions.shouldOpenForResult(action),true);
            } else if (WidgetActions.shouldOpenInDialog(action)) {
                DialogFragment dialogFragment = MultiWidgetDialog.newInstance(moduleName, pageName, entryPoint, action, GaldeDorFragment.class);
                if (WidgetActions.isDialogNonDismissable(action)) {
                    dialogFragment.setCancelable(false);
                }
                showDialogFragment(dialogFragment, dialogFragment.getClass().getCanonicalName());
            } else if (WidgetActions.shouldOpenForResult(action)) {
                String functionMapper = WidgetActions.getOpenForResultParentFragmentTag(action);
                if (!TextUtils.isEmpty(functionMapper)) {
                    CrossPlatformReactFragment factory = ReactFragmentFactory.newInstance(this,moduleName, pageName, entryPoint, action);
                    openFragmentForResult(factory, functionMapper);
                }
            }
            else {
                CrossPlatformReactFragment factory = ReactFragmentFactory.newInstance(this,moduleName, pageName, entryPoint, action);
                openFlipkartFragment(factory, factory.getFragmentTag(), true, null, null, killCurrentPage, null);
            }
        }

    }

    // The isParent flag is passed on as the pre-chat page flag.
    public void openChatFragment(RenderableAction action, boolean isParent) {
        openChatFragmentV2(null, 0, action, isParent);
    }

    // Steps: tell the covered page, close the drawer and popup, optionally pop one entry, drop a
    // stale 2FA entry and a condition-assessor entry on top, then add to the back stack under tag.
    // Category pages opened from a category page get their own animations, else the given
    // transition or a fade. Any exception is logged; if it comes before setCurrentFragment,
    // currentFragment stays unchanged.
    public void openFlipkartFragment(Fragment fragment, String tag, boolean allowStateLoss, View sharedElement, AnimPair transitionAnim, boolean clearBakStack, String functionMapper) {
        try {
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            closeDrawerIfOpen();
            dismissOverflowPopup();

            FragmentManager fragmentManager = getSupportFragmentManager();
            if(clearBakStack) {
                popBackStackIfAny(fragmentManager);
            }
            if(otpFragment !=null) {
                popBackStackIfNamed(otpFragment.getTag());
                otpFragment = null;
            }
            String conditionAssessorHelper = ConditionAssessorLoader.getConditionAssessorExchangeTag();
            if(conditionAssessorHelper != null) {
                popBackStackIfNamed(conditionAssessorHelper);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(tag);
            if (sharedElement != null && !TextUtils.isEmpty(sharedElement.getTransitionName())) {
                fragmentTransaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
            }
            if(!TextUtils.isEmpty(tag) && tag.contains("categoryPage") && !tag.contains("All Categories") && currentFragment instanceof CategoryPageFragment) {
                fragmentTransaction.setCustomAnimations(2130772012, 2130772019, 2130772011, 2130772020);
            } else if (transitionAnim != null) {
                fragmentTransaction.setCustomAnimations(transitionAnim.enterAnim, transitionAnim.exitAnim);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            }

            fragmentTransaction.replace(R.id.main_content, fragment, tag);
            fragmentTransaction.setPrimaryNavigationFragment(fragment);
            if(allowStateLoss)
                fragmentTransaction.commitAllowingStateLoss();
            else
                fragmentTransaction.commit();
            setCurrentFragment(fragment);
            if (fragment instanceof FlipkartBaseFragment) {
                setSoftInputModeResize();
            }
        } catch (Exception e) {
            Logger2.error("HFHA", "Error in opening Fragment " +e);
        }
    }

    // A logged-out user logs in with the action pending and the banner text. A logged-in
    // nativeLogin action opens its ret URL directly; the current page is popped first unless the
    // URL is a flight booking path.
    public void doLogin(RenderableAction pendingAction, String errorText) {
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            if (pendingAction != null) {
                Bundle extras = createBundleForLogin(MarketplaceUtils.getMarketplaceValueFromAction(pendingAction.params));
                if (extras != null) {
                    extras.putBoolean("EXTRA_IS_FROM_FK_ACTIVITY", true);
                    extras.putSerializable("HOME_ACTIVITY_EXTRAS_PENDING_ACTION", pendingAction);
                    if (!StringUtils.isNullOrEmpty(errorText)) {
                        extras.putString("KEY_BANNER_TEXT", errorText);
                    }
                    doLogin(extras);
                }
            }
        } else {
            if(pendingAction !=null && pendingAction.getScreenType().equalsIgnoreCase(AppAction.nativeLogin.toString())) {
                Map<String, Object> actionParam = pendingAction.getParams();
                if(actionParam.containsKey("ret")) {
                    String selectAddressURL = (String) actionParam.get("ret");
                    boolean hideMenuItem = WidgetActions.fetchBoolean(actionParam,"hideMenuItem");
                    if( selectAddressURL!= null && !selectAddressURL.contains("/travel/flight/booking")) {
                        popFragmentStack();
                    }
                    openWebView(selectAddressURL, hideMenuItem);
                }
            }
        }
    }

    // Opens the web view by tag, so the same URL on top is not pushed again.
    public void openWebView(String url, boolean hideMenuItem) {
        Fragment fragment = WebViewFactory.newInstance(url, hideMenuItem);
        openFragmentByTag(fragment);
    }

    // Uses the fragment's own tag, which is null before it is added and then becomes
    // bottomSheetFragment.
    public void showBottomSheetDialogFragment(BaseBottomSheetFragment baseBottomSheetFragment) {
        showBottomSheetDialogFragment(baseBottomSheetFragment,baseBottomSheetFragment.getTag(), false, false);
    }

    @Subscribe
    public void onEvent(BackPressEvent backPressEvent) {
        onBackPressed();
    }

    @Subscribe
    public void onEvent(PopFragmentEvent popFragmentEvent) {
        popFragmentStack();
    }

    @Subscribe
    public void onEvent(ShareEvent shareEvent) {
        Logger2.error("HFHA#ShareActionEvent","productId: " + shareEvent.getProductId() + " title:" + shareEvent.getTitle() + " url:" + shareEvent.getShareUrl());
        ShareInfo shareInfo = ShareUtils.getShareDataFromUrl(shareEvent.getShareUrl(), shareEvent.getTitle(),"", this);
        ShareUtils.performShare(shareInfo, this, null);
    }

    @Subscribe
    public void onEvent(PopToTagEvent popToTagEvent) {
        String tag = popToTagEvent.getFragmentTag();
        if(!TextUtils.isEmpty(tag) && getSupportFragmentManager() != null) {
            popBackStackToTag(tag, getSupportFragmentManager());
        }
    }

    // Delegates through the longer overloads with no shared element or animation.
    public void openFlipkartFragment(Fragment fragment, String tag,
                                     boolean allowStateLoss) {
        openFlipkartFragment(fragment, tag, allowStateLoss, null, null);
    }

    // The activity is its own navigation state holder.
    public NavigationStateHolder getNavigationHolder() {
        return this;
    }

    // main_content is the container openFlipkartFragment replaces into.
    @Override
    protected int getRootLayoutId() {
        return R.id.main_content;
    }

    @Override
    public void refreshPage(boolean isFriendlyRefresh) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    public void unlockDrawer() {
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void showCounter(int cartQuantity) {

    }

    @Override
    public void removeWidget(long widgetId, long removedWidgetPosition, boolean isTransitive) {
    }
    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onCustomMenuItemPressed(int index) {
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onHelpIconClick() {

    }

    @Override
    public void onVoiceMenuIconClick() {

    }

    @Override
    public void onVoiceBasketClick() {

    }

    @Override
    public void trackPermissionStatus(DGEvent event) {

    }

    @Override
    public void onChildFragmentViewCreated(Fragment fragment) {

    }

    @Override
    public void onChildFragmentViewDestroyed(Fragment fragment) {

    }

	// Holds the app-icon image request built by createAppUpgradeRequest.
	static class RukminiRequestHolder extends BaseRequestHolder {
		RukminiRequestHolder(AppUpgradeConfig configs, FkRukminiRequest request) {
			super();
			rukminiRequest = request;
		}
	}

	// Registered in onCreate for the IsLoggedInActions broadcast. A logged-in state reruns the
	// wishlist sync and user-state fetch; otherwise logout cleanup runs and the current
	// multi-widget or GaldeDor page is refreshed.
	public class LoginStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (FlipkartApplication.getSessionManager().isLoggedIn()) {
				HomeFragmentHolderActivity.this.performLoggedInActions(true);
			} else {
				HomeFragmentHolderActivity.this.performLogoutActions();
				Fragment home = HomeFragmentHolderActivity.this.currentFragment;
				if (home instanceof MultiWidgetRecyclerFragment) {
					((MultiWidgetRecyclerFragment) home).refreshPage(true);
				} else if (home instanceof GaldeDorFragment) {
					((GaldeDorFragment) home).refreshPage(true);
				}
			}
		}
	}

    // Base holder for an image request; its private constructor is still reachable by the nested
    // subclasses.
    static class BaseRequestHolder {
        FkRukminiRequest rukminiRequest;

        private BaseRequestHolder() {
        }
    }

    // Also carries a prompt config next to the image request.
    static class ConfigHolder extends BaseRequestHolder {
        PromptConfig configModel;

        protected ConfigHolder() {
        }
    }
}
