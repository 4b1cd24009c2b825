/*
 * Builds the dialog in code as a vertical stack of plain text views. onCreate reads the attributes
 * and the parent callback once, and onCreateView lays them out. Taps are handed to listeners that
 * are given this fragment. GotoSettingsDialogFragment lays out its own screen with the same
 * addText helper.
 */
package com.flipkart.shopsy.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Explains why a permission is asked, with proceed and dismiss buttons whose taps go to the
 * parent PermissionActionCallback. Its arguments hold the RationaleAttributes under
 * "rationale_attributes_state".
 */
public class RationaleDialogFragment extends DialogFragment {

    PermissionActionCallback callback;
    RationaleAttributes attributes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attributes = getArguments() != null ? getArguments().getParcelable("rationale_attributes_state") : null;
        // The callback is null when the dialog is not shown from a parent fragment that implements
        // PermissionActionCallback.
        callback = getParentFragment() instanceof PermissionActionCallback ? (PermissionActionCallback) getParentFragment() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // With no arguments, or nothing stored under the key, the dialog shows an empty layout
        // with no buttons.
        if (attributes != null) {
            addText(root, attributes.getTitle());
            addText(root, attributes.getDescription());
            addText(root, attributes.getProceedButtonText()).setOnClickListener(new RationalePositiveClickListener(this));
            addText(root, attributes.getDismissButtonText()).setOnClickListener(new RationaleCancelClickListener(this));
        }
        return root;
    }

    /**
     * Appends the view at the end and returns it so the caller can attach a click listener. Call
     * order therefore sets the screen order: title, description, proceed, dismiss.
     */
    static TextView addText(LinearLayout parent, String text) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(text);
        parent.addView(textView);
        return textView;
    }
}
