/*
 * Form state of a full-name field holding a FullNameScopeValue. Its arguments pass to
 * BaseFormInputState in the same order, and it adds no behaviour of its own.
 */
package com.flipkart.ultra.container.v2.ui.form.state;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.creator.BaseTextBasedInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.scopevalues.FullNameScopeValue;

public class FullNameState extends BaseTextBasedInputViewCreator.BaseFormInputState<FullNameScopeValue> {
    public FullNameState(BaseTextBasedInputViewCreator.InputState inputState, String type, Scope scope, FullNameScopeValue value, boolean canSkip) {
        super(inputState, type, scope, value, canSkip);
    }
}
