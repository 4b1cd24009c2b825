/*
 * Email-address field built on BaseMobileEditText. configureView inflates floating_edittext, fills
 * the base class's fields from it, installs the focus watcher, email hint, clear button and text
 * watcher, then adds the layout as the only child. The setText override moves the cursor to the
 * end and closes the suggestion dropdown. The text watcher toggles the clear button and inner hint
 * as the text changes, and setAdapter supplies autocomplete suggestions.
 */
package com.flipkart.shopsy.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;

public class EmailEditText extends BaseMobileEditText {

    public EmailEditText(Context context) {
        super(context);
    }

    @Override
    protected void configureView() {
        // Inflated with no parent, so the root's layout_ attributes are not applied; addView later
        // gives it FrameLayout's default params.
        LinearLayout emailEditText = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.floating_edittext, null);

        clearButton = (ImageButton) emailEditText.findViewById(R.id.clearBtn);

        editText = (AutoCompleteTextView) emailEditText.findViewById(R.id.floatingTxtField);
        focusInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hint_anim_in);
        focusOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hint_anim_out);
        underline = emailEditText.findViewById(R.id.editTextUnderline);
        floatingLabel = (TextView) emailEditText.findViewById(R.id.txtfloatingLabelId);
        // Installed only after floatingLabel and underline are assigned, because the listener
        // reads them from the outer object.
        setFocusWatcher(editText, focusInAnimation, focusOutAnimation, clearButton);
        // Goes through the base setHint, which stores the hint for the label and timer.
        setHint(getContext().getString(R.string.email_id));
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") takes this class's override, which clears both the text and the
                // inner hint.
                if (editText != null) {
                    setText("");
                }
            }
        });
        // The watcher is added before the layout is attached, so every later text change,
        // including setText, passes through it.
        setupTextWatcher();
        addView(emailEditText);
    }

    public void getFocus() {
        editText.requestFocus();
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.editText.setAdapter(adapter);
    }

    @Override
    public void setText(String text) {
        if (this.editText != null) {
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
                editText.setSelection(text.length());
                editText.dismissDropDown();
            } else {
                // The watcher reacts to this change by restoring the stored hint; the next line
                // runs after it, so the inner hint ends up empty.
                editText.setText("");
                editText.setHint("");
            }
        }
    }

    private void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the inner hint and shows the clear button; clearing the field does
                // the reverse.
                if(!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(VISIBLE);
                    editText.setHint("");
                } else {
                    clearButton.setVisibility(GONE);
                    editText.setHint(hint);
                }
                // The label becomes visible on every text change, including when the field is
                // cleared.
                if (floatingLabel.getVisibility() != VISIBLE) {
                    floatingLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Like the other constructors, this one leaves configureView to the base constructor.
     */
    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
