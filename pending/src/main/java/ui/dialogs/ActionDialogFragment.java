/*
 * Builds a two-button dialog on the base dialog's view. onCreateView shows the divider, sends
 * clicks on the confirm and cancel texts to this fragment, and labels the confirm text from the
 * "confirmText" argument.
 */
package ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;

public class ActionDialogFragment extends BaseDialogFragment {
    private TextView actionButton;

    private void setupCancelButton(View view) {
        TextView cancelButton = view.findViewById(R.id.cancel_text);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Must run before setButtonText, which does nothing while actionButton is still null.
     */
    private void setupConfirmButton(View view) {
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        actionButton = view.findViewById(R.id.confirm_text);
        actionButton.setOnClickListener(this);
    }

    /**
     * A null or empty text keeps the layout's own label.
     */
    private void setButtonText(String text) {
        if (actionButton != null && !TextUtils.isEmpty(text)) {
            actionButton.setText(text);
        }
    }

    public static ActionDialogFragment newInstance(Bundle bundle) {
        ActionDialogFragment fragment = new ActionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() is dereferenced directly, so build instances through newInstance with a
        // bundle.
        String message = getArguments().getString("confirmText");
        setupConfirmButton(view);
        setButtonText(message);
        setupCancelButton(view);
        return view;
    }

}
