/*
 * Builds one form item with two text fields for first and last name, placed in the base form
 * layout, plus a holder that maps those fields to and from a FullNameScopeValue. isValid requires
 * the superclass check, letters-and-whitespace content in both fields, and a non-empty first name.
 * getInitialState asks for input unless a stored value exists, is non-empty and is verified.
 * Locking the holder locks both fields and hides the save button, which also changes how the
 * fields share the row width.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.FullNameScopeValue;
import com.flipkart.ultra.container.v2.ui.form.state.FullNameState;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * ViewCreator for Full Name input. <br/>
 *
 * This single item has two inputs:
 * - firstName
 * - lastName
 *
 *
 */

public class FullNameFormInputViewCreator extends BaseTextBasedInputViewCreator<FullNameScopeValue, FullNameFormInputViewCreator.FullNameViewHolder> {

    /**
     * Inflate the edittext.
     *
     * @param inflater LayoutInflater to create the views from.
     * @param parent Container to inflate the items into.
     * @return View containing the editText.
     */
    private View inflateDoubleEditText(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false returns the inflated row itself, which createViewHolder then adds to
        // the container with an explicit addView.
        return inflater.inflate(AppResources.layout.form_double_edittext, parent, false);
    }

    @Override
    protected FullNameViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(AppResources.layout.form_base, parent,false);
        ViewGroup container = (ViewGroup) itemView.findViewById(AppResources.ViewIds.form_base_container);
        // The two-field row must be in the tree before FullNameViewHolder runs, because the holder
        // finds both fields and layouts through the item view.
        container.addView(inflateDoubleEditText(inflater, container));

