/*
 * Helpers for on-demand module installs. They map module names and Play split-install error and
 * status codes to display strings or readable names, and decide per module whether the activity is
 * recreated after install or install events are forwarded to React Native. They also show a
 * snackbar reporting install state, which can offer to start the install. Two name lists decide
 * which modules get the special handling.
 */
package com.flipkart.shopsy.dynamicmodule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomSnackbar;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.Arrays;
import java.util.List;

public class DynamicModuleUtils {

    /**
     * Membership decides whether onModuleInstalled reloads the activity; a module name must be
     * listed here to get that treatment.
     */
    public static final List<String> activityRecreationModules = Arrays.asList("virtual_try_on");
    /**
     * Only modules named here have their install events emitted to a GaldeDorFragment.
     */
    public static final List<String> dfmEventModules = Arrays.asList("virtual_try_on");

    /**
     * status and module are always written, while progress and errorCode are added only when
     * non-null, so the receiver sees a missing key rather than a zero. status must be non-null,
     * since putInt takes a primitive and unboxing null throws.
     */
    private static WritableMap buildDfmEventMap(Integer status, String moduleName, Integer progress, Integer errorCode) {
        WritableMap map = Arguments.createMap();
        map.putInt("status", status);
        map.putString("module", moduleName);
        if (progress != null) {
            map.putInt("progress", progress);
        }
        if (errorCode != null) {
            map.putInt("errorCode", errorCode);
        }
        return map;
    }

    /**
     * Only four codes get their own text and every other code falls back to the generic message.
     * For example, NETWORK_ERROR gives the network message, while INTERNAL_ERROR gives the
     * unknown-error message.
     */
    static String getErrorMessage(Context context, int errorCode) {
        String message;
        switch (errorCode) {
            case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                message = context.getString(R.string.dm_unavailable_on_play_message);
                break;
            case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                message = context.getString(R.string.dm_insufficient_storage_message);
                break;
            case SplitInstallErrorCode.NETWORK_ERROR:
                message = context.getString(R.string.dm_network_error_message);
                break;
            case SplitInstallErrorCode.ACCESS_DENIED:
                message = context.getString(R.string.dm_access_denied_message);
                break;
            default:
                message = context.getString(R.string.dm_unknown_error_message);
        }
        return message;
    }

    /**
     * A switch on a String throws NullPointerException for a null name, and any unlisted name gets
     * the default title. The fragment checks for an empty name before calling this, while the
     * DynamicModuleInfo constructor does not.
     */
    static String getModuleTitle(String moduleName) {
        final int titleId;
        switch (moduleName) {
            case "condition_assessor":
                titleId = R.string.condition_assessor_dm_name;
                break;
            case "virtual_try_on":
                titleId = R.string.vto_dm_name;
                break;
            default:
                titleId = R.string.default_dm_name;
        }
        // The application context is used, so no Activity is needed to resolve the title.
        return FlipkartApplication.getAppContext().getString(titleId);
    }

    public static boolean doesDynamicModuleNeedActivityRecreation(String moduleName) {
        return activityRecreationModules.contains(moduleName);
    }

    public static boolean doesDynamicModuleNeedsToDispatchDFMEventsToReactNative(String moduleName) {
        return dfmEventModules.contains(moduleName);
    }

    /**
     * Dismisses the snackbar first, then requests the install using the activity the snackbar was
     * shown from.
     */
    private static void dismissAndStartInstall(CustomSnackbar customSnackbar, String moduleName, Activity activity, View view) {
        customSnackbar.dismiss();
        DynamicModuleManager.getInstance().startInstall(moduleName, activity);
    }

    public static boolean isFragmentAGaldeDorFragment(Object fragment) {
        return fragment instanceof GaldeDorFragment;
    }

    /**
     * For listed modules, SplitCompat.install makes the newly installed split's code and resources
     * available to this activity, and recreate rebuilds it so they are picked up. For other
     * modules this does nothing.
     */
    public static void onModuleInstalled(Activity activity, String moduleName) {
        if (doesDynamicModuleNeedActivityRecreation(moduleName)) {
            SplitCompat.install(activity);
            activity.recreate();
        }
    }

    /**
     * Sends module specific DFM events to react native (Emits the data of installed, installing modules etc.).
     * It works only if the dynamic module needs react native to know about the installed module and current fragment is a react native fragment
     */
    public static void sendReactNativeDFMEvent(Fragment fragment, Integer status, String moduleName, Integer progress, Integer errorCode) {
        // Both checks must pass, and every status is sent under the single event name DFMProgress.
        if (isFragmentAGaldeDorFragment(fragment) && doesDynamicModuleNeedsToDispatchDFMEventsToReactNative(moduleName)) {
            ((GaldeDorFragment) fragment).emitEvent("DFMProgress", buildDfmEventMap(status, moduleName, progress, errorCode));
        }
    }

