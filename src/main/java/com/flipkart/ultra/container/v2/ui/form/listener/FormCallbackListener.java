package com.flipkart.ultra.container.v2.ui.form.listener;

import android.view.View;

import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.form.creator.FormInputViewCreator;

/**
 * The host of a scope form: told when the form has rendered, asked to scroll to a field and to
 * carry out a field's action (such as saving its value).
 */
public interface FormCallbackListener {
    void onFirstRender(FormRenderer formRenderer);

    void onRender(FormRenderer formRenderer);

    void scrollToField(View field);

    void sendAction(String type, Object state, FormInputViewCreator creator, NetworkResultListener<ScopeValue> listener);
}
