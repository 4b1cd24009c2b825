/*
 * Launch screen that prepares app storage and session state, registers the user when needed, then
 * picks the next screen and forwards the incoming link to it. setupBuild starts SplashInitTask,
 * whose background step records whether registration and FCM registration are needed; its
 * main-thread step either registers the user, whose callback calls processIntent, or syncs the app
 * language and then calls processIntent. processIntent captures the intent's URI, action and
 * extras and runs launchHome through AsyncRunner, where a StateMachine picks the target activity
 * before the splash finishes. Callbacks check isAlive first because they can arrive after the
 * activity is gone.
 */
package com.flipkart.shopsy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.flipkart.logging.AppLogger;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.activity.FirstLaunchActivity;
import app.config.RNUtilities;
import com.flipkart.shopsy.redux.AppViewModel;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.register.AppLaunchHelper;
import com.flipkart.shopsy.register.RegistrationHelper;
import com.flipkart.shopsy.splash.InitHelper;
import app.session.state.SessionData;
import app.splash.SplashNavigationHelper;
import app.navigation6.NavigationDependencies;
import navconfig.NavigationConfig;
import error.ErrorInfo;
import app.splash2.FirstLaunchState;
import app.splash2.OpenHfhaState;
import app.splash2.OpenHomePageState;
import app.splash2.OpenLoginScreenState;
import app.splash2.State2;
import app.splash2.StateMachine;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.ReferralUtils;
import com.flipkart.shopsy.utils.AsyncRunner;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class SplashActivity extends SplashActivityBase {
    /**
     * Built in onCreate from the intent extras; launchHome and onPause dereference it, so both
     * rely on onCreate having run.
     */
    SplashNavigationHelper splashTracker;
    /**
     * Kept so onDestroy can cancel the init task while it is still running.
     */
    SplashActivity.SplashInitTask initTask = null;
    private Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError branchError) {
            // On success the activity intent's data is cleared, so a processIntent that runs
            // afterwards sees no URI and does not pass the link on.
            if (branchError == null) {
                SplashActivity.this.getIntent().setData(null);
                Uri deepLinkUri = Uri.parse(referringParams.optString("$android_deeplink_path", ""));
                // Only a referral link is stored, in preferences; both branches return, so other
                // link parameters are not used here.
                if (referringParams.optString("~feature", "").equals("referral")) {
                    AppPreferences.instance().edit().setShopsyReferralLink(deepLinkUri.toString()).apply();
                    return;
                }
                return;
            }
            AppLogger.error("BRANCH DEEPLINK ERROR", branchError.getMessage());
        }
    };

    /**
     * Called via AsyncRunner from processIntent; it does nothing if the activity is no longer
     * alive, otherwise it sends the referral, runs the state machine and acts on the state where
     * it finishes.
     */
    private void launchHome(final Context context, final Uri uri, final String action, final Bundle bundle) {
        if (!isAlive()) {
            return;
        }
        ReferralUtils.sendReferral(context);
        StateMachine stateMachine = new StateMachine(this.splashTracker, uri, action);
        stateMachine.setStateMachineExecutionListener(new StateMachine.Listener() {
            @Override
            public void onExecutionFinished(State2 state) {
                // The result can arrive after the activity died; then nothing is started and
                // finish is skipped.
                if (!SplashActivity.this.isAlive()) {
                    return;
                }
                // A launch with a link ends at the home page state too; it opens like a deep link.
                if (state instanceof OpenHomePageState && uri == null) {
                    // With no incoming URI only the state's bundle is forwarded; the original
                    // action and extras are dropped.
                    Intent intent = new Intent(SplashActivity.this, HomeFragmentHolderActivity.class);
                    intent.putExtras(((OpenHomePageState) state).getBundle());
                    SplashActivity.this.startActivity(intent);
                } else if (state instanceof OpenHomePageState || state instanceof OpenHfhaState) {
                    // A URI, or an HFHA state, is forwarded with the original data, action and
                    // extras.
                    Intent deepLinkIntent = new Intent(SplashActivity.this, HomeFragmentHolderActivity.class);
                    deepLinkIntent.setData(uri);
                    deepLinkIntent.setAction(action);
                    if (bundle != null) {
                        deepLinkIntent.putExtras(bundle);
                    }
                    // The state's bundle is added last, so any key it shares with the incoming
                    // extras replaces that extra.
                    deepLinkIntent.putExtras(state instanceof OpenHfhaState ? ((OpenHfhaState) state).getBundle() : ((OpenHomePageState) state).getBundle());
                    SplashActivity.this.startActivity(deepLinkIntent);
                    // Zero resources turn off the transition animation for this deep-link path
                    // only.
                    SplashActivity.this.overridePendingTransition(0, 0);
                } else if (state instanceof OpenLoginScreenState) {
                    Intent loginIntent = new Intent(SplashActivity.this, HomeFragmentHolderActivity.class);
                    loginIntent.putExtra("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", true);
                    SplashActivity.this.startActivity(loginIntent);
                } else if (!(state instanceof FirstLaunchState)) {
                    return;
                } else {
                    Intent firstLaunchIntent = new Intent(SplashActivity.this, FirstLaunchActivity.class);
                    firstLaunchIntent.putExtras(((FirstLaunchState) state).getBundle());
                    SplashActivity.this.startActivity(firstLaunchIntent);
                }
                SplashActivity.this.finish();
            }

            @Override
            public void onStateChanged(State2 fromState, State2 toState) {
            }
        });
        // Stored bottom sheet responses and older autosuggest history are removed before handle
        // starts the state machine, whose listener was attached above so its result is not missed.
        BottomSheetUtils.deleteBottomSheetAttachmentResponses(context);
        AutoSuggestHistoryStore.deleteOlderData(getContentResolver());
        stateMachine.handle(this);
    }

    /**
     * Reached from one of three callbacks: registration success, a registration error other than
     * 409, or the language sync; a null intent gives null URI, action and extras.
     */
    void processIntent() {
        Intent intent = getIntent();
        Uri data = intent != null ? intent.getData() : null;
        String action = intent != null ? intent.getAction() : null;
        Bundle bundle = null;
        try {
            bundle = intent != null ? intent.getExtras() : null;
        } catch (Exception e) {
            AppLogger.printStackTrace(e);
        }
        final Context applicationContext = getApplicationContext();
        final Uri uri = data;
        final String intentAction = action;
        final Bundle extras = bundle;
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.launchHome(applicationContext, uri, intentAction, extras);
            }
        });
    }

    boolean isAlive() {
        return NavigationUtils.isActivityAlive(this);
    }

    @Override
    protected NavigationDependencies getNavConfig() {
        // All navigation callbacks are empty, so navigation results are ignored on this screen.
        return new NavigationConfig(new com.flipkart.navigation.controller.NavigationCallback() {
            @Override
            public void onSuccess(NavArgs navArgs) {
            }

            @Override
            public void onFailure(NavArgs navArgs, int code, String message) {
            }

            @Override
            public void onFragmentSuccess(NavArgs navArgs, Fragment fragment) {
            }
        }, this);
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ReduxController<AppState, Action, AppViewModel> reduxController = getReduxController();
        // The SoLoader setup and its static flag happen only when a redux controller exists; the
        // flag is set before the call.
        if (reduxController != null) {
            FlipkartApplication.soLoaderInitialized = true;
            RNUtilities.Companion.initializeSoLoader(this, reduxController.getStore());
        }
        this.splashTracker = new SplashNavigationHelper(getIntent().getExtras());
        ActionRouter.setCurrentContext("");
        this.splashTracker.sendDeviceKeyboardEvent(this);
        handleOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashInitTask splashInitTask = this.initTask;
        // Cancelled only while RUNNING; a cancelled AsyncTask skips onPostExecute, so no
        // registration or launch follows.
        if (splashInitTask != null && splashInitTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.initTask.cancel(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tracked page events are handed to the batch each time the splash pauses.
        this.splashTracker.sendPageEventsToBatch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Branch starts a session on each onStart with the launch URI; branchCallback above
        // receives the result.
        Branch.sessionBuilder(this).withCallback(this.branchCallback).withData(getIntent() != null ? getIntent().getData() : null).init();
    }

    public void setupBuild() {
        this.initTask = new SplashInitTask(this);
        this.initTask.execute(new Void[0]);
    }

    protected void updateUserRegistration() {
        RegistrationHelper.registerUser(this, new RegistrationHelper.RegisterCallback() {
            @Override
            public void onSuccess(SessionData response) {
                if (!SplashActivity.this.isAlive()) {
                    return;
                }
                SplashActivity.this.processIntent();
            }

            @Override
            public void onError(ErrorInfo clientError) {
                if (!SplashActivity.this.isAlive()) {
                    return;
                }
                // A 409 shows a time-sync alert and does not call processIntent, so launch stops
                // here; every other error still continues to launch.
                if (clientError.responseCode == 409) {
                    SplashActivity.this.getDialogManager().showAlertMessage(SplashActivity.this.getString(R.string.time_sync_error_title), SplashActivity.this.getString(R.string.time_sync_error), SplashActivity.this);
                } else {
                    SplashActivity.this.processIntent();
                }
            }
        });
    }

    private class SplashInitTask extends AsyncTask<Void, Void, InitResult> {
        private InitHelper initHelper;

        SplashInitTask(SplashActivity splashActivity) {
            this.initHelper = new InitHelper(splashActivity);
        }

        /**
         * Both arguments are ignored; any completion of the language sync continues the launch.
         */
        private void onLanguageSynced(boolean result, String str) {
            SplashActivity.this.processIntent();
        }

        @Override
        protected InitResult doInBackground(Void... params) {
            boolean registerKeyMissing = false;
            // The crash flag is read and cleared before setupDaos, so only the first launch after
            // a crash passes true.
            boolean isLastTimeAppCrash = AppPreferences.instance().isLastTimeAppCrash();
            if (isLastTimeAppCrash) {
                AppPreferences.instance().edit().saveLastTimeAppCrash(false).apply();
            }
            SplashActivity.this.setupDaos(isLastTimeAppCrash);
            this.initHelper.init();
            InitResult initResult = new InitResult();
            // TextUtils.isEmpty treats null and empty alike, so either means the user must
            // register.
            if (TextUtils.isEmpty(FlipkartApplication.getSessionManager().getRegisterKey())) {
                registerKeyMissing = true;
            }
            initResult.needsRegistration = registerKeyMissing;
            // FCM registration is needed until the preference says the id was sent to the server.
            initResult.needsFcmRegistration = AppPreferences.instance().getFCMIdSentToServerStatus() ? false : true;
            return initResult;
        }

        @Override
        protected void onPostExecute(InitResult initResult) {
            // The result is dropped if the activity is gone by the time the task finishes.
            if (!SplashActivity.this.isAlive()) {
                return;
            }
            boolean needsRegistration = initResult.needsRegistration;
            if (needsRegistration) {
                SplashActivity.this.updateUserRegistration();
            } else {
                // Launch properties are set here only for an already registered user.
                AppLaunchHelper.populateAppLaunchProps();
            }
            if (initResult.needsFcmRegistration) {
                PushNotificationUtils.doRegisterForFCM();
            }
            // After registration, processIntent is triggered by the registration callback instead.
            if (!needsRegistration) {
                // When the sync call invokes its callback, onLanguageSynced continues to
                // processIntent.
                SplashActivity.this.getLocaleDelegate().syncAutoAppLanguageChangeIfPending(SplashActivity.this, () -> onLanguageSynced(true, null));
            }
        }
    }

    /**
     * Carries the two decisions from the background step to onPostExecute; both default to false.
     */
    static class InitResult {
        boolean needsRegistration = false;
        boolean needsFcmRegistration = false;

        InitResult() {
        }
    }
}
