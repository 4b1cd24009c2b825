/*
 * Shows a multi-widget page inside a bottom sheet dialog and builds the child page from the
 * fragment arguments through MultiWidgetFragmentFactory2. The newInstance overloads pack an
 * optional sheet config and an optional tracking config into the argument Bundle. The show
 * listener and the overridden tracking hooks read those back to pick the sheet's starting state
 * and to fire impression and dismiss events. While started, the fragment pauses the app-wide
 * viewability tracker's global scroll and records in autoScrollDisabled that it did so, so onStop
 * only re-enables what it paused. That flag is carried across recreation in the saved-instance
 * Bundle.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetBehavior;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetDialog;
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment;
import com.flipkart.shopsy.fragments.BaseContainerFragment;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import app.analytics2.OmnitureTracker;

public class BottomSheetMultiWidgetFragment extends BaseContainerFragment {

    /**
     * The flag has three states. null means this fragment has not paused global scroll, or onStop
     * has since cleared it. true means onStart paused it and onStop must restore it. false can
     * only come back from saved state.
     */
    private Boolean autoScrollDisabled = null;

    /**
     * Installed in onCreateDialog. It acts only when the dialog is a CustomBottomSheetDialog that
     * has a behaviour attached.
     */
    private DialogInterface.OnShowListener createOnShowListener() {
        return new DialogInterface.OnShowListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialog instanceof CustomBottomSheetDialog) {
                    CustomBottomSheetDialog d = (CustomBottomSheetDialog) dialog;
                    CustomBottomSheetBehavior<FrameLayout> behaviour = BaseBottomSheetFragment.getBehaviour(d);
                    if (null != behaviour) {
                        Bundle args = getArguments();
                        // With no stored config the sheet opens fully expanded. With one, its
                        // bottomSheetBehaviorState is used, and a parcelable that reads back as
                        // null also falls back to expanded.
                        if (null == args || !args.containsKey("bottomSheetConfig")) {
                            behaviour.setState(CustomBottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            BottomSheetMultiWidgetFragmentConfig configNullable = args
                                    .getParcelable("bottomSheetConfig");
                            behaviour.setState(
                                    null != configNullable ? configNullable.bottomSheetBehaviorState : CustomBottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
            }
        };
    }

    /**
     * The keys "bottomSheetConfig" and "trackingConfig" are the ones read by the show listener and
     * the tracking hooks. A null config simply leaves its key out of the Bundle.
     */
    protected static void fillArguments(@NonNull Bundle args,
                                        @Nullable BottomSheetMultiWidgetFragmentConfig widgetFragmentConfig,
                                        @Nullable BottomSheetTrackingConfig bottomSheetTrackingConfig) {
        if (null != widgetFragmentConfig) {
            args.putParcelable("bottomSheetConfig", widgetFragmentConfig);
        }
        if (null != bottomSheetTrackingConfig) {
            args.putSerializable("trackingConfig", bottomSheetTrackingConfig);
        }
    }

    @NonNull
    public static BottomSheetMultiWidgetFragment newInstance(@NonNull RenderableAction action) {
        // With no sheet or tracking config, the sheet opens expanded and neither tracking hook
        // fires an event.
        return newInstance(action, null, null);
    }

    @Override
    protected void fireDismissEvent() {
        Bundle args = getArguments();
        // The event fires only when a tracking config was supplied at creation. A key that is
        // present but holds null is ignored.
        if (null != args && args.containsKey("trackingConfig")) {
            BottomSheetTrackingConfig config = (BottomSheetTrackingConfig) args.getSerializable("trackingConfig");
            if (null == config) {
                return;
            }
            OmnitureTracker.fireBottomSheetDismissEvent(config);
        }
    }

    @Override
    protected void fireImpressionEvent() {
        Bundle args = getArguments();
        if (null != args && args.containsKey("trackingConfig")) {
            BottomSheetTrackingConfig config = (BottomSheetTrackingConfig) args.getSerializable("trackingConfig");
            if (null == config) {
                return;
            }
            OmnitureTracker.fireBottomSheetImpressionEvent(config);
        }
    }

    @NonNull
    public static BottomSheetMultiWidgetFragment newInstance(@NonNull RenderableAction action, @Nullable
            BottomSheetMultiWidgetFragmentConfig widgetFragmentConfig,
                                                             @Nullable BottomSheetTrackingConfig bottomSheetTrackingConfig) {
        // Starts from the arguments the factory derives from the action, or from an empty Bundle
        // when it gives none. The dismiss parameter from the action is added before the configs
        // are filled in.
        Bundle args = MultiWidgetFragmentFactory2.getArguments(action);
        if (null == args) {
            args = new Bundle();
        }
        BaseBottomSheetFragment.putDismissParam(action, args);
        return newInstance(args, widgetFragmentConfig, bottomSheetTrackingConfig);
    }

    @Override
    protected FlipkartBaseFragment createChildFragment(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments there is nothing to build the child page from, so null is returned.
        return null != args ? MultiWidgetFragmentFactory2
                .newInstance(args) : null;
    }

    @NonNull
    public static BottomSheetMultiWidgetFragment newInstance(@NonNull Bundle args,
                                                             @Nullable BottomSheetMultiWidgetFragmentConfig widgetFragmentConfig,
                                                             @Nullable BottomSheetTrackingConfig bottomSheetTrackingConfig) {
        // The caller's Bundle is changed in place, and that same object is then passed to
        // setArguments.
        fillArguments(args, widgetFragmentConfig, bottomSheetTrackingConfig);

        BottomSheetMultiWidgetFragment f = new BottomSheetMultiWidgetFragment();
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The listener applies the behaviour state when the dialog is shown, which is when its
        // behaviour can be looked up.
        d.setOnShowListener(createOnShowListener());
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state is read only when this instance has not set the flag yet, so a value set
        // during its own life is never overwritten.
        if (null == autoScrollDisabled && null != savedInstanceState) {
            autoScrollDisabled = savedInstanceState.getBoolean("autoScrollDisabled");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Boolean isAutoScrollDisabled = autoScrollDisabled;
        // A null flag is stored as false. After restore it reads false rather than null, and
        // onStop treats both values the same way.
        outState.putBoolean("autoScrollDisabled", null != isAutoScrollDisabled ? isAutoScrollDisabled : false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (null == context) {
            return;
        }
        ViewabilityTracker tracker = ((FlipkartApplication) context.getApplicationContext())
                .getViewabilityTracker(getContext());
        // Global scroll tracking is paused while the sheet is shown and restored in onStop
        if (null != tracker && tracker.isGlobalScrollEnabled()) {
            tracker.disableGlobalScroll();
            // The flag is set only when this fragment itself turned scroll off, so onStop never
            // re-enables scroll that was off for another reason.
            autoScrollDisabled = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Context context = getContext();
        if (null == context) {
            return;
        }
        ViewabilityTracker tracker = ((FlipkartApplication) context.getApplicationContext())
                .getViewabilityTracker(getContext());
        // Scroll is re-enabled only when this fragment paused it and it is still off.
        if (null != tracker && null != autoScrollDisabled && autoScrollDisabled
                && !tracker.isGlobalScrollEnabled()) {
            tracker.enableGlobalScroll();
        }
        // This is reached only when a context exists. Clearing the flag lets the next onStart
        // decide afresh.
        autoScrollDisabled = null;
    }
}
