/*
 * Turns the mobile field into an email field. After the parent setup it switches to the text_view
 * animations, the email hint and an email input type, and hides the country code. Its setText
 * writes any non-empty text directly, skipping the mobile check that the parent applies.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.StringUtils;

public class MobileEmailEditText extends MobileEditText {

    public MobileEmailEditText(Context context) {
        super(context);
    }

    public MobileEmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileEmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MobileEmailEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void configureView() {
        // The parent builds the whole view first. The calls below change what it set and register
        // the focus watcher and the text watcher a second time.
        super.configureView();
        focusInAnimation  = AnimationUtils.loadAnimation(getContext(), R.anim.text_view_anim_in);
        focusOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.text_view_anim_out);

        setFocusWatcher(editText, focusInAnimation, focusOutAnimation, clearButton);

        setHint(getContext().getString(R.string.emailid_hint));
        addTextChangeListener(editText);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Hides the picker from the start; the text watchers still show it whenever the typed text
        // is all digits.
        handleCountryCodeView(false);
    }


    @Override
    public void setText(final String text)
    {
        if(editText != null)
        {
            // Unlike the parent, there is no mobile-number check: any non-empty text is set, the
            // cursor is moved to the end and the suggestion dropdown is closed.
            if (!StringUtils.isNullOrEmpty(text))
            {
                editText.setText(text);
                editText.setSelection(text.length());
                editText.dismissDropDown();
                floatingLabel.setText(hint);
                if(floatingLabel.getVisibility() != View.VISIBLE)
                {
                    floatingLabel.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                editText.setText("");
            }
            hideCloseButton();
        }
    }
}
