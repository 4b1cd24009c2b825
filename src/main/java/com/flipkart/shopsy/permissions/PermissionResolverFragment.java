/*
 * Runs one runtime-permission request as a dialog fragment that the caller builds with
 * PermissionRequestBuilder, which packs a RationaleAttributes and a dialog type into the arguments
 * and adds the fragment to a fragment's child manager or to the activity. Once the activity
 * exists, checkPermissionAndProceed reports an already granted permission, or it shows a rationale
 * dialog, asks the system directly, or schedules a go-to-settings dialog. Child dialogs report
 * back through actionTaken, which logs widget events and forwards codes to the listener chosen in
 * onAttach. Dialogs are posted through one Handler and one pendingRunnable, so onAttach must run
 * before anything is scheduled.
 */
package com.flipkart.shopsy.permissions;

import app.crash.CrashLogger;
import app.log.Logger2;
import notification.DeviceSDKIntegration;
import app.ui.ImageComponent;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.List;
import java.util.Objects;

/**
 * It implements PermissionActionCallback so that RationaleDialogLauncher accepts it as host, and
 * so that the rationale and settings dialogs it adds as children can report user choices to
 * actionTaken.
 */
public class PermissionResolverFragment extends DialogFragment implements PermissionActionCallback {
    private static final String RATIONALE_DIALOG_FRAGMENT = "RATIONALE_DIALOG_FRAGMENT";
    private static final String EMPTY_FRAGMENT = "FK_EMPTY_FRAGMENT";
    /**
     * One key carries the attributes in three places: from the builder into this fragment, from
     * this fragment into each child dialog, and back out of the arguments in onActivityCreated.
     */
    private static final String PERMISSION_REQUEST_ATTRIBUTES_STATE = "rationale_attributes_state";
    /**
     * onSaveInstanceState always writes true under this key, so an instance restored from saved
     * state never runs the permission check again.
     */
    private static final String DIALOG_CREATED_STATE = "dialog_created";
    private static final String PERMISSION_DIALOG_TYPE = "permission_dialog_type";
    private static final String GOTO_SETTINGS_CLICKED_STATE = "goto_settings_clicked_state";
    private static final String TAG = "PermissionResolverFragment";

    /**
     * Read from the arguments in onActivityCreated and null before then, which is why most paths
     * check it before use.
     */
    RationaleAttributes attributes = null;
    private boolean dialogCreated = false;
    /**
     * A value of 2 shows the rationale dialog before the system prompt. Any other value goes
     * straight to the system prompt. The default of 1 matches the fallback used when the arguments
     * are read.
     */
    private int permissionDialogType = 1;
    /**
     * Resolved in onAttach and cleared in onDetach; results that arrive while it is null are not
     * forwarded.
     */
    private PermissionActionCallback actionListener = null;
    /**
     * Set by action 2 when the user chooses to open settings. It survives recreation through the
     * saved state and is consumed by onResume.
     */
    private boolean gotoSettingsClicked = false;
    /**
     * A new impression id is made on each attach and shared by every impression and engagement
     * event this fragment sends.
     */
    private ImpressionInfo impressionInfo = null;

    /**
     * Created in onAttach on the attaching thread's looper, so every method that posts a dialog
     * needs the fragment to be attached first.
     */
    private Handler handler;

    /**
     * Holds at most one posted dialog task. Setting it to null cancels a task that has already
     * been posted, because each task checks it before acting.
     */
    Runnable pendingRunnable;

