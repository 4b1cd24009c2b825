/*
 * Builds a single-button dialog on the base dialog's view. It shows the positive button, routes
 * its clicks to the fragment and labels it from the "confirmText" argument.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;

public class ConfirmDialogFragment extends BaseDialogFragment {
	private TextView confirmButton;

	private void bindConfirmButton(View root){
		confirmButton = (TextView) root.findViewById(R.id.positive_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Null or empty text leaves the layout's label in place; the button must already be bound,
	 * which onCreateView does on the line before this call.
	 */
	private void setConfirmText(String text){
		if(confirmButton != null && !TextUtils.isEmpty(text)){
			confirmButton.setText(text);
		}
	}

	public static ConfirmDialogFragment newInstance(Bundle bundle){
		ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
		confirmDialog.setArguments(bundle);
		return confirmDialog;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		Bundle bundle = getArguments();

		String confirmText = bundle.getString("confirmText");

		bindConfirmButton(view);
		setConfirmText(confirmText);

		return view;
	}
}
