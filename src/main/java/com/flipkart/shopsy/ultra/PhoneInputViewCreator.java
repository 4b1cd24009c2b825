/*
 * Builds the phone-number field for the Ultra form framework. It inflates the generic input_item
 * layout, nests phone_layout inside its frame, and returns a FormViewHolder whose methods drive
 * the text field, progress bar, save button, checkbox and verified badge. Validation requires both
 * the base class check and a PhoneUtils mobile-number check. The error shown is always the
 * invalid_number string, read from the Resources passed in at construction.
 */
package com.flipkart.shopsy.ultra;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.flipkart.shopsy.customviews.MobileEditText;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;
import com.flipkart.ultra.container.v2.ui.form.creator.BaseTextBasedInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;
import com.google.android.material.textfield.TextInputLayout;

class PhoneInputViewCreator extends BaseTextBasedInputViewCreator<PhoneScopeValue, FormViewHolder<PhoneScopeValue>> {

    /**
     * Used only to read the validation error message.
     */
    private final Resources resources;

    PhoneInputViewCreator(Resources resources) {
        this.resources = resources;
    }

    @Override
    protected FormViewHolder<PhoneScopeValue> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(com.flipkart.ultra.container.v2.R.layout.input_item, parent, false);
        View frameLayout = root.findViewById(com.flipkart.ultra.container.v2.R.id.input_item_layout);
        // Attaches phone_layout into the frame because attachToRoot is true, so the lookups below
        // find its views under root.
        inflater.inflate(com.flipkart.ultra.container.v2.R.layout.phone_layout, ((ViewGroup) frameLayout), true);

        TextInputLayout til = root.findViewById(com.flipkart.ultra.container.v2.R.id.textInputLayout);
        final MobileEditText editText = root.findViewById(com.flipkart.ultra.container.v2.R.id.phoneText_till);
        final ProgressBar pb = root.findViewById(com.flipkart.ultra.container.v2.R.id.progress_bar);
        final Button saveButton = root.findViewById(com.flipkart.ultra.container.v2.R.id.saveButton);
        final CheckBox checkBox = root.findViewById(com.flipkart.ultra.container.v2.R.id.checkBox);
        final View phoneVerified = root.findViewById(com.flipkart.ultra.container.v2.R.id.phone_verified);

        // The views are captured as final locals, and the anonymous holder works on them directly.
        return new FormViewHolder<PhoneScopeValue>() {

            // Input type and hint-enabled requests do nothing for this field.
            @Override
            public void setInputType(int inputType) {
            }

            @Override
            public View getItemView() {
                return root;
            }

            @Override
            public void setFocus(boolean focus) {
                // Passing false leaves focus where it is; it does not clear it.
                if(focus)
                    editText.requestFocus();
            }

            @Override
            public void setHint(Scope scope) {
                // The hint text comes from the scope's title.
                editText.setHint(scope.title);
            }

            @Override
            public void setProgressBarVisible(boolean status) {
                // GONE rather than INVISIBLE, so a hidden bar takes up no space.
                pb.setVisibility(status? View.VISIBLE: View.GONE);
            }

            @Override
            public boolean isChecked() {
                return checkBox.isChecked();
            }

            @Override
            public void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
                checkBox.setOnCheckedChangeListener(listener);
            }

            @Override
            public void setCheckboxVisibility(boolean visible) {
                if (visible)
                    checkBox.setVisibility(View.VISIBLE);
                else
                    checkBox.setVisibility(View.GONE);
            }

            @Override
            public void setChecked(boolean checked) {
                checkBox.setChecked(checked);
            }

            @Override
            public void setSaveButtonClickListener(View.OnClickListener listener) {
                saveButton.setOnClickListener(listener);
            }

            @Override
            public void setVerifiedVisibility(boolean visible) {
                if(visible)
                    phoneVerified.setVisibility(View.VISIBLE);
                else
                    phoneVerified.setVisibility(View.GONE);
            }

            @Override
            public void setError(final String error) {
                // The error is shown by the TextInputLayout under the field.
                til.setError(error);
            }

            @Override
            public void lockEditing(boolean lock) {
                // Locking turns off focus, touch focus and enabled state, applies MobileEditText's
                // own lock, and hides the save button; unlocking reverses all of these.
                editText.setFocusable(!lock);
                editText.setFocusableInTouchMode(!lock);
                editText.setEnabled(!lock);
                editText.lockEditing(lock);
                if (lock)
                    saveButton.setVisibility(View.GONE);
                else
                    saveButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void setValue(PhoneScopeValue value) {
                // The verified badge follows the value's verified flag.
                if(value.isVerified())
                    setVerifiedVisibility(true);
                else
                    setVerifiedVisibility(false);
                editText.setText(value.getPhone());
            }

            @Override
            public PhoneScopeValue getValue() {
                // Built only from the current text; no verified flag is passed here.
                return new PhoneScopeValue(editText.getText());
            }

            @Override
            public void triggerSave() {
                // Runs the save listener through callOnClick, as if the button had been tapped.
                saveButton.callOnClick();
            }

            @Override
            public boolean isFocused() {
                return editText.isEdittextFocused();
            }

            @Override
            public void setHintEnabled(boolean enabled) {
            }
        };
    }

    private boolean isPhoneValid(String phone){
        // A null phone is rejected before PhoneUtils is called.
        return phone != null && PhoneUtils.isValidMobile(phone);
    }

    @Override
    protected boolean isValid(FormViewHolder<PhoneScopeValue> viewHolder, Object scopeValue) {
        // Reads the value from the holder rather than the scopeValue parameter, so what is typed
        // is what gets checked.
        PhoneScopeValue phoneScopeValue = viewHolder.getValue();
        // The && short-circuits, so the phone check runs only when the base check passes.
        return super.isValid(viewHolder, scopeValue) && isPhoneValid(phoneScopeValue.getPhone());
    }

    @Override
    protected String getValidationErrorMessage(FormViewHolder<PhoneScopeValue> viewHolder, Object scopeValue) {
        // The same message is returned whichever check failed.
        return resources.getString(com.flipkart.shopsy.R.string.invalid_number);
    }
}
