/*
 * Builds a phone-number form item around a MaskedEditText with a fixed "+91-" mask, using the base
 * holder and overriding only the value and checkbox parts. setValue strips a leading "+91-" or
 * "+91" before filling the field. isValid combines the superclass check with a pattern that
 * requires "+91-" followed by ten digits, the first being 7, 8 or 9.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.PhoneScopeValue;
import com.flipkart.ultra.container.v2.ui.view.MaskedEditText;

import java.util.regex.Pattern;

/**
 * ViewCreator for phone input
 *
 *
 */

public class PhoneFormInputViewCreator extends BaseTextBasedInputViewCreator<PhoneScopeValue, BaseTextBasedInputViewCreator.BaseFormViewHolder<PhoneScopeValue>> {
    /**
     * Fixed "+91-" prefix followed by ten # characters, the same ten digits that isPhoneValid
     * expects.
     */
    private static final String MASK = "+91-##########";
    private static final String PHONE_FORMAT_HUMAN_READABLE = "XXXXXXXXXX";
    private static final String PHONE_FORMAT_HUMAN_READABLE_PREFIX = "+91-";

    /**
     * Validate the phone number
     *
     * @param phone Phone number (+91-XXXXXXXXXX) to be validated
     * @return <code>true</code> if phone is valid
     */
    private boolean isPhoneValid(String phone) {
        if(phone == null)
            return false;
        // Example: "+91-9876543210" matches, while "+91-6876543210" (bad first digit) and
        // "9876543210" (no prefix) do not.
        return Pattern.compile("^\\+91-[789]\\d{9}$").matcher(phone).matches();
    }

    @Override
    protected void configureEditText(BaseFormViewHolder<PhoneScopeValue> holder) {
        super.configureEditText(holder);
        // Runs after super.configureEditText, so the phone input type replaces any type the base
        // set.
        holder.setInputType(InputType.TYPE_CLASS_PHONE);
    }
    @Override
    protected BaseFormViewHolder<PhoneScopeValue> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(AppResources.layout.form_base, parent,false);
        ViewGroup container = (ViewGroup) itemView.findViewById(AppResources.ViewIds.form_base_container);

        inflater.inflate(AppResources.layout.form_masked_edittext, container, true);

        CheckBox checkBox = itemView.findViewById(AppResources.ViewIds.form_base_checkbox);
        // The cast requires that form_masked_edittext put a MaskedEditText under this id.
        final MaskedEditText maskedEditText = (MaskedEditText) itemView.findViewById(AppResources.ViewIds.form_base_edittext);
        maskedEditText.setMask(MASK);
        maskedEditText.setAlternateHint(PHONE_FORMAT_HUMAN_READABLE);

        return new BaseFormViewHolder<PhoneScopeValue>(itemView) {
            @Override
            public boolean isChecked() {
                return checkBox.isChecked();
            }

            @Override
            public void setChecked(boolean checked) {
                checkBox.setChecked(checked);
            }

            @Override
            public PhoneScopeValue getValue() {
                // isValid checks this string against the "+91-" pattern, so it passes only when
                // the field's text includes that prefix.
                return new PhoneScopeValue(inputEditText.getText().toString());
            }


            /**
             * Setup the form with a provided value
             *
             * @param value value to be saved
             */
            @Override
            public void setValue(PhoneScopeValue value) {
                String phone = value.getPhone();
                if(phone != null) {
                    // Turns "+91-9876543210" into "9876543210"; the "+91" branch does the same for
                    // "+919876543210". Any other string or null is passed on unchanged.
                    if (phone.startsWith("+91-")) {
                        phone = phone.substring(4);
                    } else if (phone.startsWith("+91")) {
                        phone = phone.substring(3);
                    }
                }
                inputEditText.setText(phone);
            }
        };
    }

    @Override
    protected boolean isValid(BaseFormViewHolder<PhoneScopeValue> holder, Object instrumentation) {
        // super.isValid runs first; the pattern check runs only when the superclass check passes.
        return super.isValid(holder, instrumentation) && isPhoneValid(holder.getValue().getPhone());

    }

    @Override
    protected String getValidationErrorMessage(BaseFormViewHolder<PhoneScopeValue> holder, Object instrumentation) {
        return "Ensure phone number is valid (+91-XXXXXXXXXX)";
    }
}
