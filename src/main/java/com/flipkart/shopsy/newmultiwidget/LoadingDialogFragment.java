/*
 * Shows a bare progress bar while the loading action registered for a type runs, then closes
 * itself. newInstance stores the type and a HashMap copy of the params in the arguments.
 * onViewCreated looks the handler up in LoadingActionRegistry and runs it with this fragment as
 * its listener. sendParentSuccess, showError, dispatch and attachSuccessMultiWidgetFragment all
 * end in dismissDialog, which closes the dialog only while it is added.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.datahandler.loadingactions.LoadingActionHandler;
import com.flipkart.shopsy.datahandler.loadingactions.LoadingActionRegistry;
import com.flipkart.shopsy.utils.ToastHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.cart.model.NavigationData;

/**
 * Dialog that shows a progress bar while the loading action registered under its type runs, and
 * takes that action's results as its parent listener.
 */
public class LoadingDialogFragment extends DialogFragment implements MultiWidgetParentListener {
    private ProgressBar progressBar;

    public static LoadingDialogFragment newInstance(String type, Map<String, Object> params) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        // The params are copied into a HashMap, which is Serializable, so putSerializable accepts
        // them whatever Map type the caller passed; null params stay null.
        args.putSerializable("params", params == null ? null : new HashMap<>(params));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress bar is the dialog's whole content; the field is kept so
        // handleProgressBarVisibility can toggle it.
        progressBar = new ProgressBar(inflater.getContext());
        return progressBar;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String type = requireArguments().getString("type");
        Serializable params = requireArguments().getSerializable("params");
        LoadingActionHandler handler = LoadingActionRegistry.getInstance().getLoadingActionHandlerInterface(type);
        // An unknown type has no handler; the dialog then closes at once instead of spinning with
        // nothing running.
        if (handler != null) {
            // The cast is unchecked: params come back as the HashMap written by newInstance, or
            // null when none were given.
            handler.execute(requireContext(), type, (Map<String, Object>) params, this);
        } else {
            dismissDialog();
        }
    }

    @Override
    public void sendParentSuccess() {
        dismissDialog();
    }

    @Override
    public void handleProgressBarVisibility(boolean shouldShow) {
        // progressBar is null until onCreateView has run, so earlier calls do nothing.
        if (progressBar != null) progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorInParentFragment(String errorMessage) {
        // No toast is shown once the fragment is detached from its activity.
        if (getActivity() != null) ToastHelper.showErrorToastMessage(errorMessage, getActivity(), false);
    }

    @Override
    public void dispatch(NavigationData navigationData, WidgetPageContext2 pageContext) {
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) getActivity()).dispatch(navigationData, pageContext);
        }
        // the action has run and its landing page takes over
        dismissDialog();
    }

    @Override
    public void showError(String errorMessage, int position, boolean backEnabled) {
        // The toast goes out before dismissing, while getActivity still returns the host.
        showErrorInParentFragment(errorMessage);
        dismissDialog();
    }

    @Override
    public void attachSuccessMultiWidgetFragment(boolean replace) {
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        dismissDialog(true);
    }

    @Override
    public void dismissDialog(boolean force) {
        // dismissAllowingStateLoss lets a result that arrives after the activity saved its state
        // still close the dialog; the isAdded check makes repeated calls do nothing.
        if (isAdded()) dismissAllowingStateLoss();
    }
}
