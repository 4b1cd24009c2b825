/*
 * Dialog fragment that shows a title and message with Retry and Skip buttons and passes each click
 * to a listener. newInstance stores the texts in the arguments, onCreate reads them back, and
 * onCreateDialog builds the alert from them. onAttach must first find the listener in the host
 * context or in the target fragment, and throws if neither provides one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmRetryDialog extends DialogFragment {
    /**
     * Fragment arguments survive recreation of the fragment, unlike constructor values, so the
     * texts travel in a bundle.
     */
    public static ConfirmRetryDialog newInstance(String title, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        ConfirmRetryDialog fragment = new ConfirmRetryDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    private RetryListener listener;
    private String title;
    private String message;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is checked before the target fragment, so a host that implements the
        // listener wins even when a target is set.
        if (context instanceof RetryListener) {
            listener = (RetryListener) context;
        } else if (getTargetFragment() instanceof RetryListener) {
            listener = (RetryListener) getTargetFragment();
        } else {
            throw new RuntimeException("Please implement DialogClick");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        message = getArguments().getString("msg");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClicked();
                    }
                })
                .setNegativeButton("Skip this test", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClicked();
                    }
                })
                .create();
    }

    public interface RetryListener {
        void onPositiveClicked();

        void onNegativeClicked();
    }
}