    public static void showDownloadStatusSnackbar(String moduleName, boolean isInstallingSnackbar, View container, Activity activity) {
        // The 16dp margin is used for both side margins and is added to the container's height for
        // the bottom margin. For example, a 120px container with a 48px margin gives a
        // bottomMargin of 168, so the snackbar sits above the container.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        CustomSnackbar customSnackbar = CustomSnackbar.make(container, R.layout.layout_snackbar_custom, Snackbar.LENGTH_LONG, margin, margin);
        // The cast requires the snackbar's parent to be a CoordinatorLayout; any other parent
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) customSnackbar.getView().getLayoutParams();
        layoutParams.bottomMargin = container.getHeight() + margin;

        String displayMessageString = DynamicModuleUtils.getModuleTitle(moduleName);
        // The flag only picks which string resource is used. Both resources are formatted with the
        // module's title.
        int modeNameStringId = isInstallingSnackbar ? R.string.dynamic_module_installed : R.string.dynamic_module_installing;
        TextView snackbarLabel = customSnackbar.getView().findViewById(R.id.cs_message);
        snackbarLabel.setText(activity.getString(modeNameStringId, displayMessageString));
        TextView snackbarActionButton = customSnackbar.getView().findViewById(R.id.cs_cta);
        // The action button appears only when the flag is false and a module name is present, and
        // tapping it dismisses the snackbar and starts the install.
        if (!isInstallingSnackbar && !TextUtils.isEmpty(moduleName)) {
            snackbarActionButton.setVisibility(View.VISIBLE);
            snackbarActionButton.setText(activity.getString(R.string.dynamic_module_continue));
            snackbarActionButton.setOnClickListener(v -> dismissAndStartInstall(customSnackbar, moduleName, activity, v));
        } else {
            snackbarActionButton.setVisibility(View.GONE);
        }
        customSnackbar.show();
    }

    /**
     * Returns a human-readable name of <code>splitInstallErrorCode</code>.
     */
    static String getSplitInstallErrorName(int splitInstallErrorCode) {
        // Each named SplitInstallErrorCode maps to its constant's name, and any unmatched value
        // becomes OTHER.
        String name;
        switch (splitInstallErrorCode) {
            case SplitInstallErrorCode.NO_ERROR:
                name = "NO_ERROR";
                break;

            case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                name = "ACTIVE_SESSIONS_LIMIT_EXCEEDED";
                break;

            case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                name = "MODULE_UNAVAILABLE";
                break;

            case SplitInstallErrorCode.INVALID_REQUEST:
                name = "INVALID_REQUEST";
                break;

            case SplitInstallErrorCode.SESSION_NOT_FOUND:
                name = "SESSION_NOT_FOUND";
                break;

            case SplitInstallErrorCode.API_NOT_AVAILABLE:
                name = "API_NOT_AVAILABLE";
                break;

            case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
                name = "INCOMPATIBLE_WITH_EXISTING_SESSION";
                break;

            case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
                name = "SPLITCOMPAT_VERIFICATION_ERROR";
                break;

            case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
                name = "SPLITCOMPAT_EMULATION_ERROR";
                break;

            case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
                name = "SPLITCOMPAT_COPY_ERROR";
                break;

            case SplitInstallErrorCode.NETWORK_ERROR:
                name = "NETWORK_ERROR";
                break;

            case SplitInstallErrorCode.ACCESS_DENIED:
                name = "ACCESS_DENIED";
                break;

            case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                name = "INSUFFICIENT_STORAGE";
                break;

            case SplitInstallErrorCode.INTERNAL_ERROR:
                name = "INTERNAL_ERROR";
                break;
            default:
                name = "OTHER";
        }
        return name;
    }

    /**
     * Returns a human-readable name of <code>splitInstallSessionStatus</code>.
     */
    static String getStatusName(@SplitInstallSessionStatus int splitInstallSessionStatus) {
        // Only FAILED, CANCELED and INSTALLED are named; every other status, including download or
        // install progress, returns OTHER.
        switch (splitInstallSessionStatus) {
            case SplitInstallSessionStatus.FAILED:
                return "FAILED";
            case SplitInstallSessionStatus.CANCELED:
                return "CANCELED";
            case SplitInstallSessionStatus.INSTALLED:
                return "INSTALLED";
            default:
                return "OTHER";
        }
    }
}
