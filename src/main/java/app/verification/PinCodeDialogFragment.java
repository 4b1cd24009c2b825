/*
 * A DialogFragment with a numeric field pre-filled from the saved pin code. OK runs its own click
 * handler, which checks the length, saves the code, tells a listener and then closes the dialog.
 * The listener is found at click time, first the parent fragment, then the activity.
 */
package app.verification;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the delivery pin code. A six-digit code is saved as the user's pin code and handed to
 * the listening parent fragment or activity together with the action's params.
 */
public class PinCodeDialogFragment extends DialogFragment {

    public interface PinCodeListener {
        void pinCode(String pincode, boolean dismissPincode, Bundle data);
    }

    public static PinCodeDialogFragment newInstance() {
        return newInstance(null);
    }

    /**
     * The params are copied into a HashMap so they can go into the Bundle as a Serializable. Null
     * params leave out the "params" key, but the arguments Bundle is always set.
     */
    public static PinCodeDialogFragment newInstance(Map<String, Object> params) {
        PinCodeDialogFragment fragment = new PinCodeDialogFragment();
        Bundle args = new Bundle();
        if (params != null) {
            args.putSerializable("params", new HashMap<>(params));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Number input with at most six characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setText(AppPreferences.instance().getUserPinCode());
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pincode_status_enter_pin)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The handler is set on the button after the dialog shows. An error then keeps the dialog
        // open, whereas a listener passed to setPositiveButton would close it after every click.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((View v) -> {
            String pincode = input.getText().toString().trim();
            // Only the length is checked. A five-digit "12345" shows the error and the dialog
            // stays.
            if (pincode.length() != 6) {
                input.setError(getString(R.string.pincode_status_enter_pin));
                return;
            }
            AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
            // If neither the parent fragment nor the activity implements PinCodeListener, the code
            // is still saved and the dialog still closes.
            PinCodeListener listener = getParentFragment() instanceof PinCodeListener ? (PinCodeListener) getParentFragment()
                    : getActivity() instanceof PinCodeListener ? (PinCodeListener) getActivity() : null;
            if (listener != null) {
                // Passes the whole arguments Bundle, holding "params" when it was given, and false
                // for dismissPincode.
                listener.pinCode(pincode, false, getArguments());
            }
            dismiss();
        }));
        return dialog;
    }
}
