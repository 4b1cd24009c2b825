/*
 * Contract for one rendered form field of value type T. It owns the field's view and gives access
 * to the value, check box, error text, hint, focus, progress and verified indicators, editing lock
 * and save button, where triggerSave acts like a save-button press.
 */
package com.flipkart.ultra.container.v2.ui.form;

import android.view.View;
import android.widget.CompoundButton;

import com.flipkart.ultra.container.v2.core.components.Scope;

public interface FormViewHolder<T> {
    View getItemView();

    boolean isChecked();

    boolean isFocused();

    T getValue();

    void setValue(T value);

    void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener);

    void setCheckboxVisibility(boolean visible);

    void setChecked(boolean checked);

    void setError(String message);

    void setFocus(boolean focus);

    void setHint(Scope scope);

    void setHintEnabled(boolean enabled);

    void setInputType(int inputType);

    void setProgressBarVisible(boolean visible);

    void setVerifiedVisibility(boolean visible);

    void lockEditing(boolean lock);

    void setSaveButtonClickListener(View.OnClickListener onSave);

    void triggerSave();
}
