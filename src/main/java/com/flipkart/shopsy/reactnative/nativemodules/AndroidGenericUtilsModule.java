/*
 * Applies window, drawer, status bar, screenshot and WebView settings requested from JavaScript to
 * the current activity. Each UI-changing method posts its work to the UI thread with UiThreadUtil,
 * because window and view changes must run there. Most methods look the activity up on the calling
 * thread first, so the posted task acts on the activity that was current at call time. Several act
 * only when that activity is a HomeFragmentHolderActivity that isAlive accepts, and otherwise they
 * do nothing. Three methods take a promise, and each settles it from the UI thread.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.FullScreenUtilsKtKt;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.utils.AppUiUtils;

import app.log.Logger2;

public class AndroidGenericUtilsModule extends BaseNativeModule {

    private static final String TAG = AndroidGenericUtilsModule.class.getSimpleName();

    public AndroidGenericUtilsModule(ReactApplicationContext reactContext, Context applicationContext) {
        super(reactContext, applicationContext, "AndroidGenericUtilsModule");
    }

    public void changeWindowSoftInputMode(boolean isAdjustResizeNeeded) {
        // The activity is captured here rather than inside the runnable, so a switch of activity
        // before the task runs is not picked up.
        Activity currentActivity = getActivity();

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentActivity instanceof HomeFragmentHolderActivity) {
                    if (isAlive(currentActivity)) {
                        // ADJUST_RESIZE shrinks the window when the keyboard opens, while
                        // ADJUST_PAN keeps its size and pans the content so the focused field
                        // stays visible.
                        currentActivity.getWindow().setSoftInputMode(isAdjustResizeNeeded ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                }

            }
        });

    }

    public void contextUriChanged(String context) {
        // Runs on the calling thread through a static call on ActionRouter, with no activity or
        // thread check.
        ActionRouter.setCurrentContext(context);
    }

    public void disableScreenshots() {
        // When the preference allows screenshots, nothing changes; this module only ever sets the
        // flag and never clears it.
        if (AppPreferences.instance().shouldEnableScreenshots()) return;
        Activity currentActivity = getActivity();

        UiThreadUtil.runOnUiThread(() -> {
            if (currentActivity instanceof HomeFragmentHolderActivity) {
                // FLAG_SECURE blocks screenshots and screen recording of this window.
                currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    public void doMarkAllReadAndUpdateCount() {

        UiThreadUtil.runOnUiThread(() -> {
            try {
                // Unlike the other methods, the activity is looked up when the task runs, and a
                // finishing activity is skipped instead of being checked with isAlive.
                Activity currentActivity = getActivity();
                if (currentActivity instanceof HomeFragmentHolderActivity && !currentActivity.isFinishing()) {
                    AppPreferences.PreferenceEditor preferenceEditor = AppPreferences.instance().edit();
                    int count = 0;
                    // Zero both clears the stored unread count and is the badge value pushed to
                    // the notification button below.
                    preferenceEditor.saveInAppUnreadCount(count);
                    HomeFragmentHolderActivity holderActivity = ((HomeFragmentHolderActivity) currentActivity);
                    if (holderActivity.getCurrentFragment() instanceof FlipkartBaseFragment) {
                        FlipkartBaseFragment fragment = (FlipkartBaseFragment) (holderActivity.getCurrentFragment());
                        // The badge is refreshed only when the visible fragment is of the base
                        // fragment type; the stored count is reset either way.
                        fragment.getViewAndUpdateCount(R.id.button_notification, count);
                    }
                    // Records the time of this reset and applies the editor's changes in the same
                    // chain.
                    preferenceEditor.saveInAppGetCallTimeStamp(System.currentTimeMillis()).apply();
                }
            } catch (Exception ex) {
                // Failures are logged and swallowed, so JavaScript gets no signal that the reset
                // failed.
                Logger2.printStackTrace(ex);
            }
        });
    }

    public void enableDisableFlyout(boolean isEnabled) {
        Activity currentActivity = getActivity();

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentActivity instanceof HomeFragmentHolderActivity) {
                    if (isAlive(currentActivity)) {
                        if (isEnabled) ((HomeFragmentHolderActivity)currentActivity).unlockDrawer();
                        else ((HomeFragmentHolderActivity)currentActivity).lockDrawer();
                    }
                }
            }
        });
    }

    public void enableWebViewDebugging(boolean shouldEnable, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            // This switch applies to every WebView in the process, not to the current activity,
            // and the promise always resolves true.
            WebView.setWebContentsDebuggingEnabled(shouldEnable);
            promise.resolve(true);
        });
    }

    public void fullScreen(boolean shouldEnable, Promise promise) {
        // The single flag is passed as the first argument of fullScreenWithoutNavBar, and false is
        // passed as the second.
        fullScreenWithoutNavBar(shouldEnable, false, promise);
    }

    public void fullScreenWithoutNavBar(boolean shouldEnableStatusBar, boolean shouldEnable, Promise promise) {
        Activity currentActivity = getActivity();

        UiThreadUtil.runOnUiThread(() -> {
            boolean isResolved = false;
            // A null activity leaves isResolved false, so the promise is rejected rather than left
            // pending.
            if (currentActivity != null) {
                isResolved = FullScreenUtilsKtKt.setFullScreen(
                        shouldEnableStatusBar,
                        shouldEnable,
                        currentActivity
                );
            }

            if (isResolved) {
                promise.resolve(isResolved);
            } else {
                promise.reject(new Throwable("Unable to make full screen"));
            }
        });
    }

    public void setStatusBarColor(final String color) {
        Activity currentActivity = getActivity();
        UiThreadUtil.runOnUiThread(() -> {
            if (currentActivity instanceof HomeFragmentHolderActivity) {
                // Null or empty colour strings are ignored without error.
                if (isAlive(currentActivity) && !TextUtils.isEmpty(color)) {
                    AppUiUtils.changeStatusBarColor(currentActivity, color);
                }
            }
        });
    }

    // Sets the status bar color directly on the window, without an alpha value.
    public void setStatusBarColorNoAlpha(String color){
        Activity currentActivity = getActivity();
        UiThreadUtil.runOnUiThread(() -> {
            try {
                if (currentActivity instanceof HomeFragmentHolderActivity) {
                    if (isAlive(currentActivity) && !TextUtils.isEmpty(color)) {
                        Window window = currentActivity.getWindow();
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException for unrecognised strings, which is
                        // caught below.
                        window.setStatusBarColor(Color.parseColor(color));
                    }
                }
            }catch (IllegalArgumentException ex){
                // A bad colour string is only logged, and the status bar keeps its previous
                // colour.
                Logger2.error(TAG,"Error setting status bar color "+color,ex);
            }
        });

    }



    public void toggleDrawer() {
        Activity currentActivity = getActivity();

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentActivity instanceof HomeFragmentHolderActivity) {
                    if (isAlive(currentActivity)) {
                        ((HomeFragmentHolderActivity) currentActivity).toggleDrawerLayout();
                    }
                }
            }
        });
    }
}
