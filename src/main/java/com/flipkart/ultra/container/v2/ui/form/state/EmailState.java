/*
 * Form state of an email field holding an EmailScopeValue. It only forwards its arguments to
 * BaseFormInputState, swapping scope and type into the base constructor's order.
 */
package com.flipkart.ultra.container.v2.ui.form.state;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.creator.BaseTextBasedInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.EmailScopeValue;

public class EmailState extends BaseTextBasedInputViewCreator.BaseFormInputState<EmailScopeValue> {
    public EmailState(BaseTextBasedInputViewCreator.InputState inputState, Scope scope, String type, EmailScopeValue value, boolean canSkip) {
        super(inputState, type, scope, value, canSkip);
    }
}
