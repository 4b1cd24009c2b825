package com.flipkart.shopsy.activity;

import app.cart.model.ApiEnvelope;
import app.redux.actions.RomeAction;
import cart.CartContext;
import checkout.CheckoutRequest;
import com.google.gson.JsonObject;
import app.session.Call2;
import app.network3.ResultCallback2;
import app.media.MediaItem;
import app.model.product2.ProductSection;
import app.model10.StringPair;
import app.widget6.WidgetPage;
import purchase.PartialFailureInfo;
import app.tracking4.AnalyticsTrackingData;
import app.redux.actions.NavigateAction;
import actions.RomeActionEvent;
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
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

@SuppressLint ("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener, DialogInterface.OnCancelListener, MainActivityCallbacks,
        NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor,
        BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener, WidgetActions.UpiIntentExecutor,
		UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator
        , GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

	// Default OTP Type
	public OTPVerificationType otpVerificationType = OTPVerificationType.SIGNUP;
	public boolean firstLaunch = true;
	public boolean checkoutFlag = false;
    public GlobalContextInfo globalContextInfo = null;
	boolean contactsChanged;
	boolean backPressRequested = false;
	Fragment currentFragment = null;
	Serializer serializer;
	RenderableAction pendingAction;

	RenderableAction pendingAction2 = null;
	boolean isHandlerScheduled = false;
	boolean verificationPopupShown = false;
	boolean paused = false;
	// With a null Handler, onChange is delivered on a binder thread, not the main thread. While
	// paused, the change is only recorded in contactsChanged.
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
	int backStackCount = 0;
	boolean isForeground = false;
	private String loadUrl;
	private Boolean editorActionListener;
	// The chained assignment sets both editorActionListener and forgotPasswordPending to false.
	private Boolean forgotPasswordPending = editorActionListener = false;
	private boolean hasPendingRefresh = false;
	private LoginStateReceiver loginReceiver;
	private FkLoadingDialog loadingDialog = null;
	private OtpVerificationFragment6 otpFragment;
	private RenderableAction notificationAction = null;
	private boolean isCheckoutLoginPending;
	private boolean checkoutDone = false;
	private boolean activityResultReceived = false;
	private PermissionListener permissionListener;
	private PopupWindow overflowPopup;
	private DrawerLayout drawerLayout;
	private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
	private WeakReference<Fragment> currentFragmentRef;
	private static GoogleApiHelper credentialsHelper;
	private String upiRedirectUrl;
	private Scope ultraScope;
	private String currentPageTag;
	private UltraHostActivityAdapter ultraAdapter;
	private NetworkResultListener<ScopeValue> networkResultListener;
	private Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
		@Override
		public void onInitFinished(JSONObject referringParams, BranchError error) {

			if (error == null) {
				// The launch Uri is cleared once Branch has resolved it, so the intent data no
				// longer holds the raw link.
				getIntent().setData(null);
				String deepLink = referringParams.optString("$android_deeplink_path", "");
				String feature = referringParams.optString("~feature", "");
				Uri route = Uri.parse(deepLink);
				if (feature.equals("referral")) {
					String referralId = "";
					AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
					// An empty deep-link path is stored as the "#no_link" marker.
					// checkResellerOnboard compares against this marker to send the
					// referral_non_successful event.
					if (route.toString().isEmpty()) {
						editor.setShopsyReferralLink("#no_link").apply();
					} else {
						editor.setShopsyReferralLink(route.toString()).apply();
					}
					// referralId stays "" when the link has no referralId query parameter.
					if (route.getQueryParameterNames().contains("referralId")) {
						referralId = route.getQueryParameter("referralId");
					}
					// Tracking and the onboarding check run only for a logged-in user. The stored
					// link is kept for later use.
					if (LoginUtils.isUserLoggedIn()) {
						OmnitureTracker.trackShopsyReferralLanding(referralId);
						checkResellerOnboard();
					}
				} else {
					CampaignTracker.trackLastTouchChannel(route);
					dispatchDeepLink(route);
				}
			} else {
				Logger2.error("BRANCH DEEPLINK ERROR", error.getMessage());
			}
		}
	};

	private void openCartPage2() {
        RenderableAction cartAction = FlipkartApplication.getConfigManager().getCartV4Action();
        // The cart view is tracked before navigation, using the last recorded page type as the
        // source.
        OmnitureTracker.sendCartView();
        ActionRouter.performAction(cartAction, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

	private void openLoginV4Dialog() {

		String marketPlace = null;
		Bundle args = LoginDialogScreen.buildLoginBundle(marketPlace, false, false);
		args.putBoolean("is_first_launch", hasLoginV4Extra());
		dispatch(new NavigateAction(
				new ActivityForward(
						"LOGIN_V4",
						"login_v4_dialog",
						args)));

		// The pending checkout login is cleared once the login dialog is dispatched.
		isCheckoutLoginPending = false;

	}

	private void resetHomeState() {
        editorActionListener = false;
        openHomeWidgetPage();
	}

    private void openHomeWidgetPage() {
        RomeAction homeAction = FlipkartApplication.getConfigManager().getHomeWidgetAction();
        // With no configured home action, nothing opens. The screen name is set on the action
        // returned by the config manager.
        if (homeAction != null) {
			homeAction.screenName = "/reseller-homepage-store";
			openReactHomePageFragment(ActionUtils.getMapiFromRomeAction(homeAction));
		}
    }

    private void openInAppNotification(InAppNotificationFragment fragment) {
		AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
		// The new in-app path needs both the flag and a configured action. Otherwise the given
		// fragment opens.
		if (appConfigManager.isNewInAppEnabled() && appConfigManager.getInAppAction() != null) {
			dispatchRomeAction(appConfigManager.getInAppAction());
		} else {
			openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
		}
	}

	private void postDeferredHomeUpdate() {
		// The flag allows only one showVerificationDialog post while it stays set; repeat calls
		// post nothing. new Handler() binds to the calling thread's looper, so this must run on a
		// looper thread.
		if (!isHandlerScheduled) {
			isHandlerScheduled = true;
			Handler handler = new Handler();
            handler.post(this::showVerificationDialog);
		}
	}

	private void initiateCheckout(CartContext priceDetails, final CheckoutRequest request, final Map<String, String> params, final RenderableAction action, String title, final String lookupKey, final Map<String, AnalyticsTrackingData> analyticsData) {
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
		final String bottomSheetLookupKey = lookupString(priceDetails, request.lookupKey);
		// The parsed page and bottom-sheet validity are kept in these fields so that onSuccess can
		// read what performUpdate produced. If the response was unsuccessful, had no body, or
		// serializer was null, they stay null and false, and onSuccess falls back to
		// openCheckoutOrWebPage.
		checkoutCall.enqueue(new ResultCallback2<JsonObject, Object>() {
			private WidgetPage widgetPage;
			private boolean bottomSheetValid;

			{
				FlipkartApplication.getConfigManager();
			}

			@Override
			public void onSuccess(JsonObject result) {
				if (!isActivityAlive()) {
					return;
				}
				// The callback is looked up again by lookupKey so the result goes to whatever is
				// registered when the response arrives, not to the one captured at onStart.
				final WidgetActionCallback actionCallback = findCheckoutCallback(lookupKey);
				WidgetPage page = widgetPage;
				String actionName = action != null ? action.actionType : null;
				// Buy-now tracking needs a callback, a parsed page and an action, and it is
				// skipped for RESERVE.
				if (actionCallback != null && page != null && action != null && !"RESERVE".equals(actionName)) {
					trackBuyNowLogin(priceDetails, page.tracking, page.partialFailure, request, analyticsData);
				}
				// COMPLETE_PURCHASE always goes to checkout and never calls
				// actionCallback.onSuccess. The same holds when the callback, page or viewType is
				// missing.
				if ("COMPLETE_PURCHASE".equals(actionName)) {
					openCheckoutOrWebPage(page, params);
				} else if (actionCallback == null || page == null || page.viewType == null) {
					openCheckoutOrWebPage(page, params);
				} else {
					switch (page.viewType) {
						case "PARTIAL_FAILURE":
							PartialFailureInfo info = page.partialFailure;
							if (info == null) {
								openCheckoutOrWebPage(page, params);
							} else {
								actionCallback.handlePartialFailure(info);
							}
							break;
						case "INTERSTITIAL":
							// The bottom sheet is shown only when the response validated and the
							// lookup key is non-empty. Otherwise the flow falls back to checkout.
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
				if (response != null && response.isSuccessful() && response.body() != null && response.body().response != null) {
					JsonObject object = response.body().response;
					// The config version is written into the response before it is deserialized,
					// so the parsed page carries the same version that the request was sent with.
					object.put("checkoutInitVersion", checkoutInitVersion);
					if (serializer != null) {
						widgetPage = serializer.deserializeCheckoutResponseMin(object);
						bottomSheetValid = BottomSheetUtils.isValidBottomSheetResponse(widgetPage, bottomSheetLookupKey);
						// The && short-circuits, so bottom-sheet data is inserted only for a
						// response that already passed validation.
						bottomSheetValid = bottomSheetValid && BottomSheetUtils.insertDataWithProcessor(HomeFragmentHolderActivity.this, bottomSheetLookupKey, widgetPage.bottomSheet, false);
						TransactController.appendToCart(HomeFragmentHolderActivity.this, widgetPage);
					}
				}
			}

			@Override
			public void onFailure(Call2 call, final ErrorInfo errorInfo) {
				if (!isActivityAlive())
					return;
				final WidgetActionCallback actionCallback = findCheckoutCallback(lookupKey);
				String errorString = errorInfo.message;
				// When the server sends no message, the fallback text depends on connectivity: "no
				// internet" when offline, "try again" otherwise.
				if (errorString == null) {
					errorString = getResources().getString(NetworkUtils.isNetworkAvailable(HomeFragmentHolderActivity.this) ?
							R.string.try_again : R.string.no_internet);
				}

				if (actionCallback != null) {
					actionCallback.onFailure(errorString, errorInfo.code);
				}
				ToastHelper.showErrorToastMessage(errorString, HomeFragmentHolderActivity.this, true);
				OmnitureTracker.sendCheckoutError();
			}
		});
	}

	private void openFragmentByTag(Fragment fragment) {
		// Fragments that are not FlipkartBaseFragment are ignored. When the tag is already on top,
		// the drawer is closed and the fragment is still opened.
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

	private void pauseActivityViewModels() {
		VMManager vmProvider = getActivityLevelVMProvider();
		if (vmProvider != null) {
			vmProvider.pauseAllVMs(this);
		}
	}

	private void checkResellerOnboard() {
		Uri referralIdUri = Uri.parse(AppPreferences.instance().getShopsyReferralLink());
		// Parsing "#no_link" yields no query parameters, so merchantID stays "" in that case.
		if (referralIdUri.toString().equals("#no_link")) {
			Map<String, Object> values = new HashMap<>();
			values.put("account_id", HashUtils.md5(FlipkartApplication.getSessionManager().getUserAccountId()));
			OmnitureTracker.sendFirebaseEvent(HomeFragmentHolderActivity.this, "referral_non_successful", values);
		}
		String merchantID = "";
		if (referralIdUri.getQueryParameterNames().contains("referralId")) {
			merchantID = referralIdUri.getQueryParameter("referralId");
		}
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
				// Nothing happens unless the response has group media items and a non-empty
				// referralId.
				if (result.group != null && result.group.mediaItems != null && !StringUtils.isNullOrEmpty(referralId)) {
					try {
						final RomeAction actionData = result.group.mediaItems.navigationData;
						// The stored referral link is removed before navigationData is checked. It
						// is cleared even when there is nothing to open.
						AppPreferences.instance().edit().remove(AppPreferences.shopsyReferralLink).apply();
						if (actionData == null) {
							return;
						}

						String groupName = result.group.groupName;
						if (groupName != null && groupName.equals("REFERRAL_SUCCESS")) {
							OmnitureTracker.trackShopsyReferralSignup(referralId);
						}

						// The navigation is posted on the main looper 500 ms later, not run inside
						// the network callback.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								// A bottom sheet opened this way uses dynamic content mode with
								// peekHeight 1f.
								if (actionData.extras.containsKey("openInBottomSheet") && (boolean) actionData.extras.get("openInBottomSheet")) {
									BottomSheetConfig config = new BottomSheetConfig();
									config.contentMode = "DYNAMIC";
									config.peekHeight = 1f;
									actionData.extras.put("bottomSheetBehaviour", config);
								}
								dispatch(new RomeActionEvent(actionData, new ModuleAction(ActionUtils.getMapiFromRomeAction(actionData), PageTypeUtils.HomePage, null)));
							}
						}, 500);
					} catch (Exception e) {
					}


				}
			}
		});
	}

	private void failPageRequest(RenderableAction action) {
		if (isActivityAlive()) {
			Map<String, Object> params = action.getParams();
			// A missing or null pageUid falls back to the "" lookup key. Failure is reported with
			// an empty message and code 0.
			final WidgetActionCallback callback = findCheckoutCallback(params.containsKey("pageUid") && params.get("pageUid") != null
					? (String) params.get("pageUid") : "");
			if (callback != null) {
				callback.onFailure("", 0);
			}
		}
	}

	private void dispatchAfterLogin(RenderableAction action, RomeAction data) {
		ModuleAction moduleAction = new ModuleAction(action, PageTypeUtils.AfterLogin, null);
		dispatch(data, moduleAction);
	}

	private void resetToHome() {
		// Clearing the login v4 flag
		getIntent().removeExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4");
		// Nothing is reset unless the fragment manager can navigate. The back stack is cleared
		// before the home page opens, and any stored deep link is handled last, on top of home.
		if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager())) {
			clearBackStackImmediate();
			resetHomeState();
			LoginUtils.hideKeyboard(this);
			handleStoredDeepLink();
		}
	}

	private void openPendingPhonePeUrl(int requestCode) {
		if (TextUtils.isEmpty(loadUrl)) return;
		// The parameter is compared against result codes. The pending URL reopens on both OK and
		// CANCELED; any other code is ignored.
		switch (requestCode) {
			case Activity.RESULT_OK:
			case Activity.RESULT_CANCELED:
				openWebViewFromURL(loadUrl, "phonePeLoadUrl");
				break;
			default:
				break;
		}
	}


	private Bundle createChatLoginBundle(RenderableAction pendingAction, String bannerText) {
		Bundle dialogBundle = createBundleForLogin(getMarketplaceFromFragmentContext());
		// A null bundle means the chat opens directly. The caller still receives null and must
		// handle it.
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

	private void onRegisterResult(int requestCode, Intent data) {
		if (requestCode == Activity.RESULT_OK) {
			Bundle bundle = null;
			if (data != null) {
				bundle = data.getExtras();
			}
			// PhonePe registration is forwarded only when there is a current page tag, result
			// extras exist and the activity is alive.
			if (!TextUtils.isEmpty(currentPageTag) && bundle != null && isActivityAlive()) {
				PhonePeUtils.onRegisterResult(bundle, this, currentPageTag);
			}
		}
	}

	private void dismissChildDialog(String dialogFragmentTag, Fragment fragment) {
		Fragment dialogFragment = fragment.getChildFragmentManager().findFragmentByTag(dialogFragmentTag);
		// The instanceof check also skips a missing tag, since findFragmentByTag then returns
		// null.
		if (dialogFragment instanceof DialogFragment) {
			((DialogFragment) dialogFragment).dismiss();
		}
	}

	private void popBackStackIfAny(FragmentManager fragmentManager) {
		int backStackCount = fragmentManager.getBackStackEntryCount();
		// This does nothing on an empty back stack.
		if (backStackCount > 0) {
			fragmentManager.popBackStack();
		}
	}

	private void dispatchInAppUpdate(InAppUpdateActionType actionType) {
		dispatch(
				InAppUpdateSnackbars.Companion.getInAppUpdateAction(actionType),
				new ModuleAction(new RenderableAction(PageTypeUtils.HomePage.toString(), ""), PageTypeUtils.HomePage, null));
	}

	private void popBackStackToTag(String fragmentTag, FragmentManager fragmentManager) {
		int backStackCount = fragmentManager.getBackStackEntryCount();
		// This does nothing on an empty back stack.
		if (backStackCount > 0) {
			fragmentManager.popBackStack(fragmentTag, 1);
		}
	}

	private void dispatchWithContext(RomeAction data, ModuleAction moduleActions) {
		dispatch(new RomeActionEvent(data, moduleActions, globalContextInfo));
	}

	static class RukminiRequestHolder extends BaseRequestHolder {
		RukminiRequestHolder(AppUpgradeConfig configs, FkRukminiRequest request) {
			super();
			rukminiRequest = request;
		}
	}

	public class LoginStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On logout, only multi-widget home fragments of these two kinds are refreshed.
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

}
