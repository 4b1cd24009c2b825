package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.TrackingAdapter;
import app.appupdate.InAppUpdateManager;
import app.appupdate.InAppUpdateSnackbars;
import app.auth.GoogleApiHelper;
import app.callbacks.FragmentNavigator;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.CustomSnackbar;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.datahandler.WishListHandler;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleLoaderFragment;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment;
import com.flipkart.shopsy.fragments.BottomSheetWidgetFragment;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.WebViewContainerFragment;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.galdedor.fragments.ReactViewModelFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.FkLoadingDialog;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.shopsy.voice.VoiceOnboardingFragment;
import com.flipkart.tooltip.TooltipManager;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import app.crash.CrashLogger;
import error.ErrorInfo;
import vellatro.VellatroHost;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import app.log.Logger2;
import app.errors.ErrorMessages;
import app.model.banner2.BannerModel;
import app.network3.ResultCallback2;
import app.analytics2.OmnitureTracker;
import app.pagedresult.ResultWrapper;
import app.ui2.SmartLockHelper;
import app.tracking4.AnalyticsTrackingData;
import app.webconfig.WebResourceConfig;
import app.webview.WebViewFactory;
import app.wishlist.WishlistHelper;

/**
 * Main Activity class which takes care of managing all the Fragments.
 */
