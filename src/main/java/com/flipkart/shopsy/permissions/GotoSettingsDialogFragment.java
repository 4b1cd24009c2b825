package com.flipkart.shopsy.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Tells the user to allow a denied permission in the app settings, with a button that opens
 * them; the tap goes to the parent PermissionActionCallback. Its arguments hold the
 * RationaleAttributes under "rationale_attributes_state".
 */
public class GotoSettingsDialogFragment extends DialogFragment {

    PermissionActionCallback actionCallback;
    RationaleAttributes rationaleAttributes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rationaleAttributes = getArguments() != null ? getArguments().getParcelable("rationale_attributes_state") : null;
        actionCallback = getParentFragment() instanceof PermissionActionCallback ? (PermissionActionCallback) getParentFragment() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (rationaleAttributes != null) {
            RationaleDialogFragment.addText(root, rationaleAttributes.getGoToSettingsTitle());
            RationaleDialogFragment.addText(root, rationaleAttributes.getGoToSettingsDescription());
            RationaleDialogFragment.addText(root, rationaleAttributes.getGotoSettingsButtonText()).setOnClickListener(new GotoSettingsClickListener(this));
        }
        return root;
    }
}
