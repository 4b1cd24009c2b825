package com.flipkart.shopsy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.ScrollToTopCapable;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.search.ImageSearchEvent;
import com.flipkart.shopsy.datahandler.MobileVerificationListener;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleManager;
import com.flipkart.shopsy.dynamicmodule.DynamicModuleUtils;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.fragments.OtpVerificationFragment6;
import com.flipkart.shopsy.fragments.ChildFragmentListener;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.guidednavigation.BehaviourAttacher;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.inappupdate.InAppUpdateActionType;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.navigation.BaseNavActivity;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ContinueShoppingListener;
import com.flipkart.shopsy.notification.PushPermissionManager;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpErrorInfo;
import com.flipkart.shopsy.otpprocessing.OtpResultListener;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.milelor.fragments.AutoSuggestV2Fragment;
import com.flipkart.shopsy.reactnative.nativemodules.IntentModule;
import com.flipkart.shopsy.reactnative.nativemodules.IntentUtils;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.InAppUpdateListener;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.milelor.MileLorFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.ultra.FKUltraFragment;
import com.flipkart.shopsy.utils.CameraUtils;
import com.flipkart.shopsy.utils.ImageSearchHelper;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.voice.VoiceHost;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.fragment.SelectMerchantFragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

import app.action2.ActionUtils;
import app.analytics2.OmnitureTracker;
import app.callbacks.BackPressHandler;
import app.callbacks.FragmentNavigator;
import app.cart.model.NavigationData;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.manager.LogoutHandler;
import app.redux.actions.RomeAction;
import app.ui2.BaseDialogFragment;
import vellatro.VellatroHost;

/**
 * Hosts screens in R.id.fragment_holder, sends each activity result to a handler chosen by its
 * request code, and decides in a fixed order what a back press acts on.
 */
