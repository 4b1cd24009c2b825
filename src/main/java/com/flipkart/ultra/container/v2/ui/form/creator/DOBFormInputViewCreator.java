/*
 * Date-of-birth field built on the shared text-input flow. It inflates the base layout with a
 * masked edit text and wraps the typed text in a DOBScopeValue. The value is accepted only when it
 * is non-empty and parses as a real day/month/year date earlier than now. On failure, the error
 * text asks for a past date in day/month/year form.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.DOBScopeValue;
import com.flipkart.ultra.container.v2.ui.view.MaskedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DOBFormInputViewCreator extends BaseTextBasedInputViewCreator<DOBScopeValue, BaseTextBasedInputViewCreator.BaseFormViewHolder<DOBScopeValue>> {
    private static final String MASK = "##/##/####";
    private static final String DATE_FORMAT_HINT = "DDMMYYYY";
    private static final String DATE_FORMAT_HUMAN_READABLE = "DD/MM/YYYY";

    /**
     * Parsing is strict with the UK locale, so an impossible day or month raises ParseException
     * instead of rolling into the next month. Any parse failure returns false, as does a date that
     * is not before the current time.
     */
    private boolean isDateValid(String date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            df.setLenient(false);
            Date userDate = df.parse(date);
            if (userDate.before(new Date())) {
                return true;
            }
        } catch (ParseException ignored) {
        }
        return false;
    }

    @Override
    protected void configureEditText(BaseFormViewHolder<DOBScopeValue> viewHolder) {
        super.configureEditText(viewHolder);
        viewHolder.setInputType(InputType.TYPE_CLASS_DATETIME);
    }

    @Override
    protected BaseFormViewHolder<DOBScopeValue> createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // The base layout is inflated without attaching it. The masked edit text is then inflated
        // into its container, so the holder's id lookups find it.
        View viewHolderContainer = layoutInflater.inflate(AppResources.layout.form_base, parent, false);
        ViewGroup maskedEditText = viewHolderContainer.findViewById(AppResources.ViewIds.form_base_container);
        layoutInflater.inflate(AppResources.layout.form_masked_edittext, maskedEditText, true);
        MaskedEditText editText = viewHolderContainer.findViewById(AppResources.ViewIds.form_base_edittext);
        editText.setMask(MASK);
        editText.setAlternateHint(DATE_FORMAT_HINT);
        return new BaseFormViewHolder<DOBScopeValue>(viewHolderContainer) {
            @Override
            public DOBScopeValue getValue() {
                return new DOBScopeValue(inputEditText.getText().toString());
            }

            @Override
            public void setValue(DOBScopeValue value) {
                inputEditText.setText(value.getDate());
            }
        };
    }

    @Override
    protected boolean isValid(BaseFormViewHolder<DOBScopeValue> viewHolder, Object state) {
        // Both checks call getValue, so validation uses the edit text's current text, not the
        // stored state.
        return super.isValid(viewHolder, state) && this.isDateValid(viewHolder.getValue().getDate());
    }

    @Override
    protected String getValidationErrorMessage(BaseFormViewHolder<DOBScopeValue> viewHolder, Object state) {
        return "Ensure date is in the past and is in " + DATE_FORMAT_HUMAN_READABLE + " format.";
    }
}
