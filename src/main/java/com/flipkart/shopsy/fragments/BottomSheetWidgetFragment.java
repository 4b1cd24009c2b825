/*
 * Shows a child fragment inside a bottom sheet dialog and configures the sheet from a
 * RenderableAction stored in the arguments. newInstance packs names, the action and a fragment
 * class into the arguments. onCreate reads the tracking config, and onCreateDialog reads the sheet
 * config and derives the initial state, peek height and hideable flag. Those values and the
 * background colour are applied when the dialog shows. The sheet callback dismisses when the sheet
 * is hidden and, in DEFAULT mode, reports slide state changes through bottomSheetCallback, with
 * sheetState filtering out repeats.
 */
package com.flipkart.shopsy.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.OmnitureTracker;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.viewmodel.StateListener;
import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetBehavior;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetDialog;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.utils.ScreenUtils;

import reporting.ResumeParentListener;

import java.io.Serializable;

/**
 * Bottom sheet container which handles:
 * Different modes FULL, DYNAMIC, DEFAULT
 * BottomSheet dismiss
 * BottomSheet state changes
 * BottomSheet creation
 * Different peekHeight
 * Background color
 */

public class BottomSheetWidgetFragment extends BaseContainerFragment implements ResumeParentListener, StateListener {

    /**
     * Stays null until the dialog has shown and setBottomSheetBehaviour has found a behaviour, so
     * setState does nothing before that.
     */
    private CustomBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Assigned in onCreateDialog and read later by onSlide and onShow; it stays null when the
     * arguments carry no sheet config.
     */
    private BottomSheetConfig bottomSheetConfig;
    /**
     * Null turns both the impression and the dismiss events into no-ops.
     */
    private BottomSheetTrackingConfig trackingConfig;
    /**
     * Last value reported through bottomSheetCallback: 0 for an offset near zero and 1 otherwise.
     * It starts at 0, matching the 0 reported in onShow.
     */
    private int sheetState = 0;

    /**
     * Keeps the ratio within 0.3 to 1: for example 0.1 becomes 0.3, 1.5 becomes 1 and 0.6 is kept.
     * The argument is unboxed, so callers must pass a non-null value.
     */
    private double clampPeekRatio(Double peekPercentage) {
        return peekPercentage < 0.3 ? 0.3 : peekPercentage > 1 ? 1 : peekPercentage ;
    }

    private void dispatchSlideState(float slideOffset) {
        if (bottomSheetCallback == null) {
            return;
        }
        // Offsets within 0.01 of zero count as 0; for example 0.005 gives 0, while 0.4 or -0.3
        // give 1.
        int dispatchState = Math.abs(slideOffset) < 0.01f
                ? 0
                : 1;
        // Only transitions are reported, so the many onSlide calls during a drag produce at most
        // one callback per change.
        if (sheetState != dispatchState) {
            sheetState = dispatchState;
            bottomSheetCallback.handleBottomSheetStateChange(sheetState);
        }
    }

