/*
 * Builds a form item that only displays a scope's title and description inside the base form
 * frame. The save button is hidden and the only working control is the checkbox. The returned
 * holder reads and writes the checkbox, fills the two texts in setHint, and otherwise ignores
 * input. getValue always yields a new empty ParcelableScopeValue, and setValue discards what it is
 * given, so no user-entered data comes out of this item.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;

/**
 * Fallback form item creator for the form groups. <br/>
 *
 * This uses the form_base* resources and only shows the title and
 * description of the scope.
 */

public class FallbackFormViewCreator extends BaseTextBasedInputViewCreator<ParcelableScopeValue, FormViewHolder<ParcelableScopeValue>> {

    @Override
    protected FormViewHolder<ParcelableScopeValue> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller decides where the item view goes; only
        // the content layout below is attached straight into the base container.
        View itemView = inflater.inflate(AppResources.layout.form_base, parent,false);
        ViewGroup container = itemView.findViewById(AppResources.ViewIds.form_base_container);
        // attachToRoot true adds the title and description layout into the container, which is why
        // the two TextViews are then looked up in the container.
        inflater.inflate(AppResources.layout.form_simple_edittext_with_desc, container, true);
        TextView title = container.findViewById(AppResources.ViewIds.form_simple_title);
        TextView desc = container.findViewById(AppResources.ViewIds.form_simple_desc);
        Button saveButton = itemView.findViewById(AppResources.ViewIds.form_base_save_button);
        // Hidden once at creation and never shown again, because setSaveButtonClickListener and
        // triggerSave are no-ops here and there would be nothing for the button to do.
        saveButton.setVisibility(View.GONE);
        CheckBox checkBox = itemView.findViewById(AppResources.ViewIds.form_base_checkbox);

        // The anonymous holder captures the views found above, so each createViewHolder call owns
        // a separate set of views.
        return new FormViewHolder<ParcelableScopeValue>() {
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
                // Always false, since the item has no input field that could take focus.
                return false;
            }

            @Override
            public void lockEditing(boolean lock) {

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

            }

            @Override
            public void setFocus(boolean focus) {

            }

            /**
             * Change the form elements based on the scope of the container
             */
            @Override
            public void setHint(Scope scope) {
                // This is the only place the content is filled; binding a different scope replaces
                // both texts.
                title.setText(scope.title);
                desc.setText(scope.description);
            }

            @Override
            public void setHintEnabled(boolean enabled) {

            }

            @Override
            public void setInputType(int inputType) {

            }

            @Override
            public void setProgressBarVisible(boolean visible) {

            }

            @Override
            public void setSaveButtonClickListener(View.OnClickListener listener) {

            }

            @Override
            public void setVerifiedVisibility(boolean visible) {

            }

            /**
             * @return Returns the current value for the form item
             */
            @Override
            public ParcelableScopeValue getValue() {
                // Returns a new empty value on each call; setValue ignores its argument, so a
                // value set and then read back is lost.
                return new ParcelableScopeValue();
            }

            /**
             * Update current value with the specified value
             *
             * @param value value to be saved
             */
            @Override
            public void setValue(ParcelableScopeValue value) {

            }

            /**
             * Save the input
             */
            @Override
            public void triggerSave() {
                // do nothing
            }
        };
    }

}