@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener,
        DialogInterface.OnCancelListener, MainActivityCallbacks, NavigationStateHolder,
        SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor,
        BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener,
        WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback,
        OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost,
        VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost,
        PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {
    public GlobalContextInfo globalContextInfo = null;
    Fragment currentFragment = null;
    Serializer serializer;
    boolean verificationPopupShown = false;

    private static GoogleApiHelper credentialsHelper;
    private FkLoadingDialog loadingDialog = null;
    private PermissionListener permissionListener;
    private DrawerLayout drawerLayout;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private String currentPageTag;
    private String upiRedirectUrl;
    private WeakReference<Fragment> currentFragmentRef;

    @Override
    public void setClearSearchSessionId(boolean clearSearchSessionId) {
        // Clearing drops the stored search session id before the flag is recorded. Passing false
        // leaves the id as it is.
        if (clearSearchSessionId) {
            globalContextInfo.setSearchSessionId(null);
        }
        globalContextInfo.setClearSearchSessionId(clearSearchSessionId);
    }

    public void openUltraView(String orderID, String url, boolean isToClearTop, boolean showProgress, boolean isPaymentTransaction, String sourceTab, AnalyticsTrackingData analyticsTrackingData, String screenName, boolean forceNewInstance, Map<String, Object> bundle) {
        // Payment tracking only runs when showProgress is set, and it runs even if an existing
        // ultra view is reused below.
        if (showProgress) {
            if (isPaymentTransaction) {
                OmnitureTracker.sendUltraPaymentSuccess(orderID, sourceTab);
            }
            TrackingAdapter.onPaymentEnded(this, orderID, sourceTab, isPaymentTransaction);
        }
        // Unless clearing the top is requested, an already open ultra view for the order loads the
        // url instead of a new fragment being pushed.
        if (!isToClearTop && openExistingUltraViewAndLoadUrl(orderID, url)) {
            return;
        }
        FKUltraFragment fkUltraFragment = FKUltraFragment.newInstance(orderID, url, analyticsTrackingData, screenName, R.style.FKUltraFragmentTheme_Light, bundle);
        openFlipkartFragment(fkUltraFragment, fkUltraFragment.getFragmentTag(), false, null, null, forceNewInstance, null);
    }

    public void openWebView(RenderableAction renderableAction, PageTypeUtils pageTypeUtils, boolean shouldShowShareIcon) {
        CrashLogger.pushAndUpdate("[HFHA] opening webview");
        WebViewFragment webViewFragment = WebViewFactory.newInstance(renderableAction, shouldShowShareIcon);

        // A null fragment from the factory aborts both the bottom-sheet and the full-page path.
        if (webViewFragment == null) {
            return;
        }
        // Pages opened from the flyout start from an empty back stack.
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

    public void openWebViewFromMenu(String url, RenderableAction renderableAction) {
        openFragmentByTag(WebViewFactory.newInstance(url, "urlBundle", renderableAction));
    }

    public void openWebViewFromURL(String url, String title) {
        // A null or empty url does nothing.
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

    @Override
    public void openWishListPage() {
        RenderableAction action = new RenderableAction();
        action.type = AppAction.openWishList.toString();
        ActionRouter.performAction(action, this, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    public void performLoggedInActions(final boolean isProfileUpdated) {
        // The flag is cleared before the upload starts, so a failed upload is not retried on the
        // next login.
        if (AppPreferences.instance().isUpdateWishlist()) {
            AppPreferences.instance().edit().saveIsUpdateWishlist(false).apply();
            List<String> wishListPids = WishlistHelper.getAllPids(this);
            if (wishListPids != null && !wishListPids.isEmpty()) {
                // The stored pids are reversed in place before being sent.
                Collections.reverse(wishListPids);
                new WishListHandler() {

                    @Override
                    public void onErrorReceived(final ErrorInfo errorInfo) {
                        // Errors and successes both continue to getUserState, so the login flow
                        // never waits on the wishlist result.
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
                // A null or invisible banner is treated as a failed logout, and the local logout
                // actions are not run.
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

                // Session variables are cleared here only for a visible banner, the same condition
                // under which onSuccess runs the local logout.
                if (response != null && response.visible) {
                    FlipkartApplication.getMAPIServiceHelper().getSessionManager().clearUserSessionVariables();
                }
            }
        });
    }

    public void performLogoutActions() {
        // Failures in the local logout steps are only logged, so the caller never sees them.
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
        // The result arrives through onActivityResult with request code 1880.
        startActivityForResult(intent, 1880);
    }

    public void pinCode(String pincode, boolean immediate, Bundle extras) {
        // The pincode is saved before and regardless of the extras, so only the widget row update
        // depends on them.
        AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
        if (extras != null && getContentResolver() != null) {
            // Missing ids default to "-1", which fails the check below, so no row is updated. A
            // non-numeric id makes parseLong throw NumberFormatException.
            long widgetId = Long.parseLong(extras.getString("widgetId", "-1"));
            long screenId = Long.parseLong(extras.getString("screenId", "-1"));
            if (widgetId >= 0 && screenId >= 0) {
                MultiWidgetProviderUtils.updatePinCodeValue(getContentResolver(), widgetId, screenId, pincode, immediate);
            }
        }
    }

    public boolean popFragmentStack() {
        boolean isFragmentPopped;
        // check if bottom sheet is present
        final Fragment currentFragment = this.currentFragment;
        // The bottom sheet is only looked up on a fragment that is both added and resumed.
        // Otherwise the back press goes straight to the back stack.
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.isResumed()) {
            final FragmentManager childFragmentManager = currentFragment.getChildFragmentManager();
            if (childFragmentManager != null && childFragmentManager.getFragments() != null && childFragmentManager.getFragments().size() > 0) {
                final Fragment cf = childFragmentManager.findFragmentByTag("BottomSheetReactFragment");
                if (cf instanceof BottomSheetWidgetFragment) {
                    ((BottomSheetWidgetFragment) cf).dismiss();
                    // Dismissing the sheet counts as handling the back press, so the fragment back
                    // stack is left untouched.
                    return true;
                }
            }
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Any Throwable from popping is reported as false instead of propagating to the back-press
        // caller.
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
        // A prefetchDelay of 0 keeps the 5000 ms default. Any other configured value, including a
        // negative one, replaces it.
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

    public void refreshToolBar() {
        if (currentFragment instanceof MultiWidgetBaseFragment) {
            ((MultiWidgetBaseFragment) currentFragment).refreshToolBar();
        }
    }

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

    protected void removeShownChatPushNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling needs the same tag and id pair the notification was posted with.
        notificationManager.cancel("chat_message", -85171680);
    }

    public void removeUploadProgressFragment() {
        Fragment uploadProgressFragment = getSupportFragmentManager().findFragmentByTag("UploadProgressBottomSheetFragment");
        // Nothing is removed while the activity is finishing.
        if (uploadProgressFragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().q(uploadProgressFragment).k();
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
        // Only one listener is kept, so a new request replaces the listener of any request still
        // pending.
        this.permissionListener = listener;
        // This resolves to the activity's two-argument requestPermissions, not back to this
        // overload.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void scrollToTop() {
        if (currentFragment instanceof FlipkartBaseFragment) {
            ((FlipkartBaseFragment) currentFragment).scrollToTop();
        } else if (currentFragment instanceof CrossPlatformReactFragment) {
            ((CrossPlatformReactFragment) currentFragment).scrollToTop();
        }
    }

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
        // A strong field and a weak reference are both kept to the same fragment. Callers reading
        // either see the same value after this call.
        this.currentFragment = currentFragment;
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    @Override
    public void setGNFragment(Fragment currentFragment) {
        // Guided-navigation tooltips for the old fragment are torn down before the reference moves
        // to the new one.
        GuidedNavigationHelper helper = getGuidedNavigationHelper();
        if (helper != null) {
            helper.onHostDestroyView();
            TooltipManager tooltipManager = helper.getTooltipManager();
            if (tooltipManager != null)
                tooltipManager.destroy();

        }
        // Only the weak reference changes here, and currentFragment keeps its previous value.
        this.currentFragmentRef = new WeakReference<>(currentFragment);
    }

    public void setPhonePeOnResultActionUrl(String actionUrl) {
        // The PhonePe result action url is stored in currentPageTag.
        currentPageTag = actionUrl;
    }

    public void setUPIRedirectUrl(String redirectUrl) {
        upiRedirectUrl = redirectUrl;
    }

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

    public void showAppUpdateCompleteSnackbar(InAppUpdateManager manager) {
        FrameLayout container = findViewById(R.id.main_content);

        // The snackbar is only shown when the main content container exists.
        if (container != null) {
            InAppUpdateSnackbars.Companion.createCompleteInAppUpdateSnackbar(container, manager).show();
        }
    }

    public void showBottomSheetDialogFragment(final BaseBottomSheetFragment bottomSheetDialogFragment, final String tag, boolean shouldShowOverChild, boolean isParentManagerRequired) {
        final Fragment fragment = this.currentFragment;
        // A null or empty tag falls back to one shared tag, so untagged sheets replace each other
        // through dismissChildDialog.
        final String sheetTag = TextUtils.isEmpty(tag) ? "bottomSheetFragment" : tag;

        Fragment currentFragment = fragment;
        // Walks down the most recently added child fragment at each level, dismissing any sheet
        // with the same tag on the way. It stops at the first fragment without children, and the
        // sheet is then shown on that deepest fragment.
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
            // With isParentManagerRequired the sheet goes into the activity's manager, although
            // the resumed check above still applies to the child fragment.
            bottomSheetDialogFragment.show(isParentManagerRequired ? getSupportFragmentManager() : currentFragment.getChildFragmentManager(), sheetTag);
        }
    }

    @Override
    public void showChipNotification(String message, String deeplink, int types) {
        // The finishing check runs at call time only. The posted notification can still run after
        // the activity starts finishing.
        if (isFinishing()) {
            return;
        }
        // Posting to the main looper lets this be called from any thread, since the notification
        // touches views.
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
        // A resumed current fragment hosts the dialog in its child manager. Otherwise the
        // activity's manager is used if the activity is still alive, and if it is not, the dialog
        // is only logged.
        if (fragment != null && fragment.isResumed()) {
            dialogFragment.show(fragment.getChildFragmentManager(), tag);
        } else if (isActivityAlive()) {
            dialogFragment.show(getSupportFragmentManager(), tag);
        } else {
            CrashLogger.logCustomEvents("IllegalStateException", "error", "Failed to show dialog fragment with tag = " + tag + " because activity was not alive.");
        }
    }

    public void showLoadingDialog() {
        // Skipped when the dialog is already showing, so repeated calls do not stack dialogs. It
        // is also skipped when loadingDialog is null.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showDlg("", getString(R.string.loading_dlg_text), null, false);
        }
    }

    @Override
    public void showOnboarding() {
        VoiceOnboardingFragment.Companion info = VoiceOnboardingFragment.Companion;
        openFlipkartFragment(info.getNewInstance(), info.getTAG(), false);
    }

    @Override
    public void showSnackBarMessage(String message, int duration) {
        ViewGroup container = findViewById(R.id.main_content);
        // Without the main content container there is nowhere to anchor the snackbar, so the
        // message is dropped.
        if (container == null) {
            return;
        }
        CustomSnackbar customSnackbar = CustomSnackbar.make(container, duration, 0, (int) getResources().getDimension(R.dimen.nav_snackbar_margin_bottom), (int) getResources().getDimension(R.dimen.nav_snackbar_margin_horizontal));
        customSnackbar.setText(message, R.id.snackbar_text);
        customSnackbar.show();
    }

    public void showSnackBarWithLeftImage(RenderableAction action) {
        if (isFinishing()) {
            return;
        }
        // Nothing is shown unless the message param is a String. The image is optional and drawn
        // square at the help-image size.
        Object message = action.getParams().get("key_snackbar_message");
        if (message instanceof String) {
            FrameLayout frameLayout = findViewById(R.id.main_content);
            CustomSnackbar customSnackbar = CustomSnackbar.make(frameLayout, R.layout.display_message_snackbar, 0);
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
        // Forcing skips the launch-count cycle, the login check and the once-per-instance flag,
        // but still sets the flag so a later non-forced call will not show it again.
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
            // A configured count of 0 means no value was set, so the interval falls back to every
            // 4 launches.
            int globalCount = socialVerificationLaunchCount == 0 ? 4 : socialVerificationLaunchCount;
            int launches = AppPreferences.instance().getAppLaunchCounts();
            // Fires on launch counts 0, 4, 8 and so on when globalCount is 4, because (0+1)%4 and
            // (4+1)%4 are both 1. The first launch of each cycle shows the popup.
            popupToBeShown = (((launches + 1) % globalCount) == 1);

            // The popup is only shown to a logged-in user and at most once per activity instance,
            // since verificationPopupShown is never reset here.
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
            // Email verification needs a stored address, so an empty email suppresses the popup
            // even on a matching launch.
            if (popupToBeShown && !verificationPopupShown && !TextUtils.isEmpty(userEmail)) {
                verificationPopupShown = true;
                verifyEmailId(userEmail, OTPVerificationType.NEWEMAILADDITION);
            }

        }
    }

    public void showWishListPage() {
        ActionRouter.performAction(FlipkartApplication.getConfigManager().getCollectionsConfig().action, this,
                AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
    }

    public void startConditionAssessor(RenderableAction action) {
        // If the module is missing, a loader fragment installs it first and opens the assessor
        // from the install callback. If it is installed, the assessor opens directly.
        if (!DynamicModuleManager.getInstance().isInstalled("condition_assessor")) {
            DynamicModuleLoaderFragment loaderFragment = DynamicModuleLoaderFragment.newInstance("condition_assessor");
            loaderFragment.setInstallListener(() -> openConditionAssessorFromAction(action));
            openFlipkartFragment(loaderFragment, DynamicModuleLoaderFragment.TAG, false);
        } else {
            openConditionAssessorFragment(action);
        }
    }

    public void startInAppUpdate() {
        dispatchInAppUpdate(InAppUpdateActionType.ACTION_CHECK_UPDATE);
    }

    @Override
    public void startSmartLock(boolean showAuthPrompt) {
        // The credential result comes back with request code 5457 and is handled by autoLoginUser.
        SmartLockHelper.requestCredentials(credentialsHelper, this, 5457, this::autoLoginUser, showAuthPrompt);
    }

    public void toggleDrawerLayout() {
        // Without a drawer layout the toggle does nothing.
        if (drawerLayout != null) {
            // isDrawerVisible is also true while the drawer is partly on screen, so a drawer
            // mid-slide is closed rather than opened.
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    static class RukminiRequestHolder extends BaseRequestHolder {
        RukminiRequestHolder(AppUpgradeConfig appUpgradeConfig, FkRukminiRequest fkRukminiRequest) {
            super();
            this.rukminiRequest = fkRukminiRequest;
        }
    }
}
