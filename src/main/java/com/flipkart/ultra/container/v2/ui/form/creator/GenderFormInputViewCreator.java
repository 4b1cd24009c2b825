/*
 * Builds a gender form item with two radio buttons in the base form layout, and a holder that
 * converts their checked state to and from a GenderScopeValue. The header text comes from the
 * scope, while the button labels come from the Gender enum titles. Validation only needs one radio
 * to be checked. Locking disables the radios and hides the save button, and the progress bar and
 * save button take turns being visible.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.GenderScopeValue;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.GenderScopeValue.Gender;

/**
 * ViewCreator class for Gender input for Form elements.
 *
 *
 */

public class GenderFormInputViewCreator extends BaseTextBasedInputViewCreator<GenderScopeValue, GenderFormInputViewCreator.GenderViewHolder> {
    @Override
    protected GenderViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(AppResources.layout.form_base, parent,false);
        ViewGroup container = (ViewGroup) itemView.findViewById(AppResources.ViewIds.form_base_container);
        // The radio layout is attached directly into the base container, so the holder can find
        // the hint and both radios through the item view.
        inflater.inflate(AppResources.layout.form_radio, container, true);
        return new GenderViewHolder(itemView);
    }

    @Override
    protected boolean isValid(GenderViewHolder holder, Object instrumentation) {
        // Does not call super.isValid; the item is valid as soon as either radio is checked.
        return holder.maleRadio.isChecked() || holder.femaleRadio.isChecked();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the creator that made it.
     */
    public class GenderViewHolder implements FormViewHolder<GenderScopeValue> {
        private final View itemView;
        private final TextView hint;
        private final Button saveButton;
        private final RadioButton maleRadio;
        private final RadioButton femaleRadio;
        private final ProgressBar progressBar;
        private final CheckBox checkBox;


        GenderViewHolder(View itemView) {
            this.itemView = itemView;
            this.hint = itemView.findViewById(AppResources.ViewIds.form_radio_hint);
            this.saveButton = itemView.findViewById(AppResources.ViewIds.form_base_save_button);
            this.maleRadio = itemView.findViewById(AppResources.ViewIds.radio_1);
            this.femaleRadio = itemView.findViewById(AppResources.ViewIds.radio_2);
            this.progressBar = itemView.findViewById(AppResources.ViewIds.form_progress_bar);
            this.checkBox = itemView.findViewById(AppResources.ViewIds.form_base_checkbox);
        }

        /**
         * A checked button that is being disabled also gets black text; enabling it again does not
         * reset that color.
         */
        private void setEnabled(RadioButton button, boolean enabled) {
            button.setEnabled(enabled);
            if(!enabled && button.isChecked()) {
                button.setTextColor(Color.BLACK);
            }
        }

        private void setSaveButtonVisibility(int visibility) {
            saveButton.setVisibility(visibility);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public boolean isChecked() {
            return checkBox.isChecked();
        }

        @Override
        public boolean isFocused() {
            // True when either radio holds focus.
            return this.maleRadio.isFocused() || this.femaleRadio.isFocused();
        }

        @Override
        public void lockEditing(boolean lock) {
            // Only maleRadio goes through setEnabled, so only it can get the black text.
            this.setEnabled(maleRadio, !lock);
            this.femaleRadio.setEnabled(!lock);

            this.setSaveButtonVisibility(lock ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
            checkBox.setOnCheckedChangeListener(listener);
        }

        @Override
        public void setCheckboxVisibility(boolean visible) {
            if(visible) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            checkBox.setChecked(checked);
        }

        @Override
        public void setError(String error) {
            // The same error is put on both radios, since neither one alone is at fault when no
            // choice has been made.
            this.maleRadio.setError(error);
            this.femaleRadio.setError(error);
        }

        @Override
        public void setFocus(boolean focus) {
            if(focus) {
                // Focus always goes to the first (male) radio; focus false does nothing.
                this.maleRadio.requestFocus();
            }
        }

        /**
         * Add a header and assign the text to the radio buttons.
         */
        @Override
        public void setHint(Scope scope) {
            // The header is disabled and only shows the scope title.
            this.hint.setEnabled(false);
            this.hint.setText(scope.title);
            // radio_1 is labelled and read as MALE and radio_2 as FEMALE.
            this.maleRadio.setText(GenderScopeValue.Gender.MALE.getTitle());
            this.femaleRadio.setText(GenderScopeValue.Gender.FEMALE.getTitle());
        }

        @Override
        public void setHintEnabled(boolean enabled) {

        }

        @Override
        public void setInputType(int inputType) {

        }

        @Override
        public void setProgressBarVisible(boolean visible) {
            this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Showing progress hides the save button, and hiding progress shows it again.
            this.saveButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setSaveButtonClickListener(View.OnClickListener clickListener) {
            this.saveButton.setOnClickListener(clickListener);
        }

        @Override
        public void setVerifiedVisibility(boolean visible) {

        }

        @Override
        public void triggerSave() {
            // Runs whatever listener setSaveButtonClickListener installed; nothing happens if none
            // was set.
            this.saveButton.callOnClick();
        }

        @Override
        public GenderScopeValue getValue() {
            // Which button stands for which gender must agree with setHint and setValue. If
            // neither is checked, the result is UNKNOWN.
            return new GenderScopeValue(maleRadio.isChecked() ? Gender.MALE : femaleRadio.isChecked() ? Gender.FEMALE : Gender.UNKNOWN);
        }

        /**
         * Set the value of the state
         *
         * @param value value to be saved
         */
        @Override
        public void setValue(GenderScopeValue value) {
            // value must be non-null.
            Gender gender = value.getGender();
            if(gender == Gender.MALE) {
                // Only the male radio is checked here; the female radio is not unchecked by this
                // code.
                maleRadio.setChecked(true);
            } else if(gender == Gender.FEMALE) {
                femaleRadio.setChecked(true);
            } else {
                // UNKNOWN or any other gender clears both radios, which makes getValue return
                // UNKNOWN again.
                maleRadio.setChecked(false);
                femaleRadio.setChecked(false);
            }
        }
    }
}
