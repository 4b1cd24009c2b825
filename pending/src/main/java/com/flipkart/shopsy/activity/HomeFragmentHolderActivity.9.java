package com.flipkart.shopsy.activity;

import abtest.AbEventTracker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.BundleScreenEvent;
import app.navigation.DefaultScreenEvent;
import appevents.PopFragmentEvent;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.android.configmodel.PromptConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment;
import com.flipkart.shopsy.fragments.BottomSheetWidgetFragment;
import com.flipkart.shopsy.fragments.ContainerFragmentListener;
import com.flipkart.shopsy.fragments.VellatroPanelFragment;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.CategoryPageFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.newmultiwidget.dialog.MultiWidgetDialog;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDispatchTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.UltraHostActivityAdapter;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.wike.utils.Screen;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import exchange.ConditionAssessorHelper;
import vellatro.VellatroHost;
import app.manager.LogoutHandler;
import logging.Logger;
import marketplace.MarketplaceHelper;
import app.cart.model.NavigationData;
import app.callbacks.FragmentNavigator;
import share.ShareHelper;
import share.ShareInfo;
import transition.TransitionAnimation;
import uievents.BackPressEvent;
import uievents.PopToTagEvent;
import uievents.ShareEvent;
import app.webview.WebViewFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

// Excerpt: this file holds one section of HomeFragmentHolderActivity. It covers navigation state updates,
// fragment opening and stack handling, event handlers, widget dispatch, and the nested holder classes.
// Members used below that are declared in the rest of the class:
//   private void setSoftInputModeResize()
//   private void popBackStackIfNamed(String tag)
//   public boolean isActivityAlive()
//   public void openChatFragmentV2(String query, int position, RenderableAction action, boolean allowStateLoss)
//   public void openFlipkartFragment(Fragment fragment, String tag, boolean allowStateLoss, View view, TransitionAnimation animation)
//   public void openSearchPage(String query, String marketplace)
//   public boolean popFragmentStack()
//   public void showBottomSheetDialogFragment(BaseBottomSheetFragment bottomSheetFragment, String tag, boolean allowStateLoss, boolean isVellatro)
@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends com.flipkart.shopsy.navigation.BaseNavActivity
    implements MobileVerificationListener, DialogInterface.OnCancelListener, MainActivityCallbacks,
    NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback,
    FlipkartBaseFragment.GoogleApiInteractor, BottomSheetDismissListener, ContinueShoppingListener,
    SelectMerchantFragment.OnFragmentInteractionListener,
    WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback,
    OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator,
    GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost,
    PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    boolean isHandlerScheduled = false;

    /**
     * When true, verifyEmailId and verifyLoginId do not open verification dialogs.
     */
    private boolean checkoutDone = false;
    Serializer serializer;

    /**
     * If set, its back-stack entry is popped the next time a page is opened through
     * openFlipkartFragment.
     */
    private OtpVerificationFragment6 pendingFragment;
    private UltraHostActivityAdapter ultraAdapter;
    private NetworkResultListener<ScopeValue> networkResultListener;
    private Scope ultraScope;

    Fragment currentFragment = null;
    /**
     * The default is SIGNUP. verifyEmailId and verifyLoginId overwrite it, while verifyPhoneNumber
     * passes its type directly.
     */
    public OTPVerificationType otpVerificationType = OTPVerificationType.SIGNUP;

    /**
     * Starts null. updateSearchQueryIdInNavigationContext checks for null, but the other
     * navigation updates need it set first.
     */
    public GlobalContextInfo globalContextInfo = null;


   @Override
    public void updateCurrentNavigationState(ImpressionInfo impressionInfo, String pageName, String pageType, String channelId, String findingMethod, String searchSessionId, NavigationContext navigationContext) {
        // Precondition: globalContextInfo must already be set, because every field update below
        // uses it without a null check.
        Logger.debug("HFHA",  " navcontext before upadting  : " + globalContextInfo.toString());
        if(impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
            globalContextInfo.setCurrentImpressionInfo(impressionInfo);
        }
        // Page name and type are always overwritten, even with null. Channel, finding method,
        // impression info, meta and navigation context are only replaced when the new value is
        // present.
        globalContextInfo.setCurrentPageName(pageName);
        globalContextInfo.setCurrentPageType(pageType);
        if(!TextUtils.isEmpty(channelId)) {
            globalContextInfo.setChannelId(channelId);
        }

        if(!TextUtils.isEmpty(findingMethod)) {
            globalContextInfo.setFindingMethod(findingMethod);
        }
        // The clear flag takes priority. When it is set, the session id is nulled even if a new
        // one was passed. When it is not set, an empty id leaves the old one in place.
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
        Logger.debug("HFHA", " updateCurrentNavigationState : " + globalContextInfo.toString() );
        // This runs once, after every field is written, so it sees a consistent state rather than
        // a partly updated one.
        updateNavigationContext();
    }

    @Override
    public void updateSearchQueryIdInNavigationContext(String queryId) {
        if(globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
            try {
                // Works on a clone and then swaps it in. If cloning throws, neither the impression
                // info nor the context changes.
                NavigationContext updatedNavCtx = globalContextInfo.getCurrentNavigationContext().clone();
                ImpressionInfo impressionInfo = new ImpressionInfo(queryId, null, null);
                updatedNavCtx.getContextInfo().setImpressionInfo(impressionInfo);
                globalContextInfo.setCurrentImpressionInfo(impressionInfo);
                globalContextInfo.setCurrentNavigationContext(updatedNavCtx);
            } catch (CloneNotSupportedException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    @Override
    public void updateStackNavigationFlow(boolean isBackward) {
        globalContextInfo.setBackwardNavigation(isBackward);
    }

    public void verifyEmailId(String emailId,OTPVerificationType verificationType){
        Logger.debug("UserStateCall","verifyEmailId"+checkoutDone);
        // isHandlerScheduled is shared with verifyLoginId and is set before the dialog is shown.
        // While it stays true, no later call of either method opens a dialog, even if this show
        // call threw. A finished checkout also blocks the dialog.
        if(!isHandlerScheduled && !checkoutDone && !isFinishing()) {
            isHandlerScheduled = true;
            otpVerificationType = verificationType;
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                OtpVerificationFragment6 verificationFragment = OtpVerificationFragment6.getInstance(otpVerificationType, emailId, null, null, false);
                verificationFragment.show(fragmentManager, "emailVerification");
            } catch (Exception e) {
                Logger.debug("verification popup error " + e.getMessage());
            }
        }

    }

    public void verifyLoginId(boolean isEmailVerification) {
        if(!isHandlerScheduled && !checkoutDone) {
            isHandlerScheduled = true;
            SessionManager sessionManager = FlipkartApplication.getSessionManager();
            String emailIdUserName;
            if (isEmailVerification) {
                emailIdUserName = sessionManager.getUserEmail();
                // An empty stored email means there is nothing to verify yet, so the flow becomes
                // an addition. Otherwise the existing email is verified.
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

    public void verifyPhoneNumber(String phoneNumber){
        // This path ignores isHandlerScheduled and checkoutDone and depends only on the activity
        // being alive.
        if(isActivityAlive()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            OtpVerificationFragment6 verificationFragment = OtpVerificationFragment6.getInstance(OTPVerificationType.PROFILEVERIFICATION, phoneNumber, null, null, false);
            verificationFragment.show(fragmentManager, "phoneVerification");
        }

    }

    public void verifyUltraV2EmailId(String emailId, Scope scope , NetworkResultListener<ScopeValue> listener){
        // The listener and scope are stored before verifyEmailId runs. They replace any earlier
        // pair even when verifyEmailId decides not to show the dialog.
        this.networkResultListener = listener;
        this.ultraScope = scope;
        verifyEmailId(emailId,OTPVerificationType.ULTRAEMAILVERIFICATION);
    }

    public void verifyUltraV2Phone(String phoneNumber, Scope scope, NetworkResultListener<ScopeValue> listener){
        this.networkResultListener = listener;
        this.ultraScope = scope;
        verifyPhoneNumber(phoneNumber);
    }

    public class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This is an inner class, so it needs the activity instance. On logout, only the
            // current page is refreshed, and only if it is a MultiWidgetRecyclerFragment or a
            // GaldeDorFragment.
            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                performLoggedInActions(true);
            } else {
                performLogoutActions();
                if (currentFragment instanceof MultiWidgetRecyclerFragment) {
                    ((MultiWidgetRecyclerFragment) currentFragment).refreshPage(true);
                }
                else if (currentFragment instanceof GaldeDorFragment) {
                    ((GaldeDorFragment) currentFragment).refreshPage(true);
                }
            }
        }
    }


    public void doLogin(Bundle extras) {
        if (extras == null) {
            return;
        }
        RenderableAction pendingAction = (RenderableAction) extras.getSerializable("HOME_ACTIVITY_EXTRAS_PENDING_ACTION");
        String marketPlace = extras.getString("KEY_MARKETPLACE", null);
        // The login dialog is posted to the UI thread, so this method may be called from any
        // thread. A null bundle is ignored.
        runOnUiThread(() -> this.openLoginDialog(pendingAction, marketPlace));
    }

    @Override
    public UltraHostActivityAdapter getUltraV2ActivityAdapter() {
        // Created lazily and kept, so every caller gets the same adapter for the life of this
        // activity.
        if(ultraAdapter == null){
            ultraAdapter = new UltraHostActivityAdapter(this);
        }
        return ultraAdapter;
    }

    @Subscribe
    public void onEvent(DefaultScreenEvent defaultScreenEvent) {
        // The checkout page is opened with an empty info map.
        HashMap<String, String> infoMap = new HashMap<>(1);
        openCheckoutWebPage(infoMap);
    }

    public void openChatFragment(int unreadCount) {
        openChatFragmentV2(null,unreadCount, null, false);
    }

    public void openFlipkartFragment(Fragment fragment, String tag, boolean allowStateLoss, View sharedElement, TransitionAnimation transitionAnim, String functionMapper) {
        // A non-null functionMapper sends the fragment into the container found by that tag. In
        // that case tag, allowStateLoss and sharedElement are ignored.
        if(functionMapper !=null ) {
            openFragmentForResult(fragment, functionMapper, transitionAnim);
        } else {
            openFlipkartFragment(fragment, tag, allowStateLoss, sharedElement, transitionAnim, false, null);
        }
    }

    @Override
    public void openFragmentForResult(Fragment fragment, String functionMapper, TransitionAnimation transitionAnim) {
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(functionMapper);
        // The call does nothing unless a fragment with that tag exists, implements
        // ContainerFragmentListener and is resumed. Only then can its child fragment manager take
        // a transaction.
        if (fragmentByTag instanceof ContainerFragmentListener && fragmentByTag.isResumed()) {
            FragmentManager childFragmentManager = fragmentByTag.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.j();
            if(transitionAnim !=null ) {
                fragmentTransaction.setCustomAnimations(transitionAnim.enterAnim, transitionAnim.exitAnim);
            }
            // The child slot is keyed by the fixed tag REACT_CHILD_TAG. Any fragment already under
            // that tag is handed to the transaction before the new one is registered under the
            // same tag.
            Fragment fragment1 = childFragmentManager.findFragmentByTag("REACT_CHILD_TAG");
            if(fragment1 != null) {
                fragmentTransaction.q(fragment1);
            }
            fragmentTransaction.c(((ContainerFragmentListener) fragmentByTag).getMainContainer(), fragment, "REACT_CHILD_TAG");
            fragmentTransaction.z(fragment);
            fragmentTransaction.j();
        }
    }

    @Override
    public void openSearchPage(String defaultQuery) {
        openSearchPage(defaultQuery, null);
    }

    public void openSearchPageWithQuery(String queryId, String entryPoint, String marketPlace, String defaultQuery) {
        boolean isRnAutosuggestV2Enabled = AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.isRnAutosuggestV2Enabled, FlipkartApplication.getConfigManager().isRnAutosuggestV2Enabled());
        // The A/B value decides, with the config value as its default. V2 is only used for
        // supported marketplaces; every other case falls back to the older autosuggest.
        if (isRnAutosuggestV2Enabled && isSupportedMarketplace(marketPlace)) {
            loadAutoSuggestV2ReactFragment(marketPlace,defaultQuery, null);
        } else {
            loadAutoSuggest(marketPlace,defaultQuery, null);
        }
    }

    @Override
    public void dispatch(NavigationData navigationData, WidgetPageContext2 widgetPageContext) {
        // The widget position is -1 when the page context has no widgetPageInfo. navigationData is
        // passed as the task's single parameter.
        AsyncTaskInstrumentation.execute(new WidgetDispatchTask(this, widgetPageContext.pageType, widgetPageContext.widgetPageInfo != null ? widgetPageContext.widgetPageInfo.getWidgetPosition() : -1, widgetPageContext.contextManager, widgetPageContext.widgetInfo, null, null) {

            @Override
            protected void onPostExecute(RenderableAction renderableAction) {
                super.onPostExecute(renderableAction);
                // The task finishes asynchronously, so the activity may already be gone. The
                // resulting action is routed only while it is alive.
                if(HomeFragmentHolderActivity.this.isActivityAlive()) {
                    ActionRouter.performAction(renderableAction, HomeFragmentHolderActivity.this, widgetPageContext.pageType, null);
                }
            }
        }, new NavigationData[]{navigationData});
    }

    @Subscribe
    public void onEvent(BundleScreenEvent bundleScreenEvent) {
        Screen screen = bundleScreenEvent.getToScreen();
        Bundle bundle = bundleScreenEvent.getFragmentBundle();
        String moduleName = bundle.getString("bundleName");
        String pageName = bundle.getString("screenName");
        RenderableAction renderableAction = (RenderableAction) bundle.getSerializable("action");
        // All three of bundleName, screenName and action are required. Only bottom-sheet and
        // dialog actions are handled here; any other action is ignored.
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

    public void openChatFragment() {
        openChatFragment(null, false);
    }

    public void openGaldeDorPage(String moduleName, String pageName, String entryPoint, RenderableAction action) {
        // When the flag is off, the requested module and entry point are replaced by fixed values.
        if (!LogoutHandler.enabled) {
            moduleName = "AwesomeProject";
            entryPoint = "AwesomeProject";
        }
        // Only a real Boolean TRUE counts; a string "true" does not. Note that action must be
        // non-null, because its params are read before any other check.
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
                // A for-result action with no parent tag opens nothing.
                if (!TextUtils.isEmpty(functionMapper)) {
                    ReactNativeFragment factory = ReactFragmentFactory.newInstance(this,moduleName, pageName, entryPoint, action);
                    openFragmentForResult(factory, functionMapper);
                }
            }
            else {
                ReactNativeFragment factory = ReactFragmentFactory.newInstance(this,moduleName, pageName, entryPoint, action);
                // A full-page open always allows state loss. killCurrentPage clears the back stack
                // first.
                openFlipkartFragment(factory, factory.getFragmentTag(), true, null, null, killCurrentPage, null);
            }
        }

    }

    public void openChatFragment(RenderableAction action, boolean isParent) {
        openChatFragmentV2(null, 0, action, isParent);
    }

    /**
     * Order matters here: the outgoing page is told it is being covered, the drawer and overflow
     * popup are closed, and stale back-stack entries are popped before the new transaction is
     * built. Any exception is logged and swallowed, so the caller never learns that the page did
     * not open.
     */
    public void openFlipkartFragment(Fragment fragment, String tag, boolean allowStateLoss, View sharedElement, TransitionAnimation transitionAnim, boolean clearBakStack, String functionMapper) {
        try {
            if (currentFragment instanceof FlipkartBaseFragment) {
                ((FlipkartBaseFragment) currentFragment).onFragmentPushed();
            }
            closeDrawerIfOpen();
            dismissOverflowPopup();

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Clearing happens before the new fragment is added, so the cleared entries never
            // include it.
            if(clearBakStack) {
                popBackStackIfAny(fragmentManager);
            }
            // A pending OTP fragment's entry is popped by its tag, and the reference is dropped so
            // it is popped only once.
            if(pendingFragment !=null) {
                popBackStackIfNamed(pendingFragment.getTag());
                pendingFragment = null;
            }
            String conditionAssessorHelper = ConditionAssessorHelper.getConditionAssessorExchangeTag();
            if(conditionAssessorHelper != null) {
                popBackStackIfNamed(conditionAssessorHelper);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.j();
            fragmentTransaction.h(tag);
            if (sharedElement != null && !TextUtils.isEmpty(sharedElement.getTransitionName())) {
                fragmentTransaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
            }
            // A move from one category page to another (except the "All Categories" tag) gets a
            // fixed four-animation set. Otherwise the caller's animation is used if given, and if
            // not, a default pair.
            if(!TextUtils.isEmpty(tag) && tag.contains("categoryPage") && !tag.contains("All Categories") && currentFragment instanceof CategoryPageFragment) {
                fragmentTransaction.setCustomAnimations(2130772012, 2130772019, 2130772011, 2130772020);
            } else if (transitionAnim != null) {
                fragmentTransaction.setCustomAnimations(transitionAnim.enterAnim, transitionAnim.exitAnim);
            } else {
                fragmentTransaction.setCustomAnimations(2130772000, 2130772001);
            }

            fragmentTransaction.s(R.id.main_content, fragment, tag);
            fragmentTransaction.z(fragment);
            // allowStateLoss picks which of the two transaction calls ends the transaction.
            if(allowStateLoss)
                fragmentTransaction.k();
            else
                fragmentTransaction.j();
            // Runs after the transaction so that the next open notifies this fragment as the
            // outgoing one. If an exception occurs earlier, this line is skipped.
            setCurrentFragment(fragment);
            if (fragment instanceof FlipkartBaseFragment) {
                setSoftInputModeResize();
            }
        } catch (Exception e) {
            Logger.error("HFHA", "Error in opening Fragment " +e);
        }
    }

    public void doLogin(RenderableAction pendingAction, String errorText) {
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            // When the user is logged out, nothing happens without a pending action, or if the
            // login bundle cannot be built. The banner text is only added when non-empty.
            if (pendingAction != null) {
                Bundle extras = createBundleForLogin(MarketplaceHelper.getMarketplaceValueFromAction(pendingAction.params));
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
            // When the user is already logged in, only a nativeLogin action with a "ret" URL does
            // anything. The current page is popped first, except for flight booking URLs.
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

    public void openWebView(String url, boolean hideMenuItem) {
        Fragment fragment = WebViewFactory.newInstance(url, hideMenuItem);
        openFragmentByTag(fragment);
    }

    public void showBottomSheetDialogFragment(BaseBottomSheetFragment baseBottomSheetFragment) {
        // A fragment that was never added has a null tag, so in that case it is shown with no tag.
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
        Logger.error("HFHA#ShareActionEvent","productId: " + shareEvent.getProductId() + " title:" + shareEvent.getTitle() + " url:" + shareEvent.getShareUrl());
        ShareInfo shareInfo = ShareHelper.getShareDataFromUrl(shareEvent.getShareUrl(), shareEvent.getTitle(),"", this);
        ShareHelper.performShare(shareInfo, this, null);
    }

    @Subscribe
    public void onEvent(PopToTagEvent popToTagEvent) {
        String tag = popToTagEvent.getFragmentTag();
        // An empty tag is ignored.
        if(!TextUtils.isEmpty(tag) && getSupportFragmentManager() != null) {
            popBackStackToTag(tag, getSupportFragmentManager());
        }
    }

    public void openFlipkartFragment(Fragment fragment, String tag,
                                     boolean allowStateLoss) {
        openFlipkartFragment(fragment, tag, allowStateLoss, null, null);
    }
    static class RukminiRequestHolder extends BaseRequestHolder {

        RukminiRequestHolder(AppUpgradeConfig appUpgradeConfig, FkRukminiRequest request) {
            super();
            this.rukminiRequest = request;
        }
    }

    static class BaseRequestHolder {
        FkRukminiRequest rukminiRequest;

        /**
         * A private constructor means only the holder classes nested in this activity can extend
         * it.
         */
        private BaseRequestHolder() {
        }
    }

    static class ConfigHolder extends BaseRequestHolder {
        PromptConfig configModel;

        protected ConfigHolder() {
        }
    }

    /**
     * The activity is itself the NavigationStateHolder.
     */
    public NavigationStateHolder getNavigationHolder() {
        return this;
    }

    @Override
    protected int getRootLayoutId() {
        // This is the same container that openFlipkartFragment places pages into.
        return R.id.main_content;
    }

    @Override
    public void refreshPage(boolean isFriendlyRefresh) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here, and in the two menu callbacks below, means the activity never
        // shows its own options menu.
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
}
