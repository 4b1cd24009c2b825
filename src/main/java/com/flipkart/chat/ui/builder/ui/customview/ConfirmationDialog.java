/*
 * Untitled yes/no dialog that shows a caller-given message and reports the choice through an
 * OnYesNoClick callback. The layout is built in onCreate, where each button is wired to call the
 * callback and close the dialog, and the outside-touch flag is applied there too.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

public class ConfirmationDialog extends Dialog {

    public OnYesNoClick onYesNoClick;
    private String titleText;
    private boolean cancelOnTouchOutside;

    public ConfirmationDialog(Context context, OnYesNoClick onYesNoClick, String titleText, boolean cancelOnTouchOutside) {
        super(context);
        this.onYesNoClick = onYesNoClick;
        this.titleText = titleText;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmation_dialog);

        TextView text = (TextView) findViewById(R.id.text);
        text.setText(titleText);

        View yesButton = findViewById(R.id.confirm);
        View noButton = findViewById(R.id.cancel);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onYes runs before the dialog closes, while onNo below runs after cancel();
                // cancel() also fires any registered cancel listener.
                onYesNoClick.onYes();
                cancel();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                onYesNoClick.onNo();
            }
        });

        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public interface OnYesNoClick {
        void onYes();
        void onNo();
    }
}
