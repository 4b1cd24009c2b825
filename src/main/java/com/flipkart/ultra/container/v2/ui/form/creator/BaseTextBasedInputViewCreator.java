/*
 * Shared logic for single-text form fields, driven by a four-state machine kept in
 * BaseFormInputState. A field starts complete if its value is present, non-empty and verified;
 * otherwise it needs input. Pressing save copies the typed value into the state and the Scope,
 * then validates it. A valid value moves to saving and is sent as a save action through the
 * renderer's listener, whose callback moves the field to complete or error. Each transition ends
 * with renderer.refresh, which reruns render to map the state onto the view holder; subclasses
 * supply the holder and may override validation, error text and edit-text setup.
 */
package com.flipkart.ultra.container.v2.ui.form.creator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseTextBasedInputViewCreator<T extends ScopeValue & Parcelable, VH extends FormViewHolder<T>> implements FormInputViewCreator<Scope<T>, BaseTextBasedInputViewCreator.BaseFormInputState, VH> {
    /**
     * Action name given to the listener's sendAction when a valid value is saved.
     */
    public static final String SAVE_ACTION = "save";

    /**
     * Default check: the value's string form must be non-empty. Both subclasses here combine it
     * with their own check through super.
     */
    protected boolean isValid(VH viewHolder, Object state) {
        return !viewHolder.getValue().toString().isEmpty();
    }

    /**
     * Runs when the save button is clicked. The holder's value is written into the state first so
     * it survives the re-render. Focus is requested so that an ERROR render can scroll to this
     * field. On failure, canContinue falls back to the Scope's canSkip flag.
     */
    protected void onSave(final FormRenderer renderer, final VH viewHolder, Object initialState) {
        final BaseFormInputState state = (BaseFormInputState) initialState;
        state.setValue(viewHolder.getValue());
        InputState inputState;
        viewHolder.setFocus(true);
        if (isValid(viewHolder, state)) {
            state.setInputState(InputState.INPUT_COMPLETE);
            state.canContinue = true;
            // onValidSave replaces the INPUT_COMPLETE set above with SAVING_IN_PROGRESS. Because
            // canContinue was just set, the send always happens on this path.
            this.onValidSave(renderer, initialState); // send to server
        } else {
            state.canContinue = state.scope.canSkip;
            inputState = InputState.ERROR;
            state.errorMessage = getValidationErrorMessage(viewHolder, state);
            state.setInputState(inputState);
        }
        renderer.refresh();
    }

    /**
     * Marks the field as saving and sends SAVE_ACTION with the state and this creator, but only
     * when canContinue is set. The callback may run later. Failure moves the field to ERROR with
     * the server's message and sets canContinue to canSkip; success moves it to INPUT_COMPLETE and
     * replaces the value with the response. Both paths refresh.
     */
    protected void onValidSave(final FormRenderer renderer, Object initialState) {
        final BaseFormInputState state = (BaseFormInputState) initialState;
        state.setInputState(InputState.SAVING_IN_PROGRESS);
        if (state.canContinue) {
            renderer.getListener().sendAction(SAVE_ACTION, state, this, new NetworkResultListener<ScopeValue>() {
                @Override
                public void onFailure(int failureCode, String message) {
                    InputState inputState = InputState.ERROR;
                    state.errorMessage = message;
                    state.setInputState(inputState);
                    state.canContinue = state.scope.canSkip;
                    renderer.refresh();
                }

                @Override
                public void onSuccess(int successCode, ScopeValue response) {
                    state.setInputState(InputState.INPUT_COMPLETE);
                    state.canContinue = true;
                    state.value = (T) response;
                    renderer.refresh();
                }
            });
        }
        // Refreshes at once so the progress bar shows while the request is out; this refresh also
        // runs when nothing was sent.
        renderer.refresh();
    }

    @Override
    public VH render(Context context, LayoutInflater layoutInflater, final FormRenderer renderer, final Scope item, final Object initialState, VH viewHolder, ViewGroup parent) {
        final BaseFormInputState state = (BaseFormInputState) initialState;
        if (viewHolder == null) {
            viewHolder = createViewHolder(layoutInflater, parent);
        }
        viewHolder.setHint(item);
        configureEditText(viewHolder);
        // Hides the progress bar and shows the save button on every pass. The locked states below
        // hide the button again through lockEditing, and SAVING_IN_PROGRESS shows the progress bar
        // again.
        viewHolder.setProgressBarVisible(false);
        switch (state.inputState) {
            case NEEDS_INPUT:
                viewHolder.lockEditing(false);
                viewHolder.setError(null);
                // Puts the stored value back into the new or reused holder; a null value leaves
                // whatever text the holder already has.
                if (state.value != null) {
                    viewHolder.setValue((T) state.value);
                } // Restore
                // The parameter viewHolder may be reassigned above, so a final copy is needed for
                // the anonymous listener to capture it.
                final VH saveHolder = viewHolder;
                viewHolder.setSaveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSave(renderer, saveHolder, initialState);
                    }
                });
                break;
            case ERROR:
                viewHolder.lockEditing(false);
                viewHolder.setError(state.errorMessage);
                final VH errorHolder = viewHolder;
                viewHolder.setSaveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSave(renderer, errorHolder, initialState);
                    }
                });
                // onSave requests focus before validating, so a field whose save just failed can
                // be focused here and is then scrolled into view.
                if (viewHolder.isFocused()) {
                    renderer.getListener().scrollToField(viewHolder.getItemView());
                }
                break;
            case INPUT_COMPLETE:
                viewHolder.setError(null);
                if (state.value != null) {
                    viewHolder.setValue((T) state.value);
                } // Restore
                viewHolder.lockEditing(true);
                // Recomputed on every pass, so toggling the check box (which triggers a refresh
                // below) updates whether the form can move on. A checked or skippable field may
                // continue.
                state.canContinue = viewHolder.isChecked() || item.canSkip;
                break;
            case SAVING_IN_PROGRESS:
                viewHolder.lockEditing(true);
                viewHolder.setProgressBarVisible(true);
                if (state.value != null) {
                    viewHolder.setValue((T) state.value);
                } // Restore
                break;
        }
        // Each state gets a check-box listener that only refreshes, so render runs again with the
        // new checked value.
        viewHolder.setCheckboxListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                renderer.refresh();
            }
        });
        return viewHolder;
    }

    @Override
    public BaseFormInputState getInitialState(FormRenderer renderer, Scope<T> item) {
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
        return new BaseFormInputState(initialFormState, item.scope, item, item.value, item.canSkip);
    }

    /**
     * Hook for subclasses to set the input type or other edit-text options; it is called on every
     * render, before the state switch.
     */
    protected void configureEditText(VH viewHolder) {
    }

    protected abstract VH createViewHolder(LayoutInflater layoutInflater, ViewGroup parent);

    /**
     * Text shown in the ERROR state after a failed local check; server failures show the server's
     * message instead.
     */
    protected String getValidationErrorMessage(VH viewHolder, Object state) {
        return "Invalid input";
    }

    /**
     * Per-field state held by the renderer's LocalState and shared between renders and save
     * callbacks. The outer creator changes its fields directly.
     */
    public static class BaseFormInputState<T extends ScopeValue> {
        private final Scope scope;
        private T value;
        protected boolean canContinue = true;
        protected String errorMessage;

        public BaseFormInputState(InputState inputState, String type, Scope scope, T value, boolean canSkip) {
            this.inputState = inputState;
            this.type = type;
            this.scope = scope;
            this.value = value;
            // canContinue starts as canSkip, except that a field that is already complete may
            // always continue.
            this.canContinue = canSkip;
            if (inputState == InputState.INPUT_COMPLETE) {
                this.canContinue = true;
            }
        }

        protected InputState inputState;

        public InputState getInputState() {
            return inputState;
        }

        public Scope getScope() {
            return scope;
        }

        public String getType() {
            return type;
        }

        public T getValue() {
            return value;
        }

        public boolean isCanContinue() {
            return canContinue;
        }

        public void setInputState(InputState inputState) {
            this.inputState = inputState;
        }

        private String type;

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Writes through to the Scope, so the item in the renderer's list carries the edited
         * value.
         */
        public void setValue(T value) {
            this.value = value;
            scope.value = value;
        }
    }

    /**
     * NEEDS_INPUT and ERROR leave the field editable; INPUT_COMPLETE and SAVING_IN_PROGRESS lock
     * it.
     */
    public enum InputState {INPUT_COMPLETE, NEEDS_INPUT, ERROR, SAVING_IN_PROGRESS}

    /**
     * Binds to views found by fixed ids in the inflated layout; subclasses only supply getValue
     * and setValue to convert between the edit text and T.
     */
    public static abstract class BaseFormViewHolder<T extends ScopeValue> implements FormViewHolder<T> {
        private final View itemView;
        protected final TextInputLayout inputLayout;
        protected final EditText inputEditText;
        protected Drawable originalEditTextBackground;
        private final ProgressBar progressBar;
        private final CheckBox checkBox;
        protected final Button saveButton;
        private final View verifiedIndicator;

        public BaseFormViewHolder(View itemView) {
            this.itemView = itemView;
            inputLayout = itemView.findViewById(AppResources.ViewIds.form_base_edittext_layout);
            inputEditText = itemView.findViewById(AppResources.ViewIds.form_base_edittext);
            if (inputEditText != null) {
                originalEditTextBackground = inputEditText.getBackground(); // Keep the background around when you disable
            }
            progressBar = itemView.findViewById(AppResources.ViewIds.form_progress_bar);
            checkBox = itemView.findViewById(AppResources.ViewIds.form_base_checkbox);
            saveButton = itemView.findViewById(AppResources.ViewIds.form_base_save_button);
            verifiedIndicator = itemView.findViewById(AppResources.ViewIds.form_verified_indicator);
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
            return inputEditText != null && inputEditText.isFocused();
        }

        @Override
        public abstract T getValue();

        @Override
        public void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
            checkBox.setOnCheckedChangeListener(listener);
        }

        @Override
        public void setCheckboxVisibility(boolean visibility) {
            if (visibility) {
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
            if (error != null) {
                inputLayout.setErrorEnabled(true);
            }
            inputLayout.setError(error);
        }

        @Override
        public void setFocus(boolean focus) {
            // Only gains focus; passing false does not clear it.
            if (inputEditText != null && focus) {
                inputEditText.requestFocus();
            }
        }

        @Override
        public void setHint(Scope scope) {
            inputLayout.setHint(scope.title);
        }

        @Override
        public void setHintEnabled(boolean enabled) {
            inputLayout.setHintEnabled(enabled);
            inputLayout.setHintAnimationEnabled(true);
        }

        @Override
        public void setInputType(int inputType) {
            inputEditText.setInputType(inputType);
        }

        @Override
        public void setProgressBarVisible(boolean visible) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            saveButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setSaveButtonClickListener(View.OnClickListener listener) {
            saveButton.setOnClickListener(listener);

        }

        @Override
        public abstract void setValue(T value);

        @Override
        public void setVerifiedVisibility(boolean visibility) {
            if (visibility) {
                verifiedIndicator.setVisibility(View.VISIBLE);
            } else {
                verifiedIndicator.setVisibility(View.GONE);
            }
        }

        /**
         * Locking disables the edit text and removes its background. Unlocking restores the given
         * background, which is why the holder keeps the original one.
         */
        public static void lockEditing(EditText editText, boolean isDisabled, Drawable backgroundDecorator) {
            editText.setEnabled(!isDisabled);
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setFocusable(!isDisabled);
            editText.setFocusableInTouchMode(!isDisabled);
            if (isDisabled) {
                editText.setBackground(null);
            } else {
                editText.setBackground(backgroundDecorator);
            }
        }

        /**
         * Acts only on lock, by turning errors off. Unlocking leaves them as they are, and
         * setError turns them back on when a message arrives.
         */
        public static void lockEditing(TextInputLayout layout, boolean isDisabled) {
            if (isDisabled) {
                layout.setErrorEnabled(false); // Disable error
            }
        }

        @Override
        public void lockEditing(boolean isDisabled) {
            lockEditing(inputEditText, isDisabled, originalEditTextBackground);
            lockEditing(inputLayout, isDisabled);
            setSaveButtonVisibility(isDisabled ? View.GONE : View.VISIBLE);
        }

        @Override
        public void triggerSave() {
            saveButton.callOnClick();
        }
    }
}
