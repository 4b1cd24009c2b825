/*
 * Email field built on the shared text-input flow. It inflates the base layout with a plain edit
 * text, wraps the text in an EmailScopeValue, and validates it with Android's email address
 * pattern on top of the non-empty check. Setting a value also shows or hides the verified
 * indicator from that value's verified flag. The initial state is an EmailState chosen by the same
 * verified-and-non-empty rule as the base class.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;
import com.flipkart.ultra.container.v2.ui.form.state.EmailState;

public class EmailFormInputViewCreator extends BaseTextBasedInputViewCreator<EmailScopeValue, BaseTextBasedInputViewCreator.BaseFormViewHolder<EmailScopeValue>> {

    @Override
    protected void configureEditText(BaseFormViewHolder<EmailScopeValue> viewHolder) {
        super.configureEditText(viewHolder);
        viewHolder.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected BaseFormViewHolder<EmailScopeValue> createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View viewHolderContainer = layoutInflater.inflate(AppResources.layout.form_base, parent, false);
        ViewGroup editText = viewHolderContainer.findViewById(AppResources.ViewIds.form_base_container);
        layoutInflater.inflate(AppResources.layout.form_simple_edittext, editText, true);
        // The check box is looked up once here and used by the isChecked and setChecked overrides;
        // it is the same view the base holder finds by that id.
        final CheckBox checkBox = viewHolderContainer.findViewById(AppResources.ViewIds.form_base_checkbox);
        return new BaseFormViewHolder<EmailScopeValue>(viewHolderContainer) {

            @Override
            public boolean isChecked() {
                return checkBox.isChecked();
            }

            @Override
            public void setChecked(boolean checked) {
                checkBox.setChecked(checked);
            }

            @Override
            public EmailScopeValue getValue() {
                return new EmailScopeValue(inputEditText.getText().toString());
            }

            // Restoring a value on re-render also refreshes the verified indicator, so a value
            // replaced by a successful save can change it.
            @Override
            public void setValue(EmailScopeValue value) {
                inputEditText.setText(value.getEmail());
                if (value.isVerified()) {
                    setVerifiedVisibility(true);
                } else {
                    setVerifiedVisibility(false);
                }
            }

        };
    }

    @Override
    protected boolean isValid(BaseFormViewHolder<EmailScopeValue> viewHolder, Object state) {
        String input = viewHolder.getValue().toString();
        // matches() requires the whole string to fit the pattern, so any surrounding text fails.
        boolean isEmailOK = Patterns.EMAIL_ADDRESS.matcher(input).matches();
        return super.isValid(viewHolder, state) && isEmailOK;
    }

    @Override
    public EmailState getInitialState(FormRenderer renderer, Scope<EmailScopeValue> item) {
        InputState initialFormState;
        if (item.value != null) {
            if (!item.value.isEmpty() && item.value.isVerified()) {
                initialFormState = InputState.INPUT_COMPLETE;
            } else {
                initialFormState = InputState.NEEDS_INPUT;
            }
        } else {
            initialFormState = InputState.NEEDS_INPUT;
        }
        return new EmailState(initialFormState, item, item.scope, item.value, item.canSkip);
    }

    @Override
    protected String getValidationErrorMessage(BaseFormViewHolder<EmailScopeValue> viewHolder, Object state) {
        return "Please enter a valid email address";
    }
}
