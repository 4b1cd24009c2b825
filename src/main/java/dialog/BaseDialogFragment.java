/*
 * Builds a message dialog in code: a vertical layout with title and message texts, a hidden timer
 * text, a hidden single OK button and a hidden row of Cancel and OK buttons, which subclasses
 * show. onClick copies the arguments, adds whether the tapped button was positive, and offers them
 * to the parent fragment when it implements DialogActionListener. Unless that listener returns
 * true, the dialog is dismissed.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;

/**
 * Message dialog with the "title" and "message" arguments. Subclasses show and label its buttons:
 * the single positive button, or the row of a negative and a positive button, plus an optional
 * timer text. A button tap goes to the parent DialogActionListener with the arguments and
 * "positive"; the dialog closes unless the listener returns true.
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        // Each text view is hidden when its argument is missing or empty, so a dialog without a
        // title shows only the message.
        addText(root, R.id.title, args != null ? args.getString("title") : null);
        addText(root, R.id.message, args != null ? args.getString("message") : null);
        TextView timerText = new CustomRobotoMediumTextView(inflater.getContext());
        // Added hidden and unlabeled; the id lets subclasses find it and show it.
        timerText.setId(R.id.asm_text);
        timerText.setVisibility(View.GONE);
        root.addView(timerText);
        // The single positive button starts hidden, and the two-button row below also starts
        // hidden.
        addButton(root, R.id.positive_button, android.R.string.ok).setVisibility(View.GONE);
        LinearLayout buttonRow = new LinearLayout(inflater.getContext());
        buttonRow.setId(R.id.dialog_button_layout);
        buttonRow.setVisibility(View.GONE);
        addButton(buttonRow, R.id.negative_button, android.R.string.cancel);
        addButton(buttonRow, R.id.positive_button2, android.R.string.ok);
        root.addView(buttonRow);
        return root;
    }

    private static void addText(LinearLayout parent, int id, String text) {
        TextView textView = new TextView(parent.getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        parent.addView(textView);
    }

    private static TextView addButton(LinearLayout parent, int id, int label) {
        TextView button = new TextView(parent.getContext());
        button.setId(id);
        button.setText(label);
        parent.addView(button);
        return button;
    }

    @Override
    public void onClick(View view) {
        // Copies the arguments so the flag is not written into the fragment's own Bundle.
        Bundle result = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        // Only the negative button reports false; any other view, including both positive buttons,
        // reports true.
        result.putBoolean("positive", view.getId() != R.id.negative_button);
        DialogActionListener listener = getParentFragment() instanceof DialogActionListener
                ? (DialogActionListener) getParentFragment() : null;
        if (listener == null || !listener.onDialogButtonClick(result)) {
            // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives
            // after the state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
