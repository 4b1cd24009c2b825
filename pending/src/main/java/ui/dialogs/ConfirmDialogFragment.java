/*
 * Shows one clickable text in the base dialog's view. It makes the permission content text
 * visible, sends its clicks to this fragment and fills it from the "confirmText" argument.
 */
package ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;

public class ConfirmDialogFragment extends BaseDialogFragment {
    private TextView messageView;

    private void setupButton(View view) {
        messageView = view.findViewById(R.id.permission_content_text_view);
        messageView.setVisibility(View.VISIBLE);
        messageView.setOnClickListener(this);
    }

    /**
     * Null or empty text leaves the layout's own text, and messageView stays null until
     * setupButton runs.
     */
    private void setMessage(String text) {
        if (messageView != null && !TextUtils.isEmpty(text)) {
            messageView.setText(text);
        }
    }

    public static ConfirmDialogFragment newInstance(Bundle bundle) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A missing key yields null, which setMessage ignores.
        String message = getArguments().getString("confirmText");
        setupButton(view);
        setMessage(message);
        return view;
    }

}