    private final CustomBottomSheetBehavior.BottomSheetCallback  sheetBehaviorCallback = new CustomBottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Slide reporting happens only in DEFAULT mode; FULL, DYNAMIC or a missing config
            // ignore slides.
            if (bottomSheetConfig == null
                    || !"DEFAULT".equals(bottomSheetConfig.contentMode))
            {
                return;
            }
            dispatchSlideState(slideOffset);
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismiss once the sheet is hidden
            if (newState == CustomBottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    /**
     * Uses the "bottomSheetBehaviour" param as-is when it is already a BottomSheetConfig and
     * otherwise deserializes it with the context's serializer. It returns null when the arguments
     * or action are missing, the param is absent, or there is no context for deserializing.
     */
    private BottomSheetConfig readBottomSheetConfig(Bundle arguments) {
        if (arguments == null || !(arguments.getSerializable("action") instanceof RenderableAction)) {
            return null;
        }
        RenderableAction action = (RenderableAction) arguments.getSerializable("action");
        if (action == null) {
            return null;
        }
        Object raw = action.params.get("bottomSheetBehaviour");
        if (raw instanceof BottomSheetConfig) {
            return (BottomSheetConfig) raw;
        }
        if (raw != null && getContext() != null) {
            return JsonUtils2.getSerializer(getContext())
                    .deserializeBottomSheetBehaviourConfig(raw);
        }
        return null;
    }

    /**
     * Same lookup as readBottomSheetConfig but for "bottomSheetTrackingConfig", except that it
     * needs a context up front even when the param is already typed.
     */
    private BottomSheetTrackingConfig readTrackingConfig(Bundle arguments) {
        Context context = getContext();
        if (context == null || arguments == null || !(arguments.getSerializable("action") instanceof RenderableAction)) {
            return null;
        }
        RenderableAction action = (RenderableAction) arguments.getSerializable("action");
        if (action == null) {
            return null;
        }
        Object raw = action.params.get("bottomSheetTrackingConfig");
        if (raw instanceof BottomSheetTrackingConfig) {
            return (BottomSheetTrackingConfig) raw;
        }
        if (raw != null) {
            return JsonUtils2.getSerializer(context)
                    .deserializeBottomSheetTrackingConfig(raw);
        }
        return null;
    }

    /**
     * An explicit peekHeight in dp wins over peekPercentage. For example, on a 2000px screen a
     * percentage of 0.5 gives 1000px and 0.2 is clamped to 0.3, giving 600px. When neither is set
     * it returns -1, the same default onCreateDialog uses.
     */
    private int computePeekHeight(Dialog dialog, BottomSheetConfig config) {
        if (config.peekHeight != null) {
            return ScreenUtils.dpToPx(dialog.getContext(), config.peekHeight.floatValue());
        }
        if (config.peekPercentage != null) {
            double peekRatio = clampPeekRatio(config.peekPercentage);
            return (int) (ScreenUtils.getScreenHeight(dialog.getContext()) * peekRatio);
        }
        return -1;
    }

    /**
     * Colour strings that Color.parseColor rejects throw IllegalArgumentException, which is logged
     * and leaves the background unchanged. The colour is applied only to a CustomBottomSheetDialog
     * whose design_bottom_sheet view is found.
     */
    private void applyLayoutBackground(DialogInterface dialogInterface) {
        if (bottomSheetConfig == null || TextUtils.isEmpty(bottomSheetConfig.backgroundColor)) {
            return;
        }
        try {
            int backgroundColor = Color.parseColor(bottomSheetConfig.backgroundColor);
            if (dialogInterface instanceof CustomBottomSheetDialog) {
                FrameLayout frameLayout = (FrameLayout) ((CustomBottomSheetDialog) dialogInterface)
                        .findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    frameLayout.setBackgroundColor(backgroundColor);
                }
            }
        } catch (IllegalArgumentException e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Passes templateName as both the screen name and the package name, so the projectName
     * argument always equals the screen name for this overload.
     */
    public static BottomSheetWidgetFragment newInstance(
            String controllerName,
            String templateName,
            RenderableAction renderableAction,
            Class<? extends PageFragmentFactory> fragmentClass
    ) {
        return newInstance(controllerName, templateName, templateName, renderableAction, fragmentClass);
    }

    public static BottomSheetWidgetFragment newInstance(
            String bundleName,
            String screenName,
            String packageName,
            RenderableAction renderableAction,
            Class<? extends PageFragmentFactory> fragmentClass
    ) {
        BottomSheetWidgetFragment fragment = new BottomSheetWidgetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundleName", bundleName);
        bundle.putString("screenName", screenName);
        bundle.putString("projectName", packageName);
        bundle.putSerializable("action", renderableAction);
        // Lets the base class add its dismiss parameter derived from the action.
        BaseBottomSheetFragment.putDismissParam(renderableAction, bundle);


        // The Class object goes in as a Serializable and is read back by createChildFragment,
        // which uses it only to pick a factory.
        bundle.putSerializable("fragment_class", fragmentClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null, so that no child is added, when the arguments, activity, bundleName, fragment
     * class or action is missing.
     */
    @Override
    protected Fragment createChildFragment(Bundle bundle) {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return null;
        }

        String controllerName = arguments.getString("bundleName");
        String templateName = arguments.getString("screenName");
        String projectName = arguments.getString("projectName");
        Serializable fragmentClassObj = arguments.getSerializable("fragment_class");
        Serializable actionObj = arguments.getSerializable("action");
        FragmentActivity activity = getActivity();
        if (activity == null
                || controllerName == null
                || !(fragmentClassObj instanceof Class)
                || !(actionObj instanceof RenderableAction)) {
            return null;
        }
        Class<?> fragmentClass = (Class<?>) fragmentClassObj;
        RenderableAction action = (RenderableAction) actionObj;
        // Only GaldeDorFragment with a non-null projectName goes to ReactFragmentFactory; every
        // other class falls through to CrossPlatformReactFragment. For example, the four-argument
        // newInstance with GaldeDorFragment and a non-null templateName takes the first branch.
        if (fragmentClass == GaldeDorFragment.class && projectName != null) {
            return ReactFragmentFactory.newInstance(activity, controllerName, templateName, projectName, action);
        }
        return CrossPlatformReactFragment.newInstance(activity, controllerName, templateName, action);
    }

    /**
     * Both tracking events are skipped when onCreate found no tracking config.
     */
    @Override
    protected void fireDismissEvent() {
        if(trackingConfig == null){
            return;
        }
        OmnitureTracker.fireBottomSheetDismissEvent(trackingConfig);
    }

    @Override
    protected void fireImpressionEvent() {
        if(trackingConfig == null){
            return;
        }
        OmnitureTracker.fireBottomSheetImpressionEvent(trackingConfig);
    }

    /**
     * Forwards the request only when the activity exists and is not finishing and the parent
     * fragment implements ResumeParentListener; otherwise nothing happens.
     */
    @Override
    public void forceResumeParent() {
        Fragment fragment = getParentFragment();
        Activity activity = getActivity();
        if (activity != null
                && !activity.isFinishing()
                && fragment instanceof ResumeParentListener) {
            ResumeParentListener parentContainerFragment = (ResumeParentListener) fragment;
            parentContainerFragment.forceResumeParent();
        }
    }

    /**
     * FULL maps to 3; DYNAMIC, DEFAULT, any other mode and an empty or null mode map to 4. A null
     * config argument throws.
     */
    public int getBottomSheetStateFromConfig(BottomSheetConfig bottomSheetConfig) {
        if (!TextUtils.isEmpty(bottomSheetConfig.contentMode)) {
            switch (bottomSheetConfig.contentMode) {
                case "FULL":
                    return 3;
                case "DYNAMIC":
                case "DEFAULT":
                default:
                    return 4;
            }
        }
        return 4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, before onCreateDialog runs.
        trackingConfig = readTrackingConfig(getArguments());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Defaults used when the arguments carry no sheet config: state 4, peek height -1 and a
        // hideable sheet.
        int initialState = 4;
        int initialPeekHeight = -1;
        boolean initialHideable = true;

        // Stored on the field rather than a local so that onSlide and the show listener can check
        // contentMode later.
        bottomSheetConfig = readBottomSheetConfig(getArguments());
        if (bottomSheetConfig != null) {
            initialState = getBottomSheetStateFromConfig(bottomSheetConfig);
            initialPeekHeight = computePeekHeight(dialog, bottomSheetConfig);
            initialHideable = bottomSheetConfig.isHideable;
        }

        // Final values for onShow listener (must be effectively final)
        int finalInitialState = initialState;
        int finalInitialPeekHeight = initialPeekHeight;
        boolean finalInitialHideable = initialHideable;

        // Dialog keeps only one show listener, so this replaces any show listener set on the
        // dialog earlier, for example by the superclass.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                applyLayoutBackground(dialogInterface);

                // Apply behavior once the dialog shows
                setBottomSheetBehaviour((Dialog) dialogInterface, finalInitialState, finalInitialPeekHeight, finalInitialHideable);

                // Report the initial state for DEFAULT mode
                if (bottomSheetCallback != null
                        && bottomSheetConfig != null
                        && "DEFAULT".equals(bottomSheetConfig.contentMode)) {
                    // Reports 0 directly instead of going through dispatchSlideState, so
                    // sheetState is not updated here.
                    bottomSheetCallback.handleBottomSheetStateChange(0);
                }
            }
        });

        return dialog;
    }

    /**
     * Fetches the behaviour from the dialog and, when one is found, applies peek height, state,
     * hideable flag and the slide/state callback in that order. It is also the only place
     * bottomSheetBehavior is assigned.
     */
    protected void setBottomSheetBehaviour(Dialog dialog, int state, int peekHeight, boolean isHideable) {
        bottomSheetBehavior = BaseBottomSheetFragment.getBehaviour(dialog);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(peekHeight);
            bottomSheetBehavior.setState(state);
            bottomSheetBehavior.setHideable(isHideable);
            bottomSheetBehavior.setBottomSheetCallback(sheetBehaviorCallback);
        }
    }

    /**
     * Acts only when a behaviour exists and the requested state differs from the current one.
     * After the state change it also sets the peek height to the full screen height, replacing the
     * height derived from the config.
     */
    @Override
    public void setState(int state) {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != state) {
            bottomSheetBehavior.setState(state);
            Context context = getContext();
            if (context != null) {
                bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(context));
            }
        }
    }
}
