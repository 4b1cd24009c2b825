/*
 * Shows a bottom-sheet dialog and acts on module actions dispatched from its content. For each
 * action it decides whether to dismiss, handles two action types itself, and then forwards the
 * action to a host callback or, if there is none, routes it through ActionRouter. onAttach picks
 * the host callback and the child listener, preferring the parent fragment over the activity.
 * onCreateDialog records the activity's status-bar colour and light-status flags,
 * onSaveInstanceState keeps them across recreation, and onDetach puts them back. View creation,
 * view teardown and child-fragment counts are reported up to a ChildFragmentListener parent.
 */
package com.flipkart.shopsy.fragments;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cart.model.NavigationData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetBehavior;
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetDialog;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.guidednavigation.CyvaLorHost;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;
import com.flipkart.shopsy.newmultiwidget.BottomSheetDismissListener;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements BottomSheetDismissListener, ChildFragmentListener, CyvaLorHost {
    /**
     * Host that handles forwarded actions and close requests; it is cleared in both onDestroy and
     * onDetach, and when it is null, dispatch routes actions through ActionRouter itself.
     */
    protected BottomSheetCallbacks bottomSheetCallback;
    /**
     * Captured only while still null, so recreating the dialog does not replace the colour from
     * before the sheet opened with a colour the sheet set itself.
     */
    private String previousStatusBarColor = null;
    /**
     * A value above zero makes onDetach set a light status bar; zero or below makes it clear one.
     */
    private int statusBarThemeFlags;
    /**
     * Receives view and child-count notifications; the activity is used only when the sheet has no
     * parent fragment.
     */
    private ChildFragmentListener childFragmentListener = null;

    /**
     * Returns null for any dialog that is not a CustomBottomSheetDialog, null included; otherwise
     * the overload looks up the sheet's frame.
     */
    public static CustomBottomSheetBehavior<FrameLayout> getBehaviour(Dialog bottomSheetDialog) {
        if (bottomSheetDialog instanceof CustomBottomSheetDialog)
            return getBehaviour((CustomBottomSheetDialog) bottomSheetDialog);
        return null;
    }

    public void changeBottomSheetBehavior(RenderableAction action) {
        // A missing or non-Boolean "dismissible" value leaves the cancel settings as they are.
        Object dismissible = action.params.get("dismissible");
        if (dismissible instanceof Boolean) {
            setBottomSheetDismissible((Boolean) dismissible);
        }
    }

    @Override
    public void dispatch(NavigationData navigationData, ModuleAction moduleAction) {
        // Actions that arrive while the sheet is not resumed are dropped: no dismissal, no local
        // handling and no forwarding.
        if (!isResumed()) {
            return;
        }

        RenderableAction action = moduleAction.getAction();
        // Dismissal starts before the action is handled, so the forwarded action runs while the
        // sheet is already closing.
        if(shouldDismiss(action)) {
            dismiss();
        }

        PageTypeUtils pageTypeUtils = moduleAction.getPageTypeUtils();
        Integer modulePosition = moduleAction.getModulePosition();

        if(action != null){
            String actionType = action.getType();

            // Handling a type here does not stop forwarding; a POPUP_DISMISS action still reaches
            // the host or ActionRouter below.
            switch (actionType) {
                case "POPUP_DISMISS":
                    fireDismissEvent();
                    break;
                case "CHANGE_BOTTOMSHEET_BEHAVIOR":
                    changeBottomSheetBehavior(action);
                    break;
            }
        }

        // Let the host handle the action; without a host, route it directly
        if (bottomSheetCallback != null) {
            bottomSheetCallback.bottomSheetDispatch(navigationData, moduleAction);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // When the action carries a module position, it is passed to the router through
                // the overload that takes one.
                if(modulePosition != null) {
                    ActionRouter.performAction(action, activity, pageTypeUtils, null, modulePosition);
                }else{
                    ActionRouter.performAction(action, activity, pageTypeUtils, null);
                }
            }
        }
    }

    protected void fireImpressionEvent() {
    }

    protected void fireDismissEvent() {
    }

    // An explicit flag on the action wins over the one passed in the arguments
    protected boolean shouldDismiss(RenderableAction action) {
        // A Boolean on the action decides alone: a value of true keeps the sheet open and false
        // dismisses it.
        if (action != null) {
            Object val = action.params.get("doNotDismissOnDispatch");
            if (val instanceof Boolean) {
                return !(Boolean) val;
            }
        }

        // Falls back to the arguments, where putDismissParam may have stored the flag. Missing
        // arguments, a missing key or a non-Boolean value all mean dismiss, so only a stored true
        // keeps the sheet open.
        Bundle prms = getArguments();
        return prms == null || !(prms.get("doNotDismissOnDispatch") instanceof Boolean) ||
                !prms.getBoolean("doNotDismissOnDispatch");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements an interface takes precedence over the activity.
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof BottomSheetCallbacks) {
            bottomSheetCallback = (BottomSheetCallbacks) parentFragment;
        }
        else if (context instanceof BottomSheetCallbacks) {
            bottomSheetCallback = (BottomSheetCallbacks) context;
        }

        if (parentFragment instanceof ChildFragmentListener) {
            childFragmentListener = (ChildFragmentListener) parentFragment;
        } else if (parentFragment == null && context instanceof ChildFragmentListener) {
            childFragmentListener = (ChildFragmentListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and outside touches reach this path. A plain dismiss() from dispatch does
        // not report a dismiss event unless the action was POPUP_DISMISS.
        fireDismissEvent();
    }

    @Override
    public void onChildFragmentCountChanged(Fragment parentFragment, int newCount) {

    }

    @Override
    public void onChildFragmentViewCreated(Fragment httpCallFragment) {
        // Both child view events re-send the full child count to the parent instead of a change by
        // one.
        updateChildFragmentCountToParent();
    }

    @Override
    public void onChildFragmentViewDestroyed(Fragment httpCallFragment) {
        updateChildFragmentCountToParent();
    }

    @Override
    public void onClosed() {
        // The host gets the first chance to close; if it returns true, the sheet does nothing more
        // itself.
        boolean isHandled = bottomSheetCallback != null && bottomSheetCallback.handleBottomSheetDismiss();
        if(!isHandled) {
            if (isResumed()) {
                // Cancelling goes through onCancel and so fires the dismiss event; the dismiss()
                // branch, used when there is no dialog, does not.
                if (getDialog() != null) {
                    getDialog().cancel();
                } else
                    dismiss();
            } else {
                // When not resumed, dismissal may lose state, but it is skipped once state has
                // been saved, because a transaction then would fail.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (previousStatusBarColor == null && getActivity() != null) {
            // After recreation the saved colour is used, with the activity's current colour as the
            // default if the key is absent.
            previousStatusBarColor = savedInstanceState != null ? savedInstanceState.getString("PREVIOUS_STATUS_BAR_COLOR", AppUiUtils.getStatusBarColor(getActivity())) : AppUiUtils.getStatusBarColor(getActivity());
        }

        if (getActivity() != null) {
            // Unlike the colour, the flags are read again on every dialog creation.
            statusBarThemeFlags = savedInstanceState != null ? savedInstanceState.getInt("PREVIOUS_STATUS_BAR_THEME_FLAGS", AppUiUtils.getStatusBarThemeFlag(getActivity())) : AppUiUtils.getStatusBarThemeFlag(getActivity());
        }

        // Fires on every dialog creation, recreation after a configuration change included.
        fireImpressionEvent();
        return new CustomBottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers with the guided-navigation host before the view is built.
        registerGNFragment();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        bottomSheetCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Tells the parent before the superclass tears the view down, while the sheet is still in
        // its view state.
        notifyOnViewDestroyedToParentFragment();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restore the status bar state saved when the dialog was created
        if (previousStatusBarColor != null && getActivity() != null) {
            // Restores the colour that was captured in onCreateDialog or read back from saved
            // state.
            AppUiUtils.changeStatusBarColor(getActivity(), previousStatusBarColor);
        }
        if (getActivity() != null) {
            if (statusBarThemeFlags > 0) {
                AppUiUtils.setLightStatusBar(getActivity());
            } else {
                AppUiUtils.clearLightStatusBar(getActivity());
            }
        }
        bottomSheetCallback = null;
        childFragmentListener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The colour is written only if it was captured; the flags are always written, so a
        // restore finds at least the flags.
        if (previousStatusBarColor != null) {
            outState.putString("PREVIOUS_STATUS_BAR_COLOR", previousStatusBarColor);
        }
        outState.putInt("PREVIOUS_STATUS_BAR_THEME_FLAGS", statusBarThemeFlags);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyOnViewCreatedToParentFragment();
    }

    @Override
    public void registerGNFragment() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GuidedNavigationHost) {
            ((GuidedNavigationHost) activity).setGNFragment(this);
        }
    }

    @Override
    public View getGNContainer() {
        // Supplies no container view to the guided-navigation host.
        return null;
    }

    public void setBottomSheetDismissible(boolean isDismissible) {
        // Does nothing before the dialog exists or if the dialog is not the custom type.
        Dialog dialog = getDialog();
        if (dialog instanceof CustomBottomSheetDialog) {
            CustomBottomSheetDialog customBottomSheetDialog = (CustomBottomSheetDialog) dialog;
            customBottomSheetDialog.setCanceledOnTouchOutside(isDismissible);
            customBottomSheetDialog.setCancelable(isDismissible);
        }
    }

    public static CustomBottomSheetBehavior<FrameLayout> getBehaviour(CustomBottomSheetDialog bottomSheetDialog) {
        // Looks up the Material library's bottom-sheet frame inside the dialog; the result is null
        // if that frame is absent.
        FrameLayout bottomSheet =  bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        return bottomSheet != null ? CustomBottomSheetBehavior.from(bottomSheet) : null;
    }

    private void notifyOnViewCreatedToParentFragment() {
        if (childFragmentListener != null) {
            childFragmentListener.onChildFragmentViewCreated(this);
        }
    }

    private void notifyOnViewDestroyedToParentFragment() {
        if (childFragmentListener != null) {
            childFragmentListener.onChildFragmentViewDestroyed(this);
        }
    }

    protected static void putDismissParam(RenderableAction action, Bundle prms) {
        // Copies the action's Boolean flag into the arguments so that shouldDismiss can fall back
        // on it. Nothing is copied if either input is null or the flag is not a Boolean.
        if (prms != null  && action != null && action.params.get("doNotDismissOnDispatch") instanceof Boolean) {
            prms.putSerializable("doNotDismissOnDispatch", (Boolean) action.params.get("doNotDismissOnDispatch"));
        }
    }

    private void updateChildFragmentCountToParent() {
        if (childFragmentListener != null) {
            // Counts every fragment in this sheet's child manager, not just the one whose view
            // changed.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            childFragmentListener.onChildFragmentCountChanged(this, fragments.size());
        }
    }
}