@SuppressLint("NewApi")
@Instrumented
public class HomeFragmentHolderActivity extends BaseNavActivity implements MobileVerificationListener, DialogInterface.OnCancelListener,
        MainActivityCallbacks, NavigationStateHolder, SearchWidgetCallback, WebViewFragment.PaymentCallback, FlipkartBaseFragment.GoogleApiInteractor,
        BottomSheetDismissListener, ContinueShoppingListener, SelectMerchantFragment.OnFragmentInteractionListener, WidgetActions.UpiIntentExecutor, UltraActivityAdapterProvider, PermissionActionCallback, OtpResultListener, MultiWidgetCallback, ScrollToTopCapable, FragmentNavigator, GuidedNavigationHost, VellatroHost, ChildFragmentListener, BehaviourAttacher, VoiceHost, PermissionAwareActivity, DynamicModuleManager.DynamicModuleListener, InAppUpdateListener {

    Serializer serializer;
    public OTPVerificationType otpVerificationType = OTPVerificationType.SIGNUP;
    public boolean checkoutFlag = false;
    boolean backPressRequested = false;
    Fragment currentFragment = null;
    boolean isHandlerScheduled = false;
    boolean verificationPopupShown = false;
    boolean paused = false;
    private DrawerLayout drawerLayout;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private boolean activityResultReceived = false;
    private Boolean forgotPasswordPending = openHomePage = Boolean.FALSE;
    private OtpVerificationFragment6 otpFragment;
    private String currentPageTag;
    private PermissionListener permissionListener;

    static class RukminiRequestHolder extends BaseRequestHolder {
        RukminiRequestHolder(AppUpgradeConfig upgradeConfig, FkRukminiRequest request) {
            super();
            rukminiRequest = request;
        }
    }

    public boolean isActivityAlive() {
        return NavigationUtils.isActivityAlive(HomeFragmentHolderActivity.this);
    }

    @Override
    public boolean isFragmentInBackStack(String tag) {
        // A null tag returns false without querying the fragment manager.
        boolean isFragmentInBackStack = false;
        if (tag != null) {
            isFragmentInBackStack = getSupportFragmentManager().Z(tag) != null;
        }
        return isFragmentInBackStack;
    }

    /**
     * Returns false unless e0() is above 1. Only the entry at index e0() - 1 is compared with
     * "auto_suggest_search".
     */
    public boolean isLastFragmentIsSearchFragment() {
        if (getSupportFragmentManager().e0() > 1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            String backStackName = supportFragmentManager.d0(supportFragmentManager.e0() - 1).getName();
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

    public void loadAutoSuggestReactFragment(String reqLabel, String lookAheadMode) {
        RenderableAction model = AutoSuggestHistoryStore.getAutoSuggestAction(reqLabel, lookAheadMode);
        String rnBundleName;
        // LogoutHandler.enabled picks the bundle name. The same value is passed for all three
        // bundle arguments.
        if (LogoutHandler.enabled) {
            rnBundleName = "multiWidget";
        } else {
            rnBundleName = "AwesomeProject";
        }
        CrossPlatformReactFragment fragment = MileLorFragment.getInstance(this, rnBundleName, rnBundleName, rnBundleName, reqLabel, model);

        // The pop by this fragment's tag runs before the open. Reversed, the entry just added
        // under the same tag could be popped.
        popBackStackIfNamed(fragment.getFragmentTag());
        openFlipkartFragment(fragment, fragment.getFragmentTag(), false);
    }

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

    /**
     * The tag names both the transaction and the fragment. currentFragment is set only after the
     * transaction calls.
     */
    public void loadFragment(Fragment fragment, String tag, int startAnimation, int endAnimation, int startPopBackStackAnimation, int endPopAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().j();
        transaction.u(startAnimation, endAnimation, startPopBackStackAnimation, endPopAnimation);
        transaction.h(tag);
        transaction.s(R.id.fragment_holder, fragment, tag);
        transaction.z(fragment);
        transaction.k();
        setCurrentFragment(fragment);
    }

    /**
     * The current FlipkartBaseFragment is told it was pushed, and soft input reset, before the
     * loop empties the stack. Any exception is logged and swallowed, so a failure can leave the
     * stack partly cleared.
     */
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

            while (fragmentManager.e0() > 0) {
                fragmentManager.K0();
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * clearStack always runs on the main looper, 60 ms later, whatever thread calls this.
     */
    public void loadHomeFragmentNotImmediate() {
        new Handler(Looper.getMainLooper()).postDelayed(this::clearStack, 60);
    }

    public void loadHomePage() {
        // Does nothing when the config has no home widget action.
        NavigationData data = FlipkartApplication.getConfigManager().getHomeWidgetAction();
        if (data != null) {
            dispatch(new RomeAction(data, new ModuleAction(ActionUtils.getMapiFromRomeAction(data), PageTypeUtils.HomePage, null)));
        }
    }

    /**
     * Locks only the left drawer. It is a no-op while drawerLayout is null.
     */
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

    public void loginIdVerification(String loginId, RenderableAction pendingAction) {
        // isHandlerScheduled blocks a second OTP popup. This method never resets it, so later
        // calls are ignored until something else clears it.
        if (!isHandlerScheduled) {
            isHandlerScheduled = true;
            // The field keeps PROFILEVERIFICATION after this call for any later reader.
            otpVerificationType = OTPVerificationType.PROFILEVERIFICATION;
            OtpVerificationFragment6 otpVerificationFragment = OtpVerificationFragment6.getInstance(otpVerificationType, loginId, pendingAction, null, false);
            otpVerificationFragment.show(getSupportFragmentManager(), "PROFILE_PAGE");
        }
    }

    @Override
    public void mobileVerificationInPopup(MSignupStatusResponseType status) {
        // NOT_VERIFIED and VERIFIED both post the deferred home update; every other status is
        // ignored.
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
        // Set before super so the flag is already true when the base class handles the result.
        activityResultReceived = true;
        super.onActivityResult(requestCode, resultCode, data);
        // The chat error toast is checked for every result, before routing by request code.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("EXTRA_CHAT_MOBILE_FAILED")) {
            String errorMessage = data.getExtras().get("EXTRA_CHAT_MOBILE_FAILED").toString();
            data.getExtras().remove("EXTRA_CHAT_MOBILE_FAILED");
            if (!StringUtils.isNullOrEmpty(errorMessage)) {
                ToastHelper.showErrorToastMessage(errorMessage, this, true, true);
            }
        }

        //Chat Clicks

        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                openChatFragment();
            }

        } else if (requestCode == 10) {
            // Without data or extras the result is dropped, so no OTP outcome is reported. The
            // instanceof checks turn extras of the wrong type into null instead of throwing
            // ClassCastException.
            if (data != null && data.getExtras() != null) {
                RenderableAction renderableAction = data.getSerializableExtra("HOME_ACTIVITY_EXTRAS_PENDING_ACTION") instanceof RenderableAction ?
                        (RenderableAction) data.getSerializableExtra("HOME_ACTIVITY_EXTRAS_PENDING_ACTION") : null;
                OtpErrorInfo otpError = data.getSerializableExtra("OTPFlowError") instanceof OtpErrorInfo ?
                        (OtpErrorInfo) data.getSerializableExtra("OTPFlowError") : null;
                String contactNumber = data.getStringExtra("loginID");
                getResultFromOtpProcess(renderableAction, resultCode == RESULT_OK, otpError, OTPVerificationType.CHECKOUTLOGIN, false, contactNumber, null);
            }
        } else if (requestCode == 5593) {
            openPendingPhonePeUrl(resultCode);

        } else if (requestCode == 21) {
            if (currentFragment != null && currentFragment instanceof FlipkartBaseFragment) {
                FlipkartBaseFragment baseFragment = (FlipkartBaseFragment) currentFragment;
                baseFragment.sendLocationActiveStatus(resultCode == RESULT_OK);
            }
        } else if (requestCode == 1000 || requestCode == 4) {
            // Credential picker result for the login dialog
            final BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
            if (loginDialogFragment != null) {
                if (resultCode == Activity.RESULT_OK) {
                    loginDialogFragment.fillCredentials((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"), requestCode);
                } else {
                    loginDialogFragment.onSmartLockCanceled();
                }
            }
        } else if (requestCode == 412) {
            onRegisterResult(resultCode, data);
        } else if (requestCode == 1880) {
            getUltraV2ActivityAdapter().onPhonePeActivityResult(resultCode, data);
        } else if (requestCode == 333) {
            PushPermissionManager.getInstance().handleNotificationSettingsChange(this);
        } else if (requestCode == 4457) {
            handleUpiRedirect(resultCode);
        } else if (requestCode == 5457) {
            // Result codes other than OK and CANCELED get no handling.
            if (resultCode == Activity.RESULT_OK) {
                LoginUtils.handleRequestCredentialResult(data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                final BaseDialogFragment loginDialogFragment = getLoginDialogFragment();
                if (loginDialogFragment != null) {
                    loginDialogFragment.onSmartLockCanceled();
                }
            }
        } else if (requestCode == 248) {
            // Any result other than RESULT_OK, not just an explicit cancel, is dispatched as an
            // update cancellation.
            if (resultCode != Activity.RESULT_OK) {
                // Handle update cancellation
                dispatchInAppUpdate(InAppUpdateActionType.ACTION_CANCEL_UPDATE);
            }
        } else if (requestCode == IntentModule.CAMERA_AND_GALLERY_REQ_CODE && currentFragment instanceof GaldeDorFragment) {
            IntentUtils.Companion.emitReactNativeImageRecievedEventInBackground(((GaldeDorFragment) currentFragment), resultCode, data);
        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // The impression event is recorded before the file lookup. If no temp image file
            // exists yet, a new one is created and its path is opened.
            ingestEvent(new ImageSearchEvent(null, DGEventsController.generateImpressionId(), "ImageUploadSearchCamera", DGEventsController.generateImpressionId()));
            File file = CameraUtils.getTempImageSearchFile();
            if (file == null) {
                file = CameraUtils.createTempImageSearchFile(this);
            }
            openImageUploadBottomSheetFragment(file.getAbsolutePath(), requestCode);
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            ingestEvent(new ImageSearchEvent(null, DGEventsController.generateImpressionId(), "ImageUploadSearchGallery", DGEventsController.generateImpressionId()));
            // A missing Intent or Uri is only logged, with no toast. A Uri that resolves to an
            // empty path shows the gallery error toast.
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
            doLogout();
        }
        // Cleared after every result, including request codes no branch matched.
        currentPageTag = null;
    }

    /**
     * Checks run in priority order and each early return ends the press: login v4 extra, open
     * login dialog, open left drawer, then the current fragment's own handler, then the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (hasLoginV4Extra()) {
            OmnitureTracker.sendLoginClosedTracking();
            resetToHome();
            return;
        }

        BaseDialogFragment dialogFragment = getLoginDialogFragment();

        if (dialogFragment != null) {
            dialogFragment.dismissKeyboardIfOpen();
            // The dismiss is skipped when the fragment manager is not navigable, but tracking and
            // the return still run. The press is consumed even if the dialog stays open.
            if (NavigationUtils.isFragmentManagerNavigable(getSupportFragmentManager()))
                dialogFragment.dismissAllowingStateLoss();

            OmnitureTracker.sendLoginClosedTracking();
            return;
        }

        // Removing the OTP fragment does not end the back press; the checks below still run.
        if (otpFragment != null) {
            getSupportFragmentManager().j().q(otpFragment).k();
        }
        if (backPressRequested) {
            backPressRequested = false;
        }
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeDrawerIfOpen();
            return;
        }

        if (currentFragment instanceof BackPressHandler) {
            // Soft input mode is reset before the fragment is asked, whether or not the fragment
            // consumes the press.
            setSoftInputModeResize();
            if (((BackPressHandler) currentFragment).handleBackPress()) {
                return;
            }
        }

        // Only reached when no dialog, drawer or fragment handled the back press. An
        // IllegalStateException from the activity is logged and the activity finishes instead of
        // crashing.
        try {
            if (isActivityAlive()) {
                // First back press at an empty stack only sets checkoutFlag, shows a toast and
                // posts clearNavigatingFlag 2 * 1000 = 2000 ms later. A second press while
                // checkoutFlag is still true reaches super.onBackPressed().
                if (getSupportFragmentManager().e0() == 0) {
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

    /**
     * Cancelling the loading dialog is treated as a back press on the current fragment. Its return
     * value is ignored.
     */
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
        DynamicModuleUtils.sendReactNativeDFMEvent(currentFragment, 7, msg, null, null);
    }

    @Override
    public void onChildFragmentCountChanged(Fragment fragment, int count) {
        // The fragment and count are unused; any child change refreshes the bottom bar.
        refreshBottomBar();
    }

    @Override
    public void onClientSelected(String baseUrl, String clientId, String headerId) {
        FKUltraFragment fragment = FKUltraFragment.newInstance(clientId, baseUrl, null, headerId,
                2132017421, null);
        openFlipkartFragment(fragment, "ultra_inner", false);
    }

    @Override
    public void onClosePressed() {
        // Runs the full back-press sequence, including the exit toast at an empty stack.
        onBackPressed();
    }

    @Override
    public void onClosed() {
        popFragmentStack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base class applies the configuration first, then the device locale is synced against
        // it.
        super.onConfigurationChanged(newConfig);
        getLocaleDelegate().syncDeviceLocaleOnConfigurationChanged(newConfig, this);
    }
}