        return new FullNameViewHolder(itemView);
    }

    @Override
    protected boolean isValid(FullNameViewHolder holder, Object instrumentation) {
        // Only the first name must be non-empty; an empty last name still passes as long as it
        // meets the character rule below.
        Editable text = holder.firstNameEditText.getText();
        boolean namesValid = true;
        for(EditText editText: holder.editTexts) {
            //noinspection ConstantConditions
            String currName = editText.getText().toString();
            // The pattern accepts zero or more ASCII letters or whitespace, so "ab cd" and ""
            // match, while text with an apostrophe, a digit or an accented letter fails.
            if (!Pattern.compile("^[a-zA-Z\\s]*$").matcher(currName).matches()) {
                // The loop keeps going after a failure, but a single bad field is enough to make
                // the result false.
                namesValid = false;
            }

        }
        // super.isValid runs first and short-circuits the rest; e.g. first "ab", last "" gives
        // true when the superclass check passes.
        return super.isValid(holder, instrumentation) && namesValid && text != null && !text.toString().isEmpty();
    }

    @Override
    public FullNameState getInitialState(FormRenderer parent, Scope<FullNameScopeValue> data) {
        InputState state;
        if(data.value != null) {
            // A stored value counts as complete only when it is both non-empty and verified; a
            // non-empty but unverified value still asks for input.
            if(data.value.isEmpty() || !data.value.isVerified()) {
                state = InputState.NEEDS_INPUT;
            } else {
                state = InputState.INPUT_COMPLETE;
            }
        } else {
            // No stored value yet, so the user must enter one.
            state = InputState.NEEDS_INPUT;
        }
        // The state carries the chosen input state together with the scope key, the scope itself,
        // its value and its canSkip flag.
        return new FullNameState(state, data.scope, data, data.value, data.canSkip);
    }

    @Override
    protected String getValidationErrorMessage(FullNameViewHolder holder, Object instrumentation) {
        // The same message is used whichever field failed.
        return "Invalid name.";
    }

    /**
     * ViewHolder for the full name input form view.
     */
    public static class FullNameViewHolder implements FormViewHolder<FullNameScopeValue> {
        private final View itemView;
        private final TextInputLayout firstNameLayout;
        private final TextInputLayout lastNameLayout;
        private final EditText firstNameEditText;
        private final EditText lastNameEditText;
        private final Button saveButton;
        private final ProgressBar progressBar;
        private final CheckBox checkbox;
        /**
         * The arrays let lockEditing and isValid treat both fields in one loop; index 0 is always
         * the first name and index 1 the last name.
         */
        EditText[] editTexts = new EditText[2];
        TextInputLayout[] editTextLayouts = new TextInputLayout[2];
        /**
         * Captured from the first-name field at construction, before any locking, and passed to
         * BaseFormViewHolder.lockEditing for both fields.
         */
        private final Drawable originalEditTextBackground;

        FullNameViewHolder(View itemView) {
            this.itemView = itemView;
            this.firstNameLayout = itemView.findViewById(AppResources.ViewIds.form_base_edittext_layout1);
            this.lastNameLayout = itemView.findViewById(AppResources.ViewIds.form_base_edittext_layout2);
            this.firstNameEditText = itemView.findViewById(AppResources.ViewIds.form_base_edittext1);
            this.lastNameEditText = itemView.findViewById(AppResources.ViewIds.form_base_edittext2);
            this.saveButton = itemView.findViewById(AppResources.ViewIds.form_base_save_button);
            this.progressBar = itemView.findViewById(AppResources.ViewIds.form_progress_bar);
            this.checkbox = itemView.findViewById(AppResources.ViewIds.form_base_checkbox);
            this.editTexts[0] = this.firstNameEditText;
            this.editTexts[1] = this.lastNameEditText;
            this.editTextLayouts[0] = this.firstNameLayout;
            this.editTextLayouts[1] = this.lastNameLayout;
            originalEditTextBackground = this.firstNameEditText.getBackground();
        }



        /**
         * Only GONE and VISIBLE change the layout params; any other value just sets the button's
         * visibility. The casts require both input layouts to sit in a LinearLayout. With the
         * button visible each field gets width 0 and weight 1, so they split the leftover width
         * equally; with it gone they shrink to their content.
         */
        private void setSaveButtonVisibility(int visibility) {
            if(visibility == View.GONE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.firstNameLayout.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 0f;

                params = (LinearLayout.LayoutParams) this.lastNameLayout.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 0f;
            } else if(visibility == View.VISIBLE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.firstNameLayout.getLayoutParams();
                params.width = 0;
                params.weight = 1f;

                params = (LinearLayout.LayoutParams) this.lastNameLayout.getLayoutParams();
                params.width = 0;
                params.weight = 1f;
            }
            this.saveButton.setVisibility(visibility);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public boolean isChecked() {
            return checkbox.isChecked();
        }

        @Override
        public boolean isFocused() {
            // True when either field holds focus.
            return this.firstNameEditText.isFocused() || this.lastNameEditText.isFocused();
        }

        @Override
        public void lockEditing(boolean lock) {
            for (EditText editText : editTexts) {
                BaseFormViewHolder.lockEditing(editText, lock, originalEditTextBackground);
            }
            for (TextInputLayout inputLayout : editTextLayouts) {
                BaseFormViewHolder.lockEditing(inputLayout, lock);
            }

            // Locking hides the save button and unlocking shows it again, together with the
            // matching field widths.
            this.setSaveButtonVisibility(lock ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
            checkbox.setOnCheckedChangeListener(listener);
        }

        @Override
        public void setCheckboxVisibility(boolean visible) {
            if(visible) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            checkbox.setChecked(checked);
        }

        @Override
        public void setError(String error) {
            // Errors are shown on the first-name layout only, even when the last name caused the
            // failure.
            this.firstNameLayout.setError(error);
        }

        @Override
        public void setFocus(boolean focus) {
            // Focus moves to the first name only when neither field already has it, so a user
            // typing in the last name is not pulled back; focus false does nothing.
            if(!this.firstNameEditText.hasFocus() && !this.lastNameEditText.hasFocus() && focus)
                this.firstNameEditText.requestFocus();
        }

        @Override
        public void setHint(Scope scope) {
            // Hints are set only for the scope key "user.name"; for any other key the layouts keep
            // whatever hints they already had.
            if("user.name".equals(scope.scope)) {
                this.firstNameLayout.setHint("First name");
                this.lastNameLayout.setHint("Last name");
            }
        }

        @Override
        public void setHintEnabled(boolean enabled) {

        }

        @Override
        public void setInputType(int inputType) {

        }

        @Override
        public void setProgressBarVisible(boolean visible) {
            // The progress bar and the save button swap, so only one of them shows at a time.
            this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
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
            // Runs the listener given to setSaveButtonClickListener; with no listener set, nothing
            // happens.
            this.saveButton.callOnClick();
        }

        @Override
        public FullNameScopeValue getValue() {
            // The raw text is read without trimming, so leading or trailing spaces reach the value
            // and the validator.
            return new FullNameScopeValue(firstNameEditText.getText().toString(), lastNameEditText.getText().toString());
        }

        @Override
        public void setValue(FullNameScopeValue value) {
            // value must be non-null; both fields are overwritten even if one part is empty.
            this.firstNameEditText.setText(value.getFirstName());
            this.lastNameEditText.setText(value.getLastName());
        }


    }
}
