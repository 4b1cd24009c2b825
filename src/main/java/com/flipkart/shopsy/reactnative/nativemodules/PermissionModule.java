/*
 * Lets React Native check and request Android permissions through the app's permission resolver.
 * Both ask methods look up the React fragment by page id, build a RationaleDialogData and pass it
 * to performAskPermission. The first builds it from flat strings and the second from a
 * deserialized map. performAskPermission configures and shows a PermissionResolverFragment request
 * on the UI thread. When the request is short-circuited or fails, the fragment is told through
 * actionTaken; the has-permission methods answer through promises instead.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.RationaleDialogData;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;

import app.config.PermissionEnums;
import app.serialization.provider.JsonUtils2;
import app.crash.CrashLogger;

public class PermissionModule extends BaseNativeModule {


    private static final String ERROR_CODE = "ErrorCode";
    private static final String INVALID_PERMISSION_TYPE = "Illegal Permission Type";
    private static final String ACCESS_LOCATION_PERMISSION_TYPE = "ACCESS_LOCATION";

    public PermissionModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "PermissionModule");
    }

    /**
     * Builds dialog data with only the title, description, terms button text and action, plus a
     * fixed "V1" value; the other rationale fields stay null. The cast throws ClassCastException
     * if the fragment for pageUID is not a CrossPlatformReactFragment.
     */
    public void askForPermissionWithPageUID(String pageUID, String permission, String screenName, int requestCode,
            String title,
            String description, boolean isFirstAttempt, boolean retryAttempt, boolean isGroupPermission,
            String tncButtonText, String tncButtonAction) {
        CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) getCurrentFragment(pageUID);
        RationaleDialogData rationaleDialogData = new RationaleDialogData(title, description,
                null, null, null, tncButtonText, tncButtonAction, null, null, null,
                null, null, "V1", null);
        performAskPermission(fragment, permission, screenName, requestCode,
                isGroupPermission, isFirstAttempt, retryAttempt,
                rationaleDialogData);
    }

    /**
     * If the rationale map does not deserialize to non-null data, no request is made and nothing
     * reports back.
     */
    public void askForPermissionWithPageUIDv2(String pageUID, String permission, String screenName, int requestCode,
            boolean isGroupPermission, boolean isFirstAttempt, boolean retryAttempt,
            String helpUrl, ReadableMap rationaleJsonData) {
        final CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) getCurrentFragment(pageUID);
        ActionJsonMap rationaleJsonHashMap = new ActionJsonMap(rationaleJsonData);
        final RationaleDialogData rationaleDialogData = JsonUtils2.getSerializer(getContext())
                .deserializeRationaleDialogData(rationaleJsonHashMap);
        if (rationaleDialogData != null) {
            performAskPermission(fragment, permission, screenName, requestCode, isGroupPermission,
                    isFirstAttempt, retryAttempt,
                    rationaleDialogData);
        }
    }

    /**
     * Does nothing unless the fragment's activity is alive, and all the work runs on the UI
     * thread.
     */
    private void performAskPermission(Fragment fragment, String permission, String screenName, int requestCode,
            boolean isGroupPermission, boolean isFirstAttempt,
            boolean retryAttempt, RationaleDialogData rationaleDialogData) {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (isAlive(activity)) {
            activity.runOnUiThread(() -> {
                try {
                    // For ACCESS_LOCATION when coarse location is already granted, the
                    // fine-location prompt is skipped in two cases: the application reports that
                    // location was asked once, or the stored ask count has reached the configured
                    // limit. In either case the fragment gets actionTaken(4, requestCode). For
                    // example, with a limit of 3, a stored count of 3 skips the prompt.
                    if (permission.equals(ACCESS_LOCATION_PERMISSION_TYPE) &&
                            PermissionResolver.hasPermission(getContext(), PermissionType.ACCESS_COARSE_LOCATION)) {
                        int fineOverCoarsePermissionAskedCount = AppPreferences.instance()
                                .getFineOverCoarsePermissionAskedCount();
                        if (FlipkartApplication.getInstance().isLocationPermissionAskedOnce()
                                || isPermissionAskedCountExceeded(fineOverCoarsePermissionAskedCount)) {
                            /*
                             *  1.If permission is already asked return action taken.
                             *  2.If permission is asked more than threshold limit return action taken.
                             * */
                            if (fragment instanceof CrossPlatformReactFragment) {
                                ((CrossPlatformReactFragment) fragment).actionTaken(4, requestCode);
                            }
                            return;
                        }
                    }

                    // A fragment that is detached or being removed gets no request and no
                    // callback.
                    if (fragment == null || fragment.isDetached() || fragment.isRemoving()) {
                        return;
                    }
                    int dialogType;
                    if (isFirstAttempt) {
                        dialogType = 2;
                    } else {
                        dialogType = 1;
                    }
                    PermissionResolverFragment.PermissionRequestBuilder permissionRequestBuilder;
                    // The same permission string is read as a group name or as a single permission
                    // name, depending on isGroupPermission.
                    if (isGroupPermission) {
                        permissionRequestBuilder = new PermissionResolverFragment.PermissionRequestBuilder(
                                PermissionEnums.getPermissionGroupEnum(permission), screenName, requestCode);
                    } else {
                        permissionRequestBuilder = new PermissionResolverFragment.PermissionRequestBuilder(
                                PermissionEnums.getPermissionEnum(permission), screenName, requestCode);
                    }

                    // The location flag is true only for ACCESS_LOCATION, and retryAttempt decides
                    // whether the rationale is shown again after a denial.
                    permissionRequestBuilder.setLocationPermissionFromRN(
                                    permission.equals(ACCESS_LOCATION_PERMISSION_TYPE))
                            .setTitle(rationaleDialogData.getTitle())
                            .setDescription(rationaleDialogData.getDescription())
                            .setTncButtonText(rationaleDialogData.getTncButtonText())
                            .setTncButtonAction(rationaleDialogData.getTncButtonAction())
                            .setHeaderIcon(rationaleDialogData.getHeaderIcon())
                            .setPopupType(rationaleDialogData.getPopupType())
                            .setProceedButtonText(rationaleDialogData.getProceedButtonText())
                            .setDismissButtonText(rationaleDialogData.getDismissButtonText())
                            .setPermissionDialogType(dialogType)
                            .setSettingsHeaderIcon(rationaleDialogData.getSettingsHeaderIcon())
                            .setGotoSettingsButtonText(rationaleDialogData.getSettingsButtonText())
                            .setSettingsSteps(rationaleDialogData.getSettingsSteps())
                            .setShouldShowRationaleWhenDenied(retryAttempt)
                            .setFragment(fragment);
                    // The settings title and description are set only when non-empty; otherwise
                    // they are left unset on the builder.
                    if (!TextUtils.isEmpty(rationaleDialogData.getSettingsTitle())) {
                        permissionRequestBuilder.setGoToSettingsTitle(rationaleDialogData.getSettingsTitle());
                    }
                    if (!TextUtils.isEmpty(rationaleDialogData.getSettingsDescription())) {
                        permissionRequestBuilder.setGoToSettingsDescription(rationaleDialogData.getSettingsDescription());
                    }
                    permissionRequestBuilder.setRationaleWidgetKeyInfo(rationaleDialogData.getWidgetKeyInfo());
                    permissionRequestBuilder.show();
                } catch (IllegalArgumentException | IllegalStateException exception) {
                    CrashLogger.logException(exception);
                    if (fragment instanceof CrossPlatformReactFragment) {
                        ((CrossPlatformReactFragment) fragment).actionTaken(0,
                                requestCode);
                    }
                }
            });
        }
    }

    /**
     * Rejects with ErrorCode and "Illegal Permission Type" when the name maps to no
     * PermissionType; otherwise resolves with the grant state checked against the application
     * context.
     */
    public void hasPermissionAsync(String permission, Promise promiseObject) {
        PermissionType permissionType = PermissionEnums.getPermissionEnum(permission);

        if (permissionType != null) {
            promiseObject.resolve(PermissionResolver.hasPermission(getContext().getApplicationContext(), permissionType));
        } else {
            promiseObject.reject(ERROR_CODE, INVALID_PERMISSION_TYPE);
        }
    }

    /**
     * Same contract as hasPermissionAsync, but the name is looked up as a permission group.
     */
    public void hasPermissionGroupAsync(String permissionGroupType, Promise promiseObject) {
        PermissionGroupType permissionGroup = PermissionEnums.getPermissionGroupEnum(permissionGroupType);

        if (permissionGroup != null) {
            promiseObject.resolve(
                    PermissionResolver.hasPermissionGroup(getContext().getApplicationContext(), permissionGroup));
        } else {
            promiseObject.reject(ERROR_CODE, INVALID_PERMISSION_TYPE);
        }
    }

    /**
     * True once count reaches the configured fine-over-coarse limit; for example, a limit of 2
     * makes counts of 2 and above exceed it. Requires a non-null config manager.
     */
    public boolean isPermissionAskedCountExceeded(int count) {
        AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
        return count >= appConfigManager.getFineOverCoarsePermissionCount();
    }
}
