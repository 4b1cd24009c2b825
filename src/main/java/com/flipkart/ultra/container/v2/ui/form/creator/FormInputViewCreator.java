package com.flipkart.ultra.container.v2.ui.form.creator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.FormViewHolder;

/**
 * Template for the FormView creator.
 *
 * Used to create FormView item inflaters and states for them
 *
 * @param <DATA> Type of the data associated with the FormView item
 * @param <STATE> State for the FormView item
 * @param <VH> ViewHolder for the FormView item
 */
public interface FormInputViewCreator<DATA, STATE, VH extends FormViewHolder> {
    /**
     * Inflate the FormView Item Layout and fill in the required data
     * Unused ViewHolders which can be reused should be sent to the function,
     * which may be used to keep ViewHolder creation to a minimum.
     *
     * @param ctx Context of the parent View
     * @param inflater LayoutInflater
     * @param parent FormView within which this item goes
     * @param scope Scope for the form (Also contains the FormValue)
     * @param instrumentation Instrumentation for the FormView item
     * @param holder An instance of VH which may be used
     * @param vg parent ViewGroup of the item
     * @return ViewHolder to be used, which is used to refer to the View at a later time
     */
    VH render(Context ctx, LayoutInflater inflater, FormRenderer parent, Scope scope, Object instrumentation, VH holder, ViewGroup vg);

    /**
     * Return the initial state for the form item
     *
     * @param parent FormView that contains this item
     * @param scope Data for which the state has to be returned
     * @return State for the scope
     */
    STATE getInitialState(FormRenderer parent, DATA scope);

}
