/*
 * Login password field that builds its own column of views in configureView: floating label,
 * masked input, underline, a show-password toggle and a forgot-password link. It fills the
 * floatingLabel, editText, underline and animation fields inherited from BaseMobileEditText, then
 * passes the input and the animations to setFocusWatcher to drive the floating label. Callers
 * attach the forgot-password action, can hide that link, and switch the field to its error colours
 * with showError.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

/**
 * Password field of the login form: a floating-label field whose text stays hidden until the user
 * taps "show", with a forgot-password link and an error state.
 */
public class PasswordEditText extends BaseMobileEditText {

    /**
     * Set once the user reveals the password and never reset.
     */
    private boolean showPasswordClicked;
    private TextView forgotPassword;

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void configureView() {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        floatingLabel = new TextView(context);
        floatingLabel.setVisibility(INVISIBLE);
        editText = new AutoCompleteTextView(context);
        // The password variation masks typed characters until the toggle switches the type.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        underline = new View(context);
        underline.setBackgroundResource(R.color.f_C6C6C6);
        TextView showPassword = new TextView(context);
        showPassword.setText(R.string.action_password_show);
        showPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordClicked = true;
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Moves the cursor after the last character once the input type has changed.
                editText.setSelection(editText.getText().length());
            }
        });
        forgotPassword = new TextView(context);
        forgotPassword.setText(R.string.welcome_two_forgot_password);
        column.addView(floatingLabel);
        column.addView(editText);
        // Full width and 2 tall; addView takes raw pixels here, not dp.
        column.addView(underline, LayoutParams.MATCH_PARENT, 2);
        column.addView(showPassword);
        column.addView(forgotPassword);
        focusInAnimation = AnimationUtils.loadAnimation(context, R.anim.hint_anim_in);
        focusOutAnimation = AnimationUtils.loadAnimation(context, R.anim.hint_anim_out);
        // Must follow the two loads above so the watcher receives the loaded animations rather
        // than null.
        setFocusWatcher(editText, focusInAnimation, focusOutAnimation, null);
        setHint(context.getString(R.string.enter_password));
        addView(column);
    }

    public boolean isShowPasswordClicked() {
        return showPasswordClicked;
    }

    public void setForgotPasswordListener(OnClickListener listener) {
        // Replaces any listener set on the link earlier.
        forgotPassword.setOnClickListener(listener);
    }

    public void hideForgot() {
        forgotPassword.setVisibility(GONE);
    }

    public void showError() {
        // Only turns the colours red; nothing in this class sets them back.
        underline.setBackgroundResource(R.color.focus_red);
        floatingLabel.setTextColor(DrawableHelper.getColor(getContext(), R.color.focus_red));
    }
}