    /**
     * Cancels any earlier task, then posts a new one, so the rationale dialog opens on a later
     * turn of the message loop rather than inside the current callback. If two calls come close
     * together, only the last one shows a dialog.
     */
    private void showRationaleDialogDelayed(RationaleAttributes attributes) {
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // This check fails when the field was cleared by onSaveInstanceState or replaced
                // by a newer schedule; the task then does nothing.
                if (pendingRunnable != null) {
                    pendingRunnable = null;
                    // The child fragment manager is only usable while this fragment has a host, so
                    // the dialog is skipped once it is detached.
                    if (getHost() != null && !isDetached()) {
                        RationaleDialogFragment rationaleDialogFragment = new RationaleDialogFragment();
                        new RationaleDialogLauncher(PermissionResolverFragment.this, attributes).show(rationaleDialogFragment);
                        if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                            ingestWidgetImpression(attributes.getRationaleWidgetKeyInfo().getRationaleDialogWidgetKey());
                        }
                    }
                }
            }
        };
        handler.post(pendingRunnable);
    }

    /**
     * The event is dropped without notice when the key is empty or the activity is not a
     * HomeFragmentHolderActivity. The action code from actionTaken is passed through unchanged.
     */
    private void ingestWidgetEngagement(String widgetKey, int action) {
        FragmentActivity activity = getActivity();
        if (!TextUtils.isEmpty(widgetKey) && activity instanceof HomeFragmentHolderActivity) {
            DiscoveryWidgetEngagement discoveryWidgetEngagement = new DiscoveryWidgetEngagement(1, impressionInfo, null, widgetKey, action);
            ((HomeFragmentHolderActivity) activity).ingestEvent(discoveryWidgetEngagement);
        }
    }

    /**
     * Follows the same rules as ingestWidgetEngagement, but sends an impression event for a dialog
     * that has just been shown.
     */
    private void ingestWidgetImpression(String widgetKey) {
        FragmentActivity activity = getActivity();
        if (!TextUtils.isEmpty(widgetKey) && activity instanceof HomeFragmentHolderActivity) {
            DiscoveryWidgetImpression discoveryWidgetImpression = new DiscoveryWidgetImpression(1, impressionInfo, widgetKey, null);
            ((HomeFragmentHolderActivity) activity).ingestEvent(discoveryWidgetImpression);
        }
    }

    /**
     * A group request counts only when its group is ACCESS_LOCATION. A single-permission request
     * counts when it is for fine or coarse location. With null attributes it returns false.
     */
    private boolean isLocationPermission() {
        if (attributes != null) {
            if (attributes.isGroupTypePermission()) {
                return attributes.getPermissionGroupType() != null && attributes.getPermissionGroupType().equals(PermissionGroupType.ACCESS_LOCATION);
            } else {
                return attributes.getPermissionType() != null && (attributes.getPermissionType().equals(PermissionType.ACCESS_FINE_LOCATION) || attributes.getPermissionType().equals(PermissionType.ACCESS_COARSE_LOCATION));
            }
        }
        return false;
    }

    /**
     * Runs only as the task posted by scheduleGotoSettingsDialog. A null pendingRunnable means the
     * task was cancelled, and then no dialog is shown.
     */
    private void showGotoSettingsDialog() {
        if (pendingRunnable != null) {
            pendingRunnable = null;

            if (getHost() != null && !isDetached() && attributes != null) {
                GotoSettingsDialogFragment gotoSettingsDialogFragment = new GotoSettingsDialogFragment();
                new RationaleDialogLauncher(PermissionResolverFragment.this, attributes).show(gotoSettingsDialogFragment);
                if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetImpression(attributes.getRationaleWidgetKeyInfo().getGotoSettingsDialogWidgetKey());
                }
            }
        }
    }

    /**
     * Stops at the first POST_NOTIFICATIONS entry, so notification channels are set up at most
     * once per result. requireNonNull throws if the fragment has lost its activity.
     */
    private void handleNotificationPermission(String[] permissions) {
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                FragmentActivity activity = getActivity();
                DeviceSDKIntegration.getInstance().initialiseNotificationChannels(Objects.requireNonNull(activity).getApplicationContext(), true);
                return;
            }
        }
    }

    /**
     * Worked example: a location request with coarse already granted, a configured limit of 3 and
     * a stored count of 2. The count is not yet at the limit, so it is stored as 3 and the dialog
     * is shown. On the next request 3 >= 3, so the go-to-settings dialog is scheduled instead.
     */
    private void checkPermissionAndProceed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            //To avoid re-asking if the permission is already granted, marking the permission granted
            if (PermissionResolver.hasPermission(activity, attributes)) {
                // The result is reported and the fragment dismissed only when both listener and
                // attributes exist; otherwise the fragment stays open with no dialog.
                if (actionListener != null && attributes != null) {
                    actionListener.actionTaken(4, attributes.PERMISSION_REQUEST_CODE);
                    dismissAllowingStateLoss();
                }
            } else {
                if (isLocationPermission()) {
                    FlipkartApplication.getInstance().setLocationPermissionAskedOnce(true);
                    // Coarse is granted but the request as a whole is not, so this is treated as
                    // an upgrade from coarse to fine, and the configured limit caps how often it
                    // is attempted.
                    if (PermissionResolver.hasPermission(getActivity(), PermissionType.ACCESS_COARSE_LOCATION)) {
                        int locationPermissionAskedCount = AppPreferences.instance().getFineOverCoarsePermissionAskedCount();
                        if (isLocationPermissionAskedCountExceeded(locationPermissionAskedCount)) {
                            if (actionListener != null) {
                                scheduleGotoSettingsDialog();
                            }
                        } else {
                            AppPreferences.instance().edit().setFineOverCoarsePermissionAskedCount(locationPermissionAskedCount + 1).apply();
                            displayDialog(permissionDialogType);
                        }
                        // Returning here skips the general rationale logic below for the upgrade
                        // case.
                        return;
                    }
                    // When coarse is not held, the upgrade counter is reset to zero, so the cap
                    // starts again the next time coarse is granted.
                    AppPreferences.instance().edit().setFineOverCoarsePermissionAskedCount(0).apply();
                }

                // This state is written by savePermissionRequestedState after each system result.
                // If the permission was asked before and no rationale is required, the user is
                // sent to settings instead of being asked again.
                if (PermissionUtils.getPermissionRequestedState(activity, attributes)) {
                    if (PermissionResolver.isPermissionRationaleRequired(activity, attributes)) {
                        displayDialog(permissionDialogType);
                    } else if (actionListener != null) {
                        scheduleGotoSettingsDialog();
                    }
                } else {
                    //First time permission is requested!
                    displayDialog(permissionDialogType);
                }
            }
        }
    }

    /**
     * Uses the same cancel-and-replace scheme as showRationaleDialogDelayed. The method reference
     * is kept in pendingRunnable, so the null check in showGotoSettingsDialog can tell whether the
     * task is still live.
     */
    private void scheduleGotoSettingsDialog() {
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        pendingRunnable = PermissionResolverFragment.this::showGotoSettingsDialog;
        handler.post(pendingRunnable);
    }

    /**
     * The group type wins when one is set. Because this fragment is passed as the requester, the
     * system answer comes back to onRequestPermissionsResult. The parameter shadows the field of
     * the same name.
     */
    private void requestPermissions(RationaleAttributes attributes) {
        if (getActivity() != null && !PermissionResolver.hasPermission(getActivity(), attributes)) {
            if (attributes.isGroupTypePermission() && attributes.getPermissionGroupType() != null) {
                PermissionResolver.requestPermission(attributes.getPermissionGroupType(), this, attributes.PERMISSION_REQUEST_CODE);
            } else {
                PermissionResolver.requestPermission(attributes.getPermissionType(), this, attributes.PERMISSION_REQUEST_CODE);
            }
        } else if (actionListener != null) {
            // The permission is already held, or there is no activity, so the same code as a grant
            // is reported and the flow ends without a prompt.
            actionListener.actionTaken(4, attributes.PERMISSION_REQUEST_CODE);
            dismissAllowingStateLoss();
        }

    }

    /**
     * This is the entry point for choices made in child dialogs and for results from this
     * fragment's own methods. Each code logs an engagement event against the widget key of its
     * dialog. Codes 3 to 5 are forwarded without dismissal; the caller in
     * onRequestPermissionsResult dismisses afterwards.
     */
    @Override
    public void actionTaken(int action, int requestCode) {
        switch (action) {
            case 0:
                if (attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getRationaleDialogWidgetKey(), 45);
                }
                if (actionListener != null) {
                    actionListener.actionTaken(0, requestCode);
                }
                // Code 0 forwards the code and also closes the whole flow.
                dismissAllowingStateLoss();
            break;

            case 1:
                if (attributes != null) {
                    if (attributes.getRationaleWidgetKeyInfo() != null) {
                        ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getRationaleDialogWidgetKey(), 41);
                    }
                    // The fragment stays open after this call and waits for
                    // onRequestPermissionsResult.
                    requestPermissions(attributes);
                }
            break;

            case 2:
                if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getGotoSettingsDialogWidgetKey(), 46);
                }
                // No callback is made here. The flow ends in onResume, when the user comes back
                // and handleReturnFromSettings runs.
                gotoSettingsClicked = true;
            break;

            case 3:
                if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getSystemPermissionDialogWidgetKey(), 43);
                }
                if (actionListener != null) {
                    actionListener.actionTaken(3, requestCode);
                }
            break;

            case 4:
                if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getSystemPermissionDialogWidgetKey(), 42);
                }
                if (actionListener != null) {
                    actionListener.actionTaken(4, requestCode);
                }
            break;

            case 5:
                if (attributes != null && attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetEngagement(attributes.getRationaleWidgetKeyInfo().getSystemPermissionDialogWidgetKey(), 44);
                }
                if (actionListener != null) {
                    actionListener.actionTaken(5, requestCode);
                }
            break;

            case 6:
                // Code 6 closes the flow without notifying the listener.
                dismissAllowingStateLoss();
            break;
        }
    }

    /**
     * Events reported to this fragment are dropped. Its own tracking in onRequestPermissionsResult
     * goes straight to actionListener instead.
     */
    @Override
    public void trackPermissionStatus(DGEvent dgEvent) {
    }

    /**
     * @param permissionDialogType Permission dialog type
     */
    public void displayDialog(int permissionDialogType) {
        if (this.attributes != null) {
            // Type 2 posts the rationale dialog. Every other type logs the system-dialog
            // impression and asks the system at once.
            if (permissionDialogType == 2) {
                showRationaleDialogDelayed(attributes);
            } else {
                if (this.attributes != null && this.attributes.getRationaleWidgetKeyInfo() != null) {
                    ingestWidgetImpression(this.attributes.getRationaleWidgetKeyInfo().getSystemPermissionDialogWidgetKey());
                }
                requestPermissions(this.attributes);
            }
        }
    }

    /**
     * The flag is cleared first, so a later onResume does not handle the return twice. For
     * example, a non-RN location request that comes back with only coarse granted reports 3, while
     * the same case from RN reports 4. When the popup type is "V2", no code is reported. Every
     * path ends with a dismissal.
     */
    public void handleReturnFromSettings() {
        gotoSettingsClicked = false;
        RationaleAttributes attributes = this.attributes;
        if (actionListener != null && attributes != null) {
            if (!attributes.getPopupType().equals("V2")) {
                if (getActivity() != null && PermissionResolver.hasPermission(getActivity(), this.attributes)) {
                    actionListener.actionTaken(4, this.attributes.PERMISSION_REQUEST_CODE);
                } else if (isLocationPermission() && PermissionResolver.hasPermission(getActivity(), PermissionType.ACCESS_COARSE_LOCATION)) {
                    if (attributes.isLocationPermissionFromRN()) {
                        actionListener.actionTaken(4, this.attributes.PERMISSION_REQUEST_CODE);
                    } else {
                        actionListener.actionTaken(3, this.attributes.PERMISSION_REQUEST_CODE);
                    }
                } else {
                    actionListener.actionTaken(3, this.attributes.PERMISSION_REQUEST_CODE);
                }
            }
        }
        dismissAllowingStateLoss();
    }

    public boolean isLocationPermissionAskedCountExceeded(int locationPermissionAskedCount) {
        // Worked example: with a configured count of 2, a stored count of 1 gives false and a
        // stored count of 2 gives true.
        return locationPermissionAskedCount >= FlipkartApplication.getConfigManager().getFineOverCoarsePermissionCount();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are needed here. The builder always sets them, with the type defaulting to
        // 1 when missing.
        attributes = getArguments().getParcelable(PERMISSION_REQUEST_ATTRIBUTES_STATE);
        permissionDialogType = getArguments().getInt(PERMISSION_DIALOG_TYPE, 1);

        if (savedInstanceState != null) {
            dialogCreated = savedInstanceState.getBoolean(DIALOG_CREATED_STATE);
            gotoSettingsClicked = savedInstanceState.getBoolean(GOTO_SETTINGS_CLICKED_STATE);
        }

        // A restored instance has dialogCreated set to true, so the check runs only on the first
        // creation.
        if (!dialogCreated) {
            checkPermissionAndProceed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug(TAG, "onAttach : " + context.getClass().getName() + "  permissionActionListener " + actionListener);
        // A parent fragment that implements the callback wins over the activity. When the builder
        // was given a fragment, this fragment sits in that fragment's child manager, so the parent
        // is the one that asked. If neither implements the callback, attaching throws.
        if (getParentFragment() != null && getParentFragment() instanceof PermissionActionCallback) {
            actionListener = (PermissionActionCallback) getParentFragment();
        } else if (context instanceof PermissionActionCallback) {
            actionListener = (PermissionActionCallback) context;
        } else {
            throw new ClassCastException(context.getClass().getName() + " must implement permissionActionListener");
        }

        impressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
        handler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later results see a null listener and are not forwarded.
        actionListener = null;
    }

    /**
     * Results for other request codes, or results that arrive with no listener, only dismiss the
     * fragment. A grant clears the stored ask flag for each permission. A denial shows the
     * rationale dialog again only for type 1 with shouldShowRationaleWhenDenied set; otherwise it
     * reports 3. When no rationale is required, it reports 5.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When true, the fragment is dismissed at the end. It stays false only when the rationale
        // dialog is re-shown, which keeps the fragment alive for that dialog.
        boolean isGotoSettingsAction = false;
        if (actionListener != null && attributes != null && requestCode == attributes.PERMISSION_REQUEST_CODE) {
            //To be precautious , all permissions are tracked to be requested if any of them get requested
            if (getActivity() != null) {
                // Every permission in the result is marked as requested, which later routes
                // checkPermissionAndProceed to the rationale or settings path.
                PermissionUtils.savePermissionRequestedState(getActivity(), permissions);
            }

            if (!TextUtils.isEmpty(attributes.getTrackingDescription())) {
                actionListener.trackPermissionStatus(PermissionUtils.getPermissionEvent(grantResults, permissions, attributes.getTrackingDescription()));
            }

            // Coarse location granted but fine location not, for a location request from RN
            if (attributes.isLocationPermissionFromRN() && PermissionResolver.hasPermission(getActivity(), PermissionType.ACCESS_COARSE_LOCATION) &&
                    !PermissionResolver.hasPermission(getActivity(), PermissionType.ACCESS_FINE_LOCATION)) {
                Logger2.debug(TAG, "handleRequestPermissionsResult Granted ! ");
                actionTaken(4, attributes.PERMISSION_REQUEST_CODE);
                isGotoSettingsAction = true;
            } else {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    Logger2.debug(TAG, "handleRequestPermissionsResult Granted ! ");
                    for (String permission : permissions) {
                        // Writes false into the PermissionRequestStore preferences for each
                        // granted permission, which resets its asked-once flag.
                        PermissionRequestStore.permissionRequested(getActivity(), permission, false);
                    }

                    handleNotificationPermission(permissions);
                    actionTaken(4, attributes.PERMISSION_REQUEST_CODE);
                    isGotoSettingsAction = true;
                } else {
                    Logger2.debug(TAG, "handleRequestPermissionsResult Denied ! ");
                    if (PermissionResolver.isPermissionRationaleRequired(getActivity(), attributes)) {
                        // Example: with type 2, or with shouldShowRationaleWhenDenied false, the
                        // denial is reported as 3. Only type 1 with the flag set shows the
                        // rationale again.
                        if (permissionDialogType != 1 || !attributes.isShouldShowRationaleWhenDenied()) {
                            actionTaken(3, attributes.PERMISSION_REQUEST_CODE);
                            isGotoSettingsAction = true;
                        } else {
                            showRationaleDialogDelayed(attributes);
                        }
                    } else {
                        actionTaken(5, attributes.PERMISSION_REQUEST_CODE);
                        isGotoSettingsAction = true;
                    }
                }
            }
        } else {
            isGotoSettingsAction = true;
        }

        if (isGotoSettingsAction) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after the user picked the settings option; the return from settings is then
        // handled on the next resume.
        if (gotoSettingsClicked) {
            handleReturnFromSettings();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Remove any pending runnable so that it does not run after the state is saved
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        super.onSaveInstanceState(outState);
        // Always true, even if no dialog was shown, so any restored instance skips
        // checkPermissionAndProceed.
        outState.putBoolean(DIALOG_CREATED_STATE, true);
        outState.putBoolean(GOTO_SETTINGS_CLICKED_STATE, gotoSettingsClicked);
    }

    /**
     * A helper class used to prepare and launch the permission dialog.
     */
    public static class PermissionRequestBuilder {
        private RationaleAttributes attributes;
        /**
         * Defaults to 2, the rationale-first flow, whereas the fragment falls back to 1 when its
         * arguments lack the type.
         */
        private int dialogType = 2;
        private FragmentActivity activity;
        private Fragment fragment;

        public PermissionRequestBuilder(PermissionType permissionType, String trackEventName, int permissionCode) {
            attributes = new RationaleAttributes(permissionCode);
            attributes.setTrackingDescription(trackEventName);
            // READ_EXTERNAL_STORAGE is turned into the READ_STORAGE_IMAGE_VIDEO group, so the
            // request takes the group path in requestPermissions.
            if (permissionType == PermissionType.READ_EXTERNAL_STORAGE) {
                attributes.setPermissionGroupType(PermissionGroupType.READ_STORAGE_IMAGE_VIDEO);
            } else {
                attributes.setPermissionType(permissionType);
            }
        }

        public PermissionRequestBuilder(PermissionGroupType permissionGroupType, String trackEventName, int permissionCode) {
            attributes = new RationaleAttributes(permissionCode);
            attributes.setTrackingDescription(trackEventName);
            attributes.setPermissionGroupType(permissionGroupType);
        }

        public PermissionRequestBuilder setActivity(FragmentActivity activity) {
            this.activity = activity;
            // The activity is stored before this check, so a failing call throws and leaves the
            // builder unusable for show.
            if (!(activity instanceof PermissionActionCallback)) {
                throw new ClassCastException("Calling parent must implement " + PermissionActionCallback.class.getName());
            }
            return this;
        }

        public PermissionRequestBuilder setDescription(String desc) {
            attributes.setDescription(desc);
            return this;
        }

        public PermissionRequestBuilder setDismissButtonText(String buttonText) {
            attributes.setDismissButtonText(buttonText);
            return this;
        }

        public PermissionRequestBuilder setFragment(Fragment fragment) {
            this.fragment = fragment;
            // It checks the callback type just as setActivity does, because onAttach looks at the
            // parent fragment first.
            if (!(fragment instanceof PermissionActionCallback)) {
                throw new ClassCastException("Calling parent must implement " + PermissionActionCallback.class.getName());
            }
            return this;
        }

        public PermissionRequestBuilder setGoToSettingsDescription(String gotoSettingsDescription) {
            attributes.setGoToSettingsDescription(gotoSettingsDescription);
            return this;
        }

        public PermissionRequestBuilder setGoToSettingsTitle(String gotoSettingsTitle) {
            attributes.setGoToSettingsTitle(gotoSettingsTitle);
            return this;
        }

        public PermissionRequestBuilder setGotoSettingsButtonText(String gotoSettingsButtonText) {
            attributes.setGotoSettingsButtonText(gotoSettingsButtonText);
            return this;
        }

        public PermissionRequestBuilder setHeaderIcon(ImageComponent headerImage) {
            attributes.setHeaderIcon(headerImage);
            return this;
        }

        public PermissionRequestBuilder setLocationPermissionFromRN(boolean locationPermissionFromRN) {
            attributes.setLocationPermissionFromRN(locationPermissionFromRN);
            return this;
        }

        /**
         * A value of 2 shows the rationale dialog first. Any other value asks the system directly.
         */
        public PermissionRequestBuilder setPermissionDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public PermissionRequestBuilder setPermissionType(PermissionType permissionType) {
            attributes.setPermissionType(permissionType);
            return this;
        }

        /**
         * This overload switches the request to a permission group, which requestPermissions
         * prefers whenever it is set.
         */
        public PermissionRequestBuilder setPermissionType(PermissionGroupType permissionGroupType) {
            attributes.setPermissionGroupType(permissionGroupType);
            return this;
        }

        public PermissionRequestBuilder setPopupType(String popupType) {
            attributes.setPopupType(popupType);
            return this;
        }

        public PermissionRequestBuilder setProceedButtonText(String proceedButtonText) {
            attributes.setProceedButtonText(proceedButtonText);
            return this;
        }

        public PermissionRequestBuilder setRationaleWidgetKeyInfo(RationaleWidgetKeyInfo widgetKeyInfo) {
            attributes.setRationaleWidgetKeyInfo(widgetKeyInfo);
            return this;
        }

        public PermissionRequestBuilder setSettingsHeaderIcon(ImageComponent settingHeaderImage) {
            attributes.setSettingsHeaderIcon(settingHeaderImage);
            return this;
        }

        public PermissionRequestBuilder setSettingsSteps(List<GotoSettingsStep> stepsList) {
            attributes.setStepsList(stepsList);
            return this;
        }

        public PermissionRequestBuilder setShouldShowRationaleWhenDenied(boolean shouldShowRationaleWhenDenied) {
            attributes.setShouldShowRationaleWhenDenied(shouldShowRationaleWhenDenied);
            return this;
        }

        public PermissionRequestBuilder setTitle(String title) {
            attributes.setTitle(title);
            return this;
        }

        public PermissionRequestBuilder setTncButtonAction(RenderableAction tncAction) {
            attributes.setTncButtonAction(tncAction);
            return this;
        }

        public PermissionRequestBuilder setTncButtonText(String tncButtonText) {
            attributes.setTncButtonText(tncButtonText);
            return this;
        }

        /**
         * The fragment is used only while attached and not being removed; otherwise the activity
         * is used if it is not finishing. When neither can be used, nothing is shown and no error
         * is raised. A failed commit is logged rather than thrown.
         */
        public void show() {
            PermissionResolverFragment permissionResolverFragment = new PermissionResolverFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(PERMISSION_DIALOG_TYPE, dialogType);
            bundle.putParcelable(PERMISSION_REQUEST_ATTRIBUTES_STATE, attributes);
            permissionResolverFragment.setArguments(bundle);

            FragmentManager fragmentManager = null;
            if (fragment != null && fragment.getHost() != null && !fragment.isDetached() && !fragment.isRemoving()) {
                fragmentManager = fragment.getChildFragmentManager();
            } else if (activity != null && !activity.isFinishing()) {
                fragmentManager = activity.getSupportFragmentManager();
            }
            if (fragmentManager != null) {
                try {
                    permissionResolverFragment.show(fragmentManager.beginTransaction(), EMPTY_FRAGMENT);
                } catch (IllegalStateException e) {
                    CrashLogger.logException(e);
                }
            }
        }
    }

    /**
     * Helper class used to invoke the permission rationale dialog in the parent fragment class.
     */
    private static class RationaleDialogLauncher {
        /**
         * This is the same object as the fragment's attributes, so setDescription and setTitle
         * change what the fragment itself reads afterwards.
         */
        private RationaleAttributes attributes;
        private Fragment host;

        RationaleDialogLauncher(Fragment host, RationaleAttributes attributes) {
            this.host = host;
            // The host must accept callbacks, because the child dialogs report to it. Otherwise
            // construction throws.
            if (!(host instanceof PermissionActionCallback)) {
                throw new ClassCastException("PermissionResolverFragment must implement DialogActionHandler");
            } else {
                this.attributes = attributes;
            }
        }

        public RationaleDialogLauncher setDescription(String desc) {
            attributes.setDescription(desc);
            return this;
        }

        public RationaleDialogLauncher setTitle(String title) {
            attributes.setTitle(title);
            return this;
        }

        /**
         * With null attributes nothing is shown. The dialog is added to the host's child manager,
         * so its parent fragment is the resolver fragment that receives actionTaken.
         */
        public void show(DialogFragment rationaleDialogFragment) {
            if (attributes != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(PERMISSION_REQUEST_ATTRIBUTES_STATE, attributes);
                rationaleDialogFragment.setArguments(bundle);
                if (host != null) {
                    try {
                        rationaleDialogFragment.show(host.getChildFragmentManager().beginTransaction(), RATIONALE_DIALOG_FRAGMENT);
                    } catch (IllegalStateException e) {
                        CrashLogger.logException(e);
                    }
                }
            }
        }
    }
}
