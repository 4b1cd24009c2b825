/*
 * Builds a two-button dialog on top of the base dialog's view. It shows the button row, wires the
 * primary and negative buttons to the fragment's own click handling, and labels the primary button
 * from the "confirmText" argument.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;

public class ActionDialogFragment extends BaseDialogFragment {
	private TextView primaryButton ;

	private void bindSecondaryButton(View root){
		TextView secondaryButton = (TextView) root.findViewById(R.id.negative_button);
		secondaryButton.setOnClickListener(this);
	}

	private void bindPrimaryButton(View root){
		View buttonLayout = root.findViewById(R.id.dialog_button_layout);
		buttonLayout.setVisibility(View.VISIBLE);
		primaryButton = (TextView) root.findViewById(R.id.positive_button2);
		primaryButton.setOnClickListener(this);
	}

	/**
	 * Keeps the layout's label when the text is null or empty, and does nothing until
	 * bindPrimaryButton has set the field.
	 */
	private void setPrimaryText(String text){
		if(primaryButton != null && !TextUtils.isEmpty(text)){
			primaryButton.setText(text);
		}
	}

	public static ActionDialogFragment newInstance(Bundle bundle){
		ActionDialogFragment actionDialog = new ActionDialogFragment();
		actionDialog.setArguments(bundle);
		return actionDialog;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Arguments must be set, as newInstance does; without them the getString call on the next
		// line throws.
		Bundle bundle = getArguments();

		String primaryText = bundle.getString("confirmText");

		bindPrimaryButton(view);
		setPrimaryText(primaryText);
		bindSecondaryButton(view);

		return view;
	}
}
