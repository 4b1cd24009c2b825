/*
 * Abstract base for a floating-label text field wrapped in a FrameLayout. Each constructor takes
 * the Context as the OtpInputListener when it implements that interface, then calls configureView.
 * In configureView a subclass must assign editText, floatingLabel, underline, the two hint
 * animations and the clear button before any other method is used. The public setters and getters
 * forward to the inner AutoCompleteTextView. setFocusWatcher installs FocusChangeListener, which
 * recolours the label and underline, animates the label on empty fields, toggles the clear button
 * and reports focus to the callback.
 */
package com.flipkart.shopsy.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.log.Logger2;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.otpprocessing.OtpInputListener;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public abstract class BaseMobileEditText extends FrameLayout {

    /**
     * Stored copy of the hint: it serves as the inner field's hint and as the floating label's
     * text, and is restored after focus leaves an empty field.
     */
    protected String hint;
    protected TextView floatingLabel;
    protected View underline;
    protected AutoCompleteTextView editText;
    protected Animation focusInAnimation;
    protected Animation focusOutAnimation;
    protected ImageButton clearButton;
    /**
     * Receives focus changes. It defaults to the Context when that implements OtpInputListener and
     * can be replaced through setCallback; when null, focus changes are not reported.
     */
    OtpInputListener callback = null;

    public BaseMobileEditText(Context context) {
        super(context);
        if (context instanceof OtpInputListener)
            callback = (OtpInputListener) context;
        // configureView runs inside the base constructor, before any field initializers of the
        // subclass have run, so subclasses must not rely on those.
        configureView();
    }

    protected abstract void configureView();

    public BaseMobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof OtpInputListener)
            callback = (OtpInputListener) context;
        configureView();
    }

    public BaseMobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof OtpInputListener)
            callback = (OtpInputListener) context;
        configureView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseMobileEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (context instanceof OtpInputListener)
            callback = (OtpInputListener) context;
        configureView();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void customClearFocus() {
        editText.clearFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public void setCallback(OtpInputListener callback) {
        this.callback = callback;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    protected void setFocusWatcher(AutoCompleteTextView autoTextView, Animation focusInAnimation, Animation focusOutAnimation, ImageButton clearButton) {
        autoTextView.setOnFocusChangeListener(new FocusChangeListener(focusInAnimation, autoTextView, focusOutAnimation, clearButton));
    }

    protected class FocusChangeListener implements OnFocusChangeListener {

        private Animation focusInAnimation;
        private Animation focusOutAnimation;
        private AutoCompleteTextView editText;
        private ImageButton clearButton;

        private FocusChangeListener(Animation focusInAnimation, AutoCompleteTextView editText, Animation focusOutAnimation, ImageButton clearButton) {
            this.focusInAnimation = focusInAnimation;
            this.editText = editText;
            this.focusOutAnimation = focusOutAnimation;
            this.clearButton = clearButton;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast holds because setFocusWatcher attaches this listener only to an
            // AutoCompleteTextView, which is an EditText.
            String text = ((EditText) v).getText().toString();
            // An empty field makes the label animate in and out; a field with text keeps the label
            // visible and only changes colours.
            if(StringUtils.isNullOrEmpty(text)) {
                if(hasFocus){
                    floatingLabel.setTextColor(DrawableHelper.getColor(getContext(), R.color.f_3878c5));
                    floatingLabel.setText(hint);
                    floatingLabel.setVisibility(View.VISIBLE);
                    underline.setBackgroundResource(R.color.f_3878c5);
                    floatingLabel.startAnimation(focusInAnimation);
                    // Once the label shows the hint above the field, the inner hint is cleared so
                    // the text does not appear twice.
                    editText.setHint("");
                } else {
                    floatingLabel.setTextColor(DrawableHelper.getColor(getContext(), R.color.f_696868));
                    floatingLabel.startAnimation(focusOutAnimation);
                    underline.setBackgroundResource(R.color.f_C6C6C6);
                    // A single 350 ms countdown with one tick; its onFinish puts the hint back
                    // inside the field and hides the label.
                    new HintResetTimer(350, 350).start();
                }
                // With an empty field the clear button is hidden whether focus was gained or lost.
                if(clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }
            } else {
                if(hasFocus) {
                    underline.setBackgroundResource(R.color.f_3878c5);
                    floatingLabel.setTextColor(DrawableHelper.getColor(getContext(), R.color.f_3878c5));
                    if (clearButton != null && !TextUtils.isEmpty(text)) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    underline.setBackgroundResource(R.color.f_C6C6C6);
                    floatingLabel.setTextColor(DrawableHelper.getColor(getContext(), R.color.f_696868));
                }
                floatingLabel.setText(hint);
                floatingLabel.setVisibility(VISIBLE);
            }

            // The callback hears about the change only after the label and underline have been
            // updated, in both branches.
            if(callback != null)
                callback.haveFocus(hasFocus);
        }

        // Restores the hint and hides the floating label once the focus-out animation has run
        private class HintResetTimer extends CountDownTimer {
            HintResetTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Runs 350 ms after focus left an empty field. It reads the outer hint field, so a
                // setHint call in between is reflected.
                editText.setHint(hint);
                floatingLabel.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Keeps the hint for later use by the label and timer as well as setting it on the field now.
     */
    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public void setImeOptions(int imeOption) {
        editText.setImeOptions(imeOption);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setSelection(int startEndPos) {
        editText.setSelection(startEndPos);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    /**
     * The toggle is posted rather than run directly, so it happens after the current message on
     * this thread's Looper; the no-argument Handler needs the calling thread to have a Looper.
     * toggleSoftInput shows the keyboard if hidden, and HIDE_IMPLICIT_ONLY lets it hide only an
     * implicitly shown one. Any failure is logged and swallowed.
     */
    public void showKeyboard() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    Logger2.printStackTrace(e);
                }
            }
        });
    }
}
